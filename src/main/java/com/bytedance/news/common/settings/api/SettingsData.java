package com.bytedance.news.common.settings.api;

import org.json.JSONObject;

/** Settings as fetched: the app's settings object, the user's, and the token of the fetch. */
public class SettingsData {
    private final JSONObject appSettings;
    private final JSONObject userSettings;
    private String token;

    public SettingsData(JSONObject appSettings, JSONObject userSettings) {
        this.appSettings = appSettings;
        this.userSettings = userSettings;
    }

    public JSONObject getAppSettings() {
        return appSettings;
    }

    public JSONObject getUserSettings() {
        return userSettings;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
