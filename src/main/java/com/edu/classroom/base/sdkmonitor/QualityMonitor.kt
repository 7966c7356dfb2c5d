package com.edu.classroom.base.sdkmonitor

import android.os.Bundle
import java.util.UUID

/**
 * Quality monitoring of the classroom. Every log and monitor event of one app run carries the
 * same session id, so the events of that run can be put together.
 */
object QualityMonitor {
    private val sessionId: String = UUID.randomUUID().toString()

    fun getSessionId(): String = sessionId

    /** Id of the current enter-room attempt; every log of one attempt carries it. */
    var enterRoomActionId: String = ""
        private set

    /** How the room is entered: "first" or "reenter" (after a reconnect or a replay switch). */
    private var currentEnterType: String = "first"

    val enterType: String
        get() = currentEnterType

    fun setEnterType(type: String) {
        currentEnterType = type
    }

    /** Whether the app is in the background right now (between markBackground and markForeground). */
    var isBackground: Boolean = false
        private set

    /**
     * The trace id of one request: the run's session id and the request's start time, so the
     * begin and end logs of that request share it.
     */
    fun formatTraceId(startTime: Long): String = "${sessionId}_$startTime"

    fun onEnterRoomBegin() {
        enterRoomActionId = UUID.randomUUID().toString()
    }

    /** The enter-room request ended: success, or failure with the backend's errno. */
    fun onEnterRoomInterface(success: Boolean, errno: Int = 0) {
        QualityLog.info("enter_room_interface", Bundle().apply {
            putBoolean("success", success)
            putInt("api_errno", errno)
            putString("enter_type", currentEnterType)
            putString("enter_room_action_id", enterRoomActionId)
        })
    }

    /** Leaving the room ends the enter attempt; the next enter is a first one again. */
    fun onExitRoom() {
        enterRoomActionId = ""
        currentEnterType = "first"
    }

    fun markBackground() {
        isBackground = true
    }

    fun markForeground() {
        isBackground = false
    }
}
