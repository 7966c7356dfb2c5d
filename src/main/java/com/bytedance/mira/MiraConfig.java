/*
 * An immutable config made only through its Builder: build() copies the builder's two flags, so
 * changing the builder afterwards does not reach a MiraConfig already built.
 */
package com.bytedance.mira;

/**
 * The plugin framework's set-up: debug mode and whether it logs.
 */
public class MiraConfig {
    private final boolean debug;
    private final boolean logEnabled;

    private MiraConfig(Builder builder) {
        this.debug = builder.debug;
        this.logEnabled = builder.logEnabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public static class Builder {
        /**
         * Both flags stay false when their setter is never called.
         */
        private boolean debug;
        private boolean logEnabled;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public MiraConfig build() {
            return new MiraConfig(this);
        }
    }
}
