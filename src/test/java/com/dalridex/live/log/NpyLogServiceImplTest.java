/*
 * Checks how NpyLogServiceImpl splits calls between ALog's local lines and ApmAgent's records.
 * Plain debug, info, warn and error calls are written locally with their level number, and verbose
 * is not. Plain info, warn and error are also reported as log events. Formatted info is only
 * reported, with its unformatted pattern, and formatted debug appears in neither list.
 */
package com.dalridex.live.log;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.apm.ApmAgent;
import com.dallaren.android.log.ILog;
import com.ss.android.agilelogger.ALog;
import com.ss.android.agilelogger.AgileLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NpyLogServiceImplTest {

    @Test
    public void plainLinesGoToTheLocalLogAndOnlyInfoAndAboveAreReported() {
        ALog.init(new AgileLogger.LogConfig(ApplicationProvider.getApplicationContext(), "alog"));
        // ALog and ApmAgent collect into static lists, so both are cleared first to keep earlier
        // output out of the comparison.
        ALog.lines().clear();
        ApmAgent.records.clear();
        ILog log = new NpyLogServiceImpl();

        log.d("T", "debug");
        log.v("T", "verbose");
        log.i("T", "info");
        log.w("T", "warn");
        log.e("T", "error");
        // Formatted calls are reported without a local line; formatted debug is dropped.
        log.i("T", "info %s", "x");
        log.d("T", "debug %s", "x");

        // Local lines read level/tag: message, with debug through error numbered 3 to 6 as in
        // Android's Log priorities.
        assertEquals(Arrays.asList("3/T: debug", "4/T: info", "5/T: warn", "6/T: error"), ALog.lines());
        // A report is the tag after log: plus the message as its event field; "info %s" shows the
        // format string is reported before any formatting.
        assertEquals(Arrays.asList(
                "log:T {\"event\":\"info\"}",
                "log:T {\"event\":\"warn\"}",
                "log:T {\"event\":\"error\"}",
                "log:T {\"event\":\"info %s\"}"), ApmAgent.records);
    }
}
