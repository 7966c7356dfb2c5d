/*
 * Reads ws_channel_timeout into a new ChannelSetting; optInt truncates fractions and accepts
 * numeric strings, and a missing or non-numeric key or null, empty or malformed input leaves 5000.
 */
package com.edu.classroom.base.settings

import org.json.JSONException
import org.json.JSONObject

class ClassroomChannelSettings {
    fun parse(settingJson: String?): ChannelSetting {
        val channelSetting = ChannelSetting()
        if (settingJson.isNullOrEmpty()) {
            return channelSetting
        }
        try {
            channelSetting.wsChannelTimeout = JSONObject(settingJson).optInt("ws_channel_timeout", 5000)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return channelSetting
    }
}
