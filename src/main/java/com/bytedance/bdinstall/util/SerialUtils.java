package com.bytedance.bdinstall.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

/** The device's hardware serial, where the app may read it; else null. */
public final class SerialUtils {
    private SerialUtils() {
    }

    @SuppressLint("MissingPermission")
    public static String getSerial(Context context) {
        try {
            String serial = Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
            return Build.UNKNOWN.equals(serial) ? null : serial;
        } catch (SecurityException e) {
            return null;
        }
    }
}
