/*
 * Creates TextAnswerManagerImpl objects through a factory with no dependencies. get calls
 * provideInstance, which calls newInstance. provideInstance, create and newInstance each first ask
 * Robust's PatchProxy whether a hot patch handles the call, and return the patch's result when
 * isSupported is set.
 */
package com.edu.npy.answer.ui.impl;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TextAnswerManagerImpl_Factory implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object get() {
        return provideInstance();
    }

    public TextAnswerManagerImpl provideInstance() {
        // The instance method passes this, and the static methods below pass null. The empty array
        // means there are no arguments for a patch to receive.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12509);
        if (proxy.isSupported) {
            return (TextAnswerManagerImpl) proxy.result;
        }
        return newInstance();
    }

    public static TextAnswerManagerImpl_Factory create() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12510);
        if (proxy.isSupported) {
            return (TextAnswerManagerImpl_Factory) proxy.result;
        }
        // The holder class is initialized on first access, so the shared factory is created
        // lazily. JVM class-initialization rules make that creation happen once, even across
        // threads.
        return InstanceHolder.instance;
    }

    public static TextAnswerManagerImpl newInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12511);
        if (proxy.isSupported) {
            return (TextAnswerManagerImpl) proxy.result;
        }
        // Without a patch, every call builds a new manager, so sharing comes only from how callers
        // scope it.
        return new TextAnswerManagerImpl();
    }

    private static final class InstanceHolder {
        private static final TextAnswerManagerImpl_Factory instance = new TextAnswerManagerImpl_Factory();
    }
}
