/*
 * Downloads courseware zip archives, unpacks each into a cache directory derived from its request
 * URL, and prunes cached files by size and age. preload is the entry point: it checks remote
 * settings and the in-classroom flag, skips work when the target directory already has content,
 * queues a cleanup, then calls download, whose success hands the file to unZip. Download, unzip
 * and partial cleanup tasks all go through one shared RxSyncTaskRunner, so pause and resume act on
 * that single queue, and a queued download is found again by its URL. Limits come from remote
 * settings unless local debug or the config's useDefaultLimits flag forces the 200 MB and one-week
 * defaults.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.preload.resource.PreloadCallback
import com.edu.classroom.base.preload.resource.PreloadLog
import com.edu.classroom.base.preload.resource.rxrunner.RxSyncTaskRunner
import com.edu.classroom.base.preload.resource.rxtask.CleanRxTask
import com.edu.classroom.base.preload.resource.rxtask.DefaultRxTaskCallback
import com.edu.classroom.base.preload.resource.rxtask.DownloadRxTask
import com.edu.classroom.base.preload.resource.rxtask.DownloadTaskException
import com.edu.classroom.base.preload.resource.rxtask.UnZipRxTask
import com.edu.classroom.base.preload.resource.util.FileUtil
import com.edu.classroom.base.preload.resource.util.toUri
import com.edu.classroom.base.settings.ClassroomSettingsManager
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.io.File

/**
 * The Rx subscriptions in cleanByUrl and cleanAll discard their results, which this lint
 * suppression allows.
 */
@SuppressLint("CheckResult")
internal object ResourceManagerImpl {

    /**
     * Preferences are opened only on first access, so the ClassroomConfig context is needed only
     * then.
     */
    private val spLazy = lazy {
        ClassroomConfig.get().context.getSharedPreferences("classroom_resource_manager", Context.MODE_PRIVATE)
    }
    private inline val sp get() = spLazy.value

    private val resSettingsLazy = lazy {
        // The !! makes the first read of resSettings throw if no settings object is provided;
        // Kotlin's lazy keeps no value after a throw and retries the initializer on the next
        // access.
        ClassroomSettingsManager.getCoreSettings().classResourceManagerSettings()!!
    }
    private inline val resSettings get() = resSettingsLazy.value

    /**
     * While true, preload refuses to start and reports failure code 2.
     */
    private var inClassroom = false

    /**
     * One runner is shared by download, unzip and partial-cleanup tasks, so pause, resume and
     * findTask see all of them.
     */
    private val syncTaskRunner = RxSyncTaskRunner()

    /**
     * Read once when the object is initialized, unlike isDefaultLimitsForced, which reads the
     * config on every call.
     */
    private val useDefaultLimits = ClassroomConfig.get().resourceConfig.useDefaultLimits

    private fun isDefaultLimitsForced() = ClassroomConfig.get().debugConfig.localDebugEnabled

    // 资源占用空间，单位为 Byte
    fun getSizeLimit(): Long {
        // The order is local debug, then useDefaultLimits, then settings; a settings value of 0 or
        // less falls back to 200 * 1024 * 1024 = 209715200 bytes.
        val settingsLimit = resSettings.sizeLimit().takeIf { it > 0 } ?: 200 * 1024 * 1024L // 200M
        return when {
            isDefaultLimitsForced() -> 200 * 1024 * 1024L // 200M
            useDefaultLimits -> 200 * 1024 * 1024L // 200M
            else -> settingsLimit
        }
    }

    fun getTimeInterval(): Long {
        // A settings value of 0 or less falls back to 7 * 24 * 3600 * 1000 = 604800000 ms, with
        // the same override order as the size limit.
        val settingsInterval = resSettings.timeInterval().takeIf { it > 0 } ?: 7 * 24 * 3600 * 1000L // 一周
        return when {
            isDefaultLimitsForced() -> 7 * 24 * 3600 * 1000L // 一周
            useDefaultLimits -> 7 * 24 * 3600 * 1000L // 一周
            else -> settingsInterval
        }
    }

    fun isPreloadEnabled(): Boolean {
        // Any positive closePreload value disables preloading; zero or negative values map to 0,
        // which means enabled.
        val closed = resSettings.closePreload()
            .takeIf {
                it > 0
            } ?: 0L

        return closed == 0L
    }

