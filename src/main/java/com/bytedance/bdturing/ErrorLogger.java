package com.bytedance.bdturing;

import android.util.Log;

/** The captcha SDK's error log. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable t) {
        Log.e("BdTuring", "", t);
    }
}
