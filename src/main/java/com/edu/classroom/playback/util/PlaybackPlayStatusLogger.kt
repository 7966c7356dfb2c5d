package com.edu.classroom.playback.util

import android.os.Bundle
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.playback.utils.PlaybackLog
import com.edu.classroom.util.IPlayStatusLog

/**
 * The playback's play-status log: the teacher video's play, pause, seek, speed, stalls (start on
 * [setRoomId], end on [setVideoUrl], both with the teacher's id) and its first-frame and error
 * reports.
 */
@ClassroomScope
class PlaybackPlayStatusLogger : IPlayStatusLog {

    override val log = PlaybackLog

    override val type: String
        get() = "playback"

    /** Start of the current stall; 0 when none. */
    private var stallStartTime = 0L

    override fun getVideoId(): String = "playback"

    override fun setVolume(volume: Int) {
        log.info("play_seek", Bundle().apply { putInt("seek_position", volume) })
    }

    override fun setPlaySpeed(speed: Float) {
        log.info("play_change_speed", Bundle().apply { putFloat("speed", speed) })
    }

    override fun setRoomId(roomId: String) {
        stallStartTime = RealTime.currentTimeMillis()
        log.info("playback_video_frozen_start", Bundle().apply { putString("teacher_id", roomId) })
    }

    override fun setVideoUrl(url: String) {
        if (stallStartTime == 0L) {
            return
        }
        log.info("playback_video_frozen_end", Bundle().apply {
            putString("teacher_id", url)
            putLong("duration", RealTime.currentTimeMillis() - stallStartTime)
        })
        stallStartTime = 0L
    }

    override fun reportPlayEvent(code: Int, reason: String, clockTime: String, isTimeout: Boolean, timeoutInterval: Int) {
        QualityMonitor.setPlaying(true)
        log.info("playback_video_prepared", Bundle().apply {
            putInt("resolution", code)
            putString("teacher_id", reason)
            putString("vid", clockTime)
            putBoolean("prepared", isTimeout)
            putInt("position", timeoutInterval)
        })
    }

    override fun reportPlayError(status: Int, errorType: Int, errorCode: String) {
        QualityMonitor.setPlaying(false)
        log.error("playback_video_error", null, Bundle().apply {
            putInt("error_code", status)
            putInt("position", errorType)
            putString("teacher_id", errorCode)
        })
    }

    override fun onPlayStart() {
        log.info("play_start")
    }

    override fun onPlayEnd() {
        log.info("play_pause")
    }

    override fun onPlayError() {
        log.info("play_release")
    }

    override fun onPlayPause() {
        log.info("play_complete")
    }
}
