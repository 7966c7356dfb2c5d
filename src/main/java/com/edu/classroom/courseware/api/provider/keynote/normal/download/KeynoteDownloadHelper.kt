/*
 * Starts keynote file downloads through the socialbase Downloader and turns its callbacks into
 * KeynoteDownloadListener calls. download either attaches a listener to a download already running
 * for the same url and directory, or enqueues a new one with a backup url, two retries and a fixed
 * retry delay. The anonymous listener keeps its own retry state, times a success from the last
 * retry, and caps delayed retries. Failures go through reportDownloadError, which records
 * monitoring data and wraps the error with a JSON snapshot of the DownloadInfo before passing it
 * on.
 */
package com.edu.classroom.courseware.api.provider.keynote.normal.download

import android.os.Bundle
import android.os.SystemClock
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.courseware.api.provider.CourseWareErrorMonitor
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.keynote.KeynoteFileType
import com.edu.classroom.courseware.api.provider.keynote.MonitoredDownloadListener
import com.ss.android.socialbase.downloader.constants.EnqueueType
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.socialbase.downloader.downloader.IRetryDelayTimeCalculator
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import java.io.File
import org.json.JSONObject

object KeynoteDownloadHelper {

    /**
     * Builds a flat JSON snapshot of the download state and the error. Booleans become 1 or 0 and
     * enums become their ordinal; a null info or exception just leaves those keys out.
     */
    private fun getMonitorJson(downloadInfo: DownloadInfo?, e: BaseException?): JSONObject {
        val json = JSONObject()
        downloadInfo?.let {
            json.put("download_id", it.id)
            json.put("name", it.name)
            json.put("url", it.url)
            json.put("download_time", it.downloadTime)
            json.put("cur_bytes", it.curBytes)
            json.put("total_bytes", it.totalBytes)
            json.put("network_quality", it.networkQuality)
            json.put("only_wifi", if (it.isOnlyWifi) 1 else 0)
            json.put("need_https_degrade", if (it.isNeedHttpsToHttpRetry) 1 else 0)
            json.put("https_degrade_retry_used", if (it.isHttpsToHttpRetryUsed) 1 else 0)
            json.put("md5", it.md5)
            json.put("chunk_count", it.chunkCount)
            json.put("is_force", if (it.isForce) 1 else 0)
            json.put("retry_count", it.retryCount)
            json.put("cur_retry_time", it.curRetryTime)
            json.put("need_retry_delay", if (it.isNeedRetryDelay) 1 else 0)
            json.put("need_reuse_first_connection", if (it.isNeedReuseFirstConnection) 1 else 0)
            json.put("default_http_service_backup", if (it.isNeedDefaultHttpServiceBackUp) 1 else 0)
            json.put("retry_delay_status", it.retryDelayStatus.ordinal)
            json.put("backup_url_used", if (it.isBackUpUrlUsed) 1 else 0)
            json.put("download_byte_error_retry_status", it.byteInvalidRetryStatus.ordinal)
            json.put("forbidden_handler_status", it.asyncHandleStatus.ordinal)
            json.put("need_independent_process", if (it.isNeedIndependentProcess) 1 else 0)
            json.put("head_connection_error_msg", it.headConnectionException ?: "")

            // backup_url_count and cur_backup_url_index are written only when the backup url list
            // is non-null.
            it.backUpUrls?.let { v ->
                json.put("backup_url_count", v.size)
                json.put("cur_backup_url_index", it.curBackUpUrlIndex)
            }
            it.forbiddenBackupUrls?.let { v -> json.put("forbidden_urls", v.toString()) }
        }

        e?.let {
            json.put("error_code", it.errorCode)
            json.put("error_msg", it.errorMessage)
        }

        return json
    }

