/*
 * Exercises the mistake-book page in Robolectric. Each test opens the page by calling the
 * activity's launch helper and building the intent it started. The page's list is a RecyclerView
 * with one row per day, and each row's tag container holds one CheckBox per mistake. Clicking the
 * header turns on edit mode and the footer deletes what is checked. setUp seeds the local backend
 * with a round that has two wrong answers; the last test uses a stub HTTP server instead. waitFor
 * advances the main looper between polls so the page's posted work can run.
 */
package com.dalridex.live.calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bytedance.npy_student_api.service.StudentApi;
import com.bytedance.npy_student_api.v1_get_mistake_outcome_list.Pb_NpyStudentApiGetMistakeOutcomeListV1.GetMistakeOutcomeListV1Request;
import com.dalridex.live.calculate.activity.CalculateMistakeBookActivity;
import com.sun.net.httpserver.HttpServer;

import localbackend.LocalBackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The mistake book: the wrong answers of a round listed by day, selected in edit mode (one, or a whole day) and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MistakeBookTest {
    /**
     * JUnit applies this rule around each test method, so each test gets its own backend.
     */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();
    /**
     * The tag texts expected on the page, in display order; setUp fills it.
     */
    private final List<String> wrong = new ArrayList<>();

    /** A round with its first two quizzes answered wrong (newest first in the book: the second, then the first). */
    @Before
    public void setUp() {
        CalculateRulesTest.play("cp1", quiz -> {
            // Once two wrong answers have been recorded, the remaining quizzes are answered right
            // and leave no mistakes.
            if (wrong.size() == 2) return CalculateRulesTest.answer(quiz, quiz.answer, 1, 1000);
            // Inserting at index 0 puts the later wrong answer first, matching the page's order.
            // The text copies the tag format "content = result", with "0" appended to make the
            // answer wrong.
            wrong.add(0, quiz.content + " = " + quiz.answer + "0");
            return CalculateRulesTest.answer(quiz, quiz.answer + "0", 1, 1000);
        });
    }

    @Test
    public void aSelectedMistakeIsDeletedAndTheOtherStays() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CalculateMistakeBookActivity.Companion.launch(app);
        // launch only records the intent on the application; building the activity from that
        // intent and calling setup runs it through create, start and resume.
        CalculateMistakeBookActivity page = Robolectric.buildActivity(CalculateMistakeBookActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // One row a day (the mistake book item model); its mistakes are the row's tags.
        RecyclerView days = (RecyclerView) ((LinearLayout) page.findViewById(R.id.calcList)).getChildAt(0);
        // The mistakes load asynchronously, so the row count is checked only after both tags have
        // appeared.
        waitFor(() -> tags(days).getChildCount() == 2);
        assertEquals(1, days.getChildCount());
        // The row title is expected to end in 日.
        assertTrue(((TextView) days.getChildAt(0).findViewById(R.id.tvMistakeTitle)).getText().toString().endsWith("日"));
        assertEquals(wrong.get(0), tag(days, 0).getText().toString());
        assertEquals(wrong.get(1), tag(days, 1).getText().toString());

        TextView header = page.findViewById(R.id.calcHeader);
        header.performClick();
        // Edit mode shows each row's select-all checkbox.
        waitFor(() -> days.getChildAt(0).findViewById(R.id.cbMistakeAll).getVisibility() == View.VISIBLE);
        // In edit mode, clicking a single tag checks only that tag.
        tag(days, 0).performClick();
        waitFor(() -> tag(days, 0).isChecked());
        assertFalse(tag(days, 1).isChecked());

        page.findViewById(R.id.calcFooter).performClick();
        // The footer deletes the checked mistake, leaving only the older one.
        waitFor(() -> tags(days).getChildCount() == 1);
        assertEquals(wrong.get(1), tag(days, 0).getText().toString());
        // The book as the backend keeps it now: opened again, the deleted mistake stays away.
        CalculateMistakeBookActivity.Companion.launch(app);
        CalculateMistakeBookActivity again = Robolectric.buildActivity(CalculateMistakeBookActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView againDays = (RecyclerView) ((LinearLayout) again.findViewById(R.id.calcList)).getChildAt(0);
        waitFor(() -> tags(againDays).getChildCount() == 1);
    }

    @Test
    public void theDayTitleSelectsAllItsMistakes() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CalculateMistakeBookActivity.Companion.launch(app);
        CalculateMistakeBookActivity page = Robolectric.buildActivity(CalculateMistakeBookActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView days = (RecyclerView) ((LinearLayout) page.findViewById(R.id.calcList)).getChildAt(0);
        waitFor(() -> tags(days).getChildCount() == 2);
        page.findViewById(R.id.calcHeader).performClick();
        waitFor(() -> days.getChildAt(0).findViewById(R.id.cbMistakeAll).getVisibility() == View.VISIBLE);
        // Clicking the row's title bar checks every tag in that day and also the day's select-all
        // box.
        days.getChildAt(0).findViewById(R.id.mistakeTitleBar).performClick();
        waitFor(() -> tag(days, 0).isChecked() && tag(days, 1).isChecked());
        assertTrue(((CheckBox) days.getChildAt(0).findViewById(R.id.cbMistakeAll)).isChecked());

        page.findViewById(R.id.calcFooter).performClick();
        // Deleting every mistake of a day removes its row, and the backend's list comes back
        // empty.
        waitFor(() -> days.getChildCount() == 0);
        assertTrue(StudentApi.getMistakeOutcomeList(new GetMistakeOutcomeListV1Request()).blockingFirst().data.outcomeGroupList.isEmpty());
    }

    @Test
    public void theDayLeftAfterTheDayAboveItIsDeletedSelectsItsOwnMistakes() throws Exception {
        // A book of two days with a mistake each, on a backend that takes every delete.
        String book = "{\"err_no\":0,\"err_tips\":\"\",\"data\":{\"has_more\":false,\"outcome_group_list\":["
                + "{\"day_ts\":172800,\"outcome_list\":[{\"outcome_doc_id\":\"m2\",\"quiz\":{\"content\":\"2+2\"},\"result\":\"5\",\"create_time\":172800}]},"
                + "{\"day_ts\":86400,\"outcome_list\":[{\"outcome_doc_id\":\"m1\",\"quiz\":{\"content\":\"1+1\"},\"result\":\"3\",\"create_time\":86400}]}]}}";
        // The stub answers the mistake-list path with the fixed two-day book and every other path
        // with success. Because the list never changes on the server, the rows can only disappear
        // through the page's own handling of the delete.
        HttpServer server = CalculateJobsTest.serve(path -> path.endsWith("get_mistake_outcome_list/") ? book
                : "{\"err_no\":0,\"err_tips\":\"\"}");
        try {
            Application app = ApplicationProvider.getApplicationContext();
            CalculateMistakeBookActivity.Companion.launch(app);
            CalculateMistakeBookActivity page = Robolectric.buildActivity(CalculateMistakeBookActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            RecyclerView days = (RecyclerView) ((LinearLayout) page.findViewById(R.id.calcList)).getChildAt(0);
            // The book has two days, newest first: 2+2 with the answer 5, then 1+1 with the answer
            // 3.
            waitFor(() -> days.getChildCount() == 2);
            // The day above is selected by its title and deleted.
            page.findViewById(R.id.calcHeader).performClick();
            waitFor(() -> days.getChildAt(0).findViewById(R.id.cbMistakeAll).getVisibility() == View.VISIBLE);
            days.getChildAt(0).findViewById(R.id.mistakeTitleBar).performClick();
            waitFor(() -> tag(days, 0).isChecked());
            page.findViewById(R.id.calcFooter).performClick();
            waitFor(() -> days.getChildCount() == 1);
            // The remaining day moved up to position 0 and shows its own mistake.
            assertEquals("1+1 = 3", tag(days, 0).getText().toString());
            // The day left, now first, has its own mistake selected and deleted.
            page.findViewById(R.id.calcHeader).performClick();
            waitFor(() -> days.getChildAt(0).findViewById(R.id.cbMistakeAll).getVisibility() == View.VISIBLE);
            // Selecting the remaining day's tag and deleting it empties the list, so the selection
            // follows the day that now sits at position 0.
            tag(days, 0).performClick();
            page.findViewById(R.id.calcFooter).performClick();
            waitFor(() -> days.getChildCount() == 0);
        } finally {
            // The server stops even when an assertion fails, with no delay.
            server.stop(0);
        }
    }

    private static LinearLayout tags(RecyclerView days) {
        // With no rows left, an empty detached layout is returned, so conditions that count tags
        // read 0 instead of failing on a missing row.
        return days.getChildCount() == 0 ? new LinearLayout(ApplicationProvider.getApplicationContext())
                : days.getChildAt(0).findViewById(R.id.mistakeTagContainer);
    }

    private static CheckBox tag(RecyclerView days, int index) {
        return (CheckBox) tags(days).getChildAt(index);
    }

    /**
     * Polls up to 300 times, sleeping 10 ms and then running 10 ms of main-looper time on each
     * pass, so clicks and loads can finish; the final check fails the test if the condition never
     * held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }
}
