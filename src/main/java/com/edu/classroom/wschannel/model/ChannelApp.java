/*
 * Value object for a channel registration whose eleven private fields only ChannelAppBuilder sets.
 * equals and hashCode both cover all eleven fields, with urls compared by content, so two builds
 * from the same inputs are equal and hash alike. setUrls stores a copy of the caller's list, but
 * getUrls returns the stored list itself. build returns the builder's single instance, so setter
 * calls after build still change it.
 */
package com.edu.classroom.wschannel.model;

import com.edu.classroom.wschannel.app.IChannelApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A channel registration. Two registrations are equal when every field is, which is how the
 * manager tells a parameter change from a repeated connect.
 */
public class ChannelApp implements IChannelApp {
    private int aid;
    private String deviceId;
    private String installId;
    private int fpid;
    private String appKey;
    private int platform;
    private int appVersion;
    private int access;
    private int channelId;
    private String extra;
    /**
     * Starts empty, and setUrls turns null into an empty list, so an app from the builder never
     * returns null urls.
     */
    private List<String> urls = new ArrayList<>();

    @Override
    public int getAid() {
        return aid;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getInstallId() {
        return installId;
    }

    @Override
    public int getFpid() {
        return fpid;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public int getPlatform() {
        return platform;
    }

    @Override
    public int getAppVersion() {
        return appVersion;
    }

    @Override
    public int getAccess() {
        return access;
    }

    @Override
    public int getChannelId() {
        return channelId;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public List<String> getUrls() {
        return urls;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also admits subclasses; other IChannelApp implementations are never equal.
        if (!(o instanceof ChannelApp)) return false;
        ChannelApp that = (ChannelApp) o;
        // List equality is element-wise and ordered. Example: urls [u1, u2] and [u2, u1] make two
        // otherwise identical apps unequal, as does extra "a=1" against "a=2".
        return aid == that.aid && fpid == that.fpid && platform == that.platform
                && appVersion == that.appVersion && access == that.access && channelId == that.channelId
                && Objects.equals(deviceId, that.deviceId) && Objects.equals(installId, that.installId)
                && Objects.equals(appKey, that.appKey) && Objects.equals(extra, that.extra)
                && Objects.equals(urls, that.urls);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal apps give equal hashes; the list's hash
        // follows its contents.
        return Objects.hash(aid, deviceId, installId, fpid, appKey, platform, appVersion, access,
                channelId, extra, urls);
    }

    @Override
    public String toString() {
        // The text leaves out deviceId and installId.
        return "ChannelApp{aid=" + aid + ", fpid=" + fpid + ", appKey=" + appKey + ", platform=" + platform
                + ", appVersion=" + appVersion + ", access=" + access + ", channelId=" + channelId
                + ", extra=" + extra + ", urls=" + urls + '}';
    }

    public static class ChannelAppBuilder {
        /**
         * One ChannelApp per builder, created with the builder.
         */
        private final ChannelApp app = new ChannelApp();

        public ChannelAppBuilder setAppId(int aid) {
            app.aid = aid;
            return this;
        }

        public ChannelAppBuilder setDeviceId(String deviceId) {
            app.deviceId = deviceId;
            return this;
        }

        public ChannelAppBuilder setInstallId(String installId) {
            app.installId = installId;
            return this;
        }

        public ChannelAppBuilder setFpid(int fpid) {
            app.fpid = fpid;
            return this;
        }

        public ChannelAppBuilder setAppKey(String appKey) {
            app.appKey = appKey;
            return this;
        }

        public ChannelAppBuilder setPlatform(int platform) {
            app.platform = platform;
            return this;
        }

        public ChannelAppBuilder setAppVersion(int appVersion) {
            app.appVersion = appVersion;
            return this;
        }

        public ChannelAppBuilder setAccess(int access) {
            app.access = access;
            return this;
        }

        public ChannelAppBuilder setChannelId(int channelId) {
            app.channelId = channelId;
            return this;
        }

        public ChannelAppBuilder setExtra(String extra) {
            app.extra = extra;
            return this;
        }

        public ChannelAppBuilder setUrls(List<String> urls) {
            // Copying means later changes to the caller's list leave this app, and its equality,
            // unchanged.
            app.urls = urls == null ? new ArrayList<>() : new ArrayList<>(urls);
            return this;
        }

        public ChannelApp build() {
            // Repeated calls return the same object, with no checks.
            return app;
        }
    }
}
