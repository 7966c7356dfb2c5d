/*
 * Builds the class video manager through its generated factory and takes its courseware video
 * controller. The controller is bound to a recording view and a surface texture and given two
 * videos, each with an id. The test plays one video by id, pauses and stops it, and compares the
 * engine's recorded commands and the view's calls in order. It then asks for an unknown id, which
 * must leave the engine as it is, and releases the controller, which drops the player and releases
 * the view.
 */
package com.edu.classroom.classvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.edu.classroom.base.player.IPlayer;
import com.edu.classroom.classvideo.api.FSMMediaData;
import com.edu.classroom.classvideo.api.IClassVideoController;
import com.edu.classroom.classvideo.api.IClassVideoView;
import com.edu.classroom.classvideo.api.INPYCourseWareVideoController;
import com.edu.classroom.classvideo.api.INPYVideoView;
import com.edu.classroom.classvideo.decoder.VideoDataDecoder_Factory;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.ss.ttvideoengine.TTVideoEngine;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The courseware's video commands: the page lists its videos, asks for one (play), pauses it and
 * stops it; the video plays on the bound view's surface and the view is shown, then hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseWareVideoCommandTest {
    /**
     * Order of the view calls, so the test can check when the view was shown and hidden.
     */
    private final List<String> viewCalls = new ArrayList<>();

    private final INPYVideoView view = new INPYVideoView() {
        @Override public void show() { viewCalls.add("show"); }
        @Override public void setController(INPYCourseWareVideoController controller) { viewCalls.add("controller"); }
        @Override public void setMuted(boolean muted) { }
        @Override public void hide() { viewCalls.add("hide"); }
        // Reports the surface as ready on every check.
        @Override public boolean isSurfaceReady() { return true; }
        @Override public void setVisible(boolean visible) { }
        @Override public void release() { viewCalls.add("release"); }
        // Returns no surface, so the non-null engine surface checked later does not come from the
        // view.
        @Override public Surface getSurface() { return null; }
    };

    /** The teacher's class video (fed by the room's "player" messages), not used by the courseware. */
    private final IClassVideoController teacherVideo = new IClassVideoController() {
        // Every member is a no-op or returns null, because the courseware video path under test
        // does not use the teacher's video.
        @Override public IPlayer getPlayer() { return null; }
        @Override public IClassVideoView getVideoView() { return null; }
        @Override public Completable handleFsmData(FSMMediaData data, boolean playFromBeginning) { return null; }
        @Override public void setPlaybackSpeed(float playbackSpeed) { }
        @Override public void pausePlayback() { }
        @Override public void resumePlayback() { }
        @Override public void playVideo(String vid, int playPosition) { }
    };

    @Test
    public void playPauseStop() {
        // The providers supply the room id, the teacher video fake, the NPY controller factory, a
        // dispatcher with no decoders or filters, the video data decoder, and nulls for
        // dependencies this path does not use.
        ClassVideoManagerImpl manager = ClassVideoManagerImpl_Factory.create(() -> "room-1", () -> teacherVideo,
                NPYVideoController_Factory.create(), () -> null,
                () -> new MessageDispatcherImpl(new HashMap<String, MessageDecoder<?>>(),
                        new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo()),
                VideoDataDecoder_Factory.getInstance(), () -> null).createManager();
        NPYVideoController controller = (NPYVideoController) manager.getCourseWareVideoController();
        // The getter returns the same controller instance on repeated calls.
        assertSame(controller, manager.getCourseWareVideoController());
        controller.bindVideoView(view);
        controller.setSurfaceTexture(new SurfaceTexture(0));
        // URLs and ids are given in matching order, one URL for each id.
        controller.setVideoList(Arrays.asList("https://cdn.local/a.mp4", "https://cdn.local/b.mp4"), Arrays.asList("va", "vb"));

        // The first argument is empty; the video is chosen by the id "vb".
        controller.playVideo("", "vb");
        // The engine is captured after play so the later unknown-id call can be checked against
        // the same instance.
        TTVideoEngine engine = controller.getPlayer().getEngine();
        controller.pause();
        controller.stop();

        // Play issues "play" and then "prepare"; pause and stop follow in the order they were
        // called.
        assertEquals(Arrays.asList("play", "prepare", "pause", "stop"), engine.commands);
        assertNotNull(engine.getSurface());
        // The controller is set once on bind, the view is shown once for play, and it is hidden
        // once across the pause and stop.
        assertEquals(Arrays.asList("controller", "show", "hide"), viewCalls);

        controller.playVideo("", "unknown");
        // An unknown id leaves the existing engine in place.
        assertSame(engine, controller.getPlayer().getEngine());
        controller.release();
        // Release drops the player, and the view's release is the last call the view receives.
        assertNull(controller.getPlayer());
        assertEquals("release", viewCalls.get(viewCalls.size() - 1));
    }
}
