package com.dalridex.live.settings_api

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.a_2
import com.dalridex.live.settings_api.model.NpyAndroidSettings

@a_2(a = "npy_android_settings")
interface NpySettings : ISettings {
    /**
     * Null when nothing is stored or the stored JSON fails to parse.
     */
    fun value(): NpyAndroidSettings?
}
