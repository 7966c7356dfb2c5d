/*
 * Checks, under Robolectric, that starting the application runs its init-scheduler tasks at once,
 * while the splash screen's period points stay pending until LaunchTracer traces them. The
 * application comes from ApplicationProvider, so it is the instance Robolectric created and
 * started before the test body runs.
 */
package com.bytedance.mpaas.app;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.lego.init.InitScheduler;
import com.bytedance.lego.init.monitor.LaunchPeriod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MpaasApplicationTest {

    @Test
    public void startupRunsTheApplicationPeriodsAndWaitsForTheScreens() {
        MpaasApplication app = ApplicationProvider.getApplicationContext();
        assertSame(app, MpaasApplication.getApplication());
        assertTrue(MpaasApplication.isMainProcess);
        // Both application-period END markers are already done here, because Robolectric finishes
        // the application's startup before the test method starts.
        assertTrue(InitScheduler.isDone("APP_ATTACHBASE2SUPER_END"));
        assertTrue(InitScheduler.isDone("APP_SUPER2ONCREATEEND_END"));
        // Main-process tasks between the application's markers have run.
        assertTrue(InitScheduler.isDone("CommonMonitorInitTask"));
        // The splash screen's points run only when the screen reaches them.
        assertFalse(InitScheduler.isDone("SPLASH_ONCREATE2SUPER_START"));
        // Tracing one period marks only that period's END point as done; the splash screen's
        // following period, SUPER2ONCREATEEND, stays undone.
        LaunchTracer.INSTANCE.trace(LaunchPeriod.SPLASH_ONCREATE2SUPER);
        assertTrue(InitScheduler.isDone("SPLASH_ONCREATE2SUPER_END"));
        assertFalse(InitScheduler.isDone("SPLASH_SUPER2ONCREATEEND_END"));
    }
}
