/*
 * Holds the startup scheduler's settings. The package-private constructor takes the process
 * fields, so other packages build it through the nested Builder. The builder's setters fill the
 * optional init settings and timeout, and build returns that same object.
 */
package com.bytedance.lego.init.a;

import android.content.Context;

import com.bytedance.mpaas.config.InitConfig;

/**
 * The startup scheduler's configuration: the process it runs in, the app's init settings and how
 * long a launch period waits for its worker-thread tasks.
 */
public class InitSchedulerConfig {
    private final Context context;
    private final boolean mainProcess;
    private final String processName;
    /**
     * May stay null; InitContext checks for null before reading it.
     */
    private InitConfig initConfig;
    /**
     * Defaults to 0, which makes InitScheduler wait for worker tasks without limit.
     */
    private long timeoutMillis;

    InitSchedulerConfig(Context context, boolean mainProcess, String processName) {
        this.context = context;
        this.mainProcess = mainProcess;
        this.processName = processName;
    }

    public Context getContext() {
        return context;
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    /**
     * A null name reads as an empty string, so callers need no null check.
     */
    public String getProcessName() {
        return processName == null ? "" : processName;
    }

    public InitConfig getInitConfig() {
        return initConfig;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public static class Builder {
        private final InitSchedulerConfig config;

        public Builder(Context context, boolean mainProcess, String processName) {
            config = new InitSchedulerConfig(context, mainProcess, processName);
        }

        public Builder setInitConfig(InitConfig initConfig) {
            config.initConfig = initConfig;
            return this;
        }

        public Builder setTimeoutMillis(long timeoutMillis) {
            config.timeoutMillis = timeoutMillis;
            return this;
        }

        /**
         * Returns the builder's own instance, so setters called after build still change the
         * config already handed out.
         */
        public InitSchedulerConfig build() {
            return config;
        }
    }
}
