/*
 * Checks the lecturer page against the data LocalBackendRule serves. Launched through
 * LecturerPlugin for module 909, the page fills its title and comment and shows one numbered chip
 * per quiz; tapping a chip switches the quiz text and the selection. Reached from a short course's
 * card, module 908 shows its review with two study buttons. Pages fill in asynchronously, so each
 * check goes through waitFor, which sleeps and advances the main looper until its condition holds
 * or about three seconds pass.
 */
package com.dalridex.live.lecturer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.dalridex.live.lecturer.activity.LecturerActivity;
import com.dalridex.live.lecturer.epoxyview.LecturerNumberViewModel;
import com.dalridex.live.my_course.ShortCardListActivity;
import com.dalridex.live.my_course_api.MyCourseDelegate;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The lecturer page: the teacher's review of a class's video homework (module 909), one chip per
 * quiz; and of its paper homework (module 908), opened from the class's card, with the report's
 * study buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class LecturerPageTest {
    /**
     * Each test runs against the local backend this rule provides, and the expected titles,
     * comments and quizzes are the data that backend returns.
     */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void theVideoHomeworkReviewIsShownQuizByQuiz() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The plugin only records a started Intent; the test takes that Intent and builds the
        // activity from it, since Robolectric does not launch it.
        new LecturerPlugin().launchLecturer(app, "k1", 909, "result_page");
        Intent started = shadowOf(app).getNextStartedActivity();
        LecturerActivity page = Robolectric.buildActivity(LecturerActivity.class, started).setup().get();
        TextView title = page.findViewById(R.id.lecturerTitle);
        waitFor(() -> title.getText().toString().equals("Counting to ten"));
        assertEquals("Well done overall", ((TextView) page.findViewById(R.id.lecturerComment)).getText().toString());
        RecyclerView numbers = page.findViewById(R.id.lecturerNumbers);
        // Two chips means this review holds two quizzes; the first starts selected, with its quiz
        // text shown.
        waitFor(() -> numbers.getChildCount() == 2);
        assertTrue(((EpoxyViewHolder) numbers.getChildViewHolder(numbers.getChildAt(1))).getModel() instanceof LecturerNumberViewModel);
        assertTrue(numbers.getChildAt(0).isSelected());
        TextView quiz = page.findViewById(R.id.lecturerQuiz);
        assertEquals("Count the corners", quiz.getText().toString());

        // Tapping chip 1 must replace the quiz text and move the selection off chip 0. Both happen
        // after the looper runs, hence waitFor.
        numbers.getChildAt(1).performClick();
        waitFor(() -> quiz.getText().toString().equals("A circle has no corners"));
        waitFor(() -> numbers.getChildAt(1).isSelected() && !numbers.getChildAt(0).isSelected());
    }

    @Test
    public void aPaperHomeworkOpensFromItsCardWithItsReviewAndStudyButtons() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        MyCourseDelegate.INSTANCE.launchShortCourse(app, "c3", "Telling the time");
        ShortCardListActivity list = Robolectric.buildActivity(ShortCardListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView cards = list.getRecyclerView();
        waitFor(() -> cards.findViewHolderForAdapterPosition(0) != null);
        // The child at index 4 of the card's module row is the entry whose click opens the
        // lecturer page, as the module type 908 check below confirms.
        ViewGroup modules = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutLessonCardModules);
        modules.getChildAt(4).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(908, started.getIntExtra(LecturerActivity.KEY_MODULE_TYPE, 0));

        LecturerActivity page = Robolectric.buildActivity(LecturerActivity.class, started).setup().get();
        LinearLayout buttons = page.findViewById(R.id.lecturerButtons);
        waitFor(() -> buttons.getChildCount() == 2);
        assertEquals("Telling the time", ((TextView) page.findViewById(R.id.lecturerTitle)).getText().toString());
        assertEquals("Neat clock faces", ((TextView) page.findViewById(R.id.lecturerComment)).getText().toString());
        assertEquals("Study again", ((TextView) buttons.getChildAt(0)).getText().toString());
        assertEquals("Next: Pre-study", ((TextView) buttons.getChildAt(1)).getText().toString());

        // The first button, Study again, finishes this page and starts a screen that again carries
        // module type 908.
        buttons.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
        assertEquals(908, shadowOf(app).getNextStartedActivity().getIntExtra(LecturerActivity.KEY_MODULE_TYPE, 0));
    }

    /**
     * Polls at most 300 times. Each round sleeps 10 ms of real time, so background work can
     * finish, then advances the looper by 10 ms to run what it posted.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The final check fails the test when the condition never held within the roughly three
        // seconds.
        assertTrue(condition.getAsBoolean());
    }
}
