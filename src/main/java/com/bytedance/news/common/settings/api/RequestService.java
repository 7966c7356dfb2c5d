package com.bytedance.news.common.settings.api;

/** Fetches the settings from the server; called off the main thread. */
public interface RequestService {
    SettingsFetchResult request();
}
