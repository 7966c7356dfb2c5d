package com.bytedance.news.common.settings.api.annotation;

import com.bytedance.news.common.settings.api.SettingsData;

/**
 * A settings interface. Its generated implementation (named after it with "$$Impl") writes the keys
 * it knows from new data into its storage; null data asks it to reload from the local cache.
 */
public interface ISettings {
    void updateSettings(SettingsData data);
}
