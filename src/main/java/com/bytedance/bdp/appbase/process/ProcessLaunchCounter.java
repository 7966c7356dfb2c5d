package com.bytedance.bdp.appbase.process;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Launch order of apps and processes: each call gives the next number, so a process or app record
 * updated later carries a higher count (and its process a higher priority).
 */
public final class ProcessLaunchCounter {
    private static final AtomicInteger APP_LAUNCH_COUNT = new AtomicInteger();
    private static final AtomicInteger PROCESS_LAUNCH_COUNT = new AtomicInteger();

    private ProcessLaunchCounter() {
    }

    public static int getAppLaunchCount() {
        return APP_LAUNCH_COUNT.incrementAndGet();
    }

    public static int getProcessLaunchCount() {
        return PROCESS_LAUNCH_COUNT.incrementAndGet();
    }
}
