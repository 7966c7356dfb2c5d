// Stand-in for the APM SDK's entry: keeps the init and start configs it was given and tells the
// start listener that it started (no monitoring runs here).
package com.bytedance.apm;

import android.content.Context;

import com.bytedance.apm.config.ApmConfig;
import com.bytedance.apm.config.ApmStartConfig;

public final class Apm {
    private static final Apm INSTANCE = new Apm();
    private ApmConfig initConfig;
    private ApmStartConfig startConfig;
    private Context context;

    public static Apm getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, ApmConfig config) {
        initConfig = config;
        this.context = context;
    }

    public synchronized void start(ApmStartConfig config) {
        startConfig = config;
        if (config.getStartListener() != null) {
            config.getStartListener().onReady();
            config.getStartListener().onStartComplete();
        }
    }

    public synchronized Context getContext() {
        return context;
    }

    public synchronized ApmConfig getInitConfig() {
        return initConfig;
    }

    public synchronized ApmStartConfig getStartConfig() {
        return startConfig;
    }
}
