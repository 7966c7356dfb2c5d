/*
 * Reports courseware and Cocos show metrics. Each method writes a debug or info line through
 * CoursewareLog, and all but monitorLocalResource send an event to ESDKMonitor under
 * classroom_courseware_service. The show success and failure paths also report to
 * DefaultKeynoteLogCollector. Every ESDKMonitor metric key ends with playbackSuffix, state held by
 * this singleton that only refreshPlaybackSuffix changes. It should therefore be called once the
 * scene type is known and before events are sent; until then, keys carry no suffix.
 */
package com.edu.classroom.npy.courseware_ui.log

import android.net.Uri
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.keynote.KeynoteView
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.CommonResourceManager
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.ResourceManagerImpl
import com.edu.classroom.courseware.api.provider.keynote.logger.DefaultKeynoteLogCollector
import org.json.JSONObject

object CourseWareMonitor {
    private var playbackSuffix = ""

    fun refreshPlaybackSuffix() {
        // The match ignores case. A scenesType of "Playback" lowercases to "playback" and turns
        // courseware_cocos_show_result into courseware_cocos_show_result_playback; any other value
        // resets the suffix to empty.
        playbackSuffix = when (ClassroomConfig.getInstance().scenesType.lowercase()) {
            "playback" -> "_playback"
            else -> ""
        }
    }

    /**
     * Reports success to the keynote collector and sends show result 0. It then sends a second
     * event with the resource type and costTime through monitorCocosResourceType.
     */
    fun monitorCourseWareSuccessEvent(keynote: KeynoteView?, requestFrom: String?, costTime: Long) {
        CoursewareLog.debug(
            "CourseWareMonitor - monitorCourseWareSuccessEvent - costTime - $costTime"
        )
        DefaultKeynoteLogCollector.reportPageShowSuccess(requestFrom, costTime)

        ESDKMonitor.sendEvent(
            "classroom_courseware_service",
            JSONObject().put("courseware_cocos_show_result$playbackSuffix", 0),
            null
        )
        monitorCocosResourceType(keynote, costTime)
    }

    /**
     * 记录失败类型
     */
    fun monitorCourseWareFailEvent(requestFrom: String?, errorType: Int, errorMsg: String) {
        CoursewareLog.debug(
            "CourseWareMonitor - monitorCourseWareFailEvent - errorType - $errorType - "
        )
        // The errorType itself is sent as the show result, with errorMsg in the fourth argument.
        ESDKMonitor.sendEvent(
            "classroom_courseware_service",
            JSONObject().put("courseware_cocos_show_result$playbackSuffix", errorType),
            null,
            JSONObject().put("error_msg", errorMsg)
        )
        // errorType 7 is not passed on as a page failure. Instead the collector gets a page show
        // success with cost -1 and a not-supported report with -1; every other code is reported as
        // a failure with that code.
        when (errorType) {
            7 -> {
                DefaultKeynoteLogCollector.reportPageShowSuccess(requestFrom, -1)
                DefaultKeynoteLogCollector.reportDataLoadNotSupportedNpy(-1)
            }
            else -> {
                DefaultKeynoteLogCollector.reportPageShowFailure(requestFrom, errorType)
            }
        }
    }

    /**
     * Sends the same event as monitorCourseWareFailEvent but makes no DefaultKeynoteLogCollector
     * report.
     */
    fun monitorCocosInnerFailEvent(errorType: Int, errorMsg: String) {
        CoursewareLog.debug(
            "CourseWareMonitor - monitorCocosInnerFailEvent - errorType - $errorType - "
        )
        ESDKMonitor.sendEvent(
            "classroom_courseware_service",
            JSONObject().put("courseware_cocos_show_result$playbackSuffix", errorType),
            null,
            JSONObject().put("error_msg", errorMsg)
        )
    }

    /**
     * A null keynote is reported as resource type 1. The type goes in the second argument and
     * costTime in the third, so both arrive in one event.
     */
    private fun monitorCocosResourceType(keynote: KeynoteView?, costTime: Long) {
        CoursewareLog.debug(
            "CourseWareMonitor - monitorCocosResourceType - res_type - ${keynote?.getResourceType() ?: 1} - costTime - $costTime"
        )
        ESDKMonitor.sendEvent(
            "classroom_courseware_service", JSONObject().put(
                "courseware_cocos_resource_type$playbackSuffix",
                keynote?.getResourceType() ?: 1
            ),
            JSONObject().put("courseware_cocos_show_duration$playbackSuffix", costTime)
        )
    }

    /**
     * Only the duration is sent, in the third argument with null in the second; status appears in
     * the debug log only.
     */
    fun monitorCocosPrepareEvent(status: Int, costTime: Long) {
        CoursewareLog.debug(
            "CourseWareMonitor - monitorCocosPrepareEvent - status - $status - costTime - $costTime - "
        )
        ESDKMonitor.sendEvent(
            "classroom_courseware_service",
            null,
            JSONObject().put("cocos_show_prepare_duration$playbackSuffix", costTime)
        )
    }

    /**
     * 自定义指标上报
     * @param status Int                  初始化事件是否成功
     * @param costTime Long               初始化事件耗时
     */
    fun monitorCocosLoadEvent(status: Int, costTime: Long) {
        // As with the prepare event, status reaches only the debug log, and costTime is sent as
        // the load duration.
        CoursewareLog.debug(
            "CourseWareMonitor - monitorCocosLoadEvent - status - $status - costTime - $costTime - "
        )
        ESDKMonitor.sendEvent(
            "classroom_courseware_service",
            null,
            JSONObject().put("cocos_show_load_duration$playbackSuffix", costTime)
        )
    }

    /**
     * 自定义指标上报：退出教室
     * @param status Int  退出教室状态
     * @param costTime Long  退出教室耗时
     */
    fun monitorExitClassRoom(status: Int, costTime: Long) {
        CoursewareLog.debug(
            "CourseWareMonitor - monitorExitClassRoom - status - $status - costTime - $costTime - "
        )
        // Unlike the prepare and load events, the status is sent as well, in the second argument,
        // with the duration in the third.
        ESDKMonitor.sendEvent(
            "classroom_courseware_service",
            JSONObject().put("courseware_exit_room$playbackSuffix", status),
            JSONObject().put("courseware_exit_room_duration$playbackSuffix", costTime)
        )
    }

    /**
     * 打印本地资源日志
     * @param url String cocos展示链接
     */
    fun monitorLocalResource(url: String) {
        // Sends no event and only writes an info log. The log holds the result of
        // CommonResourceManager.isResourceNotReady and whether a Cocos file exists for the URL's
        // host; an empty host is used when the URL has none, as with a relative path.
        CoursewareLog.info(
            "CourseWareMonitor - courseWare localResource - " +
                    "commonResExist - ${CommonResourceManager.isResourceNotReady()} - " +
                    "preloadResExist - ${
                        ResourceManagerImpl.hasCocosFile(
                            ClassroomConfig.getInstance().getContext(), Uri.parse(url).host ?: ""
                        )
                    }"
        )
    }
}
