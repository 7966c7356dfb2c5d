/*
 * Static logging front end that forwards to a single LogImpl installed through setImpl. Without
 * one, verbose, debug and error fall back to the utility Logger under the "VideoShop" tag, while
 * info, log, logEntity and printStackTrace do nothing.
 */
package com.ss.android.videoshop.log;

import com.bytedance.common.utility.Logger;
import com.ss.android.videoshop.api.VideoShop;
import com.ss.android.videoshop.entity.VideoEntity;

/**
 * 基础日志记录。
 */

public class VideoLogger {
    private static LogImpl impl;

    /**
     * Once an implementation is installed, later calls are ignored, or throw a RuntimeException
     * when VideoShop reports debug mode. A null argument leaves the slot open for a later call.
     */
    public static void setImpl(LogImpl impl) {
        if (VideoLogger.impl == null) {
            VideoLogger.impl = impl;
        } else {
            if (VideoShop.isDebug()) {
                throw new RuntimeException("LoggerImpl has been set");
            }
        }
    }

    /**
     * Same as log with extraInfo set to true.
     */
    public static void info(String content) {
        log(content, true);
    }

    public static void logEntity(VideoEntity entity, String tag) {
        if (impl != null) {
            impl.logEntity(entity, tag);
        }
    }

    public static void log(String content, boolean extraInfo) {
        if (impl != null) {
            impl.log(content, extraInfo);
        }
    }

    /**
     * With an implementation the tag gets a "vs_" prefix, so tag "seek" is sent as "vs_seek". The
     * fallback instead writes "seek:" plus the message under the fixed "VideoShop" tag.
     */
    public static void verbose(String tag, String msg) {
        if (impl != null) {
            impl.verbose("vs_"+tag, msg);
        } else {
            Logger.v("VideoShop", tag + ":" + msg);
        }
    }

    /**
     * Same routing and tag handling as verbose, at debug level.
     */
    public static void debug(String tag, String msg) {
        if (impl != null) {
            impl.debug("vs_"+tag, msg);
        } else {
            Logger.d("VideoShop", tag + ":" + msg);
        }
    }

    /**
     * Same routing and tag handling as verbose, at error level.
     */
    public static void error(String tag, String msg) {
        if (impl != null) {
            impl.error("vs_"+tag, msg);
        } else {
            Logger.e("VideoShop", tag + ":" + msg);
        }
    }

    /**
     * Always passes level 3, adds no "vs_" prefix, and has no fallback when no implementation is
     * set.
     */
    public static void printStackTrace(String tag, StackTraceElement[] ste) {
        if (impl != null) {
            impl.printStackTrace(3, tag, ste);
        }
    }

    public interface LogImpl {
        void log(String content, boolean extraInfo);

        void logEntity(VideoEntity entity, String tag);

        void verbose(String tag, String msg);

        void debug(String tag, String msg);

        void error(String tag, String msg);

        void printStackTrace(int level, String tag, StackTraceElement[] stackTrace);
    }
}
