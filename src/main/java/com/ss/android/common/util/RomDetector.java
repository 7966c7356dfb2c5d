package com.ss.android.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells which vendor ROM the device runs (MIUI, Flyme, EMUI) from the system properties and
 * build fields, and whether a context can still be used.
 */
public final class RomDetector {
    private RomDetector() {
    }

    /** False for null and for an activity that is finishing or destroyed. */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isFlyme() {
        String display = Build.DISPLAY;
        return display != null && display.toLowerCase().contains("flyme");
    }

    /** The EMUI version name (e.g. "EmotionUI_9.1.0") when set, otherwise the build's display id. */
    public static String getRomVersionName() {
        String emui = getSystemProperty("ro.build.version.emui");
        return !TextUtils.isEmpty(emui) ? emui : Build.DISPLAY;
    }

    public static boolean isEmui(String romVersionName) {
        return romVersionName != null && romVersionName.toLowerCase().contains("emotionui");
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable t) {
            return null;
        }
    }
}
