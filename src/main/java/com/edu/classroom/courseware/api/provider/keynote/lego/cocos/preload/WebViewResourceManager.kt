/*
 * Keeps web courseware data files on disk so a WebView can be served them locally. preload takes
 * the first interactive data URL, prunes expired entries, and queues a download into web_cache
 * under an MD5 name taken from the URL. interceptRequest maps a requested URL to the same name and
 * returns the file only when it exists and is flagged. The flag lives in a private
 * SharedPreferences store keyed by that name: it is set after a successful download and removed
 * when a file is cleaned. Downloads and pruning share one RxSyncTaskRunner, while deletions run on
 * the io scheduler.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.SystemClock
import android.webkit.WebResourceResponse
import com.bytedance.falconx.util.WebResourceUtils
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.preload.resource.PreloadCallback
import com.edu.classroom.base.preload.resource.rxrunner.RxSyncTaskRunner
import com.edu.classroom.base.preload.resource.rxrunner.RxTaskRunner
import com.edu.classroom.base.preload.resource.rxtask.CleanRxTask
import com.edu.classroom.base.preload.resource.rxtask.CleanTaskCallback
import com.edu.classroom.base.preload.resource.rxtask.DefaultRxTaskCallback
import com.edu.classroom.base.preload.resource.rxtask.DownloadRxTask
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.base.utils.DigestUtils
import com.edu.classroom.base.utils.UriUtils
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.keynote.normal.KeynoteConfig
import edu.drariza.page.Courseware
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream

object WebViewResourceManager {
    /**
     * Created on first use, so ClassroomConfig must already hold a context the first time sp is
     * read.
     */
    private val spLazy = lazy {
        context.getSharedPreferences("classroom_webview_resource_active", Context.MODE_PRIVATE)
    }
    /**
     * One runner takes both clean and download tasks; preload queues the clean task ahead of the
     * download.
     */
    private val singleRxRunnerLazy = lazy { RxSyncTaskRunner() }

    private val context: Context
        get() = ClassroomConfig.get()
            .context

    private val singleRxRunner: RxTaskRunner
        get() = singleRxRunnerLazy.value

    private val sp: SharedPreferences
        get() = spLazy.value

    /**
     * Guards cleanAll against re-entry; it is set on the calling thread and cleared in doFinally
     * once the io work ends.
     */
    @Volatile
    private var clearing = false

    /**
     * 0 -> 命中缓存，开始拦截
     * 1 -> 拦截失败，url hashName 异常
     * 2 -> 拦截失败，url hashName 对应文件不存在
     * 3 -> 拦截失败，url hashName 文件不是最新文件
     * 4 -> 拦截失败，由于异常导致的拦截失败
     * 5 -> 云控关闭
     */
    fun interceptRequest(url: String): WebResourceResponse? {
        // The switch is checked on every request; the !! throws if coursewareSettings() returns
        // null.
        if (!ClassroomSettingsManager.getCoreSettings().coursewareSettings()!!.webviewResourcePreload) {
            ResourceMonitor.logWebviewSwitchOff()
            ResourceMonitor.reportWebviewInterceptFailure(5, url, "")
            return null
        }
        val fileName = hashFileName(url)
        // An empty name, which hashFileName returns when the digest equals the path, or a name
        // equal to the URL gives no usable cache key (status 1).
        if (fileName != url && fileName.isNotEmpty()) {
            val targetFile = File(getCacheDir(), fileName)
            if (!targetFile.exists()) {
                ResourceMonitor.reportWebviewInterceptFailure(2, url, fileName)
                return null
            }
            // A file that exists but has no flag may be partial or stale, so it is deleted and
            // null is returned (status 3).
            return if (isDownloaded(fileName)) {
                try {
                    ResourceMonitor.reportWebviewIntercept(0, url, fileName)
                    // The stream is opened here, so a file deleted after the exists() check lands
                    // in the catch as status 4; the MIME type is always text/plain with an empty
                    // encoding.
                    WebResourceUtils.createResponse(
                        "text/plain",
                        "",
                        FileInputStream(targetFile)
                    )
                } catch (t: Throwable) {
                    ResourceMonitor.reportWebviewInterceptFailure(
                        4,
                        url,
                        fileName,
                        t
                    )
                    null
                }
            } else {
                ResourceMonitor.reportWebviewInterceptFailure(3, url, fileName)
                cleanTargetFile(fileName)
                null
            }
        } else {
            ResourceMonitor.reportWebviewInterceptFailure(1, url, fileName)
        }
        return null
    }

    /*WebView Courseware 资源下载*/
    /**
     * 1 -> Web 课件资源下载失败，因为下载失败的课件资源为空
     * 2 -> Web 课件资源下载失败，因为下载失败的课件资源 hashName 异常
     * 3 -> Web 课件资源下载失败，因为下载失败的课件资源 hashName 存在
     * 4 -> Web 课件资源下载失败，由于网络或下载异常
     */
    fun preload(courseWare: Courseware, callback: PreloadCallback? = null) {
        if (!ClassroomSettingsManager.getCoreSettings().coursewareSettings()!!.webviewResourcePreload) {
            ResourceMonitor.logWebviewInterceptSwitchOff()
            return
        }
        // Only the first entry of interactive_data_urls is preloaded; a null info, a null list or
        // an empty list all give null, reported as status 1.
        val url =
            if (courseWare.interactive_info == null || courseWare.interactive_info?.interactive_data_urls == null) {
                null
            } else {
                courseWare.interactive_info?.interactive_data_urls?.let { it.firstOrNull() }
            }
        if (url.isNullOrEmpty()) {
            ResourceMonitor.reportWebviewDownloadFailure("", 1)
            return
        }
        // Expired entries are pruned before the freshness check below.
        clean()
        val fileName = hashFileName(url)
        if (fileName != url && fileName.isNotEmpty()) {
            val targetFile = File(getCacheDir(), fileName)
            // A file that is already present and flagged is not downloaded again; this is reported
            // as status 3.
            if (targetFile.exists() && !targetFile.isDirectory && isDownloaded(fileName)) {
                ResourceMonitor.reportWebviewDownloadFailure(url, 3)
            } else {
                download(url, fileName, callback)
            }
        } else {
            ResourceMonitor.reportWebviewDownloadFailure(url, 2)
        }
    }

    /**
     * 下载 WebView Courseware 资源
     * @param fileName 文件名使用 url path 的 hash 码，用于缓存查找，同时也用于 WebView 拦截资源
     */
    private fun download(url: String, fileName: String, callback: PreloadCallback?) {
        // elapsedRealtime keeps the reported duration unaffected by wall-clock changes.
        val startedTimeMs = SystemClock.elapsedRealtime()
        singleRxRunner.addTask(
            DownloadRxTask(
                url, fileName, getCacheDir().absolutePath,
                object : DefaultRxTaskCallback<File>() {
                    override fun onStart() {
                        ResourceMonitor.logWebviewDownloadBegin(url)
                    }

                    override fun onStatusCode(statusCode: Int) {
                        // HTTP status codes are forwarded to the caller as progress of segment 2.
                        callback?.onSegmentProgress(2, statusCode)
                    }

                    override fun onSuccess(result: File) {
                        val durationMs = SystemClock.elapsedRealtime() - startedTimeMs
                        ResourceMonitor.reportWebviewDownloadFinish(
                            url,
                            0,
                            durationMs
                        )
                        // Inside this object the flag is set only here, after success, so
                        // interceptRequest does not serve a download still in progress.
                        setDownloaded(fileName, true)
                    }

                    override fun onFailure(e: Throwable) {
                        // A failed download may leave a partial file; cleanTargetFile removes it
                        // together with its flag.
                        cleanTargetFile(fileName)
                        ResourceMonitor.reportWebviewDownloadFailure(
                            url,
                            4,
                            e
                        )
                    }
                }
            )
        )
    }

    /*WebView Courseware 资源删除*/
    @SuppressLint("CheckResult")
    private fun cleanTargetFile(fileName: String) {
        val file = File(getCacheDir(), fileName)
        if (!file.exists()) return
        // The flag is cleared synchronously, before the asynchronous delete, so interceptRequest
        // stops serving the file at once.
        setDownloaded(fileName, false)
        // Deletion moves to the io thread; the logged status is 0 when deleted, 1 when
        // deleteRecursively returns false, and 3 on error.
        Observable.just(0).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io()).subscribe(
                {
                    val status = if (file.deleteRecursively()) 0 else 1

                    CoursewareLog.info("EVENT_WEBVIEW_DATA_DELETE", Bundle().apply {
                        putString("file_name", fileName)
                        putInt("status", status)
                    })
                },
                {
                    CoursewareLog.error("EVENT_WEBVIEW_DATA_DELETE", it, Bundle().apply {
                        putString("file_name", fileName)
                        putInt("status", 3)
                    })
                }
            )
    }

    /**
     * 删除整个缓存目录，callback 返回是否成功，执行期间不会重复触发
     */
    @SuppressLint("CheckResult")
    fun cleanAll(callback: (Boolean) -> Unit) {
        // A call made while a clear is running returns without ever invoking its callback.
        if (clearing) return
        clearing = true
        val cacheDir = getCacheDir()
        Observable.just(0).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .doFinally { clearing = false }
            .subscribe(
                {
                    // The callback runs on an io thread, not the main thread.
                    val deleted = cacheDir.deleteRecursively()
                    // True means the whole cache directory was deleted.
                    callback(deleted)
                },
                {
                    callback(false)
                }
            )
    }

    /*工具方法*/
    private fun hashFileName(url: String): String {
        // preload and interceptRequest agree on a file only when getPath yields the same value for
        // both URLs.
        val path = UriUtils.instance.getPath(url)
        val hashName = DigestUtils.md5(path)

        // hash 结果与原路径相同时视为无效，返回空串
        return if (hashName == path) {
            ""
        } else {
            hashName
        }
    }

    /**
     * 课件预加载时清理超过 7 天的过期缓存，并清除对应文件的下载标记
     */
    private fun clean() {
        // The expiry of 7 × 24 × 60 × 60 × 1000 gives 604,800,000 ms, which is 7 days. Each file
        // removed by the task also loses its flag, looked up by file name.
        singleRxRunner.addTask(CleanRxTask(getCacheDir(), expireTime = 7 * 24 * 60 * 60 * 1000L, callback = object : CleanTaskCallback<Boolean>() {
            override fun onFileCleaned(file: File) {
                setDownloaded(file.name, false)
            }
        }))
    }

    private fun getCacheDir(): File {
        // Every cache path in this object comes from here: web_cache under the keynote directory
        // resolved with a null argument.
        return File(KeynoteConfig.getKeynoteDir(null), "web_cache")
    }

    private fun isDownloaded(fileName: String): Boolean {
        // Only a stored value of 1 counts as downloaded; an absent key or any other value does
        // not.
        return sp.getInt(fileName, 0) == 1
    }

    fun setDownloaded(fileName: String, downloaded: Boolean) {
        if (downloaded) {
            // apply() writes to disk asynchronously, but the next getInt already sees the new
            // value.
            sp.edit().putInt(fileName, 1).apply()
        } else {
            // The key is removed instead of storing 0, so the store holds only flagged files.
            sp.edit().remove(fileName).apply()
        }
    }
}
