package com.ss.video.rtc.oner.utils;

// Stand-in for the RTC engine SDK's OnerLogUtil (the engine itself is not served by any registry).
public class OnerLogUtil {
    public static boolean debug;
    public static com.ss.video.rtc.oner.OnerDefines.OnerRtcLogLevel level;
    public static void setDebug(boolean enable) { debug = enable; }
    public static void i(String tag, String msg) { android.util.Log.i(tag, msg); }
    public static void e(String tag, String msg) { android.util.Log.e(tag, msg); }
    public static void setLogLevel(com.ss.video.rtc.oner.OnerDefines.OnerRtcLogLevel l) { level = l; }
    // Debug and warning lines.
    public static void d(String tag, String msg) { android.util.Log.d(tag, msg); }
    public static void w(String tag, String msg) { android.util.Log.w(tag, msg); }
    public static void w(String tag, String msg, Throwable t) { android.util.Log.w(tag, msg, t); }
}
