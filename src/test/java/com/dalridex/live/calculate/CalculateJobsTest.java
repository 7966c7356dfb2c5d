package com.dalridex.live.calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.calculate.activity.CalculateAnswerActivity;
import com.dalridex.live.calculate.activity.CalculateHomeActivity;
import com.dalridex.live.calculate.activity.CalculateRecordActivity;
import com.dalridex.live.calculate.activity.CalculateResultActivity;
import com.dalridex.live.calculate.viewmodel.CalculateViewModel;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The calculate screens reached through the plug-in, on the backend's checkpoints: home with its
 * checkpoints, a round answered on the answer page up to its judged result page, and the record
 * list.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculateJobsTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void homeListsTheCheckpointsAndAnUnlockedOneStartsItsRound() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        new CalculatePlugin().launchCalculateHome(app);
        CalculateHomeActivity home = Robolectric.buildActivity(CalculateHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        LinearLayout rows = home.findViewById(R.id.calcList);
        waitFor(() -> rows.getChildCount() == 3);
        // The first scene's checkpoints; none passed yet, so none shows stars.
        assertEquals("1. Add within 10  ★-1", text(rows, 0));
        assertEquals("2. Take away within 10  ★-1", text(rows, 1));
        assertEquals("3. Add within 20  ★-1", text(rows, 2));

        rows.getChildAt(1).performClick();
        assertNull("a locked checkpoint opens nothing", shadowOf(home).getNextStartedActivity());
        rows.getChildAt(0).performClick();
        Intent round = shadowOf(home).getNextStartedActivity();
        assertEquals(CalculateAnswerActivity.class.getName(), round.getComponent().getClassName());
        assertEquals("cp1", round.getStringExtra("check_point_id"));
    }

    @Test
    public void aRoundWithARightAndAWrongAnswerEndsOnItsResultPage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        new CalculatePlugin().launchAnswer(app, "cp1", "home");
        Activity answerPage = Robolectric.buildActivity(CalculateAnswerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView header = answerPage.findViewById(R.id.calcHeader);
        TextView footer = answerPage.findViewById(R.id.calcFooter);
        LinearLayout keys = answerPage.findViewById(R.id.calcList);
        CalculateViewModel vm = viewModel(answerPage);
        List<String> quizzes = new ArrayList<>();
        for (int n = 1; n <= 5; n++) {
            int number = n;
            waitFor(() -> header.getText().toString().startsWith(number + "/5  "));
            String quiz = header.getText().toString().substring(5);
            quizzes.add(quiz);
            String right = String.valueOf(Integer.parseInt(quiz.split("\\+")[0]) + Integer.parseInt(quiz.split("\\+")[1]));
            if (n == 2) {
                type(keys, right + "1");
                // The round's question system starts on the view model's thread after the quizzes came.
                waitFor(() -> {
                    keys.getChildAt(11).performClick();
                    return footer.getText().toString().equals("再想想");
                });
                waitFor(() -> !vm.getState$mvrx_release().getSwitchToNext());
                footer.performClick();
            }
            type(keys, right);
            waitFor(() -> {
                keys.getChildAt(11).performClick();
                return footer.getText().toString().equals("答对了");
            });
            // The page reads right or wrong from the view model's state, which its own thread updates.
            waitFor(() -> vm.getState$mvrx_release().getSwitchToNext());
            footer.performClick();
        }

        waitFor(answerPage::isFinishing);
        Intent result = shadowOf(answerPage).getNextStartedActivity();
        assertEquals(CalculateResultActivity.class.getName(), result.getComponent().getClassName());
        Activity resultPage = Robolectric.buildActivity(CalculateResultActivity.class, result).setup().get();
        // Two quizzes a row of the result item model: question, answer given, and its colour.
        androidx.recyclerview.widget.RecyclerView rows =
                (androidx.recyclerview.widget.RecyclerView) ((LinearLayout) resultPage.findViewById(R.id.calcList)).getChildAt(0);
        waitFor(() -> rows.getChildCount() == 3);
        // The retried quiz counts as wrong.
        assertEquals("Add within 10  4/5", ((TextView) resultPage.findViewById(R.id.calcHeader)).getText().toString());
        LinearLayout left = rows.getChildAt(0).findViewById(R.id.leftQuesView);
        LinearLayout right = rows.getChildAt(0).findViewById(R.id.rightQuesView);
        assertEquals(quizzes.get(0), ((TextView) left.getChildAt(0)).getText().toString());
        assertEquals(0xFF5C6662, ((TextView) left.getChildAt(1)).getCurrentTextColor());
        assertEquals(quizzes.get(1), ((TextView) right.getChildAt(0)).getText().toString());
        assertEquals(0xFFFF4D4D, ((TextView) right.getChildAt(1)).getCurrentTextColor());
    }

    private static void type(LinearLayout keys, String answer) {
        for (char digit : answer.toCharArray()) keys.getChildAt(digit - '0').performClick();
    }

    @Test
    public void theRecordListsRoundsByDayAndOpensTheirResult() throws Exception {
        String allRight = CalculateRulesTest.play("cp1", quiz -> CalculateRulesTest.answer(quiz, quiz.answer, 1, 1000));
        int[] index = {0};
        CalculateRulesTest.play("cp1", quiz -> CalculateRulesTest.answer(quiz, index[0]++ < 2 ? "0" : quiz.answer, 1, 1000));
        Application app = ApplicationProvider.getApplicationContext();
        new CalculatePlugin().launchCalculateRecord(app);
        Activity page = Robolectric.buildActivity(CalculateRecordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The record controller lays out a day header and one row holding both rounds, the newest first.
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) ((LinearLayout) page.findViewById(R.id.calcList)).getChildAt(0);
        waitFor(() -> list.getChildCount() >= 2);
        TextView day = list.getChildAt(0).findViewById(R.id.titleCalculateRecordHeader);
        assertTrue(day.getText().toString(), day.getText().toString().endsWith("日"));
        View first = list.getChildAt(1).findViewById(R.id.firstCardCalculateRecord);
        View second = list.getChildAt(1).findViewById(R.id.secondCardCalculateRecord);
        assertEquals("Add within 10", ((TextView) first.findViewById(R.id.titleCalculateRecord)).getText().toString());
        assertEquals("答对3题（共5题）", ((TextView) first.findViewById(R.id.resultCalculateRecord)).getText().toString());
        assertEquals("答对5题（共5题）", ((TextView) second.findViewById(R.id.resultCalculateRecord)).getText().toString());
        assertEquals(View.VISIBLE, second.getVisibility());

        second.performClick();
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(CalculateResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(allRight, result.getStringExtra("interaction_id"));
    }

    private static CalculateViewModel viewModel(Activity page) throws Exception {
        java.lang.reflect.Field delegate = CalculateAnswerActivity.class.getDeclaredField("viewModel$delegate");
        delegate.setAccessible(true);
        return (CalculateViewModel) ((kotlin.Lazy<?>) delegate.get(page)).getValue();
    }

    private static String text(LinearLayout rows, int index) {
        return index < rows.getChildCount() ? ((TextView) rows.getChildAt(index)).getText().toString() : "";
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
