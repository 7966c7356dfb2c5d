package com.bytedance.mpaas.log;

import android.util.Log;

/**
 * The log of the mPaaS init code: tagged lines to android.util.Log.
 */
public final class MpaasLog {
    private MpaasLog() {}

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String sub, String msg) {
        Log.i(tag, sub + ": " + msg);
    }

    public static void warn(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, "", t);
    }
}
