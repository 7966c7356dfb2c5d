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
import com.dalridex.live.result_page.RpcAnswers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The calculate screens reached through the plug-in: home with its checkpoints, a round answered on
 * the answer page up to its result page, and the record list.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculateJobsTest {
    private RpcAnswers server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void homeListsTheCheckpointsAndAnUnlockedOneStartsItsRound() throws Exception {
        server = new RpcAnswers().answer("challenge/v1/get_checkpoint_list/", "{\"config_list\":[{\"name\":\"forest\","
                + "\"min_order\":1,\"max_order\":10}],\"checkpoint_list\":["
                + "{\"checkpoint_id\":\"c3\",\"name\":\"times\",\"order\":3,\"lock_status\":0,\"pass_status\":0},"
                + "{\"checkpoint_id\":\"c1\",\"name\":\"plus\",\"order\":1,\"lock_status\":1,\"pass_status\":1,\"star\":3},"
                + "{\"checkpoint_id\":\"c2\",\"name\":\"minus\",\"order\":2,\"lock_status\":1,\"pass_status\":0}]}");
        Application app = ApplicationProvider.getApplicationContext();
        new CalculatePlugin().launchCalculateHome(app);
        CalculateHomeActivity home = Robolectric.buildActivity(CalculateHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        LinearLayout rows = home.findViewById(R.id.calcList);
        waitFor(() -> rows.getChildCount() == 3);
        // Sorted by order; the passed one shows its stars, the current one none yet.
        assertEquals("1. plus  ★3", text(rows, 0));
        assertEquals("2. minus  ★-1", text(rows, 1));
        assertEquals("3. times  ★-1", text(rows, 2));

        rows.getChildAt(2).performClick();
        assertNull("a locked checkpoint opens nothing", shadowOf(home).getNextStartedActivity());
        rows.getChildAt(1).performClick();
        Intent round = shadowOf(home).getNextStartedActivity();
        assertEquals(CalculateAnswerActivity.class.getName(), round.getComponent().getClassName());
        assertEquals("c2", round.getStringExtra("check_point_id"));
    }

    @Test
    public void aRoundWithARightAndAWrongAnswerEndsOnItsResultPage() throws Exception {
        server = new RpcAnswers()
                .answer("challenge/v1/enter_checkpoint/", "{\"quiz_list\":["
                        + "{\"id\":\"q1\",\"content\":\"1+2\",\"answer\":\"3\"},{\"id\":\"q2\",\"content\":\"4+1\",\"answer\":\"5\"}]}")
                .answer("challenge/v1/finish_checkpoint/", "{\"interaction_id\":\"i9\"}")
                .answer("challenge/v1/get_checkpoint_interaction_detail/", "{\"interaction\":{\"interaction_id\":\"i9\","
                        + "\"checkpoint_id\":\"c2\",\"checkpoint_name\":\"minus\",\"quiz_count\":2,\"right_count\":1,\"outcomes\":["
                        + "{\"quiz\":{\"content\":\"1+2\"},\"result\":\"3\",\"quiz_right\":1,\"quiz_count\":1},"
                        + "{\"quiz\":{\"content\":\"4+1\"},\"result\":\"5\",\"quiz_right\":0,\"quiz_count\":2}]}}");
        Application app = ApplicationProvider.getApplicationContext();
        new CalculatePlugin().launchAnswer(app, "c2", "home");
        Activity answerPage = Robolectric.buildActivity(CalculateAnswerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView header = answerPage.findViewById(R.id.calcHeader);
        TextView footer = answerPage.findViewById(R.id.calcFooter);
        LinearLayout keys = answerPage.findViewById(R.id.calcList);
        waitFor(() -> header.getText().toString().equals("1/2  1+2"));

        keys.getChildAt(3).performClick();
        // The round's question system starts on the view model's thread after the quizzes came.
        waitFor(() -> {
            keys.getChildAt(11).performClick();
            return footer.getText().toString().equals("答对了");
        });
        // The page reads right or wrong from the view model's state, which its own thread updates.
        CalculateViewModel vm = viewModel(answerPage);
        waitFor(() -> vm.getState$mvrx_release().getSwitchToNext());
        footer.performClick();
        waitFor(() -> header.getText().toString().equals("2/2  4+1"));

        keys.getChildAt(4).performClick();
        keys.getChildAt(11).performClick();
        assertEquals("再想想", footer.getText().toString());
        waitFor(() -> !vm.getState$mvrx_release().getSwitchToNext());
        footer.performClick();
        keys.getChildAt(5).performClick();
        keys.getChildAt(11).performClick();
        assertEquals("答对了", footer.getText().toString());
        waitFor(() -> vm.getState$mvrx_release().getSwitchToNext());
        footer.performClick();

        waitFor(answerPage::isFinishing);
        String finish = server.requests().get(server.requests().size() - 1);
        assertTrue(finish, finish.startsWith("/api/npy/student/challenge/v1/finish_checkpoint/") && finish.contains("c2"));
        Intent result = shadowOf(answerPage).getNextStartedActivity();
        assertEquals(CalculateResultActivity.class.getName(), result.getComponent().getClassName());

        Activity resultPage = Robolectric.buildActivity(CalculateResultActivity.class, result).setup().get();
        // Both quizzes share one row of the result item model: question, answer given, and its colour.
        androidx.recyclerview.widget.RecyclerView rows =
                (androidx.recyclerview.widget.RecyclerView) ((LinearLayout) resultPage.findViewById(R.id.calcList)).getChildAt(0);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("minus  1/2", ((TextView) resultPage.findViewById(R.id.calcHeader)).getText().toString());
        LinearLayout left = rows.getChildAt(0).findViewById(R.id.leftQuesView);
        LinearLayout right = rows.getChildAt(0).findViewById(R.id.rightQuesView);
        assertEquals("1+2=3", quiz(left));
        assertEquals("4+1=5", quiz(right));
        assertEquals(0xFF5C6662, ((TextView) left.getChildAt(1)).getCurrentTextColor());
        assertEquals(0xFFFF4D4D, ((TextView) right.getChildAt(1)).getCurrentTextColor());
        assertTrue(server.requests().get(server.requests().size() - 1).contains("i9"));
    }

    @Test
    public void theRecordListsRoundsByDayAndOpensTheirResult() throws Exception {
        server = new RpcAnswers().answer("challenge/v1/get_checkpoint_interaction_list/", "{\"has_more\":false,"
                + "\"summary_group_list\":[{\"day_ts\":1700000000,\"summary_list\":["
                + "{\"interaction_id\":\"i1\",\"checkpoint_name\":\"plus\",\"quiz_count\":10,\"right_count\":9,\"create_time\":1700000100},"
                + "{\"interaction_id\":\"i2\",\"checkpoint_name\":\"minus\",\"quiz_count\":10,\"right_count\":7,\"create_time\":1700000200}]}]}");
        Application app = ApplicationProvider.getApplicationContext();
        new CalculatePlugin().launchCalculateRecord(app);
        Activity page = Robolectric.buildActivity(CalculateRecordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The record controller lays out a day header and one row holding both rounds.
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) ((LinearLayout) page.findViewById(R.id.calcList)).getChildAt(0);
        waitFor(() -> list.getChildCount() >= 2);
        TextView day = list.getChildAt(0).findViewById(R.id.titleCalculateRecordHeader);
        assertTrue(day.getText().toString(), day.getText().toString().endsWith("日"));
        View first = list.getChildAt(1).findViewById(R.id.firstCardCalculateRecord);
        View second = list.getChildAt(1).findViewById(R.id.secondCardCalculateRecord);
        assertEquals("plus", ((TextView) first.findViewById(R.id.titleCalculateRecord)).getText().toString());
        assertEquals("答对9题（共10题）", ((TextView) first.findViewById(R.id.resultCalculateRecord)).getText().toString());
        assertEquals("minus", ((TextView) second.findViewById(R.id.titleCalculateRecord)).getText().toString());
        assertEquals(View.VISIBLE, second.getVisibility());

        second.performClick();
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(CalculateResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("i2", result.getStringExtra("interaction_id"));
    }

    private static CalculateViewModel viewModel(Activity page) throws Exception {
        java.lang.reflect.Field delegate = CalculateAnswerActivity.class.getDeclaredField("viewModel$delegate");
        delegate.setAccessible(true);
        return (CalculateViewModel) ((kotlin.Lazy<?>) delegate.get(page)).getValue();
    }

    private static String quiz(LinearLayout question) {
        return ((TextView) question.getChildAt(0)).getText() + "=" + ((TextView) question.getChildAt(1)).getText();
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
