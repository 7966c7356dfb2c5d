// Stand-in for the ALog SDK (com.ss.android.agilelogger), which writes the app's log to mmap'ed
// files for upload: here every line goes to android.util.Log; flush and sharding have nothing to do.
package com.ss.android.agilelogger;

import android.util.Log;

public final class ALog {
    private static volatile boolean debug;

    private ALog() {}

    public static void setDebug(boolean isDebug) { debug = isDebug; }

    public static boolean isDebug() { return debug; }

    public static void v(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }

    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }

    public static void w(String tag, String msg, Throwable tr) { Log.w(tag, String.valueOf(msg), tr); }

    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg, Throwable tr) { Log.e(tag, String.valueOf(msg), tr); }

    public static void flush() {}

    public static void forceLogSharding() {}
}
