// Stand-in for the ALog middleware's static log entry (com.ss.alog.middleware, not served): hands
// each line on to the local log (com.ss.android.agilelogger.ALog stand-in).
package com.ss.alog.middleware;

import com.ss.android.agilelogger.ALog;

public final class ALogService {
    private ALogService() {}

    public static void i(String tag, String msg) {
        ALog.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        ALog.e(tag, msg);
    }
}
