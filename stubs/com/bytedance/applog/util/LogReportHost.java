// Stand-in for the app-log SDK's report switch set after init: the host events go to and whether
// reporting is on. Keeps both.
package com.bytedance.applog.util;

public final class LogReportHost {
    private static volatile String sHost;
    private static volatile boolean sEnabled;

    private LogReportHost() {}

    public static void setHost(String host) {
        sHost = host;
    }

    public static String getHost() {
        return sHost;
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }
}
