/*
 * Builds the playback controls view model over a recording fake player, a stub room, a message
 * manager and a logging lambda. It then drives the view model by calling, by hand, the status
 * listener it registered with the player. The checks read the view model's live data, the player
 * calls in order and the logged events. Toggling depends on the last state the player reported, so
 * the calls must run in this order.
 */
package com.edu.npy.room.playback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.MessageManager;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.playback.EduVideoInfo;
import com.edu.classroom.playback.IPlayStatusListener;
import com.edu.classroom.playback.IPlaybackVideoProvider;
import com.edu.classroom.playback.SyncPlayerController;
import com.edu.classroom.room.RoomEventListener;
import com.edu.classroom.room.RoomLifecycleListener;
import com.edu.classroom.room.RoomManager;
import com.edu.npy.room.viewmodel.PlaybackMaskViewModel;

import edu.drariza.common.RoomInfo;
import edu.drariza.common.RoomUserBaseInfo;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Playback controls: the prepared teacher video sets the length and time text, the play button
 * resumes or pauses the player by the state the player reported, progress is ignored while the
 * student drags the bar and the seek goes to the player on release, and at the end the bar goes
 * back to the start.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackMaskViewModelTest {

    @Test
    public void playPauseSeekFollowThePlayer() {
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(new HashMap<String, MessageDecoder<?>>(),
                new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        RecordingPlayer player = new RecordingPlayer();
        List<String> events = new ArrayList<>();
        // Logs each event as "event:status" from the bundle, or just the event name when no bundle
        // is given.
        IAppLog appLog = (event, bundle) -> events.add(event + (bundle == null ? "" : ":" + bundle.getString("status")));
        PlaybackMaskViewModel viewModel = new PlaybackMaskViewModel(dispatcher, new Room(), player, appLog,
                new Messages(dispatcher));
        // The view model's listener is the only one, registered while it is being built.
        IPlayStatusListener status = player.listeners.get(0);

        // 65000 ms is 65 s, which gives a length text of "1:05"; the position starts at 0, shown
        // as "00:00".
        status.onPrepared("teacher", 65000, 0L);
        assertEquals(Integer.valueOf(65000), viewModel.getMutableDuration().getValue());
        assertEquals("00:00 / 1:05", viewModel.getMutableTimeText().getValue());

        // No playing state has been reported yet, so the first toggle resumes; after onPlaying,
        // the second toggle pauses.
        viewModel.togglePlayPause();
        status.onPlaying();
        viewModel.togglePlayPause();
        assertEquals("[resume, pause]", player.calls.toString());
        assertEquals("[sdkclass_playback_pause:continue, sdkclass_playback_pause:pause]", events.toString());

        // 5000 is taken, but 9000 arrives while seeking and is dropped, so progress stays at 5000.
        status.onProgress(5000);
        viewModel.setSeeking(true);
        status.onProgress(9000);
        // 30000 ms gives "0:30" while the drag is held; the seek reaches the player only through
        // seekTo after release.
        viewModel.updateTimeText(30000);
        viewModel.setSeeking(false);
        viewModel.seekTo(30000);
        assertEquals(Integer.valueOf(5000), viewModel.getMutableProgress().getValue());
        assertEquals("0:30 / 1:05", viewModel.getMutableTimeText().getValue());
        // A buffer value of 50 yields 32500, which is half of the 65000 length.
        status.onBufferProgress(50);
        assertEquals(Integer.valueOf(32500), viewModel.getMutableSeekPosition().getValue());

        // Part of the completion handling is posted to the main looper, so it is idled before the
        // reset is checked.
        status.onCompletion();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, viewModel.getMutablePlaying().getValue());
        assertEquals(Integer.valueOf(0), viewModel.getMutableProgress().getValue());
        // The completion sends the player back to 0 after the earlier seek to 30000.
        assertEquals("[resume, pause, seek 30000, seek 0]", player.calls.toString());
        assertEquals("sdkclass_playback_over", events.get(events.size() - 1));
    }

    /** The synced player: records what the controls ask of it and keeps their listeners. */
    private static class RecordingPlayer implements SyncPlayerController {
        /**
         * Filled by both registration methods, so whichever one the view model uses, its listener
         * lands here.
         */
        final List<IPlayStatusListener> listeners = new ArrayList<>();
        final List<String> calls = new ArrayList<>();

        @Override public void addPlayStatusListener(IPlayStatusListener l) { listeners.add(l); }
        @Override public void removePlayStatusListener(IPlayStatusListener l) { listeners.remove(l); }
        @Override public void addListener(IPlayStatusListener l) { addPlayStatusListener(l); }
        @Override public void removeListener(IPlayStatusListener l) { removePlayStatusListener(l); }
        @Override public Completable init(EduVideoInfo t, List<EduVideoInfo> s, List<EduVideoInfo> e, int time) { return null; }
        @Override public Completable prepare(EduVideoInfo t, List<EduVideoInfo> s, List<EduVideoInfo> e, int time) { return null; }
        @Override public void start() { calls.add("start"); }
        @Override public void pause() { calls.add("pause"); }
        @Override public void resume() { calls.add("resume"); }
        @Override public void release() { }
        @Override public void setStartTime(int enterRoomTime) { }
        @Override public void seek(int seekTime) { calls.add("seek " + seekTime); }
        /**
         * Routed through seek, so both seek paths record the same "seek n" entry.
         */
        @Override public void seekTo(int position) { seek(position); }
        @Override public void setPlaySpeed(float speed) { }
        @Override public void setTeacherMuted(boolean mute) { }
        @Override public void setStudentMuted(String uid, boolean muted, IPlaybackVideoProvider.VideoTag tag) { }
        @Override public void setStreamMuted(String uid, boolean muted, IPlaybackVideoProvider.VideoTag tag) { }
    }

    /**
     * Room stub: entering and leaving finish at once, and the room info stays empty.
     */
    private static class Room implements RoomManager {
        @Override public Completable enterRoom() { return Completable.complete(); }
        @Override public Completable leaveRoom() { return Completable.complete(); }
        @Override public void addRoomLifecycleListener(RoomLifecycleListener listener) { }
        @Override public void addRoomEventListener(RoomEventListener listener) { }
        @Override public void enterForeground() { }
        @Override public void enterBackground() { }
        @Override public LiveData<RoomInfo> getRoomInfo() { return new MutableLiveData<>(); }
        @Override public LiveData<RoomUserBaseInfo> getRoomUserBaseInfo() { return new MutableLiveData<>(); }
    }

    /**
     * Hands back the test's own dispatcher and reports a ready state that is always true.
     */
    private static class Messages implements MessageManager {
        private final MessageDispatcher dispatcher;

        Messages(MessageDispatcher dispatcher) { this.dispatcher = dispatcher; }

        @Override public MessageDispatcher getDispatcher() { return dispatcher; }
        @Override public LiveData<Boolean> getReadyState() { return new MutableLiveData<>(true); }
    }
}
