/*
 * Reports courseware native video events to the SDK monitor under one service name. Each method
 * logs the event, rounds the device score, and sends a category JSON with a status field plus that
 * score. The first-frame and prepare reports also send a metric JSON with the measured duration.
 * The play-status report sends no metric.
 */
package com.edu.classroom.classvideo

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.classvideo.api.ClassVideoLog
import org.json.JSONObject
import kotlin.math.round

object CourseWareVideoMonitor {

    /**
     * desc: 播放状态，0表示成功，非0表示失败
     */
    fun monitorCourseWareVideoEvent(errorCode: Int = 0) {
        ClassVideoLog.info("native_video - monitorCourseWareVideoEvent - play - ${errorCode == 0} - errorCode - ${errorCode}")
        // round returns a Double and sends ties to even, e.g. 72.6 becomes 73.0 and 72.5 becomes
        // 72.0.
        val deviceScore = round(ClassroomConfig.instance.getDevice().score().toDouble())
        val categoryJSON = JSONObject()
                .put("courseware_native_video_status", errorCode)
                .put("device_score", deviceScore)
        // The metric is null because this event carries only a status code.
        ESDKMonitor.instance.sendEvent("classroom_courseware_service", categoryJSON, null)
    }

    fun monitorVideoFirstFrameEvent(costTime: Long) {
        ClassVideoLog.info("native_video - monitorVideoFirstFrameEvent -costTime - $costTime")
        val deviceScore = round(ClassroomConfig.instance.getDevice().score().toDouble())
        val categoryJSON = JSONObject()
                .put("courseware_native_video_first_frame", 0)
                .put("device_score", deviceScore)
        val metricJSON = JSONObject()
                .put("courseware_native_video_render_duration", costTime)
        ESDKMonitor.instance.sendEvent("classroom_courseware_service", categoryJSON, metricJSON)
    }

    fun monitorVideoPrepareEvent(costTime: Long) {
        ClassVideoLog.info("native_video - monitorVideoPrepareEvent -costTime - $costTime")
        val deviceScore = round(ClassroomConfig.instance.getDevice().score().toDouble())
        val categoryJSON = JSONObject()
                .put("courseware_native_video_prepare", 0)
                .put("device_score", deviceScore)
        val metricJSON = JSONObject()
                .put("native_video_prepare_duration", costTime)
        ESDKMonitor.instance.sendEvent("classroom_courseware_service", categoryJSON, metricJSON)
    }
}
