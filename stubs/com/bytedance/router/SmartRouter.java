// Stand-in for the SmartRouter SDK's entry (URL routing between screens): keeps its settings,
// plugin callback and route interceptors.
package com.bytedance.router;

import android.content.Context;

import com.bytedance.router.interceptor.IInterceptor;
import com.bytedance.router.plugin.PluginCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SmartRouter {
    private static Context context;
    private static boolean debug;
    private static PluginCallback pluginCallback;
    private static final List<IInterceptor> interceptors = new CopyOnWriteArrayList<>();

    private SmartRouter() {}

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static SmartRoute buildRoute(Context ctx, String url) {
        return new SmartRoute(ctx).withUrl(url);
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setPluginCallback(PluginCallback callback) {
        pluginCallback = callback;
    }

    public static PluginCallback getPluginCallback() {
        return pluginCallback;
    }

    public static void addInterceptor(IInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public static List<IInterceptor> getInterceptors() {
        return interceptors;
    }
}
