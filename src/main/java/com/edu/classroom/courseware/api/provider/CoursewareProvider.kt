/*
 * Preloads classroom courseware in the background and reports on the local cocos resource folder.
 * preloadRoom asks the server which courseware belongs to the given rooms and passes the non-blank
 * courseware IDs to preloadCourseWare. preloadCourseWare fetches resource descriptions, caches
 * them on the IO thread, then on the main thread reports the count and preloads each courseware's
 * keynote, cocos zip packages and webview resources. Network calls run on Schedulers.io() and
 * results are handled on the Android main thread. Failures are only logged, except that
 * preloadCourseWare also reports -1 as the count.
 */
package com.edu.classroom.courseware.api.provider

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.edu.classroom.base.preload.resource.util.FileUtil
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.preload.resource.PreloadCallback
import com.edu.classroom.base.preload.resource.PreloadLog
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.courseware.api.provider.apiservice.CoursewareApi
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.CommonResourceManager
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.ResourceManagerImpl
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.WebViewResourceManager
import com.edu.classroom.courseware.api.provider.keynote.normal.cache.CourseWareCache
import com.edu.classroom.courseware.api.provider.keynote.normal.preload.KeynotePreloadManager
import edu.drariza.courseware.GetRoomPreloadInfoRequest
import edu.drariza.courseware.GetRoomPreloadInfoResponse
import edu.drariza.page.GetCoursewareResourceRequest
import edu.drariza.page.GetCoursewareResourceResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object CoursewareProvider {
    /**
     * Sends one monitor event carrying the count. preloadCourseWare passes the courseware list
     * size on success (0 when the list is absent) and -1 on failure.
     */
    private fun reportFileCount(fileCount: Int) {
        val sdkMonitor = ESDKMonitor
        val jsonObject = JSONObject()
        jsonObject.put("preload_courseware_file_count", fileCount)
        sdkMonitor.sendEvent("classroom_courseware_service", jsonObject)
    }

    /**
     * All room IDs go out in a single request, and the response is not cached here; it is only
     * searched for courseware IDs.
     */
    fun preloadRoom(list: List<String>) {
        PreloadLog.debug("CoursewareProvider - preloadRoom - roomIdList - $list")
        val build = GetRoomPreloadInfoRequest.Builder()
                .room_id_list(list)
                .build()
        val coursewareService = ClassroomConfig.getInstance().retrofit.create(CoursewareApi::class.java)
        coursewareService.getPreloadRoom(build).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<GetRoomPreloadInfoResponse?> {
                    override fun accept(getRoomPreloadInfoResponse: GetRoomPreloadInfoResponse?) {
                        val arrayList = ArrayList<String>()
                        // Only map values are read, and a null response or map leaves the list
                        // empty. Blank IDs are dropped, so three rooms where one has an empty
                        // courseware_id yield two IDs. The same ID from two rooms is kept twice.
                        getRoomPreloadInfoResponse?.preload_info_map?.entries?.forEach {
                            val courseware_id = it.value.courseware_id
                            if (!courseware_id.isNullOrBlank()) {
                                arrayList.add(courseware_id)
                            }
                        }
                        PreloadLog.info("CoursewareProvider - preloadRoom - coursewareIdList - $arrayList")
                        // An empty list means no second request is made.
                        if (arrayList.isNotEmpty()) {
                            this@CoursewareProvider.preloadCourseWare(arrayList)
                        }
                    }
                }, Consumer<Throwable> { throwable ->
                    PreloadLog
                            .error("courseware_cocos_download_prepare", throwable, Bundle().apply {
                                putString("fail", "preloadRoom")
                            })
                    // Failure ends the chain here: nothing is retried and, unlike
                    // preloadCourseWare, no file count is reported.
                    throwable.printStackTrace()
                })
    }

    /**
     * The Disposable returned by subscribe is not kept, so the request cannot be cancelled from
     * here.
     */
    @SuppressLint("CheckResult")
    fun preloadCourseWare(list: List<String>) {
        CoursewareLog.debug("CoursewareProvider - preloadCourseWare - coursewareIdList - $list")
        val service = ClassroomConfig.getInstance().retrofit.create(CoursewareApi::class.java)
        val build = GetCoursewareResourceRequest.Builder()
                .courseware_id_list(list)
                .build()
        // Caching sits in doOnNext before observeOn, so it runs on the IO scheduler and finishes
        // before the main-thread consumer receives the same response.
        service.getRoomCoursewareResource(build).subscribeOn(Schedulers.io())
                .doOnNext(Consumer<GetCoursewareResourceResponse> { getCoursewareResourceResponse ->
                    CourseWareCache.cacheCourseWares(getCoursewareResourceResponse.courseware_list)
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<GetCoursewareResourceResponse?> { getCoursewareResourceResponse ->
            val size = getCoursewareResourceResponse?.courseware_list?.size ?: 0
            // A null response or null list reports 0 rather than failing.
            reportFileCount(size)
            getCoursewareResourceResponse?.courseware_list?.forEach { courseware ->
                val pageList = courseware.page_list
                // Falls back to "-1" as the page ID when the courseware has no pages; otherwise
                // the first page's ID is used.
                var pageId = "-1"
                if (pageList.size > 0) {
                    pageId = courseware.page_list[0].page_id
                }
                KeynotePreloadManager.preloadKeynote(courseware, pageId, true, null)
                val cocosUrls = courseware.cocos_info?.cocos_urls
                val cocosUrlsSize = cocosUrls?.size ?: 0
                val zipUrls = courseware.cocos_info?.zip_urls
                val zipUrlsSize = zipUrls?.size ?: 0
                // Only indexes present in both lists are processed. With 3 cocos URLs and 2 zip
                // URLs, min is 2 and the third cocos URL is ignored.
                val min = Math.min(cocosUrlsSize, zipUrlsSize)
                PreloadLog.info("CoursewareProvider - courseware_cocos_download_prepare - success - urlsSize - $min")
                var i = 0
                while (i < min) {
                    val cocosUrlList = courseware.cocos_info?.cocos_urls
                    val requestUrl = cocosUrlList?.get(i)
                    val zipUrlList = courseware.cocos_info?.zip_urls
                    val zipUrl = zipUrlList?.get(i)
                    val cropZipUrls = courseware.cocos_info?.crop_zip_urls
                    // The crop list may be shorter than the others. A missing index gives null,
                    // which forces the full zip URL below.
                    val cropUrl = if (cropZipUrls != null) (if (cropZipUrls.size > i) cropZipUrls[i] else null) else null
                    val commonResVersion = courseware.cocos_info?.common_res_version
                    // 常规资源可用且有裁剪包地址时，下载裁剪包
                    val isAvailable = (if (!commonResVersion.isNullOrEmpty()) {
                        CommonResourceManager.isAvailable(commonResVersion)
                    } else {
                        false
                    }) && !cropUrl.isNullOrEmpty()
                    // When commonResVersion is null or empty, CommonResourceManager is never
                    // consulted and the zip URL is used, even if a crop URL exists.
                    val downloadUrl = if (isAvailable) cropUrl else zipUrl
                    PreloadLog.info("CoursewareProvider - preloadCourseWare - useCropUrl - $isAvailable - zipUrl - $zipUrl -cropUrl - $cropUrl - downloadUrl - $downloadUrl - requestUrl - $requestUrl")
                    // TextUtils.isEmpty treats null as empty, so passing this check means both
                    // URLs are non-null, which the !! conversions below depend on.
                    if (!TextUtils.isEmpty(requestUrl) && !TextUtils.isEmpty(downloadUrl)) {
                        val resourceManager = ResourceManagerImpl
                        val nonNullDownloadUrl = downloadUrl!!
                        val nonNullRequestUrl = requestUrl!!
                        // The callback only logs. A failed download or unzip stops neither this
                        // loop nor the later webview preload.
                        resourceManager.preload(nonNullDownloadUrl, nonNullRequestUrl, object : PreloadCallback {
                            override fun onFailed(failedType: Int, reason: String) {
                                CoursewareLog.info("CoursewareProvider#preloadCourseWare, download or unzip failed.", bundleOf("res_url" to requestUrl, "fail_type" to Integer.valueOf(failedType), "fail_reason" to reason))
                            }

                            override fun onProgress(progress: Int) {
                                // Only a progress value of exactly 1 is logged; every other value
                                // is ignored.
                                if (progress == 1) {
                                    CoursewareLog.info("CoursewareProvider#preloadCourseWare, preload cocos webview after unzip resource, url : $requestUrl")
                                }
                            }

                            override fun onSegmentProgress(segmentCount: Int, segmentIndex: Int) {

                            }
                        })
                    }
                    i++
                }
                // Runs once per courseware after the loop has issued its preload calls, without
                // waiting for their callbacks, and even when no URL pair qualified.
                WebViewResourceManager.preload(courseware)
            }
        }, Consumer<Throwable> { throwable ->
            PreloadLog
                    .error("courseware_cocos_download_prepare", throwable, Bundle().apply {
                        putString("fail", "preloadCourseWare")
                    })
            throwable.printStackTrace()
            // -1 marks a failed request in the monitor event, which keeps it apart from a
            // successful empty response that reports 0.
            reportFileCount(-1)
        })
    }

    /**
     * Walks the cocos directory on Dispatchers.IO and delivers the total on the main thread. The
     * job is launched in GlobalScope, so it is not tied to the caller's lifecycle.
     */
    fun getResourceSize(context: Context, result: (size: Long) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val resourceDir = ResourceManagerImpl.getCocosDir(context)
            val size = FileUtil.getFileSize(resourceDir.absolutePath)
            withContext(Dispatchers.Main) {
                result(size)
            }
        }
    }

    /**
     * Delegates entirely to ResourceManagerImpl.cleanAll and passes the callback through
     * unchanged.
     */
    fun checkResourcesReady(onSuccess: (Boolean) -> Unit) {
        ResourceManagerImpl.cleanAll(onSuccess)
    }
}
