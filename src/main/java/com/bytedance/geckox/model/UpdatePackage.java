package com.bytedance.geckox.model;

/**
 * One package the server offers: a channel of an access key at a version, with its download url.
 */
public class UpdatePackage {
    private String accessKey;
    private String channel;
    private long version;
    private String url;

    public UpdatePackage() {
    }

    public UpdatePackage(String accessKey, String channel, long version, String url) {
        this.accessKey = accessKey;
        this.channel = channel;
        this.version = version;
        this.url = url;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getChannel() {
        return channel;
    }

    public long getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
