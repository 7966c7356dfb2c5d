/*
 * Sends the "click_voice_verification_code" event through teaTrackEvent with no fields of its own
 * added.
 */
package com.dalridex.live.monitor

import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONObject

object ClickVoiceVerificationCodeEventHelper {
    /**
     * Not used anywhere in this object, since the method has no error path to log.
     */
    private val className = this.javaClass.simpleName

    /**
     * 学员点击"获取语音验证码"时触发
     */
    fun logClickVoiceVerificationCode(
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Passes the three objects through unchanged, so any params comes only from the caller.
        TrackerManagerDelegator.teaTrackEvent("click_voice_verification_code", paramsCat, paramsMet, params)
    }
}
