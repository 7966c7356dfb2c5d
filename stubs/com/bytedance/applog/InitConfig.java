// Stand-in for the app-log SDK's (not served) start config: keeps every value it is given by name
// (aid, app name, channel, versions, uuid, hooks ...) and the upload hosts.
package com.bytedance.applog;

import com.bytedance.applog.network.NetworkClient;
import com.bytedance.channel.ChannelProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InitConfig {
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private volatile UploadConfig uploadConfig;

    public InitConfig(String aid, String appName) {
        put("aid", aid);
        put("app_name", appName);
    }

    private void put(String key, Object value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
    }

    /** A value given through a setter, by its name ("aid", "channel", "uuid" ...). */
    public Object get(String key) {
        return values.get(key);
    }

    public UploadConfig getUploadConfig() { return uploadConfig; }

    public void setUriConfig(UploadConfig config) { uploadConfig = config; }

    public void setUriType(int type) { put("uri_type", type); }

    public void setAutoStart(boolean v) { put("auto_start", v); }

    public void setAsync(boolean v) { put("async", v); }

    public void setCongestionControl(boolean v) { put("congestion_control", v); }

    public void setUuid(String v) { put("uuid", v); }

    public void setCachedDid(String v) { put("cached_did", v); }

    public void setChannelProvider(ChannelProvider v) { put("channel_provider", v); }

    public void setAntiCheating(boolean v) { put("anti_cheating", v); }

    public void setClearDid(String v) { put("clear_did", v); }

    public void setNotRequestSender(boolean v) { put("not_request_sender", v); }

    public void setVersionMinor(String v) { put("version_minor", v); }

    public void setDbName(String v) { put("db_name", v); }

    public void setSpName(String v) { put("sp_name", v); }

    public void setChannel(String v) { put("channel", v); }

    public void setGoogleAid(String v) { put("google_aid", v); }

    public void setLanguage(String v) { put("language", v); }

    public void setRegion(String v) { put("region", v); }

    public void setReleaseBuild(String v) { put("release_build", v); }

    public void setAppName(String v) { put("app_name", v); }

    public void setAid(int v) { put("aid", String.valueOf(v)); }

    public void setVersionCode(int v) { put("version_code", v); }

    public void setVersionName(String v) { put("version_name", v); }

    public void setUpdateVersionCode(int v) { put("update_version_code", v); }

    public void setManifestVersion(String v) { put("manifest_version", v); }

    public void setAbProvider(AbTestProvider v) { put("ab_provider", v); }

    public void setNetworkClient(NetworkClient v) { put("network_client", v); }

    public void setLogger(ApplogLogger v) { put("logger", v); }
}
