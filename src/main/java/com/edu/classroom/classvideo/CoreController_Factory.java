/*
 * Supplies new CoreController objects through one shared factory instance, since CoreController
 * takes no dependencies. getInstance returns the singleton held in InstanceHolder, and get,
 * createController and newController each end in a plain no-argument constructor call unless
 * PatchProxy.proxy first reports a supported result.
 */
package com.edu.classroom.classvideo;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CoreController_Factory implements Factory {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object get() {
        return createController();
    }

    public CoreController createController() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3892);
        if (result.isSupported) {
            return (CoreController) result.result;
        }
        return newController();
    }

    public static CoreController_Factory getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 3893);
        if (result.isSupported) {
            return (CoreController_Factory) result.result;
        }
        // The JVM initializes InstanceHolder on first access, so the single factory is created
        // lazily, once, at this point.
        return InstanceHolder.INSTANCE;
    }

    public static CoreController newController() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 3894);
        if (result.isSupported) {
            return (CoreController) result.result;
        }
        return new CoreController();
    }

    private static final class InstanceHolder {
        private static final CoreController_Factory INSTANCE = new CoreController_Factory();

        private InstanceHolder() {
        }
    }
}
