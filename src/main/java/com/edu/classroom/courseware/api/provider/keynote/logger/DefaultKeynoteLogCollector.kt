/*
 * Collects timing and status for showing one courseware page and sends it as CoursewareLog events
 * and ESDKMonitor metrics, all through shared mutable state in one singleton. Callers set the page
 * with setCurrentPage and mark start times through recordStartTime or reportShowBegin. The report
 * methods then read those fields to fill trace ids, durations and first-page flags.
 * reportShowBegin starts a page show, and reportPageShowSuccess or reportPageShowFailure ends it
 * by clearing pageStartTime, so only the first ending report after a begin writes the show_end
 * log. reportPageEvent can end an open show as a failure.
 */
package com.edu.classroom.courseware.api.provider.keynote.logger

import androidx.core.os.bundleOf
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.courseware.api.interactive.isInteractiveFile
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import com.edu.classroom.courseware.api.provider.keynote.KeynoteErrorCode
import edu.drariza.page.Courseware
import edu.drariza.page.FileType
import edu.drariza.page.InteractiveVersion
import org.json.JSONObject
import kotlin.math.round

object DefaultKeynoteLogCollector {
    /**
     * The page that every report describes; its id is compared against the ids passed to the
     * success and failure reports.
     */
    private var currentPage: KeynotePage? = null
    /**
     * The cocos and interactive start times stay at 0 until recordStartTime or reportRetry sets
     * them; only setCurrentPage(null) resets both to 0.
     */
    private var cocosStartTime = 0L
    private var interactiveStartTime = 0L
    /**
     * Set by reportShowBegin and cleared to 0 when a show ends; a value above 0 means a show is
     * still open.
     */
    private var pageStartTime = 0L
    /**
     * Reported by reportPageShow only for interactive pages, and reset to 0 on every page change.
     */
    private var dataLoadStatus = 0
    private var retryCause: String? = null
    /**
     * True when the page set before the current one was null, which marks the first page after a
     * start or a reset.
     */
    private var firstPage = true
    /**
     * -1 is the value left after reportRetry, so a retry reported without setRetryStatus logs that
     * value.
     */
    private var retryStatus = -1
    private var interactiveType: String = "unKnown"

    fun setDataLoadStatus(status: Int) {
        dataLoadStatus = status
    }

    fun setRetryStatus(status: Int) {
        retryStatus = status
    }

    fun setRetryCause(cause: String?) {
        retryCause = cause
    }

    /**
     * Only the first time for each sub-module is kept, because a stored nonzero value is never
     * overwritten. A null type starts both timers at once.
     */
    fun recordStartTime(type: FileType?, time: Long) {
        if (type == null) {
            if (cocosStartTime == 0L) cocosStartTime = time
            if (interactiveStartTime == 0L) interactiveStartTime = time
        } else if (type == FileType.FileTypeCocos) {
            if (cocosStartTime == 0L) cocosStartTime = time
        } else {
            if (interactiveStartTime == 0L) interactiveStartTime = time
        }
    }

    fun setCurrentPage(page: KeynotePage?) {
        // This is read before currentPage is replaced, so it reflects the previous page and not
        // the new one.
        firstPage = currentPage == null
        currentPage = page
        dataLoadStatus = 0
        // Clearing to null resets the sub-module timers. A later recordStartTime can then set them
        // again. pageStartTime is left as it is.
        if (page == null) {
            cocosStartTime = 0L
            interactiveStartTime = 0L
        }
    }

    fun reportCocosFetch(
        duration: Long,
        coursewareId: String,
        status: Int = 0,
        code: String = "",
        cause: String? = null
    ) {
        // The timer that was set later wins, and ties go to interactive. For example, cocos 1500
        // and interactive 1200 give FileTypeCocos and trace id "1500". If both are 0, the type is
        // interactive and the trace id is empty.
        val type = if (cocosStartTime > interactiveStartTime) {
            FileType.FileTypeCocos
        } else {
            FileType.FileTypeInteractive
        }
        CoursewareLog.info(
            "courseware_info_get",
            bundleOf(
                "duration" to duration.toString(),
                "status" to KeynoteErrorCode.mapErrorCode(status),
                "courseware_id" to coursewareId,
                "err_code" to code,
                "trace_id" to getTraceTimestamp(type),
                "interactive_type" to interactiveType,
                "cause" to cause
            )
        )

        // The device score is rounded with kotlin.math.round, which rounds halves to even, so 2.5
        // becomes 2.0 in the category data.
        val level = ClassroomConfig.instance.deviceConfig.deviceScore.invoke().toDouble()
        val deviceScore = round(level)
        CoursewareLog.debug("yj_cocos - monitorCocosFetchEvent - status - $status - costTime - $duration")
        val categoryJson = JSONObject().apply {
            put("cocos_show_fetch_result", status)
            put("device_score", deviceScore)
        }
        val metricJson = JSONObject().apply {
            put("cocos_show_fetch_duration", duration)
        }
        ESDKMonitor.sendEvent("classroom_courseware_service", categoryJson, metricJson)


    }

