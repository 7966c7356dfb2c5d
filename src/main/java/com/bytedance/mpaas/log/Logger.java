/*
 * Joins each call's parts in order, with no separators, into one line logged at the matching
 * android.util.Log level; info and debug only route to i and d.
 */
package com.bytedance.mpaas.log;

import android.util.Log;

/**
 * Varargs log of the init code: the parts are joined into one line for android.util.Log.
 */
public final class Logger {
    private Logger() {}

    /**
     * append(Object) writes "null" for a null part, so d("T", "n=", 3, null) logs "n=3null".
     */
    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) sb.append(p);
        return sb.toString();
    }

    public static void d(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void i(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void w(String tag, Object... parts) {
        Log.w(tag, join(parts));
    }

    public static void e(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    /**
     * The array is passed on as it is rather than wrapped as one element, so info("T", "a", "b")
     * logs "ab".
     */
    public static void info(String tag, Object... parts) {
        i(tag, parts);
    }

    public static void debug(String tag, Object... parts) {
        d(tag, parts);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
