/*
 * Reads a JSON settings string into a new RoomSetting, copying ten keys into fields whose names
 * differ from the keys, such as duration_optimize_switcher into enableAudio. Null or empty input
 * returns the defaults untouched.
 */
package com.edu.classroom.base.settings

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONException
import org.json.JSONObject

class ClassroomRoomSettings {
    fun parse(string: String?): RoomSetting {
        val redirectTarget = PatchProxy.proxy(arrayOf<Any?>(string), this, patchRedirect, false, 2001)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as RoomSetting
        }

        val setting = RoomSetting()
        if (string.isNullOrEmpty()) {
            return setting
        }
        try {
            // A malformed string throws here, so the RoomSetting comes back with its own defaults.
            val jsonObject = JSONObject(string)
            setting.enableAudio = jsonObject.optBoolean("duration_optimize_switcher", false)
            setting.enableVideo = jsonObject.optBoolean("player_preload_optimize", false)
            // Only a loading_type of exactly 1 sets enableChat; 0, 2 or a missing key leave it
            // false.
            setting.enableChat = jsonObject.optInt("loading_type", 0) == 1
            setting.enableScreenShare = jsonObject.optBoolean("enable_customize_fetch_interval", false)
            // customize_fetch_interval is kept as the raw int in maxItems, 1000 when missing.
            setting.maxItems = jsonObject.optInt("customize_fetch_interval", 1000)
            setting.enableRecord = jsonObject.optBoolean("enable_low_level_anim", false)
            setting.playbackRate = jsonObject.optDouble("device_score", 0.0)
            setting.retryCount = jsonObject.optInt("fluent_mode_max_pull", 2)
            setting.enableCamera = jsonObject.optBoolean("enable_fluent_mode_switch", true)
            setting.enableBeauty = jsonObject.optBoolean("allow_show_fluent_mode_dialog", false)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return setting
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
