package com.bytedance.bdp.appbase.base.settings;

import org.json.JSONObject;

/**
 * The parsed answer of a settings request; success is false until the answer says "success".
 */
public class SettingsResponse {
    public boolean success;

    public String ctxInfo;

    public JSONObject vidInfo;

    public long settingsTime;

    public JSONObject settings;

    private JSONObject rawData;

    public void setRawData(JSONObject rawData) {
        this.rawData = rawData;
    }
}
