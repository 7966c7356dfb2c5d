package com.edu.classroom.npy.courseware_ui;

import static com.edu.classroom.npy.courseware_ui.CourseWareRoom.quiet;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.edu.classroom.core.Scene;
import com.edu.classroom.courseware.LiveCoursewareManagerImpl;
import com.edu.classroom.npy.courseware_ui.di.CourseWareFragmentInjector;
import com.edu.classroom.npy.courseware_ui.fragment.CourseWareLiveFragment;
import com.edu.classroom.room.RoomManager;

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
        @Override
        public void inject(CourseWareLiveFragment fragment) {
            CourseWareRoom.inject(fragment);
        }
    }

    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Before
    public void setUp() {
        CourseWareRoom.setUp(Scene.Live);
        CourseWareRoom.wire(backend, new LiveCoursewareManagerImpl(CourseWareRoom.ROOM, quiet(RoomManager.class)));
    }

    @After
    public void tearDown() {
        CourseWareRoom.tearDown();
    }

    @Test
    public void teachersPageMessagesAreShownAndTurnedInThePane() {
        CourseWareLiveFragment pane = CourseWareRoom.open(Room.class, CourseWareLiveFragment.Companion.create());
        // cached video playback is off: no preload hint
        assertEquals(View.GONE, pane.requireView().findViewById(R.id.tv_preload_desc).getVisibility());

        CourseWareRoom.showsAndTurnsPages(pane);
    }
}
