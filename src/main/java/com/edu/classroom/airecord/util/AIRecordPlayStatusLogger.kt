/*
 * Logs the playback lifecycle of an AI-recorded teacher video to AIRecordLog and sends prepare and
 * duration metrics to ESDKMonitor. The caller sets startTimeMs and sessionId first.
 * reportPlayEvent or reportPlayError then measure the cost from startTimeMs and emit one
 * video-state record through reportVideoState, and they also flip the QualityMonitor playing flag.
 * reportPlayEvent stamps firstFrameTimeMs, which later stall events carry. onVideoFrozenStart and
 * onVideoFrozenEnd pair up through frozenStartTime, so an end with no start is dropped. Each
 * method here that calls PatchProxy.proxy first returns early, without doing its own work, when
 * that call reports isSupported.
 */
package com.edu.classroom.airecord.util

import android.os.Bundle
import com.edu.classroom.airecord.utils.AIRecordLog
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.util.IPlayStatusLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

@ClassroomScope
class AIRecordPlayStatusLogger : IPlayStatusLog {

    /**
     * Same object that onVideoFrozenEnd and reportVideoState call directly as AIRecordLog, so all
     * events go to the "record" channel.
     */
    override val log = AIRecordLog

    // Time playback was requested; the video state report measures its cost from here.
    var startTimeMs = 0L

    // Start of the current stall; also sent as the trace id of its start and end events.
    private var frozenStartTime: Long? = null

