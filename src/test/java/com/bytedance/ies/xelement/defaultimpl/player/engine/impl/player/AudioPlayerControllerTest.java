/*
 * Drives AudioPlayerController with a RecordingEngine from its engine factory, so each engine call
 * is logged as text and each state change is echoed back to the player through the engine
 * listener. player() builds a controller whose errors land in the errors list and whose latest
 * engine is kept in the engine field. Each test sets a playable before calling play. The tests
 * check the engine call sequence and the states listeners hear. They also check the operations
 * kept for play and pause, an interceptor that consumes pause, and an empty source reported once
 * as an error.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.ies.xelement.common.AudioErrorMonitor;
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Operation;
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.AudioEngineListener;
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.ErrorCode;
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerListener;
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerOperationInterceptor;
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IMusicPlayerEngine;
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.OnSeekCompleteListener;
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.Playable;
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackState;
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.LoadingState;
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.SeekState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;

/**
 * The xelement audio player plays and pauses through its engine: the engine gets the playable's
 * url, the player's listeners hear the engine's states, the player says which operation paused it,
 * and an interceptor that takes over pause keeps the engine playing.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerControllerTest {

    /** The audio engine's stand-in: records what it is told and reports its state back. */
    static class RecordingEngine implements IMusicPlayerEngine {
        /**
         * The player's listener, given by the factory; to() reports each state change to it, and
         * other tests call it directly to simulate engine events such as completion.
         */
        final AudioEngineListener listener;
        final List<String> calls = new ArrayList<>();
        /**
         * Starts stopped; getPlaybackState reads this field back.
         */
        PlaybackState state = PlaybackState.PLAYBACK_STATE_STOPPED;

        RecordingEngine(AudioEngineListener listener) {
            this.listener = listener;
        }

        /**
         * Sets the state before notifying, so a listener that reads getPlaybackState during the
         * callback sees the new state.
         */
        private void to(PlaybackState s) {
            state = s;
            listener.onPlaybackStateChanged(this, s);
        }

        /**
         * Logs the start time; the player passes 0 here, as the expected call lists show.
         */
        @Override public void play(long startPlayTime) { calls.add("play " + startPlayTime); to(PlaybackState.PLAYBACK_STATE_PLAYING); }
        @Override public void pause() { calls.add("pause"); to(PlaybackState.PLAYBACK_STATE_PAUSED); }
        @Override public void resume() { calls.add("resume"); to(PlaybackState.PLAYBACK_STATE_PLAYING); }
        @Override public void stop() { calls.add("stop"); to(PlaybackState.PLAYBACK_STATE_STOPPED); }
        @Override public void release() { calls.add("release"); }
        /**
         * Completes every seek at once with success.
         */
        @Override public void seekToTime(long time, OnSeekCompleteListener l) { calls.add("seek " + time); l.onSeekComplete(true); }
        /**
         * Each source setter logs which kind of source the player chose, so the tests can see that
         * a remote URL goes through setDirectURL.
         */
        @Override public void setDirectUrlUseDataLoader(String playUrl, String cacheKey) { calls.add("cached " + playUrl); }
        @Override public void setLocalURL(String localFilePath) { calls.add("local " + localFilePath); }
        @Override public void setDirectURL(String playUrl) { calls.add("url " + playUrl); }
        @Override public void setDataSource(FileDescriptor fd, long startOffset, long declaredLength) { calls.add("fd"); }
        @Override public PlaybackState getPlaybackState() { return state; }
        /**
         * No real playback is tracked; time and duration are both 0.
         */
        @Override public long getCurrentPlaybackTime() { return 0; }
        @Override public long getDuration() { return 0; }
        @Override public boolean isPlayingCompletion() { return false; }
    }

    /** Hears the player's states. */
    static class StateListener implements IAudioPlayerListener {
        /**
         * States in the order heard; the list belongs to the test that created the listener.
         */
        final List<PlaybackState> heard;
        StateListener(List<PlaybackState> heard) { this.heard = heard; }
        @Override public void onPlaybackStateChanged(PlaybackState state) { heard.add(state); }
        @Override public void onPlayableChanged(Playable playable) { }
        @Override public void onRenderStart() { }
        @Override public void onPrepared() { }
        @Override public void onPrepare() { }
        @Override public void onCompletion() { }
        @Override public void onPlaybackTimeChanged(long time) { }
        @Override public void onPlaybackTimeChangedFast(long time) { }
        @Override public void onBufferingUpdate(float percent) { }
        @Override public void onSeekStateChanged(SeekState seekState) { }
        @Override public void onError(ErrorCode errorCode) { }
        @Override public void onLoadStateChanged(LoadingState loadingState) { }
    }

    private final List<ErrorCode> errors = new ArrayList<>();
    /**
     * Each error the player reports is appended to errors.
     */
    private final AudioErrorMonitor monitor = errors::add;
    private RecordingEngine engine;

    private AudioPlayerController player() {
        Context app = ApplicationProvider.getApplicationContext();
        AudioPlayerController player = new AudioPlayerController(app, monitor);
        // The factory lambda also stores the new engine in the field, so tests inspect the engine
        // the player actually created.
        player.setPlayerEngineFactory((context, listener) -> engine = new RecordingEngine(listener));
        return player;
    }

    @Test
    public void playsAndPausesThroughTheEngine() {
        AudioPlayerController player = player();
        List<PlaybackState> heard = new ArrayList<>();
        player.addMusicPlayerListener(new StateListener(heard));
        player.setPlayable(new Playable("https://cdn.example/a.mp3", null, null, null));

        player.play(new Operation("card"));
        // PLAYING because the engine's play called back through to().
        assertEquals(PlaybackState.PLAYBACK_STATE_PLAYING, player.getCurrentPlaybackState());
        player.pause(new Operation("teacher"));

        // Only the direct-URL setter is used for this remote URL, then play from 0, then pause.
        assertEquals(List.of("url https://cdn.example/a.mp3", "play 0", "pause"), engine.calls);
        assertEquals(List.of(PlaybackState.PLAYBACK_STATE_PLAYING, PlaybackState.PLAYBACK_STATE_PAUSED), heard);
        assertEquals(PlaybackState.PLAYBACK_STATE_PAUSED, player.getCurrentPlaybackState());
        // The player keeps the operation of the last play and of the last pause separately.
        assertEquals("card", player.getPlayOperation().getFrom());
        assertEquals("teacher", player.getPauseOperation().getFrom());
        assertEquals(0, errors.size());
    }

    @Test
    public void aPauseTakenOverByAnInterceptorKeepsTheEnginePlaying() {
        AudioPlayerController player = player();
        player.addMusicPlayerOperationInterceptor(new IAudioPlayerOperationInterceptor() {
            @Override public Playable processPlayable(Playable playable) { return playable; }
            @Override public boolean play(Operation operation) { return false; }
            // Returning true for pause means the interceptor handles it; every other method
            // returns false and leaves the player's normal path in place.
            @Override public boolean pause(Operation operation) { return true; }
            @Override public boolean resume(Operation operation) { return false; }
            @Override public boolean stop(Operation operation) { return false; }
            @Override public boolean seek() { return false; }
        });
        player.setPlayable(new Playable("https://cdn.example/a.mp3", null, null, null));
        // A null operation is accepted for play.
        player.play(null);
        player.pause(new Operation("teacher"));

        // No pause reached the engine, so the engine, and the player's state, stay PLAYING.
        assertEquals(List.of("url https://cdn.example/a.mp3", "play 0"), engine.calls);
        assertEquals(PlaybackState.PLAYBACK_STATE_PLAYING, player.getCurrentPlaybackState());
    }

    @Test
    public void aPlayableWithoutAnySourceIsReportedAsAnError() {
        AudioPlayerController player = player();
        // An empty URL with no other source: play reports exactly one error and the state stays
        // STOPPED.
        player.setPlayable(new Playable("", null, null, null));
        player.play(null);

        assertEquals(1, errors.size());
        assertEquals(PlaybackState.PLAYBACK_STATE_STOPPED, player.getCurrentPlaybackState());
    }
}
