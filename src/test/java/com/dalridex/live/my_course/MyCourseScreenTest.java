/*
 * Drives My courses with Robolectric against the local backend. The first test waits for the level
 * tabs and unit cards, checks how the tabs are named and selected, and follows a unit card to its
 * class list, first on level 1 and then on level 5. The other two tests switch between the
 * fragments tagged LEFT_TAG (system courses) and RIGHT_TAG (short courses), checking only
 * visibility. The last of them also recreates the activity first. waitForFirstUnit is the shared
 * wait that lets the asynchronous unit list settle before anything reads its view holders.
 */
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My courses: the screen opens on the system courses, a tab a level named by its course, the
 * units of the chosen level whose cards open their own level's classes; the short-course tab shows the
 * short courses and hides the system ones, and back again.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCourseScreenTest {
    /**
     * Every test gets this rule's backend, which supplies the six levels, their units and the
     * three classes of unit u1-1.
     */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void theLevelsAreNamedAndAUnitCardOpensItsOwnLevelsUnit() throws Exception {
        MyCourseActivity screen = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        LinearLayout tabs = screen.findViewById(R.id.layoutLevelTabs);
        RecyclerView units = screen.findViewById(R.id.recyclerView);
        // The wait is keyed on the first card's title, not on a count, because a title match also
        // proves the list is laid out. findViewHolderForAdapterPosition below relies on that.
        waitForFirstUnit(units, "Numbers to ten");
        // There is one tab per level, six in all. The first tab is named by level and course and
        // is selected when the screen opens.
        assertEquals(6, tabs.getChildCount());
        assertEquals("Level 1 Maths", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());
        assertEquals(2, units.getAdapter().getItemCount());
        View unit = units.findViewHolderForAdapterPosition(0).itemView;

        unit.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        // The unit card sends its unit through the unit_key extra, and the class list reads it
        // from there.
        assertEquals("u1-1", started.getStringExtra("unit_key"));
        SystemCardListActivity classes = Robolectric.buildActivity(SystemCardListActivity.class, started).setup().get();
        // This uses the same polling as CardListScreenTest.cards: up to 200 rounds of idling the
        // looper and sleeping 20 ms.
        for (int i = 0; i < 200 && (classes.getRecyclerView().getAdapter() == null
                || classes.getRecyclerView().getAdapter().getItemCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The unit's classes: one missed, one attended, one going on.
        assertEquals(3, classes.getRecyclerView().getAdapter().getItemCount());

        // Level 5's second unit, named as Level 1's, opens Level 5's.
        tabs.getChildAt(4).performClick();
        // Level 5's first unit is titled "Numbers", while level 1's is "Numbers to ten". Waiting
        // for the exact title is what shows that level 5's units have replaced level 1's.
        waitForFirstUnit(units, "Numbers");
        units.findViewHolderForAdapterPosition(1).itemView.performClick();
        started = shadowOf(screen).getNextStartedActivity();
        // Both extras must come from level 5: course_id names level 5's course, and unit_key names
        // its second unit, u5-2.
        assertEquals("system-5", started.getStringExtra("course_id"));
        assertEquals("u5-2", started.getStringExtra("unit_key"));
    }

    /**
     * Each round advances the main looper 20 ms of virtual time and reads the title on position
     * 0's card. It then sleeps 20 ms of real time for background loads. After 200 rounds it fails,
     * naming the missing title.
     */
    private static void waitForFirstUnit(RecyclerView units, String title) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            RecyclerView.ViewHolder first = units.findViewHolderForAdapterPosition(0);
            // The comparison is exact, so "Numbers" does not match "Numbers to ten". A null holder
            // means position 0 is not laid out yet.
            if (first != null && title.equals(((TextView) first.itemView.findViewById(R.id.txtCardTitle)).getText().toString())) return;
            Thread.sleep(20);
        }
        throw new AssertionError("no unit " + title);
    }

    @Test
    public void theTabsSwitchBetweenSystemAndShortCourses() {
        MyCourseActivity screen = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        // Idling first lets the fragment transactions posted during setup commit, so the tag
        // lookup finds the system fragment.
        ShadowLooper.idleMainLooper();
        Fragment system = screen.getSupportFragmentManager().findFragmentByTag("LEFT_TAG");
        assertTrue(system.isVisible());

        screen.findViewById(R.id.txtShortCourse).performClick();
        // Advancing the clock 600 ms runs any delayed work posted by the click before visibility
        // is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Fragment shortCourses = screen.getSupportFragmentManager().findFragmentByTag("RIGHT_TAG");
        assertTrue(shortCourses.isVisible());
        // The same system-fragment instance is still found, but it is now hidden. Switching tabs
        // shows one fragment and hides the other rather than replacing them.
        assertFalse(system.isVisible());

        screen.findViewById(R.id.txtSystemCourse).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(system.isVisible());
        assertFalse(shortCourses.isVisible());
    }

    @Test
    public void aRecreatedScreenShowsTheSystemTabAloneAndStillSwitches() {
        ActivityController<MyCourseActivity> controller = Robolectric.buildActivity(MyCourseActivity.class).setup();
        ShadowLooper.idleMainLooper();
        controller.get().findViewById(R.id.txtShortCourse).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        // The screen is recreated while the short-course tab is showing. The recreated screen must
        // open on the system tab regardless.
        controller.recreate();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        MyCourseActivity screen = controller.get();
        // The fragments are looked up again because recreate gives the controller a new activity
        // instance.
        Fragment system = screen.getSupportFragmentManager().findFragmentByTag("LEFT_TAG");
        Fragment shortCourses = screen.getSupportFragmentManager().findFragmentByTag("RIGHT_TAG");
        assertTrue(system.isVisible());
        assertFalse(shortCourses.isVisible());

        // After recreation the short-course tab must still switch, and its fragment must be the
        // one shown.
        screen.findViewById(R.id.txtShortCourse).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(shortCourses.isVisible());
        assertFalse(system.isVisible());
    }
}
