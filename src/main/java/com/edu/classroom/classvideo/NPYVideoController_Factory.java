/*
 * Hands out one shared factory whose createController builds a new NPYVideoController on each
 * call. The static create returns that singleton from the lazily initialized InstanceHolder
 * instead of constructing a new factory. Each method defers to the PatchProxy.proxy result
 * whenever it reports isSupported.
 */
package com.edu.classroom.classvideo;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class NPYVideoController_Factory implements Factory {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object get() {
        // Each call yields a distinct controller; the factory is shared but the controllers it
        // returns are not.
        return createController();
    }

    public NPYVideoController createController() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3932);
        if (result.isSupported) {
            return (NPYVideoController) result.result;
        }
        return newController();
    }

    public static NPYVideoController_Factory create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 3933);
        if (result.isSupported) {
            return (NPYVideoController_Factory) result.result;
        }
        return InstanceHolder.INSTANCE;
    }

    public static NPYVideoController newController() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 3934);
        if (result.isSupported) {
            return (NPYVideoController) result.result;
        }
        return new NPYVideoController();
    }

    private static final class InstanceHolder {
        private static final NPYVideoController_Factory INSTANCE = new NPYVideoController_Factory();

        private InstanceHolder() {
        }
    }
}
