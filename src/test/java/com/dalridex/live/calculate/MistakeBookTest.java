package com.dalridex.live.calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.calculate.activity.CalculateMistakeBookActivity;
import com.dalridex.live.result_page.RpcAnswers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The mistake book: wrong answers listed, one selected in edit mode and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MistakeBookTest {
    private RpcAnswers server;

    @Before
    public void setUp() throws Exception {
        server = new RpcAnswers()
                .answer("challenge/v1/get_mistake_outcome_list/", "{\"has_more\":false,\"begin_time\":0,"
                        + "\"outcome_group_list\":[{\"day_ts\":1700000000,\"outcome_list\":["
                        + "{\"outcome_doc_id\":\"m1\",\"quiz\":{\"id\":\"q1\",\"content\":\"3+4\",\"answer\":\"7\"},\"result\":\"8\"},"
                        + "{\"outcome_doc_id\":\"m2\",\"quiz\":{\"id\":\"q2\",\"content\":\"9-5\",\"answer\":\"4\"},\"result\":\"3\"}]}]}")
                .answer("challenge/v1/drop_mistake_outcome/", "{}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aSelectedMistakeIsDeletedAndTheOtherStays() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CalculateMistakeBookActivity.Companion.launch(app);
        CalculateMistakeBookActivity page = Robolectric.buildActivity(CalculateMistakeBookActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        LinearLayout rows = page.findViewById(R.id.calcList);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("3+4 = 8", text(rows, 0));
        assertEquals("9-5 = 3", text(rows, 1));

        TextView header = page.findViewById(R.id.calcHeader);
        header.performClick();
        waitFor(() -> text(rows, 0).startsWith("[ ] "));
        rows.getChildAt(0).performClick();
        waitFor(() -> text(rows, 0).equals("[x] 3+4 = 8"));
        assertEquals("[ ] 9-5 = 3", text(rows, 1));

        page.findViewById(R.id.calcFooter).performClick();
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("9-5 = 3", text(rows, 0));
        List<String> requests = server.requests();
        String drop = requests.get(requests.size() - 1);
        assertTrue(drop, drop.startsWith("/api/npy/student/challenge/v1/drop_mistake_outcome/"));
        assertTrue(drop, drop.contains("[\"m1\"]") && drop.contains("\"drop_type\":2"));
    }

    private static String text(LinearLayout rows, int index) {
        return index < rows.getChildCount() ? ((TextView) rows.getChildAt(index)).getText().toString() : "";
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }
}
