package com.dalridex.live.my_course;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalridex.live.my.course.R;

import localbackend.LocalBackendRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My courses: the screen opens on the system courses, a tab a level named by its course, the
 * units of the student's level whose cards open their classes; the short-course tab shows the
 * short courses and hides the system ones, and back again.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCourseScreenTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void theLevelsAreNamedAndAUnitCardOpensTheUnitsClasses() throws Exception {
        MyCourseActivity screen = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        LinearLayout tabs = screen.findViewById(R.id.layoutLevelTabs);
        RecyclerView units = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < 200 && (units.getAdapter() == null || units.getAdapter().getItemCount() < 2); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(6, tabs.getChildCount());
        assertEquals("Level 1 Maths", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());
        assertEquals(2, units.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View unit = units.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Numbers to ten", ((TextView) unit.findViewById(R.id.txtCardTitle)).getText().toString());

        unit.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("u1-1", started.getStringExtra("unit_key"));
        SystemCardListActivity classes = Robolectric.buildActivity(SystemCardListActivity.class, started).setup().get();
        for (int i = 0; i < 200 && (classes.getRecyclerView().getAdapter() == null
                || classes.getRecyclerView().getAdapter().getItemCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The unit's classes: one missed, one attended, one going on.
        assertEquals(3, classes.getRecyclerView().getAdapter().getItemCount());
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
