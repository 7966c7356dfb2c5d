package com.bytedance.android.monitor;

import android.app.Application;

/**
 * The hybrid (web/Lynx) monitor of the process: holds the application it was started with.
 */
public class HybridMonitor {
    private static final HybridMonitor INSTANCE = new HybridMonitor();
    private Application application;

    public static HybridMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
