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

/** The mistake book: wrong answers listed by day, selected in edit mode (one, or a whole day) and deleted. */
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
        // One row a day (the mistake book item model); its mistakes are the row's tags.
        RecyclerView days = (RecyclerView) ((LinearLayout) page.findViewById(R.id.calcList)).getChildAt(0);
        waitFor(() -> tags(days).getChildCount() == 2);
        assertEquals(1, days.getChildCount());
        assertTrue(((TextView) days.getChildAt(0).findViewById(R.id.tvMistakeTitle)).getText().toString().endsWith("日"));
        assertEquals("3+4 = 8", tag(days, 0).getText().toString());
        assertEquals("9-5 = 3", tag(days, 1).getText().toString());

        TextView header = page.findViewById(R.id.calcHeader);
        header.performClick();
        waitFor(() -> days.getChildAt(0).findViewById(R.id.cbMistakeAll).getVisibility() == View.VISIBLE);
        tag(days, 0).performClick();
        waitFor(() -> tag(days, 0).isChecked());
        assertFalse(tag(days, 1).isChecked());

        page.findViewById(R.id.calcFooter).performClick();
        waitFor(() -> tags(days).getChildCount() == 1);
        assertEquals("9-5 = 3", tag(days, 0).getText().toString());
        List<String> requests = server.requests();
        String drop = requests.get(requests.size() - 1);
        assertTrue(drop, drop.startsWith("/api/npy/student/challenge/v1/drop_mistake_outcome/"));
        assertTrue(drop, drop.contains("[\"m1\"]") && drop.contains("\"drop_type\":2"));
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
        days.getChildAt(0).findViewById(R.id.mistakeTitleBar).performClick();
        waitFor(() -> tag(days, 0).isChecked() && tag(days, 1).isChecked());
        assertTrue(((CheckBox) days.getChildAt(0).findViewById(R.id.cbMistakeAll)).isChecked());

        page.findViewById(R.id.calcFooter).performClick();
        waitFor(() -> days.getChildCount() == 0);
        String drop = server.requests().get(server.requests().size() - 1);
        assertTrue(drop, drop.contains("\"drop_type\":1"));
    }

    private static LinearLayout tags(RecyclerView days) {
        return days.getChildCount() == 0 ? new LinearLayout(ApplicationProvider.getApplicationContext())
                : days.getChildAt(0).findViewById(R.id.mistakeTagContainer);
    }

    private static CheckBox tag(RecyclerView days, int index) {
        return (CheckBox) tags(days).getChildAt(index);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }
}
