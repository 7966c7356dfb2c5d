package com.bytedance.bdinstall;

import android.os.Handler;
import android.os.Looper;

/** The main thread the install SDK's event bus delivers on. */
public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static Looper getLooper() {
        return Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
