/*
 * Fills a new ClassVideoSetting from three JSON keys; input that cannot be parsed keeps its
 * defaults.
 */
package com.edu.classroom.base.settings

import org.json.JSONException
import org.json.JSONObject

class ClassroomClassVideoSettings {
    fun parse(settingJson: String?): ClassVideoSetting {
        val classVideoSetting = ClassVideoSetting()
        if (settingJson.isNullOrEmpty()) {
            return classVideoSetting
        }
        try {
            val jsonObject = JSONObject(settingJson)
            classVideoSetting.openPreload = jsonObject.optBoolean("class_video_open_preload", true)
            // The fallback here is 5 MiB (5,242,880 bytes), while ClassVideoSetting starts at 50
            // MiB (52,428,800), so JSON lacking this key yields 5 MiB but null or empty input
            // yields 50 MiB.
            classVideoSetting.maxPreloadSize = jsonObject.optInt("class_video_max_preload_size", 1024 * 1024 * 5)
            classVideoSetting.maxLruSize = jsonObject.optInt("class_video_max_lru_size", 1024 * 1024 * 500)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return classVideoSetting
    }
}
