/*
 * Mutable holder of registration header values, set by the app before they are read. The context
 * is fixed at construction, and language and region have defaults; every other value starts null
 * and has a setter.
 */
package com.bytedance.bdinstall;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/** What the app puts into the registration header: ids, channel, languages and custom params. */
public class HeaderConfig {
    private final Context context;
    private String channel;
    private String aid;
    private String releaseBuild;
    private String userAgent;
    private String abVersion;
    private String googleAid;
    private String appLanguage;
    private String appRegion;
    /**
     * Language and region fall back to zh and CN, and since these two have no setters they always
     * keep those values.
     */
    private String defaultLanguage = "zh";
    private String defaultRegion = "CN";
    /**
     * Held by reference as given, so later changes to the JSONObject show through the getter.
     */
    private JSONObject appTrack;
    private String userUniqueId;
    private String packageName;
    /**
     * Values are kept as Object; nothing here checks their types or copies the map.
     */
    private Map<String, Object> customParams;

    public HeaderConfig(Context context) {
        this.context = context;
    }

    public Context getContext() { return context; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getAid() { return aid; }
    public void setAid(String aid) { this.aid = aid; }
    public String getReleaseBuild() { return releaseBuild; }
    public void setReleaseBuild(String releaseBuild) { this.releaseBuild = releaseBuild; }
    public String getUserAgent() { return userAgent; }
    public void setUserAgent(String userAgent) { this.userAgent = userAgent; }
    public String getAbVersion() { return abVersion; }
    public void setAbVersion(String abVersion) { this.abVersion = abVersion; }
    public String getGoogleAid() { return googleAid; }
    public void setGoogleAid(String googleAid) { this.googleAid = googleAid; }
    public String getAppLanguage() { return appLanguage; }
    public void setAppLanguage(String appLanguage) { this.appLanguage = appLanguage; }
    public String getAppRegion() { return appRegion; }
    public void setAppRegion(String appRegion) { this.appRegion = appRegion; }
    public String getDefaultLanguage() { return defaultLanguage; }
    public String getDefaultRegion() { return defaultRegion; }
    public JSONObject getAppTrack() { return appTrack; }
    public void setAppTrack(JSONObject appTrack) { this.appTrack = appTrack; }
    /**
     * The context argument is not used; this returns whatever setUserUniqueId stored, or null.
     */
    public String getUserUniqueId(Context context) { return userUniqueId; }
    public void setUserUniqueId(String userUniqueId) { this.userUniqueId = userUniqueId; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public Map<String, Object> getCustomParams() { return customParams; }
    public void setCustomParams(Map<String, Object> customParams) { this.customParams = customParams; }
}