    fun isPreloadForced(): Boolean {
        // Only a value of exactly 1 forces preloading.
        return resSettings.forcePreload() == 1L
    }

    fun isIntercept404Enabled(): Boolean {
        // The stored preference can switch interception on only under local debug; otherwise it is
        // always off.
        return if (isDefaultLimitsForced()) {
            sp.getBoolean("sp_key_local_intercept_404_open", false)
        } else {
            false
        }
    }

    fun preload(downloadUrl: String, requestUrl: String, callback: PreloadCallback? = null) {
        val args = Bundle()
        args.putString("downloadUrl", downloadUrl)
        args.putString("requestUrl", requestUrl)
        args.putBoolean("preloadEnable", isPreloadEnabled())
        args.putBoolean("inClassroom", inClassroom)
        PreloadLog.info("courseware_preload_download", args)

        // Failures in the checks below are all reported with code 2, the same value download uses
        // for its stage.
        if (!isPreloadEnabled() || inClassroom) {
            PreloadLog.debug(
                "ResourceManagerImpl#Preload, start preload fail, " +
                    "preload enable : ${isPreloadEnabled()}, is in classroom : $inClassroom."
            )
            callback?.onFailed(2, "preload disabled or is in class.")
            return
        }
        // A paused runner is only resumed here and the call reports failure, so this URL is not
        // queued until preload is called again.
        if (syncTaskRunner.isPaused()) {
            PreloadLog.debug("ResourceManagerImpl#Preload, preload task is paused, resume task.")
            callback?.onFailed(2, "task is paused, resume now.")
            resume()
            return
        } else if (syncTaskRunner.findTask(downloadUrl) != null) {
            PreloadLog.debug("ResourceManagerImpl#Preload, preload task has been added to the task queue already.")
            callback?.onFailed(2, "task has been added in the queue, wait please")
            return
        }
        // The cache location comes from requestUrl, not downloadUrl, so two download URLs with the
        // same request URL share one directory.
        val targetFile = getCachePathForUrl(requestUrl)
        // A non-empty directory counts as already preloaded: progress 1 is reported and a type 1
        // result is logged, with no download.
        if (targetFile.exists() && targetFile.isDirectory && targetFile.listFiles().isNotEmpty()) {
            callback?.onProgress(1)
            val newArgs = Bundle()
            newArgs.putString(
                "success",
                "has been already preloaded, File with $requestUrl"
            )
            newArgs.putInt("type", 1)
            PreloadLog.info("courseware_cocos_preload_result", newArgs)
            return
        }

        // deleteOnExit only acts at normal VM exit, and java.io.File deletes a directory that way
        // only when it is empty.
        targetFile.deleteOnExit()
        // Cleanup is queued on the shared runner ahead of the download it precedes.
        cleanExpired()
        download(downloadUrl, callback, onFinished = { file ->
            unZip(file, requestUrl, callback)
        })
    }

