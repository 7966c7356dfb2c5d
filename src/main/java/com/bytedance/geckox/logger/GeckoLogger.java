package com.bytedance.geckox.logger;

import android.util.Log;

import java.util.Arrays;

/**
 * The resource updater's log: messages go to logcat under the given tag, and once started with a
 * listener, to that listener as well.
 */
public class GeckoLogger {
    private static volatile GeckoLogListener listener;
    private static volatile boolean started;

    public static void setLogListener(GeckoLogListener logListener) {
        listener = logListener;
    }

    /** From now on every message also goes to the listener. */
    public static void start() {
        started = true;
    }

    public static void log(String tag, Object[] msg) {
        Log.d(tag, msg == null ? "" : Arrays.toString(msg));
        GeckoLogListener l = listener;
        if (started && l != null) {
            l.onDebug(tag, msg == null ? new Object[0] : msg);
        }
    }
}
