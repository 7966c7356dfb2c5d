package com.bytedance.bdp.appbase.base.bdptask;

/**
 * Where errors of pool tasks end up. ThreadExceptionHandler hands an error to the thread's own
 * uncaught-exception handler, or the default one, as an uncaught error of that thread would be.
 */
public final class TaskExceptionHandlers {
    private TaskExceptionHandlers() {
    }

    public static final Thread.UncaughtExceptionHandler ThreadExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
            if (handler == null) {
                handler = Thread.getDefaultUncaughtExceptionHandler();
            }
            if (handler != null) {
                handler.uncaughtException(thread, throwable);
            }
        }
    };
}
