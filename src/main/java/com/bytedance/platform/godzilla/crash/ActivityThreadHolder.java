/*
 * Lazily obtains the process's android.app.ActivityThread object by reflectively calling its
 * static currentActivityThread method, caching both the class and the result in static fields.
 * Double-checked locking on the class monitor with a volatile field lets callers skip locking once
 * a value exists. If the call yields null on a background thread, it is repeated on the main
 * looper while the caller blocks. On the main thread a null is simply returned, since waiting
 * there would block the thread that must run the retry.
 */
package com.bytedance.platform.godzilla.crash;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.platform.godzilla.reflect.ReflectionHelper;

public final class ActivityThreadHolder {
    private static volatile Object activityThread;
    private static Class activityThreadClass;
    private ActivityThreadHolder() {}
    public static Object getActivityThread() {
        if (activityThread == null) {
            try {
                synchronized (ActivityThreadHolder.class) {
                    if (activityThread == null) {
                        if (activityThreadClass == null) {
                            activityThreadClass = Class.forName("android.app.ActivityThread");
                        }
                        activityThread = ReflectionHelper.invokeMethod(activityThreadClass, "currentActivityThread", new Object[0]);
                    }
                    // Off the main thread, retry on the main looper and wait up to 5 seconds for the result.
                    if (activityThread == null && Looper.myLooper() != Looper.getMainLooper()) {
                        final Object lock = new Object();
                        // The done flag covers the runnable finishing before this thread starts
                        // waiting, so its notify is not lost.
                        final boolean[] done = new boolean[1];
                        Handler handler = new Handler(Looper.getMainLooper());
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    activityThread = ReflectionHelper.invokeMethod(activityThreadClass, "currentActivityThread", new Object[0]);
                                } catch (Exception e) {
                                } finally {
                                    synchronized (lock) {
                                        done[0] = true;
                                        lock.notify();
                                    }
                                }
                            }
                        };
                        handler.post(runnable);
                        if (activityThread == null) {
                            // The class monitor stays held during this wait, so other callers that
                            // still see null queue behind it for up to the same 5 seconds.
                            synchronized (lock) {
                                try {
                                    if (!done[0]) {
                                        lock.wait(5000L);
                                    }
                                } catch (InterruptedException e) {
                                    // Restores the interrupt flag for the caller; the method then
                                    // returns whatever value has been set, possibly null.
                                    Thread.currentThread().interrupt();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return activityThread;
    }
}
