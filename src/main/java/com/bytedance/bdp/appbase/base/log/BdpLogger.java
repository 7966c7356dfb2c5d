/*
 * Static front for the platform log. Each call looks up BdpAppLogService from BdpManager anew and
 * silently drops the message when that lookup returns null. log and print are aliases for i and d.
 */
package com.bytedance.bdp.appbase.base.log;

import com.bytedance.bdp.bdpbase.manager.BdpManager;

/**
 * Static entry to the platform log: forwards to the registered BdpAppLogService.
 */
public final class BdpLogger {
    private BdpLogger() {
    }

    /**
     * The lookup is not cached, so a service registered or replaced later is used from the next
     * call on.
     */
    private static BdpAppLogService service() {
        return BdpManager.getInst().getService(BdpAppLogService.class);
    }

    public static void d(String tag, Object... message) {
        BdpAppLogService s = service();
        if (s != null) s.d(tag, message);
    }

    public static void i(String tag, Object... message) {
        BdpAppLogService s = service();
        if (s != null) s.i(tag, message);
    }

    public static void w(String tag, Object... message) {
        BdpAppLogService s = service();
        if (s != null) s.w(tag, message);
    }

    public static void e(String tag, Object... message) {
        BdpAppLogService s = service();
        if (s != null) s.e(tag, message);
    }

    /** Same as i. */
    public static void log(String tag, Object... message) {
        i(tag, message);
    }

    /** Same as d. */
    public static void print(String tag, Object... message) {
        d(tag, message);
    }

    /**
     * Whether this call throws depends on the registered service. With BdpAppLogServiceImpl it
     * throws while BdpManager is in debug mode.
     */
    public static void logOrThrow(String tag, Object... message) {
        BdpAppLogService s = service();
        if (s != null) s.logOrThrow(tag, message);
    }

    public static void logOrToast(String tag, Object... message) {
        BdpAppLogService s = service();
        if (s != null) s.logOrToast(tag, message);
    }

    public static void printStacktrace(Throwable e) {
        BdpAppLogService s = service();
        if (s != null) s.printStacktrace(e);
    }
}
