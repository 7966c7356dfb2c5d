package com.bytedance.geckox.logger;

/**
 * Receives the resource updater's log once GeckoLogger has been started with it.
 */
public interface GeckoLogListener {
    void onDebug(String tag, Object... message);

    void onWarn(String tag, String message);

    void onWarn(String tag, String message, Throwable throwable);

    void onError(String tag, String message, Throwable throwable);
}
