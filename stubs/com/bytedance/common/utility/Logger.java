// Stand-in for the vendor's common utility library (com.bytedance.common.utility): a log facade
// over android.util.Log with a debug switch.
package com.bytedance.common.utility;

import android.util.Log;

public final class Logger {
    private static int level = Log.INFO;

    private Logger() {}

    public static boolean debug() { return level <= Log.DEBUG; }

    public static void setLogLevel(int l) { level = l; }

    public static int getLogLevel() { return level; }

    public static void v(String tag, String msg) { if (level <= Log.VERBOSE) Log.v(tag, String.valueOf(msg)); }

    public static void d(String tag, String msg) { if (level <= Log.DEBUG) Log.d(tag, String.valueOf(msg)); }

    public static void d(String msg) { d("Logger", msg); }

    public static void i(String tag, String msg) { if (level <= Log.INFO) Log.i(tag, String.valueOf(msg)); }

    public static void i(String msg) { i("Logger", msg); }

    public static void info(String tag, String msg) { i(tag, msg); }

    public static void w(String tag, String msg) { if (level <= Log.WARN) Log.w(tag, String.valueOf(msg)); }

    public static void w(String tag, String msg, Throwable t) { if (level <= Log.WARN) Log.w(tag, String.valueOf(msg), t); }

    public static void e(String tag, String msg) { if (level <= Log.ERROR) Log.e(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg, Throwable t) { if (level <= Log.ERROR) Log.e(tag, String.valueOf(msg), t); }

    public static void error(String tag, String msg) { e(tag, msg); }
}
