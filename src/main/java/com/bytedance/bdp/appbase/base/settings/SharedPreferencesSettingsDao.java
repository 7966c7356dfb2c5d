/*
 * Saves a SettingsModel in SharedPreferences under fixed keys and loads it back with defaults for
 * anything missing. Saving overwrites the update time, ctx info, settings time and vid info. The
 * settings object is written whole on the first save and merged key by key into the stored one
 * after that. The first-save case is recognised by a stored update time of 0.
 */
package com.bytedance.bdp.appbase.base.settings;

import android.content.SharedPreferences;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedPreferencesSettingsDao implements ISettingsDao {

    private SharedPreferences prefs;

    public SharedPreferencesSettingsDao(SharedPreferences preferences) {
        prefs = preferences;
    }

    @Override
    public SettingsModel loadSettingsModel() {
        SettingsModel model = new SettingsModel();
        // Missing keys give an empty ctxInfo, times of 0 and empty JSON objects, so a fresh store
        // loads as a never-updated model.
        model.setCtxInfo(prefs.getString("ctx_info", ""));
        model.setLastUpdateTime(prefs.getLong("update_time", 0));
        model.setSettingsTime(prefs.getLong("settings_time", 0));
        try {
            model.setVidInfo(new JSONObject(prefs.getString("vid_info", "{}")));
            model.setSettings(new JSONObject(prefs.getString("settings_json", "{}")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    @Override
    public void saveSettingsModel(SettingsModel model) {
        if (model == null) {
            return;
        }
        // Loaded before any write, so the merge path below sees the settings as they were before
        // this save.
        SettingsModel storeModel = loadSettingsModel();
        prefs.edit().putLong("update_time", model.getLastUpdateTime()).apply();
        // SharedPreferences treats a null string as a removal, so a null ctxInfo loads back as "".
        prefs.edit().putString("ctx_info", model.getCtxInfo()).apply();
        prefs.edit().putLong("settings_time", model.getSettingsTime()).apply();
        if (model.getVidInfo() != null) {
            prefs.edit().putString("vid_info", model.getVidInfo().toString()).apply();
        } else {
            prefs.edit().remove("vid_info").apply();
        }

        // A stored update time of 0 means nothing was saved before. The new settings are then
        // written as they are, and a null settings object leaves the key unset.
        if (storeModel.getLastUpdateTime() == 0) {
            if (model.getSettings() != null) {
                prefs.edit().putString("settings_json", model.getSettings().toString()).apply();
            }
        } else {
            // Merge the new keys into the stored settings
            JSONObject settingsJSON = model.getSettings();
            JSONObject retrievedSettingsJSON = storeModel.getSettings();
            if (retrievedSettingsJSON == null) {
                retrievedSettingsJSON = new JSONObject();
            }
            // Keys are only added or overwritten, never removed. Example: stored {"a":1,"b":2} and
            // new {"b":3,"c":4} give {"a":1,"b":3,"c":4}. Null new settings leave the stored
            // string unchanged.
            if (settingsJSON != null) {
                Iterator<String> keys = settingsJSON.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        retrievedSettingsJSON.put(key, settingsJSON.get(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                prefs.edit().putString("settings_json", retrievedSettingsJSON.toString()).apply();
            }
        }
    }

    @Override
    public void clear() {
        // Removes every key in the preferences file, not only the keys written by this class.
        prefs.edit().clear().apply();
    }
}
