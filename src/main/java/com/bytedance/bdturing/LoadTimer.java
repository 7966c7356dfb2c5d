package com.bytedance.bdturing;

/** When the captcha page's preload and refresh started, and whether the preload is done. */
public final class LoadTimer {
    private static final LoadTimer INSTANCE = new LoadTimer();
    private volatile long preloadStartTime;
    private volatile long refreshStartTime;
    private volatile boolean preloadFinished;

    public static LoadTimer getInstance() {
        return INSTANCE;
    }

    public void markPreloadFinish() {
        preloadFinished = true;
    }

    public long getPreloadStartTime() {
        return preloadStartTime;
    }

    public long getRefreshStartTime() {
        return refreshStartTime;
    }
}
