package com.bytedance.news.common.settings;

import com.bytedance.news.common.settings.api.annotation.ISettings;

/** The app-wide settings: one IndividualManager under the id "app_settings". */
public class SettingsManager {
    private static final String APP_SETTINGS_ID = "app_settings";

    public static void init(SettingsConfigProvider provider) {
        IndividualManager.getInstance(APP_SETTINGS_ID).setConfigProvider(provider);
    }

    public static <T extends ISettings> T obtain(Class<T> cls) {
        return IndividualManager.getInstance(APP_SETTINGS_ID).obtain(cls);
    }

    public static void updateSettings(boolean force) {
        IndividualManager.getInstance(APP_SETTINGS_ID).updateSettings(force);
    }
}
