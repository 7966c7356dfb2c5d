/*
 * Records the timing and outcome of loading an interactive quiz web page and its data. Each step
 * is written to the courseware log, and finish and data-load results are also sent to the SDK
 * monitor. onPageStart stamps pageStartTime and sets started. onPageSuccess or onPageError then
 * report the elapsed time once and clear started, so a second finish call without a new start is
 * ignored. onPageLoad and handleDataLoad measure from the stored start times without checking
 * started.
 */
package com.edu.classroom.courseware.api.provider.keynote.logger

import android.os.Bundle
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.keynote.lego.LegoParamsManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class QuizInteractiveLogCollector : IWebViewLogCollector {

    /**
     * The suffix is fixed when the collector is constructed, so every monitor key sent by one
     * instance ends in the same V1 or V2.
     */
    private val versionSuffix: String = if (LegoParamsManager.isLego()) "V2" else "V1"

    /**
     * True from the first onPageStart until onPageSuccess or onPageError. It stops a finish from
     * being reported twice and keeps a reload from restarting the timer.
     */
    private var started: Boolean = false
    private var pageStartTime: Long = 0

    private var dataLoadStartTime: Long = 0

    /**
     * Assigned only by a first onPageStart. Page-load, data-load and finish events carry this
     * stored url.
     */
    private var url: String? = ""

    fun onPageStart(url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, patchRedirect, false, 5259).isSupported) return
        // A start while a load is already running is logged as a reload and keeps the original
        // start time and url, so the final duration covers both loads.
        if (started) {
            CoursewareLog.info("QuizInteractiveLogCollector#onPageStart，already start, reload:$url")
        } else {
            started = true
            pageStartTime = RealTime.now()
            this.url = url
            val data = Bundle().apply {
                putString("url", url)
            }
            logEvent("QuizInteractiveLogCollector#onPageStart", "quiz_interactive_load_begin", data)
        }
    }

    fun onPageError(url: String?, errorCode: Int?, errorMessage: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, errorCode, errorMessage), this, patchRedirect, false, 5260).isSupported) return
        if (!started) return
        started = false
        val now = RealTime.now()
        // Elapsed time since onPageStart; for example, a start at 10000 ms and an error at 12500
        // ms gives 2500.
        val durationTime = now - pageStartTime
        val data = Bundle().apply {
            putString("url", url)
            // Status "1" marks failure and "0" marks success, the same convention handleDataLoad
            // uses.
            putString("status", "1")
            putLong("duration", durationTime)
        }
        logEvent("QuizInteractiveLogCollector#onPageError", "quiz_interactive_load_finish", data)

        // The first JSON object carries the status key and the second carries the duration; both
        // keys end in the version suffix.
        ESDKMonitor.sendEvent("classroom_quiz_service", JSONObject().apply {
            put("interactive_load_finish_status_$versionSuffix", "1")
        }, JSONObject().apply {
            put("interactive_load_finish_duration_$versionSuffix", durationTime)
        }, null)
    }

    fun onPageSuccess(url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, patchRedirect, false, 5261).isSupported) return
        // Without a preceding onPageStart nothing is logged or sent, which also drops a second
        // finish call.
        if (!started) return
        started = false
        val now = RealTime.now()
        val durationTime = now - pageStartTime
        val data = Bundle().apply {
            putString("url", url)
            putString("status", "0")
            putLong("duration", durationTime)
        }
        logEvent("QuizInteractiveLogCollector#onPageSuccess", "quiz_interactive_load_finish", data)

        ESDKMonitor.sendEvent("classroom_quiz_service", JSONObject().apply {
            put("interactive_load_finish_status_$versionSuffix", "0")
        }, JSONObject().apply {
            put("interactive_load_finish_duration_$versionSuffix", durationTime)
        }, null)
    }

    fun onPageLoad() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 5262).isSupported) return
        // Not guarded by started; before any start pageStartTime is 0, so the duration equals the
        // current real time.
        val now = RealTime.now()
        val durationTime = now - pageStartTime
        val data = Bundle().apply {
            putLong("duration", durationTime)
            putString("url", url)
        }
        logEvent("QuizInteractiveLogCollector#onPageLoad", "quiz_interactive_page_load", data)
    }

    fun onDataLoad(status: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(status), this, patchRedirect, false, 5263).isSupported) return
        // Only "fail" and "success" produce a timed event and monitor data. "start" just stamps
        // the timer and logs, and any other status is only logged with the url.
        when (status) {
            "start" -> {
                dataLoadStartTime = RealTime.now()
                val data = Bundle().apply {
                    putString("data_url", url)
                    putString("status", status)
                }
                CoursewareLog.info("QuizInteractiveLogCollectoronDataLoad", data)
            }
            "fail" -> handleDataLoad(false)
            "success" -> handleDataLoad(true)
            else -> {
                val data = Bundle().apply {
                    putString("data_url", url)
                    putString("status", status)
                }
                CoursewareLog.info("QuizInteractiveLogCollectoronDataLoad", data)
            }
        }

    }

    private fun handleDataLoad(success: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (success) 1 else 0).toByte()), this, patchRedirect, false, 5264).isSupported) return
        val now = RealTime.now()
        // falls back to the page start when no data load start was reported
        val startTime = if (dataLoadStartTime == 0L) pageStartTime else dataLoadStartTime
        // For example, page start 1000, no data start and success at 4000 gives duration 3000 with
        // status "0". dataLoadStartTime is never cleared here, so a later result measures from the
        // last reported start.
        val durationTime = now - startTime
        val status = if (success) "0" else "1"
        val data = Bundle().apply {
            putString("status", status)
            putString("url", url)
            putLong("duration", durationTime)
        }
        logEvent("QuizInteractiveLogCollector#handleDataLoad", "quiz_interactive_data_load", data)
        ESDKMonitor.sendEvent("classroom_quiz_service", JSONObject().apply {
            put("interactive_data_load_status_$versionSuffix", status)
        }, JSONObject().apply {
            put("interactive_data_load_duration_$versionSuffix", durationTime)
        }, null)
    }

    fun onH5Error(errorType: String, message: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(errorType, message), this, patchRedirect, false, 5266).isSupported) return
        val data = Bundle().apply {
            // Only the error type goes into the bundle.
            putString("type", errorType)
        }
        logEvent("QuizInteractiveLogCollector#onH5Error", "quiz_interactive_failure", data)
    }

    private fun logEvent(tag: String, event: String, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(tag, event, bundle), this, patchRedirect, false, 5267).isSupported) return
        // Tag and event name share one log line, followed by the bundle.
        CoursewareLog.info("$tag, $event", bundle)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
