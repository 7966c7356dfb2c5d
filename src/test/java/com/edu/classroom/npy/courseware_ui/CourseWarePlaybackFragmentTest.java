/*
 * Robolectric tests of the playback courseware pane, which open it in a small activity whose
 * injector defers to CourseWareRoom after a PlaybackCoursewareManagerImpl has been wired to the
 * local backend. setUp must run first: it sets the Playback scene that the injected view model
 * receives and resets the shared page subject and recorded call lists. One test turns pages and
 * then drives the play clock into the Cocos view. The other puts up Cocos-less slides and checks
 * the placeholder image.
 */
package com.edu.classroom.npy.courseware_ui;

import static com.edu.classroom.npy.courseware_ui.CourseWareRoom.quiet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.edu.classroom.core.Scene;
import com.edu.classroom.courseware.PlaybackCoursewareManagerImpl;
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosWebView;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageProvider;
import com.edu.classroom.npy.courseware_ui.fragment.CourseWarePlaybackFragment;
import com.edu.classroom.playback.PlayStatusWrapper;
import com.edu.classroom.room.RoomManager;
import com.edu.npy.aperture.ui.teacher.di.CourseWarePlaybackFragmentInjector;

import localbackend.LocalBackendRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The playback room's courseware pane shows the Cocos courseware of the page the teacher turns to. */
@RunWith(RobolectricTestRunner.class)
public class CourseWarePlaybackFragmentTest {
    /** The playback room: injects the courseware pane as the room's component does. */
    public static class Room extends FragmentActivity implements CourseWarePlaybackFragmentInjector {
        /**
         * Called by the fragment as it attaches, so the manager stored by CourseWareRoom.wire must
         * already be set.
         */
        @Override
        public void inject(CourseWarePlaybackFragment fragment) {
            CourseWareRoom.inject(fragment);
        }
    }

    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    /**
     * Wiring comes before opening because the view model provider reads CourseWareRoom.manager
     * once the fragment injects itself.
     */
    private CourseWarePlaybackFragment open() {
        PlaybackCoursewareManagerImpl manager = CourseWareRoom.wire(backend,
                new PlaybackCoursewareManagerImpl(CourseWareRoom.ROOM, quiet(PlayStatusHandler.class), quiet(RoomManager.class)));
        // wire only sets dependencies of the base manager class, so the playback manager's message
        // provider is set here.
        manager.setMessageProvider(quiet(MessageProvider.class));
        return CourseWareRoom.open(Room.class, CourseWarePlaybackFragment.Companion.newInstance());
    }

    @Before
    public void setUp() {
        // Destroys any cached Cocos view and clears playListeners and videoCalls, so each test
        // sees only its own room.
        CourseWareRoom.setUp(Scene.Playback);
    }

    @After
    public void tearDown() {
        CourseWareRoom.tearDown();
    }

    @Test
    public void teachersPageShowsItsCocosCoursewareAndFollowsThePlayClock() {
        CourseWarePlaybackFragment pane = open();

        // Turns to p1 and then p2, asserting along the way, and returns the Cocos view left
        // loaded.
        CocosWebView cocos = CourseWareRoom.showsAndTurnsPages(pane);

        // the play clock reaches the courseware through the pane's play status listener
        PlayStatusWrapper clock = (PlayStatusWrapper) CourseWareRoom.playListeners.stream()
                .filter(l -> l.getClass().getName().startsWith(CourseWarePlaybackFragment.class.getName())).findFirst().get();
        // Every onPlayStatusStart argument is recorded, the manager's included; the class-name
        // prefix keeps only a listener class nested in the fragment, such as
        // CourseWarePlaybackFragment$1.
        clock.onPlay();
        // Runs the main-looper work that onPlay posted, so the JavaScript has been evaluated
        // before it is read.
        CourseWareRoom.idle();
        String js = shadowOf(cocos).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("playback.status") && js.contains("\"play\":1"));
    }

    @Test
    public void coursewareWithoutCocosShowsTheNoCoursewareImage() {
        // the teacher has put up the room's slides, which have no Cocos courseware
        String slides = CourseWareRoom.COURSEWARE + "-slides";
        // Set on the server before the pane opens, so the slides courseware is the room's when the
        // page turn arrives.
        backend.get().classroom().teacher(CourseWareRoom.ROOM).useCourseware(slides);
        CourseWarePlaybackFragment pane = open();

        // turnTo polls for up to 300 rounds of 10 ms until the manager's page is p1.
        CourseWareRoom.turnTo(slides, "p1");
        assertEquals(View.VISIBLE, pane.requireView().findViewById(R.id.iv_none_courseware).getVisibility());
        assertEquals(View.GONE, pane.requireView().findViewById(R.id.courseWareErrorPage).getVisibility());
        // The pane stops the video controller, and the proxy records each call made on that
        // interface by name.
        assertTrue(CourseWareRoom.videoCalls.contains("stop"));
    }
}
