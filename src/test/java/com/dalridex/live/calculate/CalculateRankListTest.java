package com.dalridex.live.calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.calculate.activity.CalculateRankListActivity;
import com.dalridex.live.result_page.RpcAnswers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A checkpoint's rank list: the student's own place (unranked here) above everyone's rank and speed. */
@RunWith(RobolectricTestRunner.class)
public class CalculateRankListTest {
    private RpcAnswers server;

    @Before
    public void setUp() throws Exception {
        server = new RpcAnswers().answer("challenge/v1/get_checkpoint_leaderboard/", "{\"checkpoint_leaderboard\":{"
                + "\"self_leaderboard\":{\"rank\":0,\"name\":\"Kid\",\"avg_duration\":4321},"
                + "\"other_leaderboard\":[{\"rank\":1,\"name\":\"Ann\",\"avg_duration\":1239},"
                + "{\"rank\":2,\"name\":\"Bo\",\"avg_duration\":2584}]}}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ranksAreListedWithTheirSpeed() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CalculateRankListActivity.Companion.launch(app, "cp1");
        Intent started = shadowOf(app).getNextStartedActivity();
        CalculateRankListActivity page = Robolectric.buildActivity(CalculateRankListActivity.class, started).setup().get();
        LinearLayout rows = page.findViewById(R.id.calcList);
        for (int i = 0; i < 300 && rows.getChildCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(2, rows.getChildCount());
        // 1239 ms is shown truncated to 1.23 s.
        assertEquals("1  Ann  平均每题1.23秒", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("2  Bo  平均每题2.58秒", ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals("未上榜  Kid  平均每题4.32秒", ((TextView) page.findViewById(R.id.calcHeader)).getText().toString());
        assertTrue(server.requests().get(0).contains("cp1"));
    }
}
