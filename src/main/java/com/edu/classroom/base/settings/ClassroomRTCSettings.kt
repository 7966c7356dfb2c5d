package com.edu.classroom.base.settings

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONException
import org.json.JSONObject

class ClassroomRTCSettings {
    var audioSilent: Boolean = true
        private set
    private var audioUpload: Boolean = true
    var earphoneChannel: Boolean = false
        private set
    var teacherStreamHighPriority: Boolean = false
        private set
    var previewHighQualitySwitch: Int = 1
        private set
    var enableAlog: Boolean = true
        private set

    /** Whether the engine's log lines also go to ALog (`enable_alog`). */
    val isPrintToALog: Boolean
        get() = enableAlog
    private var muteTeacherWhenGroupPk: Boolean = false

    /**
     * Updates this instance in place and returns it. Malformed JSON leaves every field unchanged:
     * only the JSONObject constructor can throw here, and the opt reads never do.
     */
    fun parse(settings: String?): ClassroomRTCSettings {
        val redirectTarget = PatchProxy.proxy(arrayOf<Any?>(settings), this, patchRedirect, false, 1999)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as ClassroomRTCSettings
        }
        try {
            val jsonObject = JSONObject(settings)
            // Keys missing from the JSON reset to these defaults, not to values from an earlier
            // parse.
            audioSilent = jsonObject.optInt("audio_silent_strategy", 0) == 0
            audioUpload = jsonObject.optBoolean("audio_upload", true)
            // The default of 1 keeps earphoneChannel false unless the strategy is explicitly 0.
            earphoneChannel = jsonObject.optInt("audio_earphone_channel_strategy", 1) == 0
            teacherStreamHighPriority = jsonObject.optInt("teacher_stream_high_priority_enable", 0) == 1
            previewHighQualitySwitch = jsonObject.optInt("preview_high_quality_switch", 1)
            // Any value other than 1, such as 2, turns enableAlog off.
            enableAlog = jsonObject.optInt("enable_alog", 1) == 1
            muteTeacherWhenGroupPk = jsonObject.optInt("mute_teacher_when_group_pk", 0) == 1
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return this
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
