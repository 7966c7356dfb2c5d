/*
 * Launches pre-study for class k2 through the class module plug-in, polls until an activity is
 * started, and builds the video screen from that intent. It checks the two listed videos, the
 * first carrying a leading mark, then taps the footer, waits for the screen to finish and builds
 * the result page from the intent it started. There it checks the gained and balance star counts,
 * that the right button is blank with no listener, and that the left button finishes the page and
 * reopens the module for the same class. waitFor alternates real sleeps with advancing the main
 * looper's clock.
 */
package com.dalridex.live.result_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.dalridex.live.class_module.ClassModulePlugin;
import com.dalridex.live.class_module.video.ClassModuleVideoActivity;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A pre-study video module of a class not held yet, opened through the class module plug-in: its
 * videos listed, "finished" reports the module done, and the result page it opens shows the stars
 * earned and only the study button that opens something: the module again, as no other is open.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassModuleResultTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void finishingTheModuleOpensItsResultWithStarsAndOnlyAButtonThatLeadsSomewhere() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        new ClassModulePlugin().launchPreStudy(app, "k2", "home", "1", 0L, true, 903, null);
        Intent started = null;
        // The started intent is polled for, up to 300 rounds, because it may be queued only after
        // launchPreStudy returns.
        for (int i = 0; i < 300 && started == null; i++) {
            Thread.sleep(10);
            // idleFor moves the looper's clock 10 ms forward and runs the tasks that fall due, so
            // posted delays can pass, while the sleep gives other threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            started = shadowOf(app).getNextStartedActivity();
        }
        ClassModuleVideoActivity video = Robolectric.buildActivity(ClassModuleVideoActivity.class, started).setup().get();
        LinearLayout rows = video.findViewById(R.id.calcList);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("▶ Warm-up", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("Main part", ((TextView) rows.getChildAt(1)).getText().toString());

        video.findViewById(R.id.calcFooter).performClick();
        waitFor(video::isFinishing);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(CommonResultActivity.class.getName(), result.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(CommonResultActivity.class, result).setup().get();
        TextView gained = page.findViewById(R.id.tvGainStarCount);
        waitFor(() -> gained.getText().toString().equals("3"));
        assertEquals("33", ((TextView) page.findViewById(R.id.tvBalanceStarCount)).getText().toString());
        TextView none = page.findViewById(R.id.tvRightButton);
        // No other module is open to study, so the right button stays blank and has no click
        // listener.
        assertEquals("", none.getText().toString());
        assertFalse(none.hasOnClickListeners());
        TextView again = page.findViewById(R.id.tvLeftButton);
        assertEquals("Study again", again.getText().toString());

        again.performClick();
        waitFor(page::isFinishing);
        Intent preStudy = shadowOf(app).getNextStartedActivity();
        assertEquals(ClassModuleVideoActivity.class.getName(), preStudy.getComponent().getClassName());
        // The reopened module carries the class id k2 that was passed to launchPreStudy.
        assertEquals("k2", preStudy.getStringExtra("class_id"));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows at most 300 rounds of 10 ms sleep plus 10 ms of looper time, about three seconds,
        // after which the closing assertion fails if the condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }
}
