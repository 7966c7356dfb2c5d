/*
 * Opens the expand video page through its plug-in for class k1 and, by reading the activity's
 * private engine, checks that it loads the module's video and plays it. The end of playback is
 * triggered by calling onCompletion on the listener the engine holds. The page then reports the
 * module finished: its footer shows the 3-star reward, and the backend's star total reads 33.
 * field() and waitFor() are the reflection and polling helpers these steps share.
 */
package com.dalridex.live.expand_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineListener;

import localbackend.LocalBackendRule;

import org.junit.Rule;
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
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void theVideoPlaysAndItsEndFinishesTheModuleWithItsReward() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The video id is set only after the page has loaded the module, so the test waits for
        // vid-k1-903-1 instead of reading it at once.
        new ExpandVideoPlugin().launchExpandVideo(app, "k1", "course");
        ExpandVideoActivity page = Robolectric.buildActivity(ExpandVideoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TTVideoEngine engine = (TTVideoEngine) field(ExpandVideoActivity.class, "engine").get(page);
        waitFor(() -> "vid-k1-903-1".equals(engine.getVideoID()));
        assertEquals(TTVideoEngine.PLAYBACK_STATE_PLAYING, engine.getPlaybackState());

        // The listener held by the engine is the one the page registered, so calling onCompletion
        // runs the page's own end-of-video handling.
        VideoEngineListener listener = (VideoEngineListener) field(TTVideoEngine.class, "listener").get(engine);
        listener.onCompletion(engine);
        TextView footer = page.findViewById(com.dalridex.live.R.id.calcFooter);
        waitFor(() -> footer.getText().toString().equals("获得3颗星"));
        assertEquals(33, backend.get().stars());
    }

    /**
     * Makes a private field readable; a renamed field fails here with NoSuchFieldException.
     */
    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * About 3 seconds of 10 ms rounds on the main looper; the closing assertion makes a timeout
     * fail with its message.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
