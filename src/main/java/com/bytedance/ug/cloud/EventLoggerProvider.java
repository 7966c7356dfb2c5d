/*
 * Holds one process-wide EventLogger, created by the first getLogger call and reused after that.
 * Creation tries AppEventLogger first. Catching Throwable rather than Exception means errors
 * raised while loading classes also lead to the fallbacks.
 */
package com.bytedance.ug.cloud;

public class EventLoggerProvider {
    private static volatile EventLogger logger;

    EventLoggerProvider() {
    }

    static EventLogger getLogger() {
        // Double-checked locking. The volatile field lets the unlocked check see a fully built
        // logger, and the second check under the lock stops two threads from both creating one.
        if (logger == null) {
            synchronized (EventLoggerProvider.class) {
                if (logger == null) {
                    logger = createLogger();
                }
            }
        }
        return logger;
    }

    // Falls back to the reflective logger and finally to a no-op logger.
    private static EventLogger createLogger() {
        try {
            return new AppEventLogger();
        } catch (Throwable error) {
            try {
                Class.forName("");
                return new ReflectEventLogger();
            } catch (Throwable fallbackError) {
                fallbackError.printStackTrace();
                return new NoopEventLogger();
            }
        }
    }
}
