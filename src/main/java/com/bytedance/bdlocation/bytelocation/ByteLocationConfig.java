package com.bytedance.bdlocation.bytelocation;

import com.bytedance.location.sdk.api.LocationInterceptor;

/**
 * Settings of the ByteLocation locator, set by the host before locating: request priority (-1:
 * none set), app id and channel its client reports, an optional request interceptor and an
 * optional key.
 */
public final class ByteLocationConfig {
    private static volatile int sPriority = -1;
    private static volatile String sAppId;
    private static volatile String sChannel;
    private static volatile LocationInterceptor sInterceptor;
    private static volatile String sKey;

    private ByteLocationConfig() {
    }

    public static int getPriority() { return sPriority; }
    public static void setPriority(int priority) { sPriority = priority; }
    public static String getAppId() { return sAppId; }
    public static void setAppId(String appId) { sAppId = appId; }
    public static String getChannel() { return sChannel; }
    public static void setChannel(String channel) { sChannel = channel; }
    public static LocationInterceptor getInterceptor() { return sInterceptor; }
    public static void setInterceptor(LocationInterceptor interceptor) { sInterceptor = interceptor; }
    public static String getKey() { return sKey; }
    public static void setKey(String key) { sKey = key; }
}
