package com.bytedance.bdturing.config;

/** Where the captcha SDK's pages and settings are served from. */
public class HostConfig {
    private final String host;

    public HostConfig(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}
