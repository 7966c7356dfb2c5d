/*
 * Lazily creates one process-wide DoodleExecutor and, on first request, one single-thread
 * executor, so tasks submitted through getExecutor run one at a time in submission order; both
 * fields are volatile and built under double-checked locking, so each is created at most once
 * across threads.
 */
package com.edu.classroom.doodle.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DoodleExecutor {
    public static ChangeQuickRedirect patchRedirect;
    private static volatile DoodleExecutor instance;

    private volatile Executor executor;

    private DoodleExecutor() {

    }

    public static DoodleExecutor getInstance() {
        // When the patch proxy reports the call as handled, its result is returned and the normal
        // body is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 6372);
        if (proxyResult.isSupported) {
            return (DoodleExecutor) proxyResult.result;
        }
        // The unlocked check keeps later calls lock-free, and the second check inside the lock
        // stops two racing threads from each building an instance.
        if (instance == null) {
            synchronized (DoodleExecutor.class) {
                if (instance == null) {
                    instance = new DoodleExecutor();
                }
            }
        }
        return instance;
    }

    public static DoodleExecutor getInst() {
        return getInstance();
    }

    public Executor getExecutor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6373);
        if (proxyResult.isSupported) {
            return (Executor) proxyResult.result;
        }
        if (executor == null) {
            // Locks the same class monitor as getInstance, so the two lazy creations never run at
            // the same time.
            synchronized (DoodleExecutor.class) {
                if (executor == null) {
                    // A single worker thread runs queued tasks one after another; nothing here
                    // ever shuts it down.
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return executor;
    }

}
