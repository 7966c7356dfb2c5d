package com.bytedance.platform.godzilla.plugin;

import android.app.Application;

/**
 * A Godzilla plugin: set up with the application, then started. A plugin may also offer to handle
 * an uncaught exception; by default it handles none.
 */
public abstract class BasePlugin {
    private boolean started;

    public abstract String getName();

    public void init(Application application) {
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean tryHandle(Thread thread, Throwable e) {
        return false;
    }
}
