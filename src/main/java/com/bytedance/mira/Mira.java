package com.bytedance.mira;

import android.app.Application;

/**
 * The plugin framework's entry: set up once with the application and its config.
 */
public final class Mira {
    private static volatile Application application;
    private static volatile MiraConfig config;

    private Mira() {
    }

    public static synchronized void init(Application app, MiraConfig miraConfig) {
        application = app;
        config = miraConfig;
    }

    public static Application getAppContext() {
        return application;
    }

    public static MiraConfig getMiraConfig() {
        return config;
    }
}
