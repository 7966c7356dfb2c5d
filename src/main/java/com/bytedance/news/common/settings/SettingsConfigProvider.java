package com.bytedance.news.common.settings;

/** Gives the settings library its configuration. */
public interface SettingsConfigProvider {
    SettingsConfig createConfig();

    default SettingsConfig getConfig() {
        return createConfig();
    }
}
