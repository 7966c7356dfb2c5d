package com.bytedance.bdp.bdpbase.ipc.adapter;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Keeps each IPC method's own return type: a call with an answer runs on the caller's thread and
 * returns that answer; a one-way call runs on the callback executor and returns at once.
 */
public class OriginalCallAdapterFactory {
    private final Executor callbackExecutor;

    private OriginalCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    public static OriginalCallAdapterFactory create(Executor callbackExecutor) {
        return new OriginalCallAdapterFactory(callbackExecutor);
    }

    public Object adapt(final Callable<Object> call, boolean oneWay) throws Exception {
        if (!oneWay) {
            return call.call();
        }
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    call.call();
                } catch (Exception ignored) {
                    // a one-way call has nobody to answer; the failure was reported by BdpIPC
                }
            }
        });
        return null;
    }
}
