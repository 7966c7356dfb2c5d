package com.ss.android.common.applog;

/**
 * The older app-log entry for the device ids: the device id the server registered, as the app-log
 * SDK keeps it ("" until registration answers).
 */
public final class TeaAgent {
    private TeaAgent() {
    }

    public static String getServerDeviceId() {
        return com.bytedance.applog.AppLog.getDid();
    }
}
