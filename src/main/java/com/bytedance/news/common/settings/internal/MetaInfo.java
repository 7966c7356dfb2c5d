package com.bytedance.news.common.settings.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.news.common.settings.api.SettingsData;

/**
 * Bookkeeping of each settings implementation (keyed "storageKey_interfaceName"): the version of
 * the implementation that last loaded the cache, the token of the data it last applied, and
 * whether it moved into the single store.
 */
public class MetaInfo {
    private static volatile MetaInfo instance;
    private final Context context;
    private final SharedPreferences prefs;

    private MetaInfo(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("__settings_meta.sp", Context.MODE_PRIVATE);
    }

    public static MetaInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (MetaInfo.class) {
                if (instance == null) {
                    instance = new MetaInfo(context);
                }
            }
        }
        return instance;
    }

    public int getSettingsVersion(String key) {
        return prefs.getInt("key_settings_version_" + key, 0);
    }

    public void setSettingsVersion(String key, int version) {
        prefs.edit().putInt("key_settings_version_" + key, version).apply();
    }

    public String getToken(String key) {
        return prefs.getString("key_token_" + key, "");
    }

    public void setToken(String key, String token) {
        prefs.edit().putString("key_token_" + key, token).apply();
    }

    /** True when the local cache of settingsId holds data this implementation has not applied. */
    public boolean shouldReadLocalCache(String key, String settingsId) {
        SettingsData data = LocalCache.getInstance(context).getLocalSettingsData(settingsId);
        if (data == null) {
            return false;
        }
        String token = data.getToken() == null ? "" : data.getToken();
        return !token.equals(getToken(key));
    }

    public boolean isOneSpMigrated(String key) {
        return prefs.getBoolean("key_one_sp_migrated_" + key, false);
    }

    public void markOneSpMigrated(String key) {
        prefs.edit().putBoolean("key_one_sp_migrated_" + key, true).apply();
    }
}
