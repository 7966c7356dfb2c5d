/*
 * Adds fixed classroom fields to allowed tracking events and sends them as JSON through
 * TrackerDelegate. Subclasses choose which event names pass.
 */
package com.edu.classroom.base.applog

import android.os.Bundle
import com.edu.classroom.base.config.ClassroomConfig
import com.ss.android.ex.event.api.TrackerDelegate
import org.json.JSONObject

abstract class AbsAppLog : IAppLog {
    companion object {
        /**
         * The catch wraps the whole loop, so one failing key stops the copy and only the entries
         * already put are returned.
         */
        fun bundleToJson(bundle: Bundle): JSONObject {
            val json = JSONObject()
            try {
                bundle.keySet().forEach { key -> json.put(key, bundle[key]) }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            return json
        }
    }

    abstract fun getAllowedEvents(): List<String>

    override fun onEvent(event: String, bundle: Bundle?) {
        val realBundle = bundle ?: Bundle()

        // Events not in the list are dropped. The keys below overwrite caller keys of the same
        // name and are written into the caller's own bundle.
        if (getAllowedEvents().contains(event)) {
            realBundle.putString("_param_class_platform", "class")
            realBundle.putString("sdk_version", "0.0.1")
            realBundle.putString("room_id", ClassroomConfig.config.roomId)
            realBundle.putString("user_id", ClassroomConfig.config.accountInfo.userIdProvider())
            realBundle.putString("biz_app_id", ClassroomConfig.config.appProperty.appId.toString())
            realBundle.putString("user_type", "student")
            realBundle.putString("play_mode", if (ClassroomConfig.config.scene == "Playback") "replay" else "live")
            realBundle.putString("os_type", "android")

            TrackerDelegate.teaTrackEvent(event, bundleToJson(realBundle))
        }
    }
}
