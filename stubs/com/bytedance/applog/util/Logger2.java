// Stand-in for the app-log SDK's internal log: writes to the Android log.
package com.bytedance.applog.util;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "AppLog";

    private Logger2() {
    }

    public static void logInfo(String msg, Throwable t) {
        Log.i(TAG, msg, t);
    }

    public static void logError(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void log(Throwable t) {
        Log.w(TAG, "", t);
    }
}
