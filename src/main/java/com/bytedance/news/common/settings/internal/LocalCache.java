package com.bytedance.news.common.settings.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.news.common.settings.api.SettingsData;

import org.json.JSONObject;

/**
 * The last fetched settings of each manager id, kept in "__local_settings_data.sp" so that settings
 * implementations can reload them after a restart.
 */
public class LocalCache {
    private static volatile LocalCache instance;
    private final SharedPreferences prefs;

    private LocalCache(Context context) {
        prefs = context.getSharedPreferences("__local_settings_data.sp", Context.MODE_PRIVATE);
    }

    public static LocalCache getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalCache.class) {
                if (instance == null) {
                    instance = new LocalCache(context);
                }
            }
        }
        return instance;
    }

    /** Null when nothing was saved for the id or the saved text does not parse. */
    public SettingsData getLocalSettingsData(String settingsId) {
        String saved = prefs.getString(settingsId, null);
        if (saved == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(saved);
            SettingsData data = new SettingsData(json.optJSONObject("app"), json.optJSONObject("user"));
            data.setToken(json.optString("token", null));
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public void saveLocalSettingsData(String settingsId, SettingsData data) {
        try {
            JSONObject json = new JSONObject();
            json.putOpt("app", data.getAppSettings());
            json.putOpt("user", data.getUserSettings());
            json.putOpt("token", data.getToken());
            prefs.edit().putString(settingsId, json.toString()).apply();
        } catch (Exception e) {
            // nothing saved; the next fetch tries again
        }
    }
}
