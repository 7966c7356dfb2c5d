package com.dalridex.live.result_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.class_module.model.ResourceInfo;
import com.dalridex.live.class_module.video.ClassModuleVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * A pre-study video module: its videos listed, "finished" reports the module done, and the result
 * page it opens shows the stars and the study buttons of the module's result data.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassModuleResultTest {
    private RpcAnswers server;

    @Before
    public void setUp() throws Exception {
        server = new RpcAnswers()
                .answer("course/v1/finish_class_module/", "{\"unique_data_key\":\"u-42\",\"is_first_done\":true}")
                .answer("misc/v1/get_common_unique_data/", "{\"finish_class_module_data\":{\"reward_count\":3,"
                        + "\"reward_count_balance\":21,\"unique_data_key\":\"u-42\",\"button_list\":["
                        + "{\"button_name\":\"Learn again\",\"is_highlight\":0},{\"button_name\":\"Next\",\"is_highlight\":1}]}}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void finishingTheModuleOpensItsResultWithStarsAndButtons() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ArrayList<ResourceInfo> videos = new ArrayList<>();
        videos.add(new ResourceInfo("v1", "Warm-up", 2));
        videos.add(new ResourceInfo("v2", "Main part", 2));
        ClassModuleVideoActivity.Companion.launch(app, "k7", "home", "L1", 2, "v1", 0, 902, videos, "preview", 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        ClassModuleVideoActivity video = Robolectric.buildActivity(ClassModuleVideoActivity.class, started).setup().get();
        LinearLayout rows = video.findViewById(R.id.calcList);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Warm-up", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("▶ Main part", ((TextView) rows.getChildAt(1)).getText().toString());

        video.findViewById(R.id.calcFooter).performClick();
        waitFor(video::isFinishing);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(CommonResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("u-42", result.getStringExtra(CommonResultActivity.KEY_UNIQUE_DATA_KEY));
        assertTrue(server.requests().get(0).contains("\"module_type\":902"));

        Activity page = Robolectric.buildActivity(CommonResultActivity.class, result).setup().get();
        TextView gained = page.findViewById(R.id.tvGainStarCount);
        waitFor(() -> gained.getText().toString().equals("3"));
        assertEquals("21", ((TextView) page.findViewById(R.id.tvBalanceStarCount)).getText().toString());
        assertEquals("Learn again", ((TextView) page.findViewById(R.id.tvLeftButton)).getText().toString());
        assertEquals("Next", ((TextView) page.findViewById(R.id.tvRightButton)).getText().toString());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }
}
