/*
 * Single lazily created helper that forwards to the BdpAppSettings instance for the fixed name
 * "com.bytedance.bdp.appbase". It offers a cached-or-refreshing read, the settings JSON (never
 * null), and a blocking update.
 */
package com.bytedance.bdp.appbase.base.settings;

import android.content.Context;

import org.json.JSONObject;

public class BdpInternalSettingsUtil {
    private static BdpInternalSettingsUtil instance = null;

    private BdpInternalSettingsUtil() {

    }

    public static BdpInternalSettingsUtil getInstance() {
        if (instance == null) {
            synchronized (BdpInternalSettingsUtil.class) {
                if (instance == null) {
                    instance = new BdpInternalSettingsUtil();
                }
            }
        }
        return instance;
    }

    public SettingsModel getSettingsModel(Context context) {
        return BdpAppSettings.get(context, "com.bytedance.bdp.appbase").getSettingsModel();
    }

    public JSONObject getSettings(Context context) {
        return BdpAppSettings.get(context, "com.bytedance.bdp.appbase").getSettings();
    }

    /**
     * Despite the order in the name, it updates first and then returns the model reloaded from
     * storage.
     */
    public SettingsModel getAndUpdateSettings(Context context) {
        return BdpAppSettings.get(context, "com.bytedance.bdp.appbase").updateAndGetSettings();
    }
}
