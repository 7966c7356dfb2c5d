package com.dalridex.live.expand_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.result_page.RpcAnswers;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A class's expand video opened through its plug-in plays its video and, played to the end, reports the module finished. */
@RunWith(RobolectricTestRunner.class)
public class ExpandVideoTest {
    private RpcAnswers server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theVideoPlaysAndItsEndFinishesTheModuleWithItsReward() throws Exception {
        server = new RpcAnswers()
                .answer("course/v1/get_class_module/", "{\"module_info\":{\"res_type\":2,\"res_uri\":\"v-expand-1\"}}")
                .answer("course/v1/finish_class_module/", "{\"is_first_done\":true,\"reward_count\":3,\"unique_data_key\":\"k\"}");
        Application app = ApplicationProvider.getApplicationContext();
        new ExpandVideoPlugin().launchExpandVideo(app, "cls7", "course");
        ExpandVideoActivity page = Robolectric.buildActivity(ExpandVideoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TTVideoEngine engine = (TTVideoEngine) field(ExpandVideoActivity.class, "engine").get(page);
        waitFor(() -> "v-expand-1".equals(engine.getVideoID()));
        assertEquals(TTVideoEngine.PLAYBACK_STATE_PLAYING, engine.getPlaybackState());
        assertTrue(server.requests().get(0).contains("cls7"));

        VideoEngineListener listener = (VideoEngineListener) field(TTVideoEngine.class, "listener").get(engine);
        listener.onCompletion(engine);
        TextView footer = page.findViewById(com.dalridex.live.R.id.calcFooter);
        waitFor(() -> footer.getText().toString().equals("获得3颗星"));
        String finish = server.requests().get(server.requests().size() - 1);
        assertTrue(finish, finish.contains("finish_class_module") && finish.contains("cls7") && finish.contains("903"));
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
