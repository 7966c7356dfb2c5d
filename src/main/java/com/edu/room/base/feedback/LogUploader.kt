/*
 * Uploads up to three of the most recently modified files whose names contain "agoraSDK", zipped
 * when possible, as a multipart form to the APM log upload URL. uploadLogs runs only in the main
 * process, disposes any earlier subscription held in the shared disposable, and wraps the work in
 * an Observable whose subscribe calls doUpload. doUpload collects the files, builds and validates
 * an UploadRequest from the APM header, zips them and sends them via sendLogs. It reports a
 * Boolean through UploadCallback, which the emitter forwards. The success value is ignored, and
 * errors that escape are only printed.
 */
package com.edu.room.base.feedback

import android.content.Context
import com.bytedance.apm.util.ListUtils
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.base.utils.EnvironmentUtils
import com.edu.room.base.anim.ProcessUtils
import com.edu.room.base.anim.ZipUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * 日志上传工具类
 * 负责将本地日志文件上传到服务器
 */
object LogUploader {

    /**
     * Shared by every buildZipName call, so zip names start with the year, month, day, hour and
     * minute joined by underscores and a colon.
     */
    private val dateFormat = SimpleDateFormat("yyyy_MM_dd_HH:mm")

    /**
     * Subscription of the most recent upload, replaced on each uploadLogs call.
     */
    private var disposable: Disposable? = null

    /** Same as [uploadLogs]. */
    fun upload(context: Context) = uploadLogs(context)

    fun uploadLogs(context: Context) {
        // Calls from any other process return without uploading.
        if (!ProcessUtils.isMainProcess(context)) {
            return
        }
        // Disposing the previous subscription keeps its later result from reaching the consumers
        // once a new upload starts.
        disposable?.dispose()

        // doUpload runs synchronously inside subscribe, so collecting, zipping and sending all
        // happen on whatever scheduler applySchedulers sets up.
        disposable = Observable.create(UploadOnSubscribe(context))
                .applySchedulers()
                .subscribe(NoOpSuccessConsumer, ErrorPrintConsumer)
    }

    /**
     * The upload outcome is discarded; only exceptions thrown out of subscribe are surfaced,
     * through ErrorPrintConsumer.
     */
    private object NoOpSuccessConsumer : Consumer<Boolean> {
        override fun accept(t: Boolean) {
        }
    }

