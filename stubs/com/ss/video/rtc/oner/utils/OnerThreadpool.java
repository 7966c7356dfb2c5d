package com.ss.video.rtc.oner.utils;

// Stand-in for the RTC engine SDK's OnerThreadpool (the engine itself is not served by any registry).
public class OnerThreadpool {
    public static boolean started;
    public static void startup() { started = true; }
    /** Runs the engine's HTTP work; the stand-in runs it on a plain background thread. */
    public static void postToHttp(Runnable r) { new Thread(r, "oner-http").start(); }
    // The engine's thread check (the stand-in
    // runs on any thread) and the signaling thread, one after another, with delays.
    public static void checkIsOnWorkerThread() { }
    private static final java.util.concurrent.ScheduledExecutorService signaling =
            java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, "oner-signaling"); t.setDaemon(true); return t; });
    public static void postToSignaling(Runnable r) { signaling.execute(r); }
    public static void postToSignalingDelayed(Runnable r, long delay, java.util.concurrent.TimeUnit unit) { signaling.schedule(r, delay, unit); }
    // (and the engine's work thread, for the video effects' hand-detection polls)
    private static final java.util.concurrent.ScheduledExecutorService work =
            java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, "oner-work"); t.setDaemon(true); return t; });
    public static void postToWorkDelayed(Runnable r, long delay, java.util.concurrent.TimeUnit unit) { work.schedule(r, delay, unit); }
    // The worker thread (the work thread above)
    // and the report thread.
    public static void postToWorker(Runnable r) { work.execute(r); }
    private static final java.util.concurrent.ExecutorService report =
            java.util.concurrent.Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "oner-report"); t.setDaemon(true); return t; });
    public static void postToReport(Runnable r) { report.execute(r); }
}
