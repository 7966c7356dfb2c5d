/*
 * Robolectric tests of the result page, run against the local backend that the rule supplies. The
 * first test hands in a homework through the student API. It then reaches the page by clicking
 * through the system course's card list, checks the result rows, star balance and buttons, and
 * follows the next button into the video module. The second test opens a common result page for a
 * result the backend doesn't know, and checks that neither the numbers nor zeros are shown. Both
 * tests idle the main looper with real sleeps in between, so that backend replies and posted UI
 * work can land before anything is asserted.
 */
package com.dalridex.live.result_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.npy_student_api.service.StudentApi;
import com.bytedance.npy_student_api.v1_finish_class_module.Pb_NpyStudentApiFinishClassModuleV1;
import com.dalridex.live.ViewTexts;
import com.dalridex.live.class_module.video.ClassModuleVideoActivity;
import com.dalridex.live.my_course.SystemCardListActivity;
import com.dalridex.live.my_course_api.MyCourseDelegate;
import com.dalridex.live.result_page_api.ClassType;
import com.dalridex.live.result_page_api.ResultPageDelegate;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * A handed-in homework opened from its class card, which gives the result page no data key: the
 * page loads the class's homework report and shows one result item a quiz (right or wrong), the
 * star balance and the report's study buttons; the next one opens the class's next module.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkReportTest {
    /**
     * Both tests talk to the backend this rule provides: the hand-in and the report that the page
     * later loads.
     */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void aDoneHomeworkOpenedFromItsCardShowsItsReport() throws Exception {
        // The hand-in is for class k1 and has two quizzes in order. The first is right (isCorrect
        // 1) and the second is wrong (0). The result page is expected to show them in that same
        // order.
        Pb_NpyStudentApiFinishClassModuleV1.FinishClassModuleV1Request handIn = new Pb_NpyStudentApiFinishClassModuleV1.FinishClassModuleV1Request();
        handIn.classId = "k1";
        handIn.moduleType = 907;
        handIn.homeworkQuizList = Arrays.asList(quiz(1), quiz(0));
        // blockingFirst waits for the backend's reply, so the homework is handed in before any
        // screen asks for its report. errNo 0 means the backend accepted it.
        assertEquals(0, StudentApi.finishClassModule(handIn).blockingFirst().errNo);

        Application app = ApplicationProvider.getApplicationContext();
        MyCourseDelegate.INSTANCE.launchSystemCourse(app, "system-1", "u1-1", "Numbers to ten");
        // The launch only records the intent it starts. The shadow application hands that intent
        // over, and the card list is built from it.
        SystemCardListActivity list = Robolectric.buildActivity(SystemCardListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView cards = list.getRecyclerView();
        // Polls until the adapter holds three cards. The card at position 1 may not be laid out
        // yet, so it is scrolled to and waited for until its view holder exists.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 3);
        cards.scrollToPosition(1);
        waitFor(() -> cards.findViewHolderForAdapterPosition(1) != null);
        ViewGroup modules = cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layoutLessonCardModules);
        // The fourth child (index 3) of that card's module strip is the homework. Its click must
        // start ResultWithContentActivity, which is checked by class name.
        modules.getChildAt(3).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultWithContentActivity.class.getName(), started.getComponent().getClassName());

        // The page is built from the very intent the click started. That intent carries no data
        // key, so the page has to load the report by class.
        Activity page = Robolectric.buildActivity(ResultWithContentActivity.class, started).setup().get();
        RecyclerView rows = page.findViewById(R.id.rvResultItems);
        // There is one row per quiz. Row 0, the right quiz, shows its index "1". Row 1, the wrong
        // quiz, hides its index and shows the wrong marker instead.
        waitFor(() -> rows.getChildCount() == 2);
        TextView right = rows.getChildAt(0).findViewById(R.id.tvIndex);
        assertEquals("1", right.getText().toString());
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.tvIndex).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.tvResultWrong).getVisibility());
        // The wrong row's view reused for the right quiz shows only the right background.
        rows.getAdapter().bindViewHolder(rows.getChildViewHolder(rows.getChildAt(1)), 0);
        // After row 1's holder is rebound to position 0, both backgrounds are checked. Any state
        // left over from the earlier wrong binding would show up here.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.ivResultRightBg).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.ivResultWrongBg).getVisibility());
        // The star balance and both button labels are read from the page's own views after the
        // report has loaded.
        assertEquals("33", ((TextView) page.findViewById(R.id.tvBalanceStarCount)).getText().toString());
        assertEquals("Study again", ((TextView) page.findViewById(R.id.tvLeftButton)).getText().toString());
        TextView next = page.findViewById(R.id.tvRightButton);
        assertEquals("Next: Expand video", next.getText().toString());

        // The click must finish the page before it is idled past. The next started intent then
        // targets the video module, with to_where set to "expand".
        next.performClick();
        waitFor(page::isFinishing);
        Intent expand = shadowOf(app).getNextStartedActivity();
        assertEquals(ClassModuleVideoActivity.class.getName(), expand.getComponent().getClassName());
        assertEquals("expand", expand.getStringExtra("to_where"));
    }

    /** A result the backend doesn't know fails to load: the page shows none of its numbers, nor zeros in their place. */
    @Test
    public void aResultThatFailsToLoadShowsNoZeros() throws Exception {
        // The result id is one the backend has no record of. The other arguments are an empty
        // string, 0 and ClassType.RECORD.
        Application app = ApplicationProvider.getApplicationContext();
        ResultPageDelegate.INSTANCE.launchCommonResultPage(app, "no-such-result", "", 0, ClassType.RECORD);
        Activity page = Robolectric.buildActivity(CommonResultActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // There is nothing positive to wait for, so this runs a fixed 100 rounds of a 10 ms sleep
        // plus a 10 ms looper idle, about a second of each. That gives the failed load time to
        // settle.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Both star layouts must be gone. No view under the decor view may show the text "0", so a
        // zero left in place of a missing number fails the test.
        assertEquals(View.GONE, page.findViewById(R.id.layoutGainStar).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layoutBalanceStar).getVisibility());
        assertFalse(ViewTexts.hasText(page.getWindow().getDecorView(), "0"));
    }

    /**
     * The id is "hq" followed by the flag, so quiz(1) is "hq1" and quiz(0) is "hq0". The ids stay
     * distinct only while the flags differ.
     */
    private static Pb_NpyApiCommon.HomeworkQuiz quiz(int correct) {
        Pb_NpyApiCommon.HomeworkQuiz quiz = new Pb_NpyApiCommon.HomeworkQuiz();
        quiz.id = "hq" + correct;
        quiz.isCorrect = correct;
        return quiz;
    }

    /**
     * The condition is checked before every round, so one that already holds returns at once.
     * Otherwise each round sleeps 10 ms of real time, for other threads, and advances the main
     * looper 10 ms. After at most 300 rounds (about 3 s) the final assertTrue fails the test if
     * the condition is still false.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }
}