    fun reportTemplateShow(
        type: FileType,
        duration: Long,
        status: Int = 0,
        errCode: String = "",
        cause: String? = null
    ) {
        // The trace id follows the given type: cocos and interactive use their own timers, while
        // H5 and static use pageStartTime.
        CoursewareLog.info(
            "courseware_template_show",
            bundleOf(
                "duration" to duration.toString(),
                "status" to KeynoteErrorCode.mapErrorCode(status),
                "courseware_id" to currentPage?.courseWareId,
                "err_code" to errCode,
                "page_id" to currentPage?.pageId,
                "page_file_type" to fileTypeName(type),
                "trace_id" to getTraceTimestamp(type),
                "interactive_type" to interactiveType,
                "cause" to cause
            )
        )
    }

    fun reportTemplateShowNpy(
        duration: Long,
        status: Int = 0,
        errCode: String = "",
        cause: String? = null
    ) {
        // The npy variants build the trace id from cocosStartTime through
        // QualityMonitor.formatTraceId, not through getTraceTimestamp. They do this whatever the
        // page type is.
        CoursewareLog.info(
            "courseware_template_show_npy",
            bundleOf(
                "duration" to duration.toString(),
                "status" to KeynoteErrorCode.mapErrorCode(status),
                "courseware_id" to currentPage?.courseWareId,
                "err_code" to errCode,
                "page_id" to currentPage?.pageId,
                "trace_id" to QualityMonitor.formatTraceId(cocosStartTime),
                "interactive_type" to interactiveType,
                "cause" to cause
            )
        )
    }

    fun reportDataLoadNotSupported(duration: Long, status: Int) {
        // This always uses the interactive timer for the trace id, because only interactive pages
        // are involved in data loading.
        CoursewareLog.info(
            "courseware_data_load",
            bundleOf(
                "duration" to duration.toString(),
                "courseware_id" to currentPage?.courseWareId,
                "status" to KeynoteErrorCode.mapErrorCode(status),
                "err_code" to "not_support",
                "page_id" to currentPage?.pageId,
                "trace_id" to getTraceTimestamp(FileType.FileTypeInteractive),
                "interactive_type" to interactiveType
            )
        )
    }

    fun reportDataLoadNotSupportedNpy(
        duration: Long,
        status: Int = 0
    ) {
        CoursewareLog.info(
            "courseware_data_load_npy",
            bundleOf(
                "duration" to duration.toString(),
                "courseware_id" to currentPage?.courseWareId,
                "status" to KeynoteErrorCode.mapErrorCode(status),
                "err_code" to "not_support",
                "page_id" to currentPage?.pageId,
                "trace_id" to QualityMonitor.formatTraceId(cocosStartTime),
                "interactive_type" to interactiveType
            )
        )
    }

    fun reportWebviewNotSupported(type: FileType, duration: Long, status: Int) {
        // This works the same as reportTemplateShow, but err_code is fixed to "not_support" and no
        // cause is sent.
        CoursewareLog.info(
            "courseware_webview_show",
            bundleOf(
                "duration" to duration.toString(),
                "status" to KeynoteErrorCode.mapErrorCode(status),
                "courseware_id" to currentPage?.courseWareId,
                "err_code" to "not_support",
                "page_id" to currentPage?.pageId,
                "page_file_type" to fileTypeName(type),
                "trace_id" to getTraceTimestamp(type),
                "interactive_type" to interactiveType
            )
        )
    }

