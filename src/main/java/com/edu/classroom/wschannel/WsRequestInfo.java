/*
 * Carries one channel's connection parameters, filled through the nested Builder. The channel id
 * is fixed at create, the other scalar and string fields start at 0 or null, urls starts as an
 * empty list and extra as an empty insertion-ordered map. build returns the very instance the
 * builder fills, so setter calls after build still change it. getUrls and getExtra return the
 * stored collections themselves.
 */
package com.edu.classroom.wschannel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a caller asks for when connecting a channel. The agent checks it and turns it into a
 * ChannelApp; extra params end up as the key=value list of the connection.
 */
public class WsRequestInfo {
    private final int channelId;
    private int aid;
    private String deviceId;
    private String installId;
    private int fpid;
    private String appKey;
    private int platform;
    private int appVersion;
    /**
     * setUrls turns null into a new empty list, but stores a non-null list as given, so later
     * changes to the caller's list show up here; ChannelAppBuilder copies instead.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Keeps params in the order added. Adding an existing key again replaces its value but keeps
     * its first position.
     */
    private final Map<String, String> extra = new LinkedHashMap<>();

    private WsRequestInfo(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getAid() {
        return aid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getInstallId() {
        return installId;
    }

    public int getFpid() {
        return fpid;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getPlatform() {
        return platform;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public List<String> getUrls() {
        return urls;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        // The log output leaves out deviceId and installId.
        return "WsRequestInfo{channelId=" + channelId + ", aid=" + aid + ", fpid=" + fpid + ", appKey=" + appKey
                + ", platform=" + platform + ", appVersion=" + appVersion + ", urls=" + urls
                + ", extra=" + extra + '}';
    }

    public static class Builder {
        private final WsRequestInfo info;

        private Builder(int channelId) {
            info = new WsRequestInfo(channelId);
        }

        /**
         * The only way to get an instance, since both constructors are private.
         */
        public static Builder create(int channelId) {
            return new Builder(channelId);
        }

        public Builder setAppId(int aid) {
            info.aid = aid;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            info.deviceId = deviceId;
            return this;
        }

        public Builder setInstallId(String installId) {
            info.installId = installId;
            return this;
        }

        public Builder setFpid(int fpid) {
            info.fpid = fpid;
            return this;
        }

        public Builder setAppKey(String appKey) {
            info.appKey = appKey;
            return this;
        }

        public Builder setPlatform(int platform) {
            info.platform = platform;
            return this;
        }

        public Builder setAppVersion(int appVersion) {
            info.appVersion = appVersion;
            return this;
        }

        public Builder setUrls(List<String> urls) {
            info.urls = urls == null ? new ArrayList<>() : urls;
            return this;
        }

        /**
         * Example: addParam("a","1") then addParam("a","2") leaves one entry, a=2.
         */
        public Builder addParam(String key, String value) {
            info.extra.put(key, value);
            return this;
        }

        public WsRequestInfo build() {
            // No checks or copying happen here; repeated calls return the same object.
            return info;
        }
    }
}
