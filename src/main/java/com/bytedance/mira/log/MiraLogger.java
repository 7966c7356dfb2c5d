package com.bytedance.mira.log;

import android.util.Log;

/**
 * Log lines of the plugin framework.
 */
public class MiraLogger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