    /**
     * Receives exceptions thrown during the upload, such as the NullPointerException from
     * buildRequest, and only prints them.
     */
    private object ErrorPrintConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }

    private class UploadOnSubscribe(private val context: Context) : ObservableOnSubscribe<Boolean> {
        override fun subscribe(emitter: ObservableEmitter<Boolean>) {
            val callback = UploadResultEmitter(emitter)
            val dir = EnvironmentUtils.getFilesDirectory(context, true)
            val logDir = dir.absolutePath
            // Fixed scene, used both as the zip's base name and as the "scene" parameter of each
            // file part.
            val scene = "feedback_rtc"
            LogUploader.doUpload(context, logDir, scene, callback)
        }

        private class UploadResultEmitter(private val emitter: ObservableEmitter<Boolean>) : UploadCallback {
            /**
             * Emits a single value and completes; the response argument is not forwarded.
             */
            override fun onResult(success: Boolean, response: JSONObject?) {
                emitter.onNext(success)
                emitter.onComplete()
            }
        }
    }

    private fun collectLogFiles(context: Context, logDir: String): List<String> {
        // An empty path yields no files without touching the disk.
        if (logDir.isEmpty()) {
            return emptyList()
        }
        val logFiles = arrayListOf<File>()
        try {
            val directory = File(logDir)
            // listFiles returns null for a non-directory or on an I/O error, which leaves the list
            // empty.
            val list = directory.listFiles()
            if (directory.exists() && list != null) {
                for (file in list) {
                    if (file.name.contains("agoraSDK")) {
                        logFiles.add(file)
                    }
                }
            }
        } catch (e: Exception) {
            // Files gathered before an exception are kept, and they are still sorted and returned.
            e.printStackTrace()
        }
        //按时间排序
        if (logFiles.size > 1) {
            // Sorts newest first, so take(3) keeps the three most recently modified files; with
            // fewer than three, all are returned.
            logFiles.sortWith(LogFileComparator())
        }
        //最多取3个
        return logFiles.take(3).map { it.absolutePath }
    }

    class LogFileComparator<T> : Comparator<T> {

        /**
         * The arguments are swapped to sort by descending lastModified: files modified at 100 and
         * 200 compare as positive, which puts the 200 one first; both must be File or the cast
         * throws.
         */
        override fun compare(o1: T?, o2: T?): Int {
            return compareValues((o2 as File).lastModified(), (o1 as File).lastModified())
        }

    }

    /**
     * 收集日志文件，上传并回调结果。
     */
    private fun doUpload(context: Context, logDir: String, scene: String, callback: UploadCallback?) {
        var uploadSuccess = false
        val allPath = collectLogFiles(context, logDir)
        // No matching files, or an invalid request, reports false without any network call.
        if (ListUtils.isEmpty(allPath)) {
            callback?.onResult(false, null)
            return
        }
        val request = buildRequest(allPath)
        if (!isRequestValid(request)) {
            //请求不合法,直接返回结果
            callback?.onResult(false, null)
            return
        }
        val logFilePaths = request.logFilePaths
        logFilePaths?.let {
            // When zipping fails, mergeLogFiles returns null and the raw files are sent as one
            // part each; when it succeeds, only the zip is sent.
            val zipPath = mergeLogFiles(logFilePaths, scene)
            if (zipPath.isNullOrEmpty()) {
                uploadSuccess = sendLogs(request.appId, request.deviceId,
                        request.processName, logFilePaths, scene, request.extraJson)
            } else {
                val list = ArrayList<String>()
                list.add(zipPath)
                uploadSuccess = sendLogs(request.appId, request.deviceId,
                        request.processName, list, scene, request.extraJson)
                // The zip is deleted whether or not the upload succeeded; the original log files
                // stay.
                File(zipPath).delete()
            }
        }
        // Each path that returns normally reports exactly once, always with a null response.
        callback?.onResult(uploadSuccess, null)
    }

    private fun buildRequest(allPath: List<String>): UploadRequest {
        val request = UploadRequest()
        val mon = com.bytedance.apm.ApmContext.getHeader()
        // Without an APM header, appId and deviceId stay null; optString gives empty strings for
        // missing keys. Either way, isRequestValid rejects the request.
        if (mon != null) {
            request.appId = mon.optString("aid")
            request.deviceId = mon.optString("device_id")
        }
        val curProcessName = ProcessUtils.getProcessName(com.bytedance.apm.ApmContext.getContext())
                ?: throw NullPointerException()
        // A name containing a colon is sent in full; any other name is reported as "main".
        request.processName = if (curProcessName.contains(":")) {
            ProcessUtils.getProcessName(com.bytedance.apm.ApmContext.getContext())
        } else {
            "main"
        }
        request.logFilePaths = allPath
        // The whole APM header is also attached to the form as its JSON field.
        request.extraJson = mon
        return request
    }

    /**
     * 检查上传的请求是否合法。
     *
     * @param request UploadRequest 上传的请求。
     * @return true 合法false 不合法。
     */
    private fun isRequestValid(request: UploadRequest): Boolean {
        // All five conditions must hold, so a header with an empty "aid" or "device_id" fails
        // here.
        return !request.appId.isNullOrEmpty()
                && !request.deviceId.isNullOrEmpty()
                && !request.processName.isNullOrEmpty()
                && request.logFilePaths != null
                && request.logFilePaths?.size != 0
    }

    /**
     * 将日志文件打包为 zip，失败时返回 null。
     */
    private fun mergeLogFiles(allPath: List<String>, scene: String): String? {
        if (allPath.isEmpty()) {
            return null
        }
        val logFile = File(allPath[0])
        val logFileParentPath = logFile.parent
        // The zip takes its name from scene, falling back to the first file's name only when scene
        // is empty, and it is placed in the first file's directory.
        val logFileName = if (scene.isEmpty()) {
            logFile.name
        } else {
            scene
        }
        val zipFileName = buildZipName(logFileName)
        val zipFile = File(logFileParentPath, zipFileName)
        // A zip left from an earlier upload in the same minute would have the same name, so it is
        // deleted before writing.
        if (zipFile.exists()) {
            zipFile.delete()
        }
        try {
            // Any zip failure returns null, which makes doUpload send the raw files instead.
            ZipUtils.zip(allPath, zipFile.absolutePath)
        } catch (e: Exception) {
            return null
        }
        return zipFile.absolutePath
    }

    private fun buildZipName(logFileName: String): String {
        // An empty name gives an empty string rather than a name made of the date alone.
        if (logFileName.isEmpty()) {
            return ""
        }
        val dateInfo: String = dateFormat.format(Date(RealTime.currentTimeMillis()))
        // Everything from the first dot onward is dropped: "agoraSDK.log" gives the date, an
        // underscore and "agoraSDK.zip", and "a.b.log" keeps only "a". A name with no dot, such as
        // "feedback_rtc", is kept whole.
        val zipFileName = logFileName.indexOf(".")
        return if (zipFileName == -1) {
            "${dateInfo}_$logFileName.zip"
        } else {
            "${dateInfo}_${logFileName.substring(0, zipFileName)}.zip"
        }
    }

    fun sendLogs(
            appId: String?,
            deviceId: String?,
            processName: String?,
            logFilePaths: List<String>,
            scene: String,
            extraJson: JSONObject?
    ): Boolean {
        try {
            // The form fields aid, device_id, os and process_name come first, then one file part
            // for each existing path, then the JSON header.
            val netRequest = com.bytedance.apm.net.MultipartUtility(com.bytedance.apm.constant.UrlConst.ALOG_UPLOAD_URL, "UTF-8", false)
            netRequest.addFormField("aid", appId)
            netRequest.addFormField("device_id", deviceId)
            netRequest.addFormField("os", "Android")
            netRequest.addFormField("process_name", processName)
            for (path in logFilePaths) {
                val logFile = File(path)
                // Missing files are skipped silently, and the form is still sent even if no file
                // part was added.
                if (logFile.exists()) {
                    //上传所有的相关日志
                    val params = HashMap<String, String>()
                    params["logtype"] = "rtc"
                    params["scene"] = scene
                    params["env"] = "params.txt"
                    netRequest.addFilePart(logFile.name, logFile, params)
                }
            }
            netRequest.addJsonField(extraJson)
            val result = netRequest.finish()
            try {
                val json = JSONObject(result)
                // Success means the response parses as JSON with errno 200; a missing errno reads
                // as -1 and counts as a failure.
                if (json.optInt("errno", -1) == 200) {
                    return true
                } else {
                    // Each failure path reports its own status to monitorStatusRate: 6 here with
                    // the response, 7 when the response is not JSON, and 8 on an I/O error.
                    com.bytedance.apm.ApmAgent.monitorStatusRate("apm_event_stats_alog_fail", 6, json)
                }
            } catch (e: JSONException) {
                com.bytedance.apm.ApmAgent.monitorStatusRate("apm_event_stats_alog_fail", 7, null)
                com.bytedance.services.apm.api.EnsureManager.ensureNotReachHere(e, "apm_log")
            }
        } catch (e: IOException) {
            com.bytedance.apm.ApmAgent.monitorStatusRate("apm_event_stats_alog_fail", 8, null)
            com.bytedance.services.apm.api.EnsureManager.ensureNotReachHere(e, "apm_log")
        }
        return false
    }


}
