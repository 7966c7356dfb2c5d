/*
 * Sets useSystemSoundpool from a JSON integer flag, true for a missing key or exactly 1; any
 * exception while parsing is logged and keeps the previous value, initially true.
 */
package com.edu.classroom.base.settings

import org.json.JSONObject

class ClassroomMediaplayerSetting {
    private var useSystemSoundpool = true

    fun getUseSystemSoundpool() = useSystemSoundpool

    fun parse(settingJson: String?): ClassroomMediaplayerSetting {
        try {
            val jsonObject = JSONObject(settingJson)
            useSystemSoundpool = jsonObject.optInt("use_system_soundpool", 1) == 1
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return this
    }
}
