/*
 * Reads retest_interval into a new DeviceDetectSetting's detectTimeout, falling back to 30 when
 * the key is missing or not numeric; null, empty or malformed input returns the object untouched.
 */
package com.edu.classroom.base.settings

import org.json.JSONException
import org.json.JSONObject

class ClassroomDetectSetting {
    fun parse(settingJson: String?): DeviceDetectSetting {
        val deviceDetectSetting = DeviceDetectSetting()
        if (settingJson.isNullOrEmpty()) {
            return deviceDetectSetting
        }
        try {
            deviceDetectSetting.detectTimeout = JSONObject(settingJson).optInt("retest_interval", 30)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return deviceDetectSetting
    }
}
