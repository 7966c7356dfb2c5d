/*
 * Resolves a quiz page's file, which is either a PDF or a WebP image, and delivers it to a
 * KeynoteDownloadListener. It tries three sources in turn: files already cached for the current
 * courseware, files in the quiz cache directory keyed by the MD5 of the URL, and finally a network
 * download through the socialbase Downloader. Every success path ends in onSuccess, called on the
 * main thread with a fileType of 0 for a PDF, 2 for a WebP found by Pdf2ImgHelper.findWebpFile, or
 * 3 for a downloaded "online" WebP. The object is a singleton, and the digest cache is its only
 * shared state.
 */
package com.edu.classroom.courseware.api.provider.keynote.normal.loader

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.base.utils.DigestUtils
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.keynote.KeynoteFileType
import com.edu.classroom.courseware.api.provider.keynote.MonitoredDownloadListener
import com.edu.classroom.courseware.api.provider.keynote.normal.ClassroomKeynoteManager
import com.edu.classroom.courseware.api.provider.keynote.normal.KeynoteConfig
import com.edu.classroom.courseware.api.provider.keynote.normal.pdf.Pdf2ImgHelper
import com.ss.android.socialbase.downloader.constants.EnqueueType
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.socialbase.downloader.downloader.IRetryDelayTimeCalculator
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import org.json.JSONObject
import java.io.File
import java.lang.ref.WeakReference

/**
 * 代码中变量名有 url\bkUrl\cachedFile 的是按照使用优先级排序
 *
 */
internal object KeynoteDownloadManager {

    private const val TAG = "KeynoteDownloadHelper"

    /**
     * Callback for download; onSuccess receives the URL the lookup started from, the local file
     * and its type.
     */
    interface KeynoteDownloadListener {
        fun onSuccess(
            url: String,
            file: File,
            @KeynoteFileType fileType: Int,
            duration: Long
        )

        /**
         * Called with no argument when there is no usable URL, and with a wrapped exception when
         * the Downloader fails.
         */
        fun onError(e: Throwable? = null)
    }

    /**
     * Maps each URL to its MD5 through weak references, so an entry can be cleared and recomputed
     * later by getUrlDigest.
     */
    private val digestCache = hashMapOf<String, WeakReference<String>>()

    /**
     * Deletes the file that findWebpFile locates in the quiz cache directory for this URL's
     * digest; a null URL or a missing file does nothing.
     */
    fun deleteJpgCache(url: String?) {
        if (url == null) return
        CoursewareLog.debug("$TAG deleteJpgCache url:" + url)
        val digest: String = getUrlDigest(url)
        val cacheDir = KeynoteConfig.getQuizCacheDir()
        val imageCacheFile = Pdf2ImgHelper.findWebpFile(cacheDir, digest)
        if (imageCacheFile != null && imageCacheFile.exists()) {
            imageCacheFile.delete()
        }
    }

