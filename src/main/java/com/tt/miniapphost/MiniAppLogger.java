/*
 * Static logging facade that tags messages and sends them either to Android Logcat or to two
 * optional listeners. useAndroidLogOnly picks the route. When it is true, output reaches Logcat
 * only if logcatEnabled is also set. When it is false, output goes to primaryListener and
 * secondaryListener. Each level method normalizes the tag with normalizeTag and joins its varargs
 * with buildMessage, which also puts the caller's method, file and line in front when
 * logcatEnabled is set.
 */
package com.tt.miniapphost;

import android.util.Log;

public class MiniAppLogger {
    /**
     * 控制是否在 Logcat 中打印调试日志
     */
    private static boolean logcatEnabled;
    /**
     * Defaults to true, so unless it is changed the listeners are bypassed and only Logcat is
     * used.
     */
    private static boolean useAndroidLogOnly = true;

    private static LogListener primaryListener;
    private static LogListener secondaryListener;

    /**
     * A null tag becomes the bare "tma". A tag already starting with "tma_" is returned as is, so
     * the prefix is never doubled: "net" becomes "tma_net", and "tma_net" stays "tma_net".
     */
    private static String normalizeTag(String tag) {
        if (tag == null) {
            return "tma";
        }

        if (tag.startsWith("tma_")) {
            return tag;
        }
        return "tma_" + tag;
    }

    /**
     * A null array gives "empty_log". Each element is written after a space, and null elements are
     * written as "null"; for example, ("a", null, 3) with logcatEnabled false yields " a null 3".
     */
    private static String buildMessage(Object[] msgArray) {
        if (msgArray == null) {
            return "empty_log";
        }

        StringBuilder msgBuilder = new StringBuilder();
        String baseInfo = "unknown";

        if (logcatEnabled) {
            // In a fresh Throwable's stack, frame 0 is buildMessage, frame 1 is the level method
            // and frame 2 is that method's caller, so the caller's location is reported. If there
            // are fewer than three frames, "unknown" and -1 are kept.
            StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();
            String fileName = "unknown file";
            int lineNumber = -1;
            if (stackTraceElements.length > 2) {
                fileName = stackTraceElements[2].getFileName();
                baseInfo = stackTraceElements[2].getMethodName();
                lineNumber = stackTraceElements[2].getLineNumber();
            }

            // The prefix looks like "onCreate(Main.java:42) ". Because each argument adds its own
            // leading space, two spaces follow the closing parenthesis.
            msgBuilder.append(baseInfo).append('(').append(fileName).append(':').append(lineNumber).append(") ");
        }

        for (Object msg : msgArray) {
            msgBuilder.append(' ');
            if (msg != null) {
                msgBuilder.append(msg);
            } else {
                msgBuilder.append("null");
            }
        }

        return msgBuilder.toString();
    }

    public static void debug(String tag, Object... msgArray) {
        // In listener mode, debug reaches primaryListener only when logcatEnabled is set but
        // reaches secondaryListener regardless. The tag and message are built only when needed.
        if (!useAndroidLogOnly) {
            String tagInfo = null;
            String msgInfo = null;
            if (logcatEnabled) {
                tagInfo = normalizeTag(tag);
                msgInfo = buildMessage(msgArray);
                if (primaryListener != null) {
                    primaryListener.onDebug(tagInfo, msgInfo);
                }
            }

            if (secondaryListener != null) {
                // Builds the strings only if the logcatEnabled branch above did not, so formatting
                // never happens twice.
                if (tagInfo == null) {
                    tagInfo = normalizeTag(tag);
                }
                if (msgInfo == null) {
                    msgInfo = buildMessage(msgArray);
                }
                secondaryListener.onDebug(tagInfo, msgInfo);
            }
        } else if (logcatEnabled) {
            Log.d(normalizeTag(tag), buildMessage(msgArray));
        }
    }

    public static void info(String tag, Object... msgArray) {
        // Unlike debug, listener mode here ignores logcatEnabled and formats even when both
        // listeners are null. logcatEnabled still decides whether buildMessage adds the caller
        // prefix.
        if (!useAndroidLogOnly) {
            String tagInfo = normalizeTag(tag);
            String msgInfo = buildMessage(msgArray);
            if (primaryListener != null) {
                primaryListener.onInfo(tagInfo, msgInfo);
            }

            if (secondaryListener != null) {
                secondaryListener.onInfo(tagInfo, msgInfo);
            }
        } else if (logcatEnabled) {
            Log.i(normalizeTag(tag), buildMessage(msgArray));
        }
    }

