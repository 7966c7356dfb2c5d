package com.bytedance.bdlocation.trace;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;
import com.ss.alog.middleware.ALogService;

import org.json.JSONObject;

/**
 * The callbacks LocationStatistics registers on the overseas SDK monitor: which events to skip
 * (none) and where the monitor's own log lines go (the app's log, tag "BDLocation").
 */
public final class MonitorCallbacks {
    public static final SDKMonitorUtils.ISkipFilter SKIP_FILTER = new SDKMonitorUtils.ISkipFilter() {
        @Override
        public boolean skip(String serviceName, JSONObject logExtra) {
            return false;
        }
    };

    public static final SDKMonitorUtils.ILogHandler LOG_HANDLER = new SDKMonitorUtils.ILogHandler() {
        @Override
        public void log(String tag, String message) {
            ALogService.i("BDLocation", tag + ": " + message);
        }
    };

    private MonitorCallbacks() {
    }
}