    /**
     * Returns false if the URL is null, if a WebP already exists for its digest, or if the bitmap
     * is null; otherwise it writes the image and returns true.
     */
    fun saveBitmap2Cache(bitmap: Bitmap?, url: String?): Boolean {
        if (url == null) return false
        CoursewareLog.debug("$TAG saveBitmap2Cache url:" + url)
        val digest: String = getUrlDigest(url)
        val cacheDir = KeynoteConfig.getQuizCacheDir()
        val imageCacheFile = Pdf2ImgHelper.findWebpFile(cacheDir, digest)
        if (imageCacheFile != null && imageCacheFile.exists()) {
            return false
        }
        if (bitmap == null) return false
        // The name shares the "img" plus digest stem with the quiz cache WebP files.
        val webpName = "img$digest"
        val webpFile = File(cacheDir, "$webpName.webp")
        val tempFile = File(cacheDir, "$webpName.temp")
        CoursewareLog.debug("$TAG saveBitmap2Cache url:" + url + " ")
        // Compresses to a .temp file first, so the .webp name appears only once compression has
        // finished.
        tempFile.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.WEBP, 90, it)
        }
        tempFile.renameTo(webpFile)
        return true
    }

    /**
     * The primary URL comes from pdfUrls, and from imgUrls only if there is no PDF URL. Example:
     * pdfUrls=[a,b] and imgUrls=[c] give url=a, so a is used for the courseware cache and the
     * digest check; if neither hits, downloadImage(c) runs because image URLs take precedence over
     * PDFs for network downloads.
     */
    fun download(
        pdfUrls: List<String>?,
        imgUrls: List<String>?,
        listener: KeynoteDownloadListener?
    ) {
        var url = pdfUrls?.firstOrNull()
        var bkUrl = if (pdfUrls != null && pdfUrls.size > 1) pdfUrls[1] else null
        if (url == null) {
            url = imgUrls?.firstOrNull()
            bkUrl = if (imgUrls != null && imgUrls.size > 1) imgUrls[1] else null
        }
        if (url == null) {
            listener?.onError()
            return
        }
        // A hit in the current courseware's cache short-circuits everything, and the listener has
        // already been notified.
        if (takeCoursewareCache(url, listener)) {
            return
        }
        CoursewareLog.debug("$TAG download url:" + url + " bkUrl:" + bkUrl)
        val digest: String = getUrlDigest(url)
        val cacheDir = KeynoteConfig.getQuizCacheDir()
        val imageCacheFile = Pdf2ImgHelper.findWebpFile(cacheDir, digest)
        // A WebP already rendered for this URL's digest is returned before anything is downloaded.
        if (imageCacheFile != null) {
            downloadSuccess(
                url,
                listener,
                imageCacheFile,
                fileType = 2,
                duration = -1
            )
        } else if (imgUrls != null && imgUrls.isNotEmpty()) {
            downloadImage(imgUrls, listener)
        } else if (pdfUrls != null && pdfUrls.isNotEmpty()) {
            downloadPdf(pdfUrls, listener)
        } else {
            listener?.onError()
        }
    }

    /**
     * Delivers onSuccess on the main thread. It calls directly when already on that thread and
     * otherwise posts to a main-looper Handler, so callers never need to switch threads
     * themselves.
     */
    private fun downloadSuccess(
        url: String,
        listener: KeynoteDownloadListener?,
        file: File,
        @KeynoteFileType fileType: Int,
        duration: Long
    ) {
        CoursewareLog.debug("$TAG downloadSuccess fileType:" + fileType + " url:" + url)
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            listener?.onSuccess(url, file, fileType, duration = -1)
        } else {
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    listener?.onSuccess(url, file, fileType, duration = -1)
                }
            })
        }
    }

    /**
     * Uses the first PDF URL and passes the second, if any, to the Downloader as its single backup
     * URL.
     */
    private fun downloadPdf(pdfUrls: List<String>, listener: KeynoteDownloadListener?) {
        val url = pdfUrls.firstOrNull()
        CoursewareLog.debug("$TAG downloadPdf url:" + url)
        if (url == null) {
            listener?.onError()
            return
        }
        val bkUrl = if (pdfUrls.size > 1) pdfUrls[1] else null
        val digest: String = getUrlDigest(url)
        val cacheDir = KeynoteConfig.getQuizCacheDir()
        // The cached PDF is named "<md5>.pdf". An existing file at that name is returned without
        // checking whether its contents are complete.
        val fileName = String.format("%s.pdf", digest)
        val cachedFile = File(cacheDir, fileName).takeIf { it.exists() }
        if (cachedFile != null) {
            downloadSuccess(
                url,
                listener,
                cachedFile,
                fileType = 0,
                duration = -1
            )
        } else {
            downloadInternal(
                url,
                bkUrl,
                cacheDir,
                fileName,
                fileType = 0,
                listener
            )
        }
    }

    /**
     * Mirrors downloadPdf but stores the file as "online<md5>.webp" and reports fileType 3.
     */
    private fun downloadImage(imgUrls: List<String>, listener: KeynoteDownloadListener?) {
        val url = imgUrls.firstOrNull()
        CoursewareLog.debug("$TAG downloadImage url:" + url)
        if (url == null) {
            listener?.onError()
            return
        }
        val bkUrl = if (imgUrls.size > 1) imgUrls[1] else null
        val digest: String = getUrlDigest(url)
        val cacheDir = KeynoteConfig.getQuizCacheDir()
        val fileName = String.format("online%s.webp", digest)
        val cachedFile = File(cacheDir, fileName).takeIf { it.exists() }
        if (cachedFile != null) {
            downloadSuccess(
                url,
                listener,
                cachedFile,
                fileType = 3,
                duration = -1
            )
        } else {
            downloadInternal(
                url,
                bkUrl,
                cacheDir,
                fileName,
                fileType = 3,
                listener
            )
        }
    }

    /**
     * Starts or joins a download into cacheDir/fileName. The download id comes from the URL and
     * the save path, so repeated requests for the same URL reach the same task.
     */
    private fun downloadInternal(
        url: String,
        bkUrl: String?,
        cacheDir: File,
        fileName: String,
        @KeynoteFileType fileType: Int,
        listener: KeynoteDownloadListener?
    ) {
        CoursewareLog.debug("$TAG downloadInternal fileType:" + fileType + " url:" + url)
        // A null backup URL becomes an empty list.
        val bkUrls = listOfNotNull(bkUrl)
        val context = ClassroomConfig.get().getContext()
        val downloadId = Downloader.getInstance(context).getDownloadId(url, cacheDir.absolutePath)
        val downloadListener = object : MonitoredDownloadListener() {
            // A one-element array holds the time of the last retry so the listener's callbacks can
            // update it.
            private val downloadStartTime = LongArray(1)

            override fun onSuccessed(entity: DownloadInfo?) {
                super.onSuccessed(entity)
                entity ?: return
                val downloadTime = entity.downloadTime
                var duration = downloadTime
                // Without a retry, duration is the Downloader's own downloadTime. After a retry it
                // is measured from the last retry on the uptime clock, so only the final attempt
                // counts.
                if (downloadStartTime[0] != 0L) {
                    duration = SystemClock.uptimeMillis() - downloadStartTime[0]
                }
                listener?.onSuccess(
                    url,
                    File(entity.targetFilePath),
                    fileType,
                    duration
                )
            }

            override fun onRetry(info: DownloadInfo?, e: BaseException?) {
                super.onRetry(info, e)
                downloadStartTime[0] = SystemClock.uptimeMillis()
            }

            override fun onFailed(info: DownloadInfo?, e: BaseException?) {
                super.onFailed(info, e)
                try {
                    // Packs the download state and the error into the exception message as JSON
                    // and keeps the original error as the cause.
                    listener?.onError(Exception(getMonitorJson(info, e).toString(), e))
                } catch (error: Throwable) {
                    error.printStackTrace()
                    // If building the JSON throws, the listener still gets an error, the raw
                    // BaseException.
                    listener?.onError(e)
                }
            }
        }
        // A task with this id is already running, so only a listener is attached; enqueueing it
        // again would start a second download of the same file.
        if (Downloader.getInstance(context).isDownloading(downloadId)) {
            Downloader.getInstance(context).addMainThreadListener(downloadId, downloadListener)
        } else {
            cacheDir.mkdirs()
            // The download makes up to 2 retries with a fixed 500 ms delay and can fall back to
            // the backup URL. It does not downgrade HTTPS to HTTP, and it is enqueued with
            // ENQUEUE_HEAD. Callbacks arrive on the main thread.
            Downloader.with(context)
                .url(url)
                .backUpUrls(bkUrls)
                .retryCount(2)
                .needRetryDelay(true)
                .retryDelayTimeCalculator(object : IRetryDelayTimeCalculator {
                    // Returns the same delay whatever the retry count or retry time.
                    override fun calculateRetryDelayTime(retryCount: Int, retryTime: Int): Long {
                        return 500L
                    }
                })
                .savePath(cacheDir.absolutePath)
                .name(fileName)
                .needHttpsToHttpRetry(false)
                .enqueueType(EnqueueType.ENQUEUE_HEAD)
                .mainThreadListener(downloadListener)
                .download()
        }
    }

    /**
     * Builds a diagnostic snapshot for the failure exception. Either argument may be null, and its
     * keys are then simply left out.
     */
    private fun getMonitorJson(info: DownloadInfo?, e: BaseException?): JSONObject {
        val json = JSONObject()
        info?.run {
            json.put("download_id", id)
            json.put("name", name)
            json.put("url", url)
            json.put("download_time", downloadTime)
            json.put("cur_bytes", curBytes)
            json.put("total_bytes", totalBytes)
            json.put("network_quality", networkQuality)
            // Booleans are written as 1 or 0 so each field is numeric.
            json.put("only_wifi", if (isOnlyWifi) 1 else 0)
            json.put("need_https_degrade", if (isNeedHttpsToHttpRetry) 1 else 0)
            json.put("https_degrade_retry_used", if (isHttpsToHttpRetryUsed) 1 else 0)
            json.put("md5", md5)
            json.put("chunk_count", chunkCount)
            json.put("is_force", if (isForce) 1 else 0)
            json.put("retry_count", retryCount)
            json.put("cur_retry_time", curRetryTime)
            json.put("need_retry_delay", if (isNeedRetryDelay) 1 else 0)
            json.put("need_reuse_first_connection", if (isNeedReuseFirstConnection) 1 else 0)
            json.put(
                "default_http_service_backup",
                if (isNeedDefaultHttpServiceBackUp) 1 else 0
            )
            // Enum states are written as their ordinal, so the numbers depend on the declaration
            // order of those enums.
            json.put("retry_delay_status", retryDelayStatus.ordinal)
            json.put("backup_url_used", if (isBackUpUrlUsed) 1 else 0)
            json.put("download_byte_error_retry_status", byteInvalidRetryStatus.ordinal)
            json.put("forbidden_handler_status", asyncHandleStatus.ordinal)
            json.put("need_independent_process", if (isNeedIndependentProcess) 1 else 0)
            json.put(
                "head_connection_error_msg",
                headConnectionException ?: ""
            )

            // Backup fields are added only when the task has backup URLs.
            backUpUrls?.run {
                json.put("backup_url_count", size)
                json.put("cur_backup_url_index", curBackUpUrlIndex)
            }

            forbiddenBackupUrls?.run {
                json.put("forbidden_urls", toString())
            }
        }
        e?.run {
            json.put("error_code", errorCode)
            json.put("error_msg", errorMessage)
        }
        return json
    }

    /**
     * Returns the cached MD5 if its weak reference still holds a non-empty value; otherwise it
     * recomputes it and stores it again.
     */
    private fun getUrlDigest(url: String): String {
        val weakReference = digestCache[url]
        val digest = weakReference?.get()
        if (digest.isNullOrEmpty()) {
            val md5 = DigestUtils.md5(url)
            digestCache[url] = WeakReference(md5)
            return md5
        }
        return digest
    }

    /**
     * Looks for a file for this URL inside the currently cached courseware and, on a hit, delivers
     * it through downloadSuccess and returns true. Every call that gets past the settings check
     * reports a classroom_quiz_service event: 0 for no matching page, 1 for a file found, 2 for a
     * matching page with no file.
     */
    private fun takeCoursewareCache(
        url: String,
        listener: KeynoteDownloadListener?
    ): Boolean {
        // Returns false without reporting an event when the new quiz cache setting is off.
        if (!ClassroomSettingsManager.getCoreSettings().coursewareSettings()!!.enableNewQuizCache) {
            return false
        }
        val courseware = ClassroomKeynoteManager.getCachedCourseware()
        // Matches a page by the last path segment of its first PDF URL, not by the full URL. A
        // different host or directory therefore still matches.
        val pageId = courseware?.page_list?.firstOrNull {
            isSameFileName(url, it.file?.url_info?.pdf_urls?.firstOrNull())
        }?.page_id

        val json = JSONObject()

        if (pageId.isNullOrEmpty()) {
            json.put("quiz_take_courseware_cache", 0)
            ESDKMonitor.sendEvent("classroom_quiz_service", json, null, null)
            CoursewareLog.info("$TAG takeCoursewareCache false pageId=$pageId url:$url")
            return false
        }
        // The courseware's own directory names files by page_id rather than by URL digest.
        val cacheDir = KeynoteConfig.getKeynoteDir(courseware!!.courseware_id)
        var fileType = 0
        var outputFile: File? = null
        // The first match wins, checked in order: a WebP from findWebpFile (type 2), then
        // "online<pageId>.webp" (type 3), then "<pageId>.pdf" (type 0).
        val imgCacheFile = Pdf2ImgHelper.findWebpFile(cacheDir, pageId)
        if (imgCacheFile != null) {
            fileType = 2
            outputFile = imgCacheFile
        }

        val onlineWebpFileName = String.format("online%s.webp", pageId)
        if (outputFile == null) {
            val onlineImgCacheFile = File(cacheDir, onlineWebpFileName)
            if (onlineImgCacheFile.exists()) {
                fileType = 3
                outputFile = onlineImgCacheFile
            }
        }

        val fileName = String.format("%s.pdf", pageId)
        if (outputFile == null) {
            val pdfCacheFile = File(cacheDir, fileName)
            if (pdfCacheFile.exists()) {
                fileType = 0
                outputFile = pdfCacheFile
            }
        }

        // The file is reported under the requested URL even though it was found by page_id.
        if (outputFile != null) {
            json.put("quiz_take_courseware_cache", 1)
            ESDKMonitor.sendEvent("classroom_quiz_service", json, null, null)
            CoursewareLog.info(
                "$TAG takeCoursewareCache true pageId=$pageId url:$url" +
                        " fileType:$fileType outputFile:${outputFile.absolutePath}"
            )
            downloadSuccess(url, listener, outputFile, fileType, -1)
            return true
        } else {
            json.put("quiz_take_courseware_cache", 2)
            ESDKMonitor.sendEvent("classroom_quiz_service", json, null, null)
            CoursewareLog.info("$TAG takeCoursewareCache false pageId=$pageId url:$url")
            return false
        }
    }

    /**
     * Compares only the text after the last '/'. Example: "a/b/p1.pdf" and "c/p1.pdf" both give
     * "p1.pdf" and match. A URL with no '/' is compared whole because lastIndexOf returns -1, and
     * any query string is part of the compared name.
     */
    private fun isSameFileName(firstUrl: String?, secondUrl: String?): Boolean {
        if (firstUrl.isNullOrEmpty() || secondUrl.isNullOrEmpty()) {
            return false
        }
        val firstFileName = firstUrl.substring(firstUrl.lastIndexOf('/') + 1)
        val secondFileName = secondUrl.substring(secondUrl.lastIndexOf('/') + 1)
        return firstFileName == secondFileName
    }
}
