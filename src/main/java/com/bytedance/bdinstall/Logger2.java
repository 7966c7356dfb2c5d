/*
 * Logs throwables at error level under the tag BDInstall, with an empty message.
 */
package com.bytedance.bdinstall;

import android.util.Log;

/** The install SDK's log. */
public final class Logger2 {
    private static final String TAG = "BDInstall";

    private Logger2() {
    }

    public static void error(Throwable t) {
        Log.e(TAG, "", t);
    }
}
