// Stand-in for the APM SDK's init configuration; init hooks get its builder. Keeps the values set.
package com.bytedance.apm.config;

import com.bytedance.apm.tracker.RequestTrackerConfig;

public class ApmConfig {
    final Builder values;

    ApmConfig(Builder values) {
        this.values = values;
    }

    public boolean isEnableCrash() {
        return values.enableCrash;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        int monitorInterval;
        int logLevel;
        long timeout;
        boolean enableCrash;
        long sampleInterval;
        ExceptionConfig exceptionConfig;
        long uploadInterval;
        boolean enableNetwork;
        boolean enableLog;
        RequestTrackerConfig requestTracker;

        public Builder setMonitorInterval(int ms) {
            monitorInterval = ms;
            return this;
        }

        public Builder setLogLevel(int level) {
            logLevel = level;
            return this;
        }

        public Builder setTimeout(long ms) {
            timeout = ms;
            return this;
        }

        public Builder setEnableCrash(boolean on) {
            enableCrash = on;
            return this;
        }

        public Builder setSampleInterval(long ms) {
            sampleInterval = ms;
            return this;
        }

        public Builder setExceptionConfig(ExceptionConfig config) {
            exceptionConfig = config;
            return this;
        }

        public Builder setUploadInterval(long ms) {
            uploadInterval = ms;
            return this;
        }

        public Builder setEnableNetwork(boolean on) {
            enableNetwork = on;
            return this;
        }

        public Builder setEnableLog(boolean on) {
            enableLog = on;
            return this;
        }

        public Builder setRequestTracker(RequestTrackerConfig config) {
            requestTracker = config;
            return this;
        }

        public ApmConfig build() {
            return new ApmConfig(this);
        }
    }
}
