package com.bytedance.bdp.appbase.base.monitor;

import com.bytedance.bdp.appbase.base.log.BdpLogger;
import com.bytedance.bdp.appbase.core.AppInfo;

import org.json.JSONObject;

/**
 * Platform monitoring events (status rate, duration, errors), written to the platform log with the
 * app they belong to.
 */
public final class BdpAppMonitor {
    private static final String TAG = "BdpAppMonitor";

    private BdpAppMonitor() {
    }

    private static String appId(AppInfo appInfo) {
        return appInfo == null ? "" : appInfo.getAppId();
    }

    public static void statusRate(AppInfo appInfo, String eventName, int status, JSONObject extra) {
        BdpLogger.i(TAG, "statusRate", appId(appInfo), eventName, status, extra);
    }

    public static void statusAndDuration(AppInfo appInfo, String eventName, int status, long duration, JSONObject extra) {
        BdpLogger.i(TAG, "statusAndDuration", appId(appInfo), eventName, status, duration, extra);
    }

    /** Same as above with the durations given as a JSON object of named values (ms). */
    public static void statusAndDuration(AppInfo appInfo, String eventName, int status, JSONObject duration, JSONObject extra) {
        BdpLogger.i(TAG, "statusAndDuration", appId(appInfo), eventName, status, duration, extra);
    }

    public static void reportError(AppInfo appInfo, String method, String errorMsg, String stackTrace) {
        BdpLogger.e(TAG, "reportError", appId(appInfo), method, errorMsg, stackTrace);
    }
}