    /**
     * Sent as play_session in both stall events and stays empty until a caller assigns it.
     */
    var sessionId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, patchRedirect, false, 946).isSupported) {
                return
            }
            field = value
        }

    /**
     * Set only by reportPlayEvent, so stall events raised before the first successful play report
     * 0 here.
     */
    private var firstFrameTimeMs = 0L

    override fun onPlayStart() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 947).isSupported) {
            return
        }
        log.d("play_start")
    }

    override fun onPlayPause() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 948).isSupported) {
            return
        }
        log.d("play_pause")
    }

    override fun onPlaySeek(position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(position), this, patchRedirect, false, 949).isSupported) {
            return
        }
        log.d("play_seek", Bundle().apply {
            putInt("seek_position", position)
        })
    }

    override fun onPlayRelease() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 950).isSupported) {
            return
        }
        log.d("play_release")
    }

    override fun onPlayComplete() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 951).isSupported) {
            return
        }
        log.d("play_complete")
    }

    override fun setPlaySpeed(speed: Float) {
        if (PatchProxy.proxy(arrayOf<Any?>(speed), this, patchRedirect, false, 952).isSupported) {
            return
        }
        log.d("play_change_speed", Bundle().apply {
            putFloat("speed", speed)
        })
    }

    /**
     * Fixed value that does not depend on any argument or state.
     */
    override val type: String
        get() = "teacher"

    override fun onVideoFrozenStart(teacherId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(teacherId), this, patchRedirect, false, 953).isSupported) {
            return
        }
        // A second start before an end overwrites this value, so the following end carries the
        // latest start as its trace id. time_ms is read again below and can differ slightly from
        // this value.
        frozenStartTime = RealTime.currentTimeMillis()
        log.d("client_airecord_video_frozen_start", Bundle().apply {
            putString("video_id", teacherId)
            putLong("first_frame_time_ms", firstFrameTimeMs)
            putLong("time_ms", RealTime.currentTimeMillis())
            putString("trace_id", frozenStartTime?.toString() ?: "")
            putString("play_session", sessionId)
        })
    }

    override fun onVideoFrozenEnd(teacherId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(teacherId), this, patchRedirect, false, 954).isSupported) {
            return
        }
        // An end with no recorded start is ignored, which keeps unmatched ends out of the log.
        if (frozenStartTime == null) {
            return
        }
        AIRecordLog.d("client_airecord_video_frozen_end", Bundle().apply {
            putString("video_id", teacherId)
            putLong("first_frame_time_ms", firstFrameTimeMs)
            putLong("time_ms", RealTime.currentTimeMillis())
            putString("trace_id", frozenStartTime?.toString() ?: "")
            putString("play_session", sessionId)
        })
        // Clearing the start means a repeated end call for the same stall reports nothing.
        frozenStartTime = null
    }

    /**
     * Constant, whatever teacher or video is playing.
     */
    override fun getVideoId(): String {
        return "record"
    }

    override fun reportPlayEvent(resolution: Int, teacherId: String, vid: String, prepared: Boolean, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(resolution, teacherId, vid, prepared, position), this, patchRedirect, false, 955).isSupported) {
            return
        }
        QualityMonitor.instance.setPlaying(true)
        // The cost is the wall time since startTimeMs, for example start 1000 and now 3500 gives
        // duration 2500. If startTimeMs was never set it stays 0, so the whole clock value would
        // be reported.
        reportVideoState(true, (RealTime.currentTimeMillis() - startTimeMs), 0, teacherId)
        // Stamped after the state report, so the report itself does not depend on it.
        firstFrameTimeMs = RealTime.currentTimeMillis()
    }

    override fun reportPlayError(errorCode: Int, position: Int, teacherId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(errorCode, position, teacherId), this, patchRedirect, false, 956).isSupported) {
            return
        }
        QualityMonitor.instance.setPlaying(false)
        reportVideoState(false, RealTime.currentTimeMillis() - startTimeMs, errorCode, teacherId)
    }

    /**
     * status is 0 for success and 1 for failure. ai_record_id joins teacherId and the current
     * time, for example "t1_5000", so repeated reports for one teacher get distinct ids.
     */
    private fun reportVideoState(result: Boolean, cost: Long, errCode: Int, teacherId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(result, cost, errCode, teacherId), this, patchRedirect, false, 957).isSupported) {
            return
        }
        AIRecordLog.d("client_ai_record_video_state", Bundle().apply {
            putInt("status", if (result) 0 else 1)
            putLong("duration", cost)
            putInt("err_code", errCode)
            putString("ai_record_id", teacherId + "_" + RealTime.currentTimeMillis())
        })
    }

    /**
     * With org.json, putting a null value removes that key, so a null resultCode or cost leaves
     * its object empty.
     */
    override fun reportPrepareStatus(resultCode: Int?, cost: Long?) {
        if (PatchProxy.proxy(arrayOf<Any?>(resultCode, cost), this, patchRedirect, false, 959).isSupported) {
            return
        }
        val categoryJsonObject = JSONObject().put("ai_record_play_status", resultCode)
        val metricJsonObject = JSONObject().put("ai_record_first_frame_duration", cost)

        ESDKMonitor.instance.sendEvent("classroom_video_service", categoryJsonObject, metricJsonObject)
    }

    override fun reportVideoPreDuration(duration: Long?) {
        if (PatchProxy.proxy(arrayOf<Any?>(duration), this, patchRedirect, false, 960).isSupported) {
            return
        }
        val metricJsonObject = JSONObject().put("ai_record_play_duration", duration)
        // This event has no category, only the play duration metric.
        ESDKMonitor.instance.sendEvent("classroom_video_service", null, metricJsonObject)
    }

    override fun reportPlayStatus(resultCode: Int?, successThenError: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(resultCode, successThenError), this, patchRedirect, false, 961).isSupported) {
            return
        }
        // Defers to the default behaviour of IPlayStatusLog, as do the two overrides below.
        super.reportPlayStatus(resultCode, successThenError)
    }

    override fun reportPrepareDuration(resultCode: Int?, cost: Long?) {
        if (PatchProxy.proxy(arrayOf<Any?>(resultCode, cost), this, patchRedirect, false, 962).isSupported) {
            return
        }
        super.reportPrepareDuration(resultCode, cost)
    }

    override fun reportPrepareSuccessDuration(cost: Long?) {
        if (PatchProxy.proxy(arrayOf<Any?>(cost), this, patchRedirect, false, 963).isSupported) {
            return
        }
        super.reportPrepareSuccessDuration(cost)
    }
    companion object {
        /**
         * Redirect passed to the PatchProxy.proxy calls in this class.
         */
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
