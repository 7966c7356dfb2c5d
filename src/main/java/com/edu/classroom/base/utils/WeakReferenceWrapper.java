/*
 * Wraps an object in a dynamic proxy that holds it only weakly, so handing out the proxy does not
 * keep the object alive. createWeakProxy gathers the target's interfaces with
 * VReflect.getAllInterfaces and builds a Proxy over them. WeakInvocationHandler forwards each call
 * to the target while it is still reachable.
 */
package com.edu.classroom.base.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class WeakReferenceWrapper {
    private WeakReferenceWrapper() {}

    public static <T> T createWeakProxy(T target) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{target}, null, patchRedirect, true, 2848);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        if (target == null) {
            return null;
        }
        // Starts as the target itself, which is returned unchanged and strongly held when the
        // class implements no interfaces or proxy creation throws.
        T retTarget = target;
        try {
            Class<?> clazz = target.getClass();
            Class<?>[] allIf = VReflect.getAllInterfaces(clazz);
            if (allIf != null && allIf.length > 0) {
                // The proxy implements only interfaces, so callers must use it through an
                // interface type, not the concrete class.
                retTarget = (T) Proxy.newProxyInstance(clazz.getClassLoader(), allIf, new WeakInvocationHandler<T>(target));
            }
        } catch (Throwable e) {
            //ignore
        }
        return retTarget;
    }

    private static class WeakInvocationHandler<T> implements InvocationHandler {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * The handler's only link to the target; it does not keep the target from being collected.
         */
        private WeakReference<T> referent;

        WeakInvocationHandler(T target) {
            this.referent = new WeakReference<>(target);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proxy, method, args}, this, patchRedirect, false, 2849);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            T referent = this.referent.get();
            // After collection every call, including equals, hashCode and toString, returns
            // VReflect.defaultValue for its return type, e.g. 0 for an int return, false for a
            // boolean and null for an object.
            if (referent == null) {
                return VReflect.defaultValue(method.getReturnType());
            }
            return method.invoke(referent, args);

        }
    }

    public static ChangeQuickRedirect patchRedirect;
}
