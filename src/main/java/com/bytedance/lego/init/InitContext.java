/*
 * Holds the scheduler's configuration in a static field that InitScheduler.init sets, and reads
 * parts of it for code outside the scheduler.
 */
package com.bytedance.lego.init;

import com.bytedance.lego.init.a.InitSchedulerConfig;
import com.bytedance.lego.init.config.ProcessMatchMode;

/**
 * What the startup tasks' filters read of the scheduler's configuration.
 */
public class InitContext {
    private static InitSchedulerConfig config;

    static void init(InitSchedulerConfig config) {
        InitContext.config = config;
    }

    public static InitSchedulerConfig getProcessInfo() {
        return config;
    }

    /**
     * Requires init to have run, since config is read without a null check; with no init settings
     * it returns null.
     */
    public static ProcessMatchMode getProcessMatchMode() {
        return config.getInitConfig() == null ? null : config.getInitConfig().getProcessMatchMode();
    }

    /**
     * Safe before init: any missing piece gives false.
     */
    public static boolean isTraceEnabled() {
        return config != null && config.getInitConfig() != null && config.getInitConfig().isTraceEnabled();
    }
}
