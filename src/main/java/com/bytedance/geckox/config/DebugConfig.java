/*
 * Holds what the debug tool reads to make its own clients. Getters read straight from the builder
 * passed in, and the constructor only turns the (key, type) pairs into AccessKeyInfo entries keyed
 * by access key. getAccessKeys merges that map with the single access key. No defaults are
 * applied: root, net stack and executors come back null when unset, and only getGroups substitutes
 * an empty array.
 */
package com.bytedance.geckox.config;

import android.content.Context;
import android.util.Pair;

import com.bytedance.geckox.net.INetWork;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * What the debug tool needs to build its own clients: the server settings, the groups to update
 * and the known access keys with their type.
 */
public class DebugConfig {
    public enum AccessKeyType {
        LOCAL_TEST, ONLINE
    }

    public static class AccessKeyInfo {
        private final String accessKey;
        private final AccessKeyType type;

        public AccessKeyInfo(String accessKey, AccessKeyType type) {
            this.accessKey = accessKey;
            this.type = type;
        }

        public String getAccessKey() {
            return accessKey;
        }

        public String getType() {
            // An info without a type reports an empty string rather than null.
            return type == null ? "" : type.name();
        }
    }

    /**
     * The builder is kept by reference, so setting a builder field after build still changes what
     * these getters return. Only the access key infos are fixed at build time.
     */
    private final Builder b;
    private final Map<String, AccessKeyInfo> accessKeyInfos = new HashMap<>();

    private DebugConfig(Builder b) {
        this.b = b;
        if (b.accessKeyInfos != null) {
            for (Pair<String, AccessKeyType> p : b.accessKeyInfos) {
                // A key given twice keeps its last type, since put replaces the earlier entry.
                accessKeyInfos.put(p.first, new AccessKeyInfo(p.first, p.second));
            }
        }
    }

    public Context getContext() {
        return b.context;
    }

    public File getResRootDir() {
        return b.resRootDir;
    }

    public String getAccessKey() {
        return b.accessKey;
    }

    /**
     * The single access key plus every key that has type info.
     */
    public String[] getAccessKeys() {
        // The insertion-ordered set puts the single key first and lists a key found in both places
        // once. E.g. accessKey "a" with infos for "a" and "b" gives a, then b. Typed keys follow
        // in the map's iteration order.
        java.util.LinkedHashSet<String> keys = new java.util.LinkedHashSet<>();
        if (b.accessKey != null) {
            keys.add(b.accessKey);
        }
        keys.addAll(accessKeyInfos.keySet());
        return keys.toArray(new String[0]);
    }

    public AccessKeyInfo getAccessKeyInfo(String accessKey) {
        return accessKeyInfos.get(accessKey);
    }

    public long getAppId() {
        return b.appId;
    }

    public String getHost() {
        return b.host;
    }

    public String getAppVersion() {
        return b.appVersion;
    }

    public String getDeviceId() {
        return b.deviceId;
    }

    public String getRegion() {
        return b.region;
    }

    public long getTimeout() {
        return b.timeout;
    }

    public INetWork getNetStack() {
        return b.netStack;
    }

    public Object getStatisticMonitor() {
        return b.statisticMonitor;
    }

    public Executor getCheckUpdateExecutor() {
        return b.checkUpdateExecutor;
    }

    public Executor getUpdateExecutor() {
        return b.updateExecutor;
    }

    public String[] getGroups() {
        // Never null, so callers can loop over it without a check.
        return b.groups == null ? new String[0] : b.groups;
    }

    public static class Builder {
        private final Context context;
        private File resRootDir;
        private String accessKey;
        private long appId;
        private String host;
        private String appVersion;
        private String deviceId;
        private String region;
        private long timeout;
        private INetWork netStack;
        private Object statisticMonitor;
        private Executor checkUpdateExecutor;
        private Executor updateExecutor;
        private String[] groups;
        /**
         * Pairs of access key and type. A null array leaves the info map empty, and a pair with a
         * null type still gets an entry.
         */
        private Pair<String, AccessKeyType>[] accessKeyInfos;

        public Builder(Context context) {
            // The context is kept as given, not swapped for the application context.
            this.context = context;
        }

        public Builder resRootDir(File dir) {
            resRootDir = dir;
            return this;
        }

        public Builder accessKey(String accessKey) {
            this.accessKey = accessKey;
            return this;
        }

        public Builder accessKeyInfos(Pair<String, AccessKeyType>[] infos) {
            this.accessKeyInfos = infos;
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

        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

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

        public Builder groups(String... groups) {
            this.groups = groups;
            return this;
        }

        public DebugConfig build() {
            return new DebugConfig(this);
        }
    }
}
