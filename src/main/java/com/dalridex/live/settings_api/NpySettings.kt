/*
 * Declares the settings interface whose storageKey, npy_android_settings, begins the MetaInfo key
 * used by NpySettings$$Impl. Its value() returns the parsed settings or null.
 */
package com.dalridex.live.settings_api

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import com.dalridex.live.settings_api.model.NpyAndroidSettings

@Settings(storageKey = "npy_android_settings")
interface NpySettings : ISettings {
    fun value(): NpyAndroidSettings?
}