    fun download(
        downloadUrl: String,
        callback: PreloadCallback?,
        onFinished: ((File) -> Unit)?
    ) {
        PreloadLog.debug("start download - downloadUrl - $downloadUrl")
        val downloadPriority = 2
        val uri = downloadUrl.toUri()
        // For a path ending in b.zip the name is b.zip; a URL with no path segments yields null.
        val fileName = uri.lastPathSegment
        if (fileName == null) {
            val args = Bundle()
            args.putString("fail", "Download url contain no file name")
            args.putInt("type", downloadPriority)
            PreloadLog.info("courseware_cocos_preload_result", args)

            callback?.onFailed(downloadPriority, "Download url contain no file name.")
            return
        }
        // These two values measure active download time across pauses: if 3 s pass before onPause,
        // 3000 is accumulated; onStop resets segmentStart, and 2 s later onSuccess reports 5000
        // ms, leaving out the time between pause and stop.
        var segmentStart = System.currentTimeMillis()
        var segmentDurationBeforeAll = 0L
        syncTaskRunner.addTask(
            DownloadRxTask(
                downloadUrl,
                fileName,
                getDownloadDir(ClassroomConfig.get().context).absolutePath,
                object : DefaultRxTaskCallback<File>() {
                    override fun onStart() {
                        ResourceMonitor.logDownloadBegin(downloadUrl)
                    }

                    override fun onStateChanged(totalPercent: Int) {
                        callback?.onSegmentProgress(downloadPriority, totalPercent)
                    }

                    override fun onSuccess(value: File) {
                        callback?.onProgress(downloadPriority)
                        ResourceMonitor.reportDownloadFinish(
                            downloadUrl,
                            0,
                            (System.currentTimeMillis() - segmentStart + segmentDurationBeforeAll),
                            FileUtil.getFileSize(value.absolutePath)
                        )
                        onFinished?.invoke(value)?.also {
                            return
                        }
                    }

                    override fun onPause() {
                        super.onPause()
                        segmentDurationBeforeAll += System.currentTimeMillis() - segmentStart
                    }

                    override fun onStop() {
                        super.onStop()
                        segmentStart = System.currentTimeMillis()
                    }

                    override fun onError(error: Throwable) {
                        PreloadLog.error("ResourceManagerImpl - download - onFailed", error)
                        callback?.onFailed(downloadPriority, error.message ?: "")
                        // The error code comes from DownloadTaskException; any other throwable is
                        // reported as -1.
                        if (error is DownloadTaskException) {
                            ResourceMonitor.reportDownloadFinish(downloadUrl, error.errorCode)
                        } else {
                            ResourceMonitor.reportDownloadFinish(downloadUrl, -1)
                        }
                    }
                }).also {
                // Attaching downloadUrl lets preload's findTask detect a download that is already
                // queued.
                it.setData(downloadUrl)
            }
        )
    }

