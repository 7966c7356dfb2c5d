package com.edu.classroom.base.sdkmonitor

import android.os.Bundle
import java.util.UUID

/**
 * Quality monitoring of the classroom. Every log and monitor event of one app run carries the
 * same session id, so the events of that run can be put together.
 */
object QualityMonitor {
    /** The monitor itself, for callers that read it as a singleton's instance. */
    val instance: QualityMonitor
        get() = this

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
        cumulativeTime = 0L
        segmentStart = System.currentTimeMillis()
        timing = true
    }

    /** Time spent entering the room in the foreground since the enter began (ms). */
    private var cumulativeTime = 0L
    private var segmentStart = 0L
    private var timing = false

    fun getCumulativeTime(): Long =
            cumulativeTime + if (segmentStart > 0) System.currentTimeMillis() - segmentStart else 0L

    fun resetTimes() {
        timing = false
        cumulativeTime = 0L
        segmentStart = 0L
    }

    /** Whether the classroom video is playing now (set by the play-status loggers). */
    var isPlaying: Boolean = false
        private set

    fun setPlaying(playing: Boolean) {
        isPlaying = playing
    }

    fun reportVideoPlayResult(success: Boolean, status: Int? = null) {
        report("video_play_result", Bundle().apply {
            putBoolean("success", success)
            putInt("status", status ?: 0)
        })
    }

    private var joinChannelStart = 0L

    fun markJoinChannelStart() {
        joinChannelStart = System.currentTimeMillis()
    }

    fun reportJoinChannelResult(success: Boolean) {
        report("join_channel_result", Bundle().apply { putBoolean("success", success) })
    }

    fun reportJoinChannelDuration(duration: Long) {
        joinChannelStart = 0L
        report("join_channel_duration", Bundle().apply { putLong("duration", duration) })
    }

    fun onCoursewareRender(success: Boolean) {
        report("courseware_render", Bundle().apply { putBoolean("success", success) })
    }

    /** Time from entering the room until the first courseware shows. */
    fun reportPreCoursewareDuration() {
        report("pre_courseware_duration", Bundle().apply { putLong("duration", getCumulativeTime()) })
    }

    fun reportInteractiveCoursewareDuration(duration: Long) {
        report("interactive_courseware_duration", Bundle().apply { putLong("duration", duration) })
    }

    fun reportStaticCoursewareDuration(duration: Long) {
        report("static_courseware_duration", Bundle().apply { putLong("duration", duration) })
    }

    private var takePhotoStart = 0L

    fun reportTakePhotoDuration() {
        takePhotoStart = System.currentTimeMillis()
    }

    fun reportTakePhotoSuccess() = reportTakePhoto("success")

    fun reportTakePhotoFailed() = reportTakePhoto("failed")

    fun reportTakePhotoError() = reportTakePhoto("error")

    fun reportTakePhotoCancel() = reportTakePhoto("cancel")

    private fun reportTakePhoto(result: String) {
        report("take_photo", Bundle().apply {
            putString("result", result)
            putLong("duration", if (takePhotoStart > 0) System.currentTimeMillis() - takePhotoStart else 0L)
        })
        takePhotoStart = 0L
    }

    private fun report(event: String, bundle: Bundle) {
        bundle.putString("session_id", sessionId)
        bundle.putString("enter_room_action_id", enterRoomActionId)
        QualityLog.info(event, bundle)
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
        if (segmentStart > 0) {
            cumulativeTime += System.currentTimeMillis() - segmentStart
            segmentStart = 0L
        }
    }

    fun markForeground() {
        isBackground = false
        if (timing && segmentStart == 0L) segmentStart = System.currentTimeMillis()
    }
}
