/*
 * Collects shared fields for RTC log payloads. appendTo writes into one JSONObject, in order:
 * fixed app and SDK fields with the current RealTime timestamp, an array of uid and stream_type
 * pairs, the publish and subscribe fallback options, and the classroom scene. The user map, the
 * fallback options and the scene are mutable state held by this object. Other code fills them
 * through userInfoExtraLog, rtcInfoLog and ExtraInfo.setClassType, and each appendTo reflects
 * whatever they hold at that moment.
 */
package com.edu.classroom.rtc.api

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.ntp.RealTime
import org.json.JSONArray
import org.json.JSONObject

object OnerExtraLog {

    class CommonExtraLog {

        fun putCommonFields(logExtra: JSONObject) {
            logExtra.put("ex_app_role", "student")
            logExtra.put("ex_host_id", ClassroomConfig.get().appInfo.hostId)
            logExtra.put("ex_channel", ClassroomConfig.get().appInfo.channel)
            logExtra.put("ex_sdk_version", "6.0.5-npy")
            logExtra.put("ex_app_version", ClassroomConfig.get().appInfo.appVersion)
            logExtra.put("ex_update_version_code", ClassroomConfig.get().appInfo.updateVersionCode)
            logExtra.put("ntp_time", RealTime.currentTimeMillis().toString())
        }
    }

    private val commonExtraLog = CommonExtraLog()

    val userInfoExtraLog = UserInfoExtraLog()

    val rtcInfoLog = RTCInfoLog()

    val sceneInfo = SceneInfo()

    fun appendTo(
        logExtra: JSONObject
    ) {
        commonExtraLog.putCommonFields(logExtra)
        userInfoExtraLog.putUserInfo(logExtra)
        rtcInfoLog.putFallbackOptions(logExtra)
        sceneInfo.putClassroomScene(logExtra)
    }

    class UserInfoExtraLog {
        /**
         * Keyed by uid, so a second entry for the same user replaces the first. An empty map adds
         * no ex_userinfo key at all.
         */
        val userStreamTypes = HashMap<String, String>()

        fun putUserInfo(logExtra: JSONObject) {
            if (userStreamTypes.size == 0) return
            val array = JSONArray()
            for ((uid, streamType) in userStreamTypes) {
                val jsonObject = JSONObject()
                jsonObject.put("uid", uid)
                jsonObject.put("stream_type", streamType)
                array.put(jsonObject)
            }
            logExtra.put("ex_userinfo", array)
        }
    }

    class RTCInfoLog {
        /**
         * Both options start at 0 and are always written, so a log made before any fallback call
         * reports 0.
         */
        var sendFallbackOption: Int = 0
        var pullFallbackOption: Int = 0

        fun logPublishFallback(option: Int) {
            sendFallbackOption = option
        }

        fun logSubscribeFallback(option: Int) {
            pullFallbackOption = option
        }

        fun putFallbackOptions(logExtra: JSONObject) {
            logExtra.put("ex_send_fallback_option", sendFallbackOption)
            logExtra.put("ex_pull_fallback_option", pullFallbackOption)
        }
    }

    class SceneInfo {
        /**
         * An empty string means unset, and the scene key is then left out of the payload.
         */
        var scene: String = ""

        fun putClassroomScene(logExtra: JSONObject) {
            if (scene.isNotEmpty()) {
                logExtra.put("ex_classroom_scene", scene)
            }
        }
    }

    /** The classroom's extra info; its class type is logged as the classroom scene. */
    fun getExtraInfo(): ExtraInfo = ExtraInfo

    object ExtraInfo {
        fun setClassType(classType: String) {
            sceneInfo.scene = classType
        }
    }
}
