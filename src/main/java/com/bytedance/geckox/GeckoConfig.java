/*
 * Immutable settings for one resource client, filled through Builder and read by GeckoClient for
 * the resource root, the keys whose local versions are reported, the server request fields and the
 * check executor. The constructor supplies two defaults. The root falls back to a directory under
 * the app's files directory when none was set, and the local access keys fall back to the served
 * keys when allLocalAccessKeys was not called.
 */
package com.bytedance.geckox;

import android.content.Context;

import com.bytedance.geckox.net.INetWork;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * Settings of one resource updater client: where packages live, which access keys it serves and
 * how it reaches the server.
 */
public class GeckoConfig {
    private final Context context;
    private final File resRootDir;
    private final String[] accessKeys;
    /**
     * The keys whose channel directories are scanned and whose versions are sent with each check;
     * they may be more than the served keys.
     */
    private final String[] localAccessKeys;
    private final long appId;
    private final String host;
    private final String appVersion;
    private final String deviceId;
    private final String region;
    private final INetWork netStack;
    private final Object statisticMonitor;
    /**
     * Runs whole checks in GeckoClient; when null the client starts a new thread per check.
     */
    private final Executor checkUpdateExecutor;
    private final Executor updateExecutor;

    private GeckoConfig(Builder b) {
        context = b.context;
        // Without a root the default offline directory under files is used.
        resRootDir = b.resRootDir != null ? b.resRootDir : new File(b.context.getFilesDir(), "gecko_offline_res_x");
        accessKeys = b.accessKeys;
        // With only accessKey("k") set, both arrays hold k.
        localAccessKeys = b.localAccessKeys != null ? b.localAccessKeys : b.accessKeys;
        appId = b.appId;
        host = b.host;
        appVersion = b.appVersion;
        deviceId = b.deviceId;
        region = b.region;
        netStack = b.netStack;
        statisticMonitor = b.statisticMonitor;
        checkUpdateExecutor = b.checkUpdateExecutor;
        updateExecutor = b.updateExecutor;
    }

    public Context getContext() {
        return context;
    }

    public File getResRootDir() {
        return resRootDir;
    }

    public String[] getAccessKeys() {
        return accessKeys;
    }

    public String[] getLocalAccessKeys() {
        return localAccessKeys;
    }

    public long getAppId() {
        return appId;
    }

    public String getHost() {
        return host;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRegion() {
        return region;
    }

    public INetWork getNetStack() {
        return netStack;
    }

    public Object getStatisticMonitor() {
        return statisticMonitor;
    }

    public Executor getCheckUpdateExecutor() {
        return checkUpdateExecutor;
    }

    public Executor getUpdateExecutor() {
        return updateExecutor;
    }

    public static class Builder {
        private final Context context;
        private File resRootDir;
        private String[] accessKeys;
        private String[] localAccessKeys;
        private long appId;
        private String host;
        private String appVersion;
        private String deviceId;
        private String region;
        private INetWork netStack;
        private Object statisticMonitor;
        private Executor checkUpdateExecutor;
        private Executor updateExecutor;

        public Builder(Context context) {
            // The application context is kept when there is one; if getApplicationContext returns
            // null the given context is kept instead.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder resRootDir(File dir) {
            resRootDir = dir;
            return this;
        }

        public Builder accessKey(String accessKey) {
            // A null key clears the keys rather than storing an array holding null.
            accessKeys = accessKey == null ? null : new String[]{accessKey};
            return this;
        }

        public Builder accessKeys(String[] keys) {
            accessKeys = keys;
            return this;
        }

        /**
         * A call with no arguments stores an empty array. That is not null, so no fallback to the
         * served keys happens and no local channels are scanned.
         */
        public Builder allLocalAccessKeys(String... keys) {
            localAccessKeys = keys;
            return this;
        }

        public Builder appId(long appId) {
            this.appId = appId;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder region(String region) {
            this.region = region;
            return this;
        }

        /**
         * Used both for the check request and for each package download.
         */
        public Builder netStack(INetWork netStack) {
            this.netStack = netStack;
            return this;
        }

        public Builder statisticMonitor(Object monitor) {
            this.statisticMonitor = monitor;
            return this;
        }

        public Builder checkUpdateExecutor(Executor executor) {
            this.checkUpdateExecutor = executor;
            return this;
        }

        public Builder updateExecutor(Executor executor) {
            this.updateExecutor = executor;
            return this;
        }

        // The request timeout and the channels it serves (the classroom's GeckoManager).
        private long timeout;
        private String[] channels;

        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder channels(String... channels) {
            this.channels = channels;
            return this;
        }

        /**
         * Nothing is validated here; a missing host or net stack only shows later as a failed
         * check.
         */
        public GeckoConfig build() {
            return new GeckoConfig(this);
        }
    }
}
