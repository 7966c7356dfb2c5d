// Stand-in for the app-log SDK's init config: the app id and channel, and what an init hook sets
// (the hosts to report to, the admin clear key, the SDK's logger).
package com.bytedance.applog;

public class BdtrackerConfig {
    private final String aid;
    private final String channel;
    private UriConfig uriConfig;
    private String clearKey;
    private ILogger logger;

    public BdtrackerConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public void setUriConfig(UriConfig uriConfig) {
        this.uriConfig = uriConfig;
    }

    public UriConfig getUriConfig() {
        return uriConfig;
    }

    public void setClearKey(String clearKey) {
        this.clearKey = clearKey;
    }

    public String getClearKey() {
        return clearKey;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public ILogger getLogger() {
        return logger;
    }
}