    fun download(
        url: String,
        bkUrl: String,
        dirPath: String,
        filename: String,
        enqueueType: EnqueueType,
        @KeynoteFileType fileType: Int,
        listener: KeynoteDownloadListener?
    ): Int {
        // Only bkUrl goes into the backup list given to the builder.
        val urls = listOf(bkUrl)
        val context = ClassroomConfig.get().context
        // The id comes from url and dirPath alone, so calls with the same pair but a different
        // filename map to the same running download.
        val id = Downloader.getInstance(context).getDownloadId(url, dirPath)
        val downloadListener = object :
            MonitoredDownloadListener() {
            // Holds the uptime of the latest onRetry; 0 means no retry has happened yet.
            private val retryStartTimes = LongArray(1)
            // Counts delayed retries over the whole life of this listener.
            private var retryDelayCount = 0

            override fun onSuccessed(entity: DownloadInfo?) {
                super.onSuccessed(entity)
                val file = File(entity!!.targetFilePath)
                if (listener != null) {
                    // Example: a retry starts at uptime 10,000 ms and success arrives at 12,500
                    // ms, so 2,500 ms is reported instead of downloadTime.
                    val downloadTime = entity.downloadTime
                    // after a retry, measure from the last retry start instead
                    val time = if (retryStartTimes[0] != 0L) SystemClock.uptimeMillis() - retryStartTimes[0] else downloadTime
                    listener.onDownloaded(file, fileType, time)
                }
            }

            override fun onRetry(entity: DownloadInfo?, e: BaseException?) {
                super.onRetry(entity, e)
                // This is overwritten on every retry, so only the latest retry counts for timing.
                retryStartTimes[0] = SystemClock.uptimeMillis()
            }

            override fun onRetryDelay(entity: DownloadInfo?, e: BaseException?) {
                super.onRetryDelay(entity, e)
                // Counts 1 and 2 pass. The third delayed retry and every later one cancels the
                // download and reports an error.
                retryDelayCount++
                if (retryDelayCount > 2) {
                    entity?.let {
                        Downloader.getInstance(context).cancel(it.id)
                    }
                    listener?.let {
                        reportDownloadError(entity, fileType, e, it, "delay retry limit")
                    }
                }
            }

            override fun onFailed(entity: DownloadInfo?, e: BaseException?) {
                super.onFailed(entity, e)
                listener?.let {
                    reportDownloadError(entity, fileType, e, it, "download failed")
                }
            }
        }

        // If a download with this id is running, the new listener is only attached, no second task
        // starts, and the existing id is returned.
        return if (Downloader.getInstance(context).isDownloading(id)) {
            Downloader.getInstance(context).addMainThreadListener(id, downloadListener)
            id
        } else {
            // New download: url plus one backup url, two retries with a delay, no https-to-http
            // fallback, and callbacks on the main thread. The id returned by download() is passed
            // back to the caller.
            Downloader.with(context).url(url).backUpUrls(urls).retryCount(2).needRetryDelay(true)
                .retryDelayTimeCalculator(object : IRetryDelayTimeCalculator {
                    override fun calculateRetryDelayTime(retryIndex: Int, retryTotal: Int): Long {
                        // Each delayed retry waits 500 ms, whatever its index.
                        return 500L
                    }
                }).savePath(dirPath)
                .name(filename).needHttpsToHttpRetry(false).enqueueType(enqueueType)
                .mainThreadListener(downloadListener).download()
        }
    }

    /**
     * Records the error with CourseWareErrorMonitor first. It then hands the listener an Exception
     * whose message is the JSON snapshot and whose cause is e, and logs that exception.
     */
    private fun reportDownloadError(
        info: DownloadInfo?,
        @KeynoteFileType fileType: Int,
        e: BaseException?,
        listener: KeynoteDownloadListener,
        errorFrom: String?
    ) {
        val extras = Bundle().also {
            it.putString("url", info?.url)
            it.putString("file_type", fileType.toString())
            it.putInt("retry_count", info?.retryCount ?: 0)
            // With no exception, the extras use -1 for the error code, while code below falls back
            // to 1000.
            it.putInt("error_code", e?.errorCode ?: -1)
            it.putString("error_from", errorFrom)
        }
        val code = e?.errorCode ?: 1000
        val extraJson = JSONObject()
            .put("courseware_static_download_error_code", code)
        CourseWareErrorMonitor.monitorDownloadError(code, extraJson, extras, e)
        try {
            val json = getMonitorJson(info, e).toString()
            val tagException = Exception(json, e)
            listener.onError(tagException)
            extras.putString("error_msg", e?.errorMessage ?: "unknown")
            CoursewareLog.error("download course_ware file failed ", tagException, extras)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            listener.onError(e)
            extras.putString("error_msg", "process error failed")
            CoursewareLog.error("download course_ware file failed ", throwable, extras)
        }
    }
}
