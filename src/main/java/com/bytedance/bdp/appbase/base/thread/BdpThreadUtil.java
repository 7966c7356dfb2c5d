package com.bytedance.bdp.appbase.base.thread;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.thread.BdpThreadService;

/**
 * Runs work on the main thread or on the host's worker pools (BdpThreadService).
 */
public final class BdpThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BdpThreadUtil() {
    }

    public static boolean isUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs at once when already on the main thread, otherwise posts it there. */
    public static void runOnUIThread(Runnable runnable) {
        if (isUIThread()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnUIThread(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void runOnWorkIO(Runnable runnable) {
        BdpManager.getInst().getService(BdpThreadService.class).executeIO(runnable);
    }

    public static void runOnWorkThread(Runnable runnable) {
        BdpManager.getInst().getService(BdpThreadService.class).executeCPU(runnable);
    }
}
