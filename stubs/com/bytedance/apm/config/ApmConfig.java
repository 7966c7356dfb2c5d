// Stand-in for the APM SDK's init configuration; init hooks get its builder.
package com.bytedance.apm.config;

public class ApmConfig {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public ApmConfig build() {
            return new ApmConfig();
        }
    }
}
