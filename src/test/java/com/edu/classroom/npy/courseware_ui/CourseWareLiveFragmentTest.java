/*
 * Opens the live courseware fragment inside a minimal activity that injects it through
 * CourseWareRoom. Before each test, CourseWareRoom is set up for the live scene and wired to the
 * local backend with a live courseware manager for its room, and tearDown undoes that after each
 * test. The test checks that the preload hint is hidden and lets CourseWareRoom's shared check
 * show and turn pages. It then asks the returned Cocos view to preload and polls until the
 * package's index page appears in external storage.
 */
package com.edu.classroom.npy.courseware_ui;

import static com.edu.classroom.npy.courseware_ui.CourseWareRoom.quiet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.edu.classroom.core.Scene;
import com.edu.classroom.courseware.LiveCoursewareManagerImpl;
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosWebView;
import com.edu.classroom.npy.courseware_ui.di.CourseWareFragmentInjector;
import com.edu.classroom.npy.courseware_ui.fragment.CourseWareLiveFragment;
import com.edu.classroom.room.RoomManager;

import java.io.File;

import localbackend.LocalBackendRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live room's courseware pane shows the page of the teacher's page message. */
@RunWith(RobolectricTestRunner.class)
public class CourseWareLiveFragmentTest {
    /** The live room: injects the courseware pane as the room's component does. */
    public static class Room extends FragmentActivity implements CourseWareFragmentInjector {
        /**
         * Public and static so the activity can be created by class, with no outer instance.
         */
        @Override
        public void inject(CourseWareLiveFragment fragment) {
            CourseWareRoom.inject(fragment);
        }
    }

    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Before
    public void setUp() {
        // Scene.Live selects the live setup of the shared room state.
        CourseWareRoom.setUp(Scene.Live);
        // The manager is built for CourseWareRoom.ROOM, the same room id used in the page path
        // below.
        CourseWareRoom.wire(backend, new LiveCoursewareManagerImpl(CourseWareRoom.ROOM, quiet(RoomManager.class)));
    }

    @After
    public void tearDown() {
        CourseWareRoom.tearDown();
    }

    @Test
    public void teachersPageMessagesAreShownAndTurnedInThePane() throws Exception {
        CourseWareLiveFragment pane = CourseWareRoom.open(Room.class, CourseWareLiveFragment.Companion.create());
        // cached video playback is off: no preload hint
        assertEquals(View.GONE, pane.requireView().findViewById(R.id.tv_preload_desc).getVisibility());

        // The shared page check returns the Cocos view it drove, and the preload below runs on
        // that same view.
        CocosWebView cocos = CourseWareRoom.showsAndTurnsPages(pane);

        // the shown courseware preloads its package: its page lands in the Cocos folder
        cocos.preloadCocosResources();
        // The path joins the Cocos external files folder with a path built from the room id, so it
        // must match the room the manager was made for.
        File page = new File(pane.requireContext().getExternalFilesDir("Cocos"),
                "localhost/local/classroom/courseware/" + CourseWareRoom.ROOM + "/index.html");
        // Up to 300 rounds of main-looper idling plus 10 ms each, about 3 s, stopping as soon as
        // the file exists.
        for (int i = 0; i < 300 && !page.exists(); i++) {
            CourseWareRoom.idle();
            Thread.sleep(10);
        }
        assertTrue(page.exists());
    }
}
