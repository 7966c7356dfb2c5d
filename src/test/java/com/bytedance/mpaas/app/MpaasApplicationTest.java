package com.bytedance.mpaas.app;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.lego.init.a_2;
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
        assertTrue(a_2.isDone("APP_ATTACHBASE2SUPER_END"));
        assertTrue(a_2.isDone("APP_SUPER2ONCREATEEND_END"));
        // Main-process tasks between the application's markers have run.
        assertTrue(a_2.isDone("CommonMonitorInitTask"));
        // The splash screen's points run only when the screen reaches them.
        assertFalse(a_2.isDone("SPLASH_ONCREATE2SUPER_START"));
        LaunchTracer.INSTANCE.trace(LaunchPeriod.SPLASH_ONCREATE2SUPER);
        assertTrue(a_2.isDone("SPLASH_ONCREATE2SUPER_END"));
        assertFalse(a_2.isDone("SPLASH_SUPER2ONCREATEEND_END"));
    }
}
