/*
 * Holds one settings snapshot: context info, vid info, the settings object, the server settings
 * time and the local update time. getRawData builds the server-shaped JSON, with "message" set to
 * "success" and "data" holding ctx_infos, vid_info and settings, on first use and caches it.
 * setRawData can supply that JSON directly instead.
 */
package com.bytedance.bdp.appbase.base.settings;

import com.bytedance.bdp.appbase.base.log.BdpLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置数据模型
 */
public class SettingsModel {
    private JSONObject rawDataCache;
    private long settingsTime;
    private long lastUpdateTime;
    private String ctxInfo;
    private JSONObject settings;
    private JSONObject vidInfo;

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    protected void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getCtxInfo() {
        return ctxInfo;
    }

    protected void setCtxInfo(String ctxInfo) {
        this.ctxInfo = ctxInfo;
    }

    public JSONObject getSettings() {
        return settings;
    }

    protected void setSettings(JSONObject settings) {
        this.settings = settings;
    }

    public JSONObject getVidInfo() {
        return vidInfo;
    }

    protected void setVidInfo(JSONObject vidInfo) {
        this.vidInfo = vidInfo;
    }

    public long getSettingsTime() {
        return settingsTime;
    }

    public void setSettingsTime(long settingsTime) {
        this.settingsTime = settingsTime;
    }

    public JSONObject getRawData() {
        if (rawDataCache != null) {
            return rawDataCache;
        }
        rawDataCache = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so unset fields are
            // left out. settingsTime is never included.
            data.put("ctx_infos", ctxInfo);
            data.put("vid_info", vidInfo);
            data.put("settings", settings);
            rawDataCache.put("data", data);
            rawDataCache.put("message", "success");
        } catch (JSONException e) {
            // After a failed put, the partly filled object stays cached and is returned.
            BdpLogger.e("SettingsModel", "Create SettingsModel JSON object failed.");
        }
        return rawDataCache;
    }

    protected void setRawData(JSONObject data) {
        this.rawDataCache = data;
    }
}
