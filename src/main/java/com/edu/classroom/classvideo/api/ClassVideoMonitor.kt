/*
 * Sends SDK monitor events for seeks, first frames and playback errors. Each call puts its
 * parameters under "param" in the logExtra passed in, which changes that caller's object.
 */
package com.edu.classroom.classvideo.api

import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import org.json.JSONObject

internal object ClassVideoMonitor {

    private const val playingState = "playing"

    private const val pausingState = "pausing"

    private const val loadingState = "loading"

    /**
     * The monitor status is 0 on success and 1 on failure. Cost time is sent only for a successful
     * seek.
     */
    fun reportSeek(
        vid: String,
        progress: Int,
        duration: Int,
        success: Boolean,
        seekCostTime: Int,
        logExtra: JSONObject
    ) {
        val seekType = if (success) 0 else 1
        val param = JSONObject()
            .put("vid", vid)
            .put("seek_progress", progress)
            .put("video_duration", duration)
        val seekResult = if (success) {
            JSONObject().put("seek_cost_time", seekCostTime)
        } else null

        ESDKMonitor.sendMonitor(
            "class_video_seek", seekType, seekResult, logExtra.put("param", param)
        )
    }

    /**
     * Both outcomes use the error event. A failure sends errCode with no data. A success sends
     * status 0 with the first-frame cost and vid.
     */
    fun reportFirstFrameResult(
        vid: String,
        costTime: Long,
        success: Boolean,
        errCode: Int,
        logExtra: JSONObject
    ) {
        if (!success) {
            ESDKMonitor.sendMonitor("class_video_ERROR", errCode, null, null)
        } else {
            val param = JSONObject().put("class_video_first_frame", costTime)
            val extra = logExtra.put("param",
                JSONObject().put("vid", vid).put("cost_time", costTime))
            ESDKMonitor.sendMonitor("class_video_ERROR", 0, param, extra)
        }
    }

    // 播放视频失败的情况
    fun reportError(vid: String, errCode: Int, logExtra: JSONObject) {
        val param = JSONObject().put("vid", vid)
        ESDKMonitor.sendMonitor(
            "class_video_ERROR", errCode, null, logExtra.put("param", param)
        )
    }

}
