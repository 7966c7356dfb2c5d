/*
 * Writes each report as one error line through BdpLogger, under the tag BdpExceptionMonitor, led
 * by a label that names the kind of report.
 */
package com.bytedance.bdp.appbase.base.monitor;

import com.bytedance.bdp.appbase.base.log.BdpLogger;
import com.bytedance.bdp.appbase.core.AppInfo;

import org.json.JSONObject;

/**
 * Custom exceptions of the platform, written to the platform log with their type and extras.
 */
public final class BdpExceptionMonitor {
    private static final String TAG = "BdpExceptionMonitor";

    private BdpExceptionMonitor() {
    }

    /**
     * The throwable is just one more varargs element, so BdpAppLogServiceImpl joins it as its
     * toString text and not as a stack trace.
     */
    public static void reportCustomException(AppInfo appInfo, String appId, String type, Throwable throwable) {
        BdpLogger.e(TAG, "customException", appId, type, throwable);
    }

    public static void reportCustomException(AppInfo appInfo, String type, Throwable throwable,
                                             JSONObject extra, JSONObject filter, JSONObject custom) {
        // The app id comes from appInfo, or "" when appInfo is null. The extra object is joined as
        // its JSON text.
        BdpLogger.e(TAG, "customException", appInfo == null ? "" : appInfo.getAppId(), type, extra, throwable);
    }

    public static void reportIPCCustomException(AppInfo appInfo, String appId, String type, String className,
                                                String methodName, Throwable throwable, JSONObject extra, JSONObject custom) {
        // The label "ipcException" sets these lines apart from the "customException" lines in the
        // same log tag.
        BdpLogger.e(TAG, "ipcException", appId, type, className, methodName, throwable);
    }
}
