// The mPaaS frame's helpers the init tasks use: service lookups (through the app's
// ServiceManager) and the debug flags of the app.
package com.bytedance.mpaas.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.bytedance.news.common.service.manager.ServiceManager;

public final class MpaasUtils {
    private MpaasUtils() {}

    /** The registered service, or null. */
    public static <T> T findService(Class<T> cls) {
        return ServiceManager.getService(cls);
    }

    public static <T> T getService(Class<T> cls) {
        return ServiceManager.getService(cls);
    }

    /** True when the app is built debuggable. */
    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugMode(Context context) {
        return isDebuggable(context);
    }
}
