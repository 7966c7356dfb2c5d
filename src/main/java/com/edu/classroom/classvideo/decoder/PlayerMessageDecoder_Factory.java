/*
 * Supplies PlayerMessageDecoder objects for dependency injection. get() calls createDecoder(),
 * which calls the static newDecoder(), and each of the three methods first asks the Robust
 * PatchProxy whether a patch replaces it. getInstance() returns one shared factory that
 * InstanceHolder builds lazily. Each unpatched get() builds a new decoder and caches nothing, so
 * every injection point receives its own instance.
 */
package com.edu.classroom.classvideo.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlayerMessageDecoder_Factory implements Factory {
    // Robust hot-patch hook; when a patch supports a method, its result is returned instead.
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The JVM initializes this nested class, and so creates INSTANCE, only on the first unpatched
     * getInstance(). Class initialization guarantees a single instance even when the first calls
     * run concurrently.
     */
    private static final class InstanceHolder {
        private static final PlayerMessageDecoder_Factory INSTANCE = new PlayerMessageDecoder_Factory();
    }

    @Override // javax.inject.Provider
    public Object get() {
        return createDecoder();
    }

    public PlayerMessageDecoder createDecoder() {
        // When the patch reports isSupported, its result is cast and returned. A patch result of
        // another type would throw ClassCastException here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3976);
        if (proxy.isSupported) {
            return (PlayerMessageDecoder) proxy.result;
        }
        return newDecoder();
    }

    public static PlayerMessageDecoder_Factory getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 3977);
        if (proxy.isSupported) {
            return (PlayerMessageDecoder_Factory) proxy.result;
        }
        return InstanceHolder.INSTANCE;
    }

    /**
     * Static, so callers can get a decoder without a factory instance; createDecoder() reaches the
     * constructor only through this method.
     */
    public static PlayerMessageDecoder newDecoder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 3978);
        if (proxy.isSupported) {
            return (PlayerMessageDecoder) proxy.result;
        }
        return new PlayerMessageDecoder();
    }
}
