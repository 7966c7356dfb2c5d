package com.bytedance.geckox.logger;

import android.util.Log;

import java.util.Arrays;

/**
 * The resource updater's log: messages go to logcat under the given tag.
 */
public class GeckoLogger {
    public static void log(String tag, Object[] msg) {
        Log.d(tag, msg == null ? "" : Arrays.toString(msg));
    }
}
