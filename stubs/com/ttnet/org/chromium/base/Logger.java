// Stand-in for TTNet's Cronet log facade (com.ttnet.org.chromium.base): hands on to android.util.Log.
package com.ttnet.org.chromium.base;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}