    fun reportWebviewNotSupportedNpy(
        duration: Long,
        status: Int = 0
    ) {
        CoursewareLog.info(
            "courseware_webview_show_npy",
            bundleOf(
                "duration" to duration.toString(),
                "status" to KeynoteErrorCode.mapErrorCode(status),
                "courseware_id" to currentPage?.courseWareId,
                "err_code" to "not_support",
                "page_id" to currentPage?.pageId,
                "trace_id" to QualityMonitor.formatTraceId(cocosStartTime),
                "interactive_type" to interactiveType
            )
        )
    }

    fun reportPageShow(
        duration: Long,
        status: Int = 0,
        errCode: String = "",
        cause: String? = null
    ) {
        // The local value shadows the field. Non-interactive pages always report 2, so a stale
        // field value is never sent for them.
        val dataLoadStatus = if (currentPage?.pageType == FileType.FileTypeInteractive) {
            dataLoadStatus
        } else 2
        // The caller's status is a raw error type and is mapped here. Other methods that call this
        // pass raw values.
        CoursewareLog.info(
            "courseware_page_show",
            bundleOf(
                "duration" to duration.toString(),
                "status" to KeynoteErrorCode.mapErrorCode(status),
                "courseware_id" to currentPage?.courseWareId,
                "err_code" to errCode,
                "cause" to cause,
                "page_id" to currentPage?.pageId,
                "trace_id" to getTraceTimestamp(currentPage?.pageType),
                "data_load_status" to dataLoadStatus.toString(),
                "enter_room_action_id" to if (firstPage) QualityMonitor.enterRoomActionId else "",
                "interactive_type" to interactiveType,
                "page_file_type" to fileTypeName(currentPage?.pageType)
            )
        )
    }

    fun reportRetry() {
        // A missing page is logged as "not_support" and not as null.
        val pageId = currentPage?.pageId ?: "not_support"
        CoursewareLog.info(
            "courseware_retry",
            bundleOf(
                "status" to KeynoteErrorCode.mapErrorCode(retryStatus),
                "err_code" to "not_support",
                "cause" to retryCause,
                "page_id" to pageId,
                "interactive_type" to interactiveType
            )
        )
        // A retry restarts the timer for the page's sub-module by overwriting it, unlike
        // recordStartTime. Later trace ids and the choice in reportCocosFetch then follow the
        // retry.
        if (currentPage?.pageType == FileType.FileTypeCocos) {
            cocosStartTime = RealTime.now()
        } else if (currentPage?.pageType?.let { isInteractiveFile(it) } == true) {
            interactiveStartTime = RealTime.now()
        }
        // The retry fields are cleared so that the next retry does not reuse this status and
        // cause.
        retryStatus = -1
        retryCause = null
    }

    fun reportShowBegin(from: String) {
        // The start time is set before the log is built, so the trace id (null type, which reads
        // pageStartTime) is this same start time.
        pageStartTime = RealTime.now()
        CoursewareLog.info(
            "courseware_show_begin",
            bundleOf(
                "courseware_id" to currentPage?.courseWareId,
                "page_id" to currentPage?.pageId,
                "file_type" to fileTypeName(currentPage?.pageType),
                "first_page" to if (firstPage) 1 else 0,
                "trace_id" to getTraceTimestamp(null),
                "enter_room_action_id" to if (firstPage) QualityMonitor.enterRoomActionId else "",
                "from" to from
            )
        )
    }

