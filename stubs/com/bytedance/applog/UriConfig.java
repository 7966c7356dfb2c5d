// Stand-in for the app-log SDK's report hosts (device registration, event upload).
package com.bytedance.applog;

public class UriConfig {
    private final String registerUri;
    private final String sendUri;

    public UriConfig(String registerUri, String sendUri) {
        this.registerUri = registerUri;
        this.sendUri = sendUri;
    }

    public String getRegisterUri() {
        return registerUri;
    }

    public String getSendUri() {
        return sendUri;
    }
}
