/*
 * Writes the playback's teacher-video events to PlaybackLog, each as a named event with a Bundle
 * of its figures. Stall length comes from the single stallStartTime field: the start callback
 * stamps it, and the end callback logs the elapsed time and clears it. The two report methods also
 * set QualityMonitor's playing flag, true on a prepared report and false on an error.
 */
package com.edu.classroom.playback.util

import android.os.Bundle
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.playback.utils.PlaybackLog
import com.edu.classroom.util.IPlayStatusLog

/**
 * The playback's play-status log: the teacher video's play, pause, seek, speed, stalls (start on
 * [onVideoFrozenStart], end on [onVideoFrozenEnd], both with the teacher's id) and its first-frame and error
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

    override fun onPlaySeek(position: Int) {
        log.info("play_seek", Bundle().apply { putInt("seek_position", position) })
    }

    override fun setPlaySpeed(speed: Float) {
        log.info("play_change_speed", Bundle().apply { putFloat("speed", speed) })
    }

    override fun onVideoFrozenStart(teacherId: String) {
        // A second start before any end overwrites the stamp, so the logged duration runs from the
        // latest start.
        stallStartTime = RealTime.currentTimeMillis()
        log.info("playback_video_frozen_start", Bundle().apply { putString("teacher_id", teacherId) })
    }

    override fun onVideoFrozenEnd(teacherId: String) {
        // An end with no pending start, such as a repeated end, logs nothing.
        if (stallStartTime == 0L) {
            return
        }
        log.info("playback_video_frozen_end", Bundle().apply {
            putString("teacher_id", teacherId)
            // Both stamps come from RealTime, so a start at 10000 and an end at 12500 log a
            // duration of 2500 ms.
            putLong("duration", RealTime.currentTimeMillis() - stallStartTime)
        })
        // Cleared so that the next end needs a fresh start before it logs.
        stallStartTime = 0L
    }

    override fun reportPlayEvent(resolution: Int, teacherId: String, vid: String, prepared: Boolean, position: Int) {
        // The flag is set before the event is logged, whatever the value of prepared.
        QualityMonitor.setPlaying(true)
        log.info("playback_video_prepared", Bundle().apply {
            putInt("resolution", resolution)
            putString("teacher_id", teacherId)
            putString("vid", vid)
            putBoolean("prepared", prepared)
            putInt("position", position)
        })
    }

    override fun reportPlayError(errorCode: Int, position: Int, teacherId: String) {
        QualityMonitor.setPlaying(false)
        // Logged at error level with no throwable, only the bundle.
        log.error("playback_video_error", null, Bundle().apply {
            putInt("error_code", errorCode)
            putInt("position", position)
            putString("teacher_id", teacherId)
        })
    }

    override fun onPlayStart() {
        log.info("play_start")
    }

    override fun onPlayPause() {
        log.info("play_pause")
    }

    override fun onPlayRelease() {
        log.info("play_release")
    }

    override fun onPlayComplete() {
        log.info("play_complete")
    }
}
