// Stand-in for the ALog middleware's (not served) helper: a line with its throwable goes to the
// local log (com.ss.android.agilelogger.ALog stand-in).
package com.ss.alog.middleware;

import com.ss.android.agilelogger.ALog;

public final class ALogHelper {
    private ALogHelper() {}

    public static void log(String tag, String msg, Throwable throwable) {
        if (throwable != null) ALog.e(tag, msg, throwable);
        else ALog.i(tag, msg);
    }
}
