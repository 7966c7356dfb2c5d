// Stand-in for the VideoShop player SDK's engine (com.ss.android.videoshop.engine): records what it
// is given (settings, config, entity, loop/mute flags) and moves through play, pause, seek and
// release, telling its listener.
package com.ss.android.videoshop.engine;

import com.ss.android.videoshop.api.PlaySettings;
import com.ss.android.videoshop.api.PlayerConfig;
import com.ss.android.videoshop.api.PlayerListener;
import com.ss.android.videoshop.api.VideoPlayer;
import com.ss.android.videoshop.entity.VideoEntity;

/**
 * Unlike the VideoShop engine, which loads and renders a video, this stub plays no media: play,
 * pause, seekTo and release only change its flags and position and call the listener at once, on
 * the caller's thread.
 */
public class PlayerEngine implements VideoPlayer {
    public PlaySettings playSettings;
    public PlayerConfig playerConfig;
    public boolean looping;
    public boolean mute;
    public boolean nextLoopBack;
    private PlayerListener listener;
    private VideoEntity videoEntity;
    private boolean playing;
    private boolean paused;
    private boolean released = true;
    public long position;

    public void setPlaySettings(PlaySettings settings) { playSettings = settings; }
    public void setPlayerConfig(PlayerConfig config) { playerConfig = config; }
    public void setLooping(boolean looping) { this.looping = looping; }
    public void setMute(boolean mute) { this.mute = mute; }
    public void setNextLoopBack(boolean nextLoopBack) { this.nextLoopBack = nextLoopBack; }
    public void setPlayerListener(PlayerListener listener) { this.listener = listener; }
    public void setVideoEntity(VideoEntity entity) { videoEntity = entity; }
    public VideoEntity getVideoEntity() { return videoEntity; }

    public void play() {
        if (released) {
            released = false;
            if (listener != null) {
                listener.onEngineInitPlay(this, videoEntity);
                listener.onPrepare(this, videoEntity);
                listener.onPrepared(this, videoEntity);
            }
        }
        playing = true;
        paused = false;
        if (listener != null) listener.onVideoPlay(this, videoEntity);
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        paused = true;
        if (listener != null) listener.onVideoPause(this, videoEntity);
    }

    public void seekTo(long time) {
        if (listener != null) listener.onVideoSeekStart(this, videoEntity, time);
        position = time;
        if (listener != null) listener.onVideoSeekComplete(this, videoEntity, true);
    }

    public void release() {
        if (released) return;
        if (listener != null) listener.onVideoPreRelease(this, videoEntity);
        playing = false;
        paused = false;
        released = true;
        position = 0;
        if (listener != null) listener.onVideoReleased(this, videoEntity);
    }

    public boolean isPlaying() { return playing; }
    public boolean isPaused() { return paused; }
    public boolean isReleased() { return released; }
}
