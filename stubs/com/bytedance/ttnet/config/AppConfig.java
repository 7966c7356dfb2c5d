// Stand-in for TTNet's app config (com.bytedance.ttnet.config): Cronet is off, there is no engine.
package com.bytedance.ttnet.config;

import android.content.Context;

public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance(Context context) { return INSTANCE; }

    public boolean isCronetEnabled() { return false; }
}
