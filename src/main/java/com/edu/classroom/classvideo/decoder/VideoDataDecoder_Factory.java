/*
 * Provides VideoDataDecoder objects to Dagger. The call path runs get() to createDecoder() to the
 * static newDecoder(), and each step first lets a Robust patch supply its result. getInstance()
 * gives out one lazily built factory from InstanceHolder. An unpatched newDecoder() constructs a
 * fresh VideoDataDecoder on every call, so no instance is shared between consumers.
 */
package com.edu.classroom.classvideo.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class VideoDataDecoder_Factory implements Factory {
    // Robust hot-patch hook; when a patch supports a method, its result is returned instead.
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Holder idiom: INSTANCE is created when this class is first touched, which happens on the
     * first unpatched getInstance(). Class-init locking prevents a second instance.
     */
    private static final class InstanceHolder {
        private static final VideoDataDecoder_Factory INSTANCE = new VideoDataDecoder_Factory();
    }

    @Override // javax.inject.Provider
    public Object get() {
        return createDecoder();
    }

    public VideoDataDecoder createDecoder() {
        // A supported patch short-circuits the whole chain, and newDecoder() is then never called.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3984);
        if (proxy.isSupported) {
            return (VideoDataDecoder) proxy.result;
        }
        return newDecoder();
    }

    public static VideoDataDecoder_Factory getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 3985);
        if (proxy.isSupported) {
            return (VideoDataDecoder_Factory) proxy.result;
        }
        return InstanceHolder.INSTANCE;
    }

    public static VideoDataDecoder newDecoder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 3986);
        if (proxy.isSupported) {
            return (VideoDataDecoder) proxy.result;
        }
        return new VideoDataDecoder();
    }
}
