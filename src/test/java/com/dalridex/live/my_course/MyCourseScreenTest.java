package com.dalridex.live.my_course;

import androidx.fragment.app.Fragment;

import com.dalridex.live.my.course.R;

import localbackend.LocalBackendRule;
import org.junit.Rule;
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
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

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
