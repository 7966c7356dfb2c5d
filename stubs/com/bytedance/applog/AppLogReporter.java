// Stand-in for the app-log SDK's own reporter of its monitor events: hands each to the SDK's
// event log (AppLog.onEventV3).
package com.bytedance.applog;

import org.json.JSONObject;

public final class AppLogReporter {
    private AppLogReporter() {
    }

    public static void report(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }
}
