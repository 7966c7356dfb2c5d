/*
 * Turns a JSON settings string into a PlaybackSetting whose enabled flag comes from
 * use_fast_mode_playback. Null, empty or malformed input returns a freshly built default.
 */
package com.edu.classroom.base.settings

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONException
import org.json.JSONObject

class ClassroomPlaybackSettings {
    fun parse(string: String?): PlaybackSetting {
        // If the hook in patchRedirect takes the call, its result is returned and no parsing
        // happens.
        val redirectTarget = PatchProxy.proxy(arrayOf<Any?>(string), this, patchRedirect, false, 1998)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as PlaybackSetting
        }

        val setting = PlaybackSetting()
        if (string.isNullOrEmpty()) {
            return setting
        }
        try {
            val jsonObject = JSONObject(string)
            // A missing key gives true.
            setting.enabled = jsonObject.optBoolean("use_fast_mode_playback", true)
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
