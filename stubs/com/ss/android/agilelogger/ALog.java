// Stand-in for the agile logger (ALog) SDK: lines go to android.util.Log and are kept in memory
// (tag, level and text) once init has run; no log files are written.
package com.ss.android.agilelogger;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ALog {
    public static volatile AgileLogger.LogConfig sConfig;
    private static volatile boolean debug;
    private static final List<String> lines = Collections.synchronizedList(new ArrayList<>());

    private ALog() {}

    public static void init(AgileLogger.LogConfig config) {
        sConfig = config;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static List<String> lines() {
        return lines;
    }

    private static void write(int level, String tag, String msg, Throwable tr) {
        Log.println(level, tag, msg + (tr != null ? "\n" + Log.getStackTraceString(tr) : ""));
        AgileLogger.LogConfig config = sConfig;
        if (config != null && level >= config.getLevel()) {
            lines.add(level + "/" + tag + ": " + msg);
        }
    }

    public static void v(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        write(Log.WARN, tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    /**
     * Does nothing in this stub; the SDK writes its buffered lines out to its log files.
     */
    public static void flush() {
    }

    public static void forceLogSharding() {
    }

    /** No files are written, so none fall in any time range. */
    public static List<String> getALogFiles(long startTime, long endTime) {
        return new ArrayList<>();
    }
}
