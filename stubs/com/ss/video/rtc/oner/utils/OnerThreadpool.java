package com.ss.video.rtc.oner.utils;

// Stand-in for the RTC engine SDK's OnerThreadpool (the engine itself is not served by any registry).
public class OnerThreadpool {
    public static boolean started;
    public static void startup() { started = true; }
    /** Runs the engine's HTTP work; the stand-in runs it on a plain background thread. */
    public static void postToHttp(Runnable r) { new Thread(r, "oner-http").start(); }
}
