/*
 * Checks that the my-course card-list screens fill their lists from the local backend. A short
 * course is started through the service table's MyCourseApi, and the make-up, trial and test lists
 * are started by clicking My courses' buttons. In each case the started intent is read from a
 * shadow, and `cards` then builds the target screen from that intent and counts its cards.
 */
package com.dalridex.live.my_course;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.dalridex.live.my.course.R;
import com.dalridex.live.my_course_api.MyCourseApi;

import localbackend.LocalBackendRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card lists opened through the my-course plug-in show their classes from the backend: a short
 * course's, and the make-up, trial and test classes that My courses' buttons open.
 */
@RunWith(RobolectricTestRunner.class)
public class CardListScreenTest {
    /**
     * Both tests share this rule's backend, so the card counts asserted below are the classes that
     * backend holds.
     */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void theShortCourseListShowsTheCourseClassesAsCards() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare host activity is enough here. Robolectric only records the start, so the intent
        // is taken back from the host's shadow rather than a screen being launched.
        ServiceManager.getService(MyCourseApi.class).launchShortCourse(host, "c2", "Patterns");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ShortCardListActivity.class.getName(), started.getComponent().getClassName());
        // The backend holds one class of the short course c2.
        assertEquals(1, cards(ShortCardListActivity.class, started));
    }

    @Test
    public void theMakeUpTrialAndTestButtonsListTheirClasses() throws Exception {
        MyCourseActivity screen = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        screen.findViewById(R.id.btnMakeup).performClick();
        // Each click records one intent, and getNextStartedActivity pops it. Reading right after
        // each click therefore pairs each button with the screen it opens.
        assertEquals(1, cards(MakeupCardListActivity.class, shadowOf(screen).getNextStartedActivity()));
        screen.findViewById(R.id.btnTrial).performClick();
        assertEquals(1, cards(TrialCardListActivity.class, shadowOf(screen).getNextStartedActivity()));
        screen.findViewById(R.id.btnTest).performClick();
        // The test list holds two classes where the make-up and trial lists hold one.
        assertEquals(2, cards(TestCourseActivity.class, shadowOf(screen).getNextStartedActivity()));
    }

    /** The cards a list screen shows once its classes came. */
    private static int cards(Class<? extends CourseListActivity> screenClass, Intent intent) throws Exception {
        RecyclerView list = Robolectric.buildActivity(screenClass, intent).setup().get().getRecyclerView();
        // Loads arrive asynchronously, so this polls for up to 200 rounds, about 4 s at worst.
        // Each round idles the main looper so posted results are applied, then sleeps 20 ms for
        // work off the main thread.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // A screen whose adapter never appeared counts as 0 cards. The caller's assertEquals then
        // fails cleanly instead of hitting a NullPointerException.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
