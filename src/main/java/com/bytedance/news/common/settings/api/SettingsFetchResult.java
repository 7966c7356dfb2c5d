package com.bytedance.news.common.settings.api;

import org.json.JSONObject;

/** What a RequestService brings back; only a successful result is applied. */
public class SettingsFetchResult {
    public boolean success;
    public SettingsData settingsData;
    public JSONObject vidInfo;
    public String ctxInfos;
}
