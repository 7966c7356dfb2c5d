package com.ss.video.rtc.oner.rtcvendor;

// Stand-in for the RTC engine SDK's ErrorCodeUtils (the engine itself is not served by any registry).
public class ErrorCodeUtils {
    public static String getErrorDescription(int code) { return String.valueOf(code); }
}
