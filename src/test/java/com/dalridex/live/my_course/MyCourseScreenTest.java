package com.dalridex.live.my_course;

import androidx.fragment.app.Fragment;

import com.dalridex.live.my.course.R;

import localbackend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My courses: the screen opens on the system courses; the short-course tab shows the short courses
 * and hides the system ones, and back again.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCourseScreenTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.startAndPoint();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theTabsSwitchBetweenSystemAndShortCourses() {
        MyCourseActivity screen = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment system = screen.getSupportFragmentManager().findFragmentByTag("LEFT_TAG");
        assertTrue(system.isVisible());

        screen.findViewById(R.id.txtShortCourse).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Fragment shortCourses = screen.getSupportFragmentManager().findFragmentByTag("RIGHT_TAG");
        assertTrue(shortCourses.isVisible());
        assertFalse(system.isVisible());

        screen.findViewById(R.id.txtSystemCourse).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(system.isVisible());
        assertFalse(shortCourses.isVisible());
    }
}
