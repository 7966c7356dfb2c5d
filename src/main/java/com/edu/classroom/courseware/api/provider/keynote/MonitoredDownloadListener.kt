/*
 * Reports the lifecycle of a download to logging and monitoring as JSON events. Each callback
 * ignores a null DownloadInfo; otherwise it builds an event through reportEvent, and the
 * retry-delay, retry and failure callbacks first pass the info and exception to
 * DefaultDiskCacheCleaner. Progress callbacks do not report at once: they buffer timestamped
 * percentages in progressList, and reportEvent drains that buffer into the next event of any kind,
 * so each sample is sent once and in arrival order.
 */
package com.edu.classroom.courseware.api.provider.keynote

import com.edu.classroom.base.monitor.monitor
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.keynote.normal.cache.DefaultDiskCacheCleaner
import com.ss.android.socialbase.downloader.depend.IDownloadListener
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * 一个监控下载状态的listener
 */
open class MonitoredDownloadListener : IDownloadListener {

    /**
     * Turns the current time into a second-resolution text stamp for each buffered progress
     * sample.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Filled only by onProgress and emptied only by reportEvent when it attaches the samples.
     */
    private val progressList = mutableListOf<ProgressInfo>()

    override fun onRetryDelay(entity: DownloadInfo?, e: BaseException?) {
        entity?.let {
            DefaultDiskCacheCleaner.instance.record(entity, e)
            reportEvent("onRetryDelay", it, true)
        }
    }

    override fun onFailed(entity: DownloadInfo?, e: BaseException?) {
        entity?.let {
            DefaultDiskCacheCleaner.instance.record(entity, e)
            reportEvent("onFailed", it, true, "onFailed on ${it.name} because of : ${e?.errorMessage ?: "unkown"}")
        }
    }

    override fun onPause(entity: DownloadInfo?) {
        entity?.let { reportEvent("onPause", it, true) }
    }

    override fun onFirstSuccess(entity: DownloadInfo?) {
        entity?.let { reportEvent("onFirstSuccess", it, true) }
    }

    override fun onPrepare(entity: DownloadInfo?) {
        entity?.let { reportEvent("onPrepare", it, true) }
    }

    override fun onRetry(entity: DownloadInfo?, e: BaseException?) {
        entity?.let {
            DefaultDiskCacheCleaner.instance.record(entity, e)
            reportEvent("onRetry", it, true, "onFailed on ${it.name} because of : ${e?.errorMessage ?: "unkown"}")
        }
    }

    override fun onProgress(entity: DownloadInfo?) {
        entity?.let {
            // The percentage is truncated: 512 of 2048 bytes gives 25.0 and so 25. With totalBytes
            // of 0 the float division yields NaN or Infinity, which toInt turns into 0 or
            // Int.MAX_VALUE.
            val progress  = (it.curBytes.toFloat() / it.totalBytes * 100).toInt()
            val time = System.currentTimeMillis().run { timeFormat.format(Date(this)) }
            val name = it.name
            progressList.add(ProgressInfo(time, name, progress))
            // The check runs after the add, so the 21st buffered sample triggers a report carrying
            // all 21, which leaves the buffer empty again.
            if (progressList.size > 20) {
                reportEvent("onProgress", it, true)
            }
        }
    }

    override fun onCanceled(entity: DownloadInfo?) {
        entity?.let { reportEvent("onCanceled", it, true) }
    }

    override fun onFirstStart(entity: DownloadInfo?) {
        entity?.let { reportEvent("onFirstStart", it, true) }
    }

    override fun onSuccessed(entity: DownloadInfo?) {
        entity?.let { reportEvent("onSuccessed", it, true) }
    }

    override fun onStart(entity: DownloadInfo?) {
        entity?.let { reportEvent("onStart", it, true) }
    }

    /**
     * Extra params are stored by position under params0, params1 and so on.
     */
    private fun reportEvent(step: String, info: DownloadInfo, attachProgress: Boolean, vararg params: String) {
        val json = JSONObject().also { json ->
            json.put("downloadstep", step)
            json.put("name", info.name)
            json.put("url", info.url)
            json.put("backUrl", info.backUpUrl)
            if(attachProgress and (progressList.size > 0)) {
                // The batch is copied before the clear, so the array holds these samples while
                // later ones start a fresh list.
                val reportProgressList = ArrayList(progressList)
                progressList.clear()
                JSONArray().also {
                    json.put("downloadprogress", it)
                    reportProgressList.forEach { info ->
                        it.put(JSONObject().apply {
                            put("time", info.time)
                            put("name", info.name)
                            put("progress", info.progress)
                        })
                    }
                }
            }
            params.forEachIndexed { index, param ->
                json.put("params$index", param)
            }
        }
        // The same JSON object goes to the courseware log and to both monitoring calls.
        val str = json.toString()
        CoursewareLog.info(str)
        monitor("courseware", "pdfdownload", null, null, json, null)
        ESDKMonitor.sendLog("pdfDownload", json)
    }

    data class ProgressInfo(val time: String, val name: String, val progress: Int)
}