    public static void warn(String tag, Object... msgArray) {
        if (!useAndroidLogOnly) {
            String tagInfo = normalizeTag(tag);
            String msgInfo = buildMessage(msgArray);
            if (primaryListener != null) {
                primaryListener.onWarn(tagInfo, msgInfo);
            }

            if (secondaryListener != null) {
                secondaryListener.onWarn(tagInfo, msgInfo);
            }
        } else if (logcatEnabled) {
            Log.w(normalizeTag(tag), buildMessage(msgArray));
        }
    }

    public static void error(String tag, Object... msgArray) {
        boolean isErrorWithThrowable = false;
        // A Throwable in last position switches to the throwable-aware callbacks, and it is still
        // rendered into the message text by buildMessage.
        if (msgArray != null && msgArray.length > 0 && msgArray[msgArray.length - 1] instanceof Throwable) {
            isErrorWithThrowable = true;
        }

        if (!useAndroidLogOnly) {
            String tagInfo = normalizeTag(tag);
            String msgInfo = buildMessage(msgArray);
            if (isErrorWithThrowable) {
                // logError normalizes the tag again, which leaves it unchanged because it already
                // starts with "tma_".
                logError(tagInfo, msgInfo, (Throwable) msgArray[msgArray.length - 1]);
            } else {
                if (primaryListener != null) {
                    primaryListener.onError(tagInfo, msgInfo);
                }

                if (secondaryListener != null) {
                    secondaryListener.onError(tagInfo, msgInfo);
                }
            }
        } else if (logcatEnabled) {
            String msgInfo = buildMessage(msgArray);
            if (isErrorWithThrowable) {
                Log.e(normalizeTag(tag), msgInfo, (Throwable) msgArray[msgArray.length - 1]);
            } else {
                Log.e(normalizeTag(tag), msgInfo);
            }
        }
    }

    /**
     * msg is passed through exactly as given; unlike the varargs methods, no buildMessage
     * formatting is applied.
     */
    public static void logError(String tag, String msg, Throwable th) {
        if (!useAndroidLogOnly) {
            String tagInfo = normalizeTag(tag);
            if (primaryListener != null) {
                primaryListener.onErrorWithThrowable(tagInfo, msg, th);
            }

            if (secondaryListener != null) {
                secondaryListener.onErrorWithThrowable(tagInfo, msg, th);
            }
        } else if (logcatEnabled) {
            Log.e(normalizeTag(tag), msg, th);
        }
    }

    @Deprecated
    public static void logStackTrace(int level, String tag, StackTraceElement[] stackTrace) {
        String msgInfo;
        if (!useAndroidLogOnly) {
            StringBuilder msgBuilder = new StringBuilder();
            if (stackTrace != null) {
                StackTraceElement[] elements = stackTrace;
                int length = stackTrace.length;

                for (int i = 0; i < length; ++i) {
                    StackTraceElement elem = elements[i];
                    msgBuilder.append(elem);
                    msgBuilder.append("\n");
                }
            }

            msgInfo = msgBuilder.toString();

            String tagInfo = normalizeTag(tag);
            if (primaryListener != null) {
                primaryListener.onError(tagInfo, msgInfo);
            }

            if (secondaryListener != null) {
                secondaryListener.onError(tagInfo, msgInfo);
            }
        } else if (logcatEnabled) {
            StringBuilder msgBuilder = new StringBuilder();
            if (stackTrace != null) {
                StackTraceElement[] elements = stackTrace;
                int length = stackTrace.length;

                for (int i = 0; i < length; ++i) {
                    StackTraceElement elem = elements[i];
                    msgBuilder.append(elem);
                    msgBuilder.append("\n");
                }
            }

            Log.e(normalizeTag(tag), msgBuilder.toString());
        }
    }

    /**
     * Receives one callback per level. onErrorWithThrowable is reached through logError, including
     * calls from error whose last argument is a Throwable.
     */
    public interface LogListener {
        void onDebug(String tag, String msg);

        void onErrorWithThrowable(String tag, String msg, Throwable th);

        void onInfo(String tag, String msg);

        void onWarn(String tag, String msg);

        void onError(String tag, String msg);
    }
}