    fun reportPageShowSuccess(pageId: String?, duration: Long) {
        // A mismatch means the page changed between begin and success. In that case only a "jumped
        // page" log is written.
        val same = pageId == currentPage?.pageId
        val rint = Math.rint((ClassroomConfig.instance.deviceConfig.deviceScore.invoke()).toDouble())
        if (same) {
            val fileType = fileTypeName(currentPage?.pageType)
            // A second success for the same show skips this block, because pageStartTime was
            // already cleared. The monitor metrics below are still sent again.
            if (pageStartTime > 0) {
                val showDuration = RealTime.now() - pageStartTime
                CoursewareLog.info(
                    "courseware_show_end",
                    bundleOf(
                        "courseware_id" to currentPage?.courseWareId,
                        "page_id" to pageId,
                        "duration" to showDuration,
                        "status" to 0,
                        "enter_type" to QualityMonitor.enterType,
                        "file_type" to fileType,
                        "trace_id" to getTraceTimestamp(null),
                        "enter_room_action_id" to if (firstPage) QualityMonitor.enterRoomActionId else ""
                    )
                )
                // showDuration is the wall time since reportShowBegin. The caller's duration is used
                // only for the monitor metrics below.
                reportPageShow(showDuration, 0)
                pageStartTime = 0L
            }
            // Interactive and H5 share the plain key names, and cocos adds "_cocos". For example,
            // cocos gives "courseware_show_cocos_result" and "courseware_show_cocos_duration".
            val keySuffix = if (currentPage?.pageType == FileType.FileTypeCocos) "_cocos" else ""
            val jsonCategory: JSONObject
            val jsonMetric: JSONObject

            if (currentPage?.pageType == FileType.FileTypeInteractive
                || currentPage?.pageType == FileType.FileTypeH5
                || currentPage?.pageType == FileType.FileTypeCocos
            ) {
                jsonCategory = JSONObject().apply {
                    put("courseware_show$keySuffix" + "_result", 0)
                    put("courseware_show_file_type", fileType)
                }
                jsonMetric = JSONObject().apply {
                    put("courseware_show" + keySuffix + "_duration", duration)
                }
                // First-page keys are added beside the normal keys, not in place of them, and the
                // duration is also passed to QualityMonitor.
                if (firstPage) {
                    jsonCategory.apply {
                        put("courseware_show_first$keySuffix" + "_result", 0)
                    }
                    jsonMetric.apply {
                        put("courseware_show_first" + keySuffix + "_duration", duration)
                    }
                    QualityMonitor.reportInteractiveCoursewareDuration(duration)
                }
            } else {
                // Every other type, including null, falls into the static keys, in line with
                // fileTypeName returning "static".
                jsonCategory = JSONObject().apply {
                    put("courseware_static_show_result", 0)
                }
                jsonMetric = JSONObject().apply {
                    put("courseware_static_show_duration", duration)
                }
                if (firstPage) {
                    jsonCategory.apply {
                        put("courseware_static_show_first_result", 0)
                    }
                    jsonMetric.apply {
                        put("courseware_static_show_first_duration", duration)
                    }
                    QualityMonitor.reportStaticCoursewareDuration(duration)
                }
            }
            val json = JSONObject().apply {
                put("page_id", pageId)
            }
            jsonCategory.put("device_score", rint)
            ESDKMonitor.sendEvent("classroom_courseware_service", jsonCategory, jsonMetric, json)
        } else {
            CoursewareLog.info("onPageShowSuccessLog jumped page", bundleOf(
                "page_id_begin" to pageId,
                "page_id_end" to currentPage?.pageId
            ))
        }
        // A successful render is reported on both branches, even when the page ids do not match.
        QualityMonitor.onCoursewareRender(true)
    }

