// Stand-in for the APM SDK's exception-capture settings: keeps what was switched on.
package com.bytedance.apm.config;

public class ExceptionConfig {
    final boolean anr;
    final boolean java;
    final boolean js;
    final long customCaptureLimit;

    ExceptionConfig(Builder b) {
        anr = b.anr;
        java = b.java;
        js = b.js;
        customCaptureLimit = b.customCaptureLimit;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        boolean anr;
        boolean java;
        boolean js;
        long customCaptureLimit;

        public Builder enableAnr(boolean on) {
            anr = on;
            return this;
        }

        public Builder enableJava(boolean on) {
            java = on;
            return this;
        }

        public Builder enableJs(boolean on) {
            js = on;
            return this;
        }

        public Builder setCustomCaptureLimit(long limit) {
            customCaptureLimit = limit;
            return this;
        }

        public ExceptionConfig build() {
            return new ExceptionConfig(this);
        }
    }
}