    fun unZip(sourceZipFile: File, requestUrl: String, callback: PreloadCallback? = null, onFinished: ((File) -> Unit)? = null) {
        val unzipPriority = 1
        // Only the file name suffix is checked, not the content.
        if (sourceZipFile.name.endsWith(".zip").not()) {
            PreloadLog.error("ResourceManagerImpl#unZip, It isn't a zip file. Named: ${sourceZipFile.name}")
            callback?.onFailed(unzipPriority, "unzip file is not a zip file.")
            return
        }
        val newArgs = Bundle()
        newArgs.putString(
            "success",
            "Download success. ${sourceZipFile.absolutePath}"
        )
        newArgs.putInt("type", 2)
        PreloadLog.info("courseware_cocos_preload_result", newArgs)

        // Progress 2 marks the end of the download stage before unzipping begins.
        callback?.onProgress(2)
        val targetDir = getCachePathForUrl(requestUrl)
        // An existing directory is reused; mkdirs also creates missing parents, and failure is
        // reported with code 1.
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            PreloadLog.error("ResourceManagerImpl#unZip, make unzip target dir failed.")
            callback?.onFailed(unzipPriority, "make unzip target dir fail.")
            return
        }
        val startTime = System.currentTimeMillis()
        syncTaskRunner.addTask(
            UnZipRxTask(sourceZipFile, targetDir, object : DefaultRxTaskCallback<File>() {
                override fun onStart() {
                    ResourceMonitor.logUnzipBegin(requestUrl)
                }

                override fun onStateChanged(totalPercent: Int) {
                    callback?.onSegmentProgress(unzipPriority, totalPercent)
                }

                override fun onSuccess(value: File) {
                    PreloadLog.debug(
                        "ResourceManagerImpl#unZip success!!!\n" +
                            "From:\n${sourceZipFile.absolutePath} to ${value.absolutePath}"
                    )
                    callback?.onProgress(unzipPriority)
                    ResourceMonitor.reportUnzipFinish(
                        requestUrl,
                        0,
                        (System.currentTimeMillis() - startTime)
                    )
                    // The zip is removed only after a successful unzip; on error it stays in the
                    // download directory until a cleanup removes it.
                    sourceZipFile.deleteRecursively()
                }

                override fun onError(error: Throwable) {
                    PreloadLog.error("ResourceManagerImpl#unZip failed!!!\nFrom:\n${sourceZipFile.absolutePath}", error)
                    callback?.onFailed(unzipPriority, error.message ?: "")
                    // Every unzip failure is reported with code 1, whatever the cause.
                    ResourceMonitor.reportUnzipFinish(requestUrl, 1)
                }
            }).also { it.setData(requestUrl) }
        )
    }

    /**
     * For host h and path course/v2.1/page/index.html the segments are course, v2.1, page and
     * index.html; the last one and any containing a dot are dropped, giving h/course/page/ under
     * the Cocos directory.
     */
    fun getCachePathForUrl(url: String): File {
        val uri = url.toUri()
        val sb = StringBuilder()
        sb.append("${uri.host}/")
        uri.pathSegments.filterIndexed { index, segment ->
            index + 1 != uri.pathSegments.size && !segment.contains(".")
        }.forEach {
            sb.append("$it/")
        }
        return File(getCocosDir(ClassroomConfig.get().context), sb.toString())
    }

    fun pause() = syncTaskRunner.pause()

    fun resume() = syncTaskRunner.resume()

    fun cleanExpired() {
        PreloadLog.debug("ResourceManagerImpl#clean, start clean download resources, size limit : ${getSizeLimit()}, time interval : ${getTimeInterval()}.")
        val cocosDir = getCocosDir(ClassroomConfig.get().context)
        val downloadDir = getDownloadDir(ClassroomConfig.get().context)
        val args = Bundle()
        args.putString("type", "clean_part")
        args.putLong("size_limit", getSizeLimit())
        args.putLong("time_interval", getTimeInterval())
        PreloadLog.info("courseware_cocos_clean", args)
        // Each directory gets its own cleanup task with the same size limit and time interval, the
        // download directory first.
        syncTaskRunner.addTask(CleanRxTask(downloadDir, getSizeLimit(), getTimeInterval()))
        syncTaskRunner.addTask(CleanRxTask(cocosDir, getSizeLimit(), getTimeInterval()))
    }

    fun cleanByUrl(url: String) {
        val targetFile = getCachePathForUrl(url)
        // A limit of 0 is passed, and the task is subscribed directly instead of through the
        // shared runner; its result and any error are ignored.
        CleanRxTask(targetFile, 0).subscribe(
            Consumer<Boolean> { }, Consumer<Throwable> { }
        )
    }

    fun cleanAll(onSuccess: (Boolean) -> Unit) {
        val cocosDir = getCocosDir(ClassroomConfig.get().context)
        val downloadDir = getDownloadDir(ClassroomConfig.get().context)
        // flag becomes the AND of both task results, so one false result makes the final report
        // false.
        var flag = true
        val args = Bundle()
        args.putString("type", "clean_all")
        PreloadLog.info("courseware_cocos_clean", args)
        val list = listOf(
            CleanRxTask(downloadDir, 0),
            CleanRxTask(cocosDir, 0)
        )
        // Single.merge emits both results and completes only after both succeed; after an error,
        // doOnComplete does not run, and onSuccess(false) is called from the error consumer
        // instead.
        io.reactivex.Single.merge(list)
            .doOnComplete(Action {
                PreloadLog.info("courseware_cocos_clean - cleanAll onSuccess - flag - $flag")
                onSuccess(flag)
            } )
            .subscribe( Consumer<Boolean> {
                flag = flag && it
                PreloadLog.info("courseware_cocos_clean - cleanAll success - $it")
            } , Consumer<Throwable> {
            PreloadLog.info("courseware_cocos_clean - cleanAll fail - $it")
            it.printStackTrace()
            onSuccess(false)
        })
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, so files fall back to
     * the internal cache directory.
     */
    fun getCocosDir(context: Context) = context.getExternalFilesDir("Cocos") ?: File(context.cacheDir, "Cocos")

    // 判断压缩包中的内容，是否已下载解压过
    fun hasCocosFile(context: Context, childPath: String): Boolean {
        // childPath is resolved against the same Cocos directory that getCachePathForUrl uses.
        return (File(getCocosDir(context), childPath).exists())
    }

    /**
     * This uses the same external-then-internal fallback as getCocosDir, under a Download folder.
     */
    private fun getDownloadDir(context: Context) =
        context.getExternalFilesDir("Download") ?: File(context.cacheDir, "Download")
}
