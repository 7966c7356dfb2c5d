/*
 * Defines the logging contract for video and audio play status. Implementations supply a type tag,
 * a log and the playback lifecycle callbacks. The default methods send prepare and play events to
 * ESDKMonitor under the event name classroom_video_service. Each one puts the implementation's
 * type into the log-info JSON, so events from different players can be told apart. Durations go
 * into a separate metric JSON, and that argument is null when the event has no metric.
 */
package com.edu.classroom.util

import com.edu.classroom.base.log.CommonLog
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import org.json.JSONObject

/**
 * 视频、音频 播放状态日志
 */
interface IPlayStatusLog {
    /**
     * 日志类别
     */
    val type: String

    val log: CommonLog

    fun getVideoId(): String

    /**
     * the position a seek went to
     */
    fun onPlaySeek(position: Int)

    /**
     * play speed
     */
    fun setPlaySpeed(speed: Float)

    fun onVideoFrozenStart(teacherId: String)

    fun onVideoFrozenEnd(teacherId: String)

    // send
    fun reportPlayEvent(resolution: Int, teacherId: String, vid: String, prepared: Boolean, position: Int)

    /**
     * From set-up to prepared: the status goes into the log info, the duration into the metric.
     */
    fun reportPrepareDuration(status: Int?, duration: Long?) {
        // JSONObject.put with a null value removes the key. A null status or duration therefore
        // drops that field instead of sending null.
        ESDKMonitor.reportEvent("classroom_video_service",
                JSONObject().put("play_prepare_status", status).put("type", type),
                JSONObject().put("prepare_duration", duration))
    }

    fun reportPlayError(errorCode: Int, position: Int, teacherId: String)

    fun onPlayStart()

    fun onPlayPause()

    fun onPlayRelease()

    fun onPlayComplete()

    /**
     * Has the same shape as reportPrepareDuration. It logs the status under
     * play_prepare_status_new and the duration under the metric prepare_success_duration.
     */
    fun reportPrepareStatus(status: Int?, duration: Long?) {
        JSONObject().put("play_prepare_status_new", status)
                .put("type", type)
                .let { logInfo ->
                    JSONObject().put("prepare_success_duration", duration).let { metric ->
                        ESDKMonitor.reportEvent("classroom_video_service", logInfo, metric)
                    }
                }
    }

    /**
     * From prepared to the start of playing, as a metric only.
     */
    fun reportPrepareSuccessDuration(duration: Long?) {
        ESDKMonitor.reportEvent("classroom_video_service",
                JSONObject().put("type", type),
                JSONObject().put("prepare_to_play_duration", duration))
    }

    /**
     * successThenError chooses the key. True logs play_success_then_error_new. False also reports
     * a failed result to QualityMonitor and then logs play_status_new. Neither branch sends a
     * metric.
     */
    fun reportPlayStatus(status: Int?, successThenError: Boolean) {
        if (successThenError) {
            JSONObject().put("play_success_then_error_new", status)
                    .put("type", type)
                    .also { logInfo ->
                        ESDKMonitor.reportEvent("classroom_video_service", logInfo, null)
                    }
        } else {
            QualityMonitor.reportVideoPlayResult(false, status)
            JSONObject().put("play_status_new", status)
                    .put("type", type)
                    .also { logInfo ->
                        ESDKMonitor.reportEvent("classroom_video_service", logInfo, null)
                    }
        }
    }

    /**
     * Sends only the type as log info, with video_pre_duration as the metric.
     */
    fun reportVideoPreDuration(duration: Long?) {
        JSONObject().put("type", type)
                .also { logInfo ->
                    JSONObject().put("video_pre_duration", duration).also { metric ->
                        ESDKMonitor.reportEvent("classroom_video_service", logInfo, metric)
                    }
                }
    }
}
