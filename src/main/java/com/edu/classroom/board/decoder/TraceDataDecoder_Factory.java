/*
 * Supplies TraceDataDecoder instances to Dagger: get() forwards to provide(), which calls
 * newDecoder() for a fresh decoder each time, and create() returns a single shared factory.
 * PatchProxy.proxy runs at the start of each method, and when it reports isSupported, its result
 * replaces the method's own work.
 */
package com.edu.classroom.board.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TraceDataDecoder_Factory implements Factory {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object get() {
        return provide();
    }

    public TraceDataDecoder provide() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3079);
        if (result.isSupported) {
            return (TraceDataDecoder) result.result;
        }
        return newDecoder();
    }

    /**
     * INSTANCE is created lazily, only when create() first loads this holder class, and only once.
     */
    private static final class InstanceHolder {

        private static final TraceDataDecoder_Factory INSTANCE = new TraceDataDecoder_Factory();
    }

    public static TraceDataDecoder_Factory create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 3080);
        if (result.isSupported) {
            return (TraceDataDecoder_Factory) result.result;
        }
        return InstanceHolder.INSTANCE;
    }

    public static TraceDataDecoder newDecoder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 3081);
        if (result.isSupported) {
            return (TraceDataDecoder) result.result;
        }
        return new TraceDataDecoder();
    }
}
