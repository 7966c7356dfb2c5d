/*
 * Supplies CqcManagerImpl objects through one shared factory. get delegates to newInstance, which
 * delegates to createInstance. newInstance, createInstance and getInstance each first ask
 * PatchProxy.proxy and return its result when isSupported is set; otherwise a new CqcManagerImpl
 * is built on every call.
 */
package com.edu.npy.cqc.ui.impl;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CqcManagerImpl_Factory implements Factory {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object get() {
        return newInstance();
    }

    public CqcManagerImpl newInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13315);
        if (patchProxyResult.isSupported) {
            return (CqcManagerImpl) patchProxyResult.result;
        }
        return createInstance();
    }

    public static CqcManagerImpl_Factory getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13316);
        if (patchProxyResult.isSupported) {
            return (CqcManagerImpl_Factory) patchProxyResult.result;
        }
        return InstanceHolder.INSTANCE;
    }

    public static CqcManagerImpl createInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13317);
        if (patchProxyResult.isSupported) {
            return (CqcManagerImpl) patchProxyResult.result;
        }
        return new CqcManagerImpl();
    }

    /**
     * The shared factory is created when InstanceHolder is first touched, which the JVM does once
     * and thread-safely on the first getInstance call.
     */
    private static final class InstanceHolder {
        private static final CqcManagerImpl_Factory INSTANCE = new CqcManagerImpl_Factory();
    }
}
