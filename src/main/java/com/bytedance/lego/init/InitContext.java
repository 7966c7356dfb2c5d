package com.bytedance.lego.init;

import com.bytedance.lego.init.a.b_2;
import com.bytedance.lego.init.config.ProcessMatchMode;

/**
 * What the startup tasks' filters read of the scheduler's configuration.
 */
public class InitContext {
    private static b_2 config;

    static void init(b_2 config) {
        InitContext.config = config;
    }

    public static b_2 getProcessInfo() {
        return config;
    }

    public static ProcessMatchMode getProcessMatchMode() {
        return config.getInitConfig() == null ? null : config.getInitConfig().getProcessMatchMode();
    }

    public static boolean isTraceEnabled() {
        return config != null && config.getInitConfig() != null && config.getInitConfig().isTraceEnabled();
    }
}
