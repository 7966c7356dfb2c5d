/*
 * Static logger that drops messages whose level ordinal is below minLevel and sends the rest to a
 * replaceable LogPrinter, which by default is android.util.Log. With the default INFO minimum,
 * debug calls print nothing, while info and error calls print.
 */
package com.bytedance.platform.godzilla.crash;

import android.util.Log;

public final class Logger2 {
    private static LogLevel minLevel = LogLevel.INFO;
    /**
     * log never reads this flag; setMinLevel sets it only for DEBUG and never clears it.
     */
    public static boolean enabled = false;
    private static LogPrinter printer = new LogPrinter() {
        @Override
        public void print(String tag, String msg, LogLevel level) {
            Log.println(levelToPriority(level), tag, msg);
        }

        // NONE has no Log priority of its own and falls through to VERBOSE.
        private int levelToPriority(LogLevel level) {
            switch (level) {
                case ERROR:
                    return Log.ERROR;
                case WARNING:
                    return Log.WARN;
                case INFO:
                    return Log.INFO;
                case DEBUG:
                    return Log.DEBUG;
                default:
                    return Log.VERBOSE;
            }
        }
    };

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setMinLevel(LogLevel logLevel) {
        minLevel = logLevel;
        if (logLevel == LogLevel.DEBUG) {
            enabled = true;
        }
    }


    public static void setPrinter(LogPrinter printer) {
        Logger2.printer = printer;
    }

    public static void error(String TAG, String msg) {
        log(TAG, msg, LogLevel.ERROR);
    }

    public static void info(String TAG, String msg) {
        log(TAG, msg, LogLevel.INFO);
    }

    public static void debug(String TAG, String msg) {
        log(TAG, msg, LogLevel.DEBUG);
    }

    public static void log(String TAG, String msg, LogLevel level) {
        if (level.ordinal() >= minLevel.ordinal()) {
            printer.print(TAG, msg, level);
        }
    }

    /**
     * Declaration order defines severity for the ordinal comparison, so setting minLevel to NONE
     * suppresses every other level.
     */
    public enum LogLevel {
        DEBUG,
        INFO,
        WARNING,
        ERROR,
        NONE
    }
}