    fun reportPageShowFailure(
        pageId: String?,
        errorType: Int,
        e: Throwable? = null
    ) {
        // The mapped status goes into show_end and the metrics, while reportPageShow receives the
        // raw errorType and maps it itself.
        val status = KeynoteErrorCode.mapErrorCode(errorType)
        if (pageId == currentPage?.pageId) {
            // The duration is computed before the check but used only when a show is open. Without
            // an open show it would equal the current time.
            val duration = RealTime.now() - pageStartTime
            val fileType = fileTypeName(currentPage?.pageType)
            val rint = Math.rint(ClassroomConfig.instance.deviceConfig.deviceScore.invoke().toDouble())
            if (pageStartTime > 0) {
                CoursewareLog.info(
                    "courseware_show_end",
                    bundleOf(
                        "courseware_id" to currentPage?.courseWareId,
                        "page_id" to pageId,
                        "status" to status,
                        "duration" to duration,
                        "enter_type" to QualityMonitor.enterType,
                        "file_type" to fileType,
                        "trace_id" to getTraceTimestamp(null),
                        "enter_room_action_id" to if (firstPage) QualityMonitor.enterRoomActionId else ""
                    )
                )
                reportPageShow(duration, errorType, "not_support", e?.cause.toString())

                pageStartTime = 0L
            }
            // Mapped status 4 is the only failure status reported to QualityMonitor as a rendered
            // page.
            if (status == 4) {
                QualityMonitor.onCoursewareRender(true)
            } else {
                QualityMonitor.onCoursewareRender(false)
            }


            // The same key scheme as the success path is used, but only result keys are written.
            // The metric object sent is null, so a failure carries no duration metric.
            val keySuffix = if (currentPage?.pageType == FileType.FileTypeCocos) "_cocos" else ""
            val jsonCategory : JSONObject
            if (currentPage?.pageType == FileType.FileTypeInteractive
                || currentPage?.pageType == FileType.FileTypeH5
                || currentPage?.pageType == FileType.FileTypeCocos
                ) {
                jsonCategory = JSONObject().apply {
                    put("courseware_show$keySuffix" + "_result", status)
                }

                if (firstPage) {
                    jsonCategory.apply {
                        put("courseware_show_first$keySuffix" + "_result", status)
                    }
                }
                jsonCategory.put("courseware_show_file_type", fileType)
            } else {
                jsonCategory = JSONObject().apply {
                    put("courseware_static_show_result", status)
                }

                if (firstPage) {
                    jsonCategory.apply {
                        put("courseware_static_show_first_result", status)
                    }
                }
            }
            val json = JSONObject().apply {
                put("page_id", pageId)
            }
            jsonCategory.put("device_score", rint)
            ESDKMonitor.sendEvent("classroom_courseware_service", jsonCategory, null, json)
        } else {
            // For a page that does not match, the render is reported as failed and no metrics are
            // sent.
            CoursewareLog.info(
                "onPageShowFailureLog jumped page", bundleOf(
                    "page_id_begin" to pageId,
                    "page_id_end" to currentPage?.pageId,
                    "status" to status
                )
            )
            QualityMonitor.onCoursewareRender(false)
        }
        // The error log is written on both branches, and e may be null.
        CoursewareLog.error(
            "onPageShowFailureLog", e
        )
    }

    /**
     * This acts only while a show is in progress. Known event names replace defaultStatus with a
     * fixed status, and other names keep defaultStatus. The current page id is passed, so
     * reportPageShowFailure always takes its same-page branch.
     */
    fun reportPageEvent(defaultStatus: Int, event: String? = null) {
        currentPage?.let {
            if (pageStartTime > 0) {
                var status = defaultStatus
                // Only these three names override the default. For example, "refresh" on a cocos
                // page gives 8, and any other name, or null, keeps defaultStatus.
                when (event) {
                    "data_change" -> status = 4
                    "refresh" -> {
                        // Static refreshes report 2 and all other page types report 8, including a
                        // null type.
                        status = if (currentPage?.pageType == FileType.FileTypeStatic) {
                            2
                        } else {
                            8
                        }
                    }
                    "onSizeChanged" -> status = 5
                }
                reportPageShowFailure(it.pageId, status)
            }
        }
    }

    /**
     * A null type or any type not listed maps to "static".
     */
    private fun fileTypeName(type: FileType?): String {
        if (type != null) {
            when (type) {
                FileType.FileTypeInteractive -> return "interactive"
                FileType.FileTypeH5 -> return "h5"
                FileType.FileTypeCocos -> return "cocos"
                else -> {
                }
            }
        }
        return "static"
    }

    /**
     * 返回每个子模块独立计时的开始时间,如果为0则返回空
     */
    private fun getTraceTimestamp(type: FileType?): String {
        // H5, static and null read pageStartTime. For example, before reportShowBegin runs, a
        // static page gets an empty trace id.
        val time = when (type) {
            FileType.FileTypeCocos -> cocosStartTime
            FileType.FileTypeInteractive -> interactiveStartTime
            else -> pageStartTime
        }
        return if (time == 0L) "" else time.toString()
    }

    fun updateInteractiveType(courseware: Courseware) {
        // interactive_info is checked first, so courseware that has both infos is labelled by its
        // interactive version. The cocos label appends the version, for example version 3 gives
        // "cocos_3".
        interactiveType = when {
            courseware.interactive_info != null -> {
                when(courseware.interactive_info?.version) {
                    InteractiveVersion.InteractiveVersionLego -> "lego_2.0"
                    InteractiveVersion.InteractiveVersionDefault -> "lego_1.0"
                    else -> "unKnown"
                }
            }
            courseware.cocos_info != null -> {
                "cocos_${courseware.cocos_info?.cocos_version}"
            }
            else -> "unKnow"
        }
    }

}
