/*
 * Runs a DeviceTestManager through one network test under Robolectric and measures it by the sizes
 * of NativeFunctions.engines and OnerReport.deviceTestResults. Baselines for both are read before
 * the first start, so entries left there by earlier tests do not upset the counts.
 */
package com.ss.video.rtc.oner.utils;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.ss.video.rtc.oner.handler.OnerEngineHandler;
import com.ss.video.rtc.oner.handler.OnerEngineHandlerProxy;
import com.ss.video.rtc.oner.nativeEngine.NativeEngineEventHandler;
import com.ss.video.rtc.oner.nativeEngine.NativeFunctions;
import com.ss.video.rtc.oner.report.OnerReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The network device test: every result reaches the app's handler, the first of a run is
 * reported once, and a second start while running makes no second engine.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTestManagerTest {

    @Test
    public void networkResultsReachTheHandlerAndTheFirstIsReported() {
        List<String> heard = new ArrayList<>();
        OnerEngineHandler app = new OnerEngineHandler() {
            @Override
            public void onNetworkTestResult(int quality, int rtt, float lost) {
                // Records only quality and rtt; the loss value is not checked.
                heard.add(quality + " " + rtt);
            }
        };
        DeviceTestManager manager = new DeviceTestManager(new OnerEngineHandlerProxy(app),
                ApplicationProvider.getApplicationContext());
        int engines = NativeFunctions.engines.size();
        int reports = OnerReport.deviceTestResults.size();

        manager.startNetworkTest(1);
        manager.startNetworkTest(1);
        assertEquals(engines + 1, NativeFunctions.engines.size());
        // Takes the first engine the map iterates, which is the one just started only while no
        // earlier engine remains in it.
        NativeEngineEventHandler engine = NativeFunctions.engines.values().iterator().next();
        engine.onNetworkTestResult(2, 40, 0.1f);
        engine.onNetworkTestResult(3, 80, 0.2f);

        assertEquals(2, heard.size());
        assertEquals("2 40", heard.get(0));
        assertEquals(reports + 1, OnerReport.deviceTestResults.size());

        manager.stopNetworkTest();
        // Stopping removes the engine and brings the count back to its baseline.
        assertEquals(engines, NativeFunctions.engines.size());
    }
}
