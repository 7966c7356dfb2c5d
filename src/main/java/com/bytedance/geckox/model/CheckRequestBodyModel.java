package com.bytedance.geckox.model;

import java.util.List;
import java.util.Map;

/**
 * Body of the update check: the device and app, the local version of every channel per access
 * key and, for a targeted check, the channels asked for at a given version.
 */
public class CheckRequestBodyModel {
    public long appId;
    public String appVersion;
    public String deviceId;
    public String region;
    public Map<String, Map<String, Long>> local;
    public Map<String, List<TargetChannel>> targetChannels;

    public static class TargetChannel {
        public String channel;
        public long version;

        public TargetChannel(String channel, long version) {
            this.channel = channel;
            this.version = version;
        }
    }
}
