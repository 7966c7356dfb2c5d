// Stand-in for the JS bridge SDK's configuration: debug flag, the url scheme pages call it by and
// whether pre-loaded web views are served.
package com.bytedance.sdk.bridge;

public class BridgeConfig {
    public final boolean debug;
    public final String schema;
    public final boolean compatiblePreLoadWebView;

    private BridgeConfig(Builder b) {
        debug = b.debug;
        schema = b.schema;
        compatiblePreLoadWebView = b.compatiblePreLoadWebView;
    }

    public static class Builder {
        private boolean debug;
        private String schema = "nativeapp";
        private boolean compatiblePreLoadWebView;

        public Builder isDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setSchema(String schema) {
            this.schema = schema;
            return this;
        }

        public Builder isCompatiblePreLoadWebview(boolean compatible) {
            this.compatiblePreLoadWebView = compatible;
            return this;
        }

        public BridgeConfig build() {
            return new BridgeConfig(this);
        }
    }
}
