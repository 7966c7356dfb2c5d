// Stand-in for the vendor's RPC client (com.bytedance.rpc): where and how calls go.
package com.bytedance.rpc;

public final class RpcConfig {
    final String baseUrl;
    final long connectTimeout;
    final long readTimeout;
    final boolean debug;

    private RpcConfig(Builder b) {
        baseUrl = b.baseUrl;
        connectTimeout = b.connectTimeout;
        readTimeout = b.readTimeout;
        debug = b.debug;
    }

    public String getBaseUrl() { return baseUrl; }

    public static final class Builder {
        private String baseUrl = "";
        private long connectTimeout = 15000;
        private long readTimeout = 15000;
        private boolean debug;

        public Builder setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; return this; }

        public Builder setConnectTimeout(long millis) { this.connectTimeout = millis; return this; }

        public Builder setReadTimeout(long millis) { this.readTimeout = millis; return this; }

        public Builder setDebug(boolean debug) { this.debug = debug; return this; }

        public RpcConfig build() { return new RpcConfig(this); }
    }
}
