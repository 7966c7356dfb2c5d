/*
 * Mutable settings object where each setter stores one value and returns this, so calls chain as
 * new BdTuringConfig().setAppId(..).setChannel(..). Only regionType starts with a value
 * (REGION_CN); every other field stays null until set, and the settings map starts empty.
 * BdturingSdk keeps one such object, and EventReporter reads its event callback to decide where
 * events go.
 */
package com.bytedance.bdturing;

import com.bytedance.bdturing.config.HostConfig;

import java.util.HashMap;
import java.util.Map;

/** The app's set-up of the captcha SDK: its ids, region, language and the page settings. */
public class BdTuringConfig {
    private String appId;
    private String appName;
    private String appVersion;
    private String channel;
    private String language;
    private String deviceId;
    private String installId;
    /**
     * Starts as REGION_CN (name "cn"); setRegionType(null) overwrites it with null, and nothing
     * here restores the default.
     */
    private RegionType regionType = RegionType.REGION_CN;
    private HostConfig hostConfig;
    /**
     * When left null, EventReporter sends events to the app's event log instead of a receiver.
     */
    private EventCallback eventCallback;
    private final Map<String, String> settings = new HashMap<>();

    public String getAppId() { return appId; }
    public BdTuringConfig setAppId(String appId) { this.appId = appId; return this; }
    public String getAppName() { return appName; }
    public BdTuringConfig setAppName(String appName) { this.appName = appName; return this; }
    public String getAppVersion() { return appVersion; }
    public BdTuringConfig setAppVersion(String appVersion) { this.appVersion = appVersion; return this; }
    public String getChannel() { return channel; }
    public BdTuringConfig setChannel(String channel) { this.channel = channel; return this; }
    public String getLanguage() { return language; }
    public BdTuringConfig setLanguage(String language) { this.language = language; return this; }
    public String getDeviceId() { return deviceId; }
    public BdTuringConfig setDeviceId(String deviceId) { this.deviceId = deviceId; return this; }
    public String getInstallId() { return installId; }
    public BdTuringConfig setInstallId(String installId) { this.installId = installId; return this; }
    public RegionType getRegionType() { return regionType; }
    public BdTuringConfig setRegionType(RegionType regionType) { this.regionType = regionType; return this; }
    public EventCallback getEventCallback() { return eventCallback; }
    public BdTuringConfig setEventCallback(EventCallback eventCallback) { this.eventCallback = eventCallback; return this; }
    public HostConfig getHostConfig() { return hostConfig; }
    public BdTuringConfig setHostConfig(HostConfig hostConfig) { this.hostConfig = hostConfig; return this; }

    /** The page setting under key; null when none is set. */
    public String getSettings(String key) { return settings.get(key); }
    /**
     * Backed by a HashMap, so putting the same key again replaces the earlier value; null keys and
     * values are accepted, and getSettings then returns null either way.
     */
    public BdTuringConfig putSettings(String key, String value) { settings.put(key, value); return this; }
}
