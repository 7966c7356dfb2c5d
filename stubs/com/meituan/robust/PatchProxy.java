// Stand-in for the Robust hot-fix SDK's dispatcher: hands a call to the method's patch when one
// is installed (redirect not null and it takes the method), else tells the caller to run its own body.
package com.meituan.robust;

/**
 * Decides whether a call goes to a patch: proxy asks isSupport, and dispatches and marks the
 * result supported only when the redirect is set and accepts the key.
 */
public class PatchProxy {
    public static PatchProxyResult proxy(Object[] args, Object thiz, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class[] paramsClass, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (isSupport(args, thiz, redirect, isStatic, methodNumber, paramsClass, returnType)) {
            result.isSupported = true;
            result.result = accessDispatch(args, thiz, redirect, isStatic, methodNumber, paramsClass, returnType);
        }
        return result;
    }

    public static PatchProxyResult proxy(Object[] args, Object thiz, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber) {
        return proxy(args, thiz, redirect, isStatic, methodNumber, null, null);
    }

    public static boolean isSupport(Object[] args, Object thiz, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class[] paramsClass, Class returnType) {
        return redirect != null && redirect.isSupport(key(thiz, isStatic, methodNumber), args);
    }

    public static boolean isSupport(Object[] args, Object thiz, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber) {
        return isSupport(args, thiz, redirect, isStatic, methodNumber, null, null);
    }

    public static Object accessDispatch(Object[] args, Object thiz, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class[] paramsClass, Class returnType) {
        return redirect.accessDispatch(key(thiz, isStatic, methodNumber), args);
    }

    public static Object accessDispatch(Object[] args, Object thiz, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber) {
        return accessDispatch(args, thiz, redirect, isStatic, methodNumber, null, null);
    }

    public static void accessDispatchVoid(Object[] args, Object thiz, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber) {
        accessDispatch(args, thiz, redirect, isStatic, methodNumber, null, null);
    }

    private static String key(Object thiz, boolean isStatic, int methodNumber) {
        return (isStatic ? "static:" : "") + methodNumber;
    }
}
