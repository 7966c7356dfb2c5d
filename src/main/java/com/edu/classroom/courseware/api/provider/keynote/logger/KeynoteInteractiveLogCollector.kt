/*
 * Measures load timing for a "lego" or "cocos" interactive courseware page and reports it as local
 * log bundles, monitor events and DefaultKeynoteLogCollector calls. Construction records a start
 * time by file type. onPageStart opens a load window by storing the start time and url.
 * onPageLoadSuccess or onPageLoadFail closes it, and only the first of them reports.
 * reportPageLoad and data-load reporting measure from the same loadStartTime, so they depend on
 * onPageStart having run. Metric keys carry versionTag, which is V2 when LegoParamsManager reports
 * lego and V1 otherwise.
 */
package com.edu.classroom.courseware.api.provider.keynote.logger

import android.os.Bundle
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.keynote.lego.LegoParamsManager
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.ResourceManagerImpl
import edu.drariza.page.FileType
import edu.drariza.page.InteractiveStatusInfo
import org.json.JSONObject

/**
 * Any logType other than "cocos" is treated as interactive for file types and key names, but
 * reportPageLoad sends its monitor event only for "cocos" or "lego".
 */
open class KeynoteInteractiveLogCollector(
    private val logType: String = "lego",
) : IWebViewLogCollector {

    companion object {
    }

    /**
     * Set only by onPageStart; while it is 0, every duration computed from it equals the raw
     * current time reading.
     */
    private var loadStartTime = 0L
    /**
     * Set on a data "start" and never reset. While it is 0, reportDataLoad measures from
     * loadStartTime instead, and a later data load without its own "start" measures from the
     * earlier one.
     */
    private var dataLoadStartTime = 0L
    /**
     * True between onPageStart and the first success or fail call; it keeps begin and finish
     * reports paired one to one.
     */
    private var isLoading = false

    /**
     * Evaluated once at construction; subclasses may override it.
     */
    open val versionTag = if (LegoParamsManager.isLego()) "V2" else "V1"

    private var currentUrl: String? = ""

    init {
        if (logType == "cocos") {
            DefaultKeynoteLogCollector.recordStartTime(FileType.FileTypeCocos, RealTime.currentTimeMillis())
        } else {
            DefaultKeynoteLogCollector.recordStartTime(FileType.FileTypeInteractive, RealTime.currentTimeMillis())
        }
    }

    open fun onPageStart(url: String?) {
        // A second start while loading, such as a reload, keeps the first start time and url, so
        // the eventual duration covers the whole load.
        if (isLoading) {
            CoursewareLog.info("InteractiveLogCollector onPageStart reload:$url")
            return
        }
        isLoading = true
        loadStartTime = RealTime.currentTimeMillis()
        currentUrl = url
        val bundle = Bundle().apply {
            putString("url", url)
            putString("file_type", logType)
        }
        logEvent("courseware_interactive_load_begin", bundle)
    }

    open fun onPageLoadSuccess(url: String?, status: Int?, msg: String?) {
        // A finish without an open window is ignored, so a second success or fail after the first
        // reports nothing.
        if (!isLoading) {
            return
        }
        isLoading = false
        val duration = RealTime.currentTimeMillis() - loadStartTime
        val bundle = Bundle().apply {
            putString("url", url)
            putString("status", "1")
            putLong("duration", duration)
        }
        logEvent("courseware_interactive_load_finish", bundle)

        val category = JSONObject()
        val metric = JSONObject()

        // A null status becomes -1, giving the tag "lego_-1"; status 200 gives "lego_200".
        val finalStatus = status ?: -1

        // The branch fills the monitor keys and also chooses the file type passed to
        // reportTemplateShow.
        val fileType = if (logType == "cocos") {
            category.put("cocos_load_finish_status_$versionTag", "1")
            metric.put("cocos_load_finish_duration_$versionTag", duration)
            FileType.FileTypeCocos
        } else {
            category.put("interactive_load_finish_status_$versionTag", "1")
            metric.put("interactive_load_finish_duration_$versionTag", duration)
            FileType.FileTypeInteractive
        }

        category.put("courseware_show_file_type", logType)

        ESDKMonitor.sendEvent(
            "classroom_courseware_service",
            category,
            metric,
            null
        )

        DefaultKeynoteLogCollector.reportTemplateShow(fileType, duration, 13, "lego_$finalStatus", msg)
    }

    /**
     * Mirrors the success path with status "0", but makes no reportTemplateShow call.
     */
    open fun onPageLoadFail(url: String?) {
        if (!isLoading) {
            return
        }
        isLoading = false
        val duration = RealTime.currentTimeMillis() - loadStartTime
        val bundle = Bundle().apply {
            putString("url", url)
            putString("status", "0")
            putLong("duration", duration)
        }
        logEvent("courseware_interactive_load_finish", bundle)

        val category = JSONObject()
        val metric = JSONObject()
        if (logType == "cocos") {
            category.put("cocos_load_finish_status_$versionTag", "0")
            metric.put("cocos_load_finish_duration_$versionTag", duration)
        } else {
            category.put("interactive_load_finish_status_$versionTag", "0")
            metric.put("interactive_load_finish_duration_$versionTag", duration)
        }
        category.put("courseware_show_file_type", logType)
        ESDKMonitor.sendEvent(
            "classroom_courseware_service",
            category,
            metric,
            null
        )
    }

    /**
     * Not guarded by isLoading, so each call reports a fresh duration measured from loadStartTime.
     */
    open fun reportPageLoad() {
        val duration = RealTime.currentTimeMillis() - loadStartTime
        val bundle = Bundle().apply {
            putLong("duration", duration)
            putString("url", currentUrl)
        }
        logEvent("courseware_interactive_page_load", bundle)
        val fileType = if (logType == "cocos") {
            FileType.FileTypeCocos
        } else {
            FileType.FileTypeInteractive
        }
        DefaultKeynoteLogCollector.reportTemplateShow(fileType, duration)

        if (logType == "cocos") {
            DefaultKeynoteLogCollector.reportWebviewNotSupported(fileType, duration, 0)

            val category = JSONObject()
            // the resources count as preloaded when their cache directory is present
            val resExists = currentUrl?.let { url ->
                val cacheDir = ResourceManagerImpl.getCachePathForUrl(url)
                cacheDir.exists() && cacheDir.isDirectory
            } ?: false
            // The with_preload key needs both preload enabled and an existing cache directory; a
            // null currentUrl counts as not preloaded.
            if (ResourceManagerImpl.isPreloadEnabled() && resExists) {
                category.put("cocos_page_load_duration_V2_with_preload", duration)
            } else {
                category.put("cocos_page_load_duration_V2_without_preload", duration)
            }

            val extra = JSONObject()
                .put("cocos_resource_url", currentUrl)
            ESDKMonitor.sendEvent(
                "courseware_preload_service",
                null,
                category,
                extra
            )
        } else if (logType == "lego") {
            // Other logType values send no monitor event from this method.
            val category = JSONObject()
            category.put("interactive_page_load_duration_$versionTag", duration)
            ESDKMonitor.sendEvent(
                "classroom_courseware_service",
                null,
                category,
                null
            )
        }
    }

    open fun onDataLoad(status: String) {
        when (status) {
            "start" -> {
                // Data load status goes to 1 here and is later set to 2 on success or 0 on failure
                // by reportDataLoad.
                DefaultKeynoteLogCollector.setDataLoadStatus(1)
                dataLoadStartTime = RealTime.currentTimeMillis()
                CoursewareLog.info("InteractiveLogCollector onDataLoad dataUrl:$currentUrl status:$status")
            }

            "success" -> {
                reportDataLoad(true)
            }

            "fail" -> {
                reportDataLoad(false)
            }

            else -> {
                CoursewareLog.info("InteractiveLogCollector onDataLoad dataUrl:$currentUrl status:$status")
            }
        }
    }

    private fun reportDataLoad(isSuccess: Boolean) {
        // Two spans are measured: the total from page start, and the data span from the data
        // start. A page start at 1000, a data start at 1500 and success at 2300 give 1300 and 800.
        val totalDuration = RealTime.currentTimeMillis() - loadStartTime
        val tempLoadStartTime = if (dataLoadStartTime == 0L) loadStartTime else dataLoadStartTime
        val duration = RealTime.currentTimeMillis() - tempLoadStartTime
        // Here "0" means success, the reverse of the page load bundles, where "1" means success.
        val status = if (isSuccess) "0" else "1"
        val bundle = Bundle().apply {
            putString("status", status)
            putString("url", currentUrl)
            putLong("duration", duration)
        }
        logEvent("courseware_interactive_data_load", bundle)

        val category = JSONObject()
        category.put("interactive_data_load_status_$versionTag", status)
        val metric = JSONObject()
        metric.put("interactive_data_load_duration_$versionTag", duration)
        ESDKMonitor.sendEvent(
            "classroom_courseware_service",
            category,
            metric,
            null
        )

        // Success reports status 2 with error 0; failure reports status 0 with error 10.
        val kdl_status: Int
        val error: Int
        if (isSuccess) {
            kdl_status = 2
            error = 0
        } else {
            kdl_status = 0
            error = 10
        }
        DefaultKeynoteLogCollector.setDataLoadStatus(kdl_status)
        DefaultKeynoteLogCollector.reportDataLoadNotSupported(duration, error)

        // Only the lego type reports webview timing here, using the total duration from page
        // start.
        if (logType == "lego") {
            val fileType = if (logType == "cocos") {
                FileType.FileTypeCocos
            } else {
                FileType.FileTypeInteractive
            }
            DefaultKeynoteLogCollector.reportWebviewNotSupported(fileType, totalDuration, error)
        }
    }

    /**
     * Without status info, seq_id is sent as 0 and page_id as an empty string.
     */
    open fun reportStatus(way: String, info: InteractiveStatusInfo?) {
        val bundle = Bundle().apply {
            putString("way", way)
            putString("file_type", logType)
            putLong("seq_id", info?.seq_id ?: 0L)
            putString("page_id", info?.page_id ?: "")
        }
        logEvent("courseware_interactive_status", bundle)
    }

    open fun reportMedia(it: String?, type: Int) {
        val bundle = Bundle().apply {
            putString("page_id", it)
            putInt("type", type)
        }
        logEvent("courseware_interactive_media", bundle)
    }

    /**
     * Identical to reportMedia except for the event name.
     */
    open fun reportOnMedia(it: String?, type: Int) {
        val bundle = Bundle().apply {
            putString("page_id", it)
            putInt("type", type)
        }
        logEvent("courseware_interactive_on_media", bundle)
    }

    open fun reportFailure(errorType: String, errorUrl: String?) {
        val bundle = Bundle().apply {
            putString("type", errorType)
            putString("url", errorUrl)
        }
        logEvent("courseware_interactive_failure", bundle)
    }

    /**
     * Events go only to CoursewareLog.info; unlike the reporting methods, this one is not open.
     */
    fun logEvent(msg: String, bundle: Bundle?) {
        CoursewareLog.info(msg, bundle)
    }
}
