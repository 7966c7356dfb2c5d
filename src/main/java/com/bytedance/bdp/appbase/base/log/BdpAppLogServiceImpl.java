/*
 * Joins each message's varargs with single spaces and writes the result to android.util.Log under
 * the caller's tag. The enabled flag, set through updateBdpLogEnabled, silences only d, i, w and
 * e. logOrThrow, logOrToast and printStacktrace write regardless of that flag, and logOrThrow also
 * throws a RuntimeException while BdpManager reports debug mode.
 */
package com.bytedance.bdp.appbase.base.log;

import android.util.Log;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.bdpbase.manager.BdpManager;

/**
 * Writes the platform log to android.util.Log; in debug mode logOrThrow throws.
 */
@BdpServiceImpl(services = BdpAppLogService.class, priority = -10)
public class BdpAppLogServiceImpl implements BdpAppLogService {
    /**
     * Volatile so that a change made through updateBdpLogEnabled on one thread is seen by logging
     * calls on other threads.
     */
    private volatile boolean enabled = true;

    /**
     * Each element goes through StringBuilder.append(Object), so a null element prints as "null",
     * and a null array gives "". Example: ("load", 3, null) becomes "load 3 null".
     */
    private static String join(Object... message) {
        StringBuilder sb = new StringBuilder();
        if (message != null) {
            for (Object o : message) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(o);
            }
        }
        return sb.toString();
    }

    @Override
    public void d(String tag, Object... message) {
        if (enabled) Log.d(tag, join(message));
    }

    @Override
    public void e(String tag, Object... message) {
        if (enabled) Log.e(tag, join(message));
    }

    @Override
    public void flush() {
    }

    @Override
    public void i(String tag, Object... message) {
        if (enabled) Log.i(tag, join(message));
    }

    @Override
    public boolean isLocalTest() {
        return false;
    }

    @Override
    public void logOrThrow(String tag, Object... message) {
        String msg = join(message);
        Log.e(tag, msg);
        // The message has already gone to logcat at this point. Outside debug mode the call
        // therefore just logs and returns.
        if (BdpManager.getInst().isDebugMode()) {
            throw new RuntimeException(tag + ": " + msg);
        }
    }

    @Override
    public void logOrToast(String tag, Object... message) {
        Log.e(tag, join(message));
    }

    @Override
    public void printStacktrace(Throwable exception) {
        // Logged under the fixed tag "BdpLogger" with an empty message and the throwable attached,
        // so logcat shows its stack trace.
        Log.e("BdpLogger", "", exception);
    }

    @Override
    public void updateBdpLogEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void w(String tag, Object... message) {
        if (enabled) Log.w(tag, join(message));
    }
}
