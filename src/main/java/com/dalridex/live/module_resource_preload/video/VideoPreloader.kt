/*
 * Queues video preload tasks on TTVideoEngine, keyed either by a cache key built from a direct URL
 * or by an on-demand vid. Both entry points first make sure the video storage directory exists,
 * then build an item with priority 0 and hand it to TTVideoEngine.addTask. Progress comes back
 * through IPreLoaderItemCallBackListener: URL tasks get a new UrlPreloadCallback that holds their
 * URL for logging, while all vid tasks share the stateless VidPreloadCallback. Both callbacks only
 * write logs.
 */
package com.dalridex.live.module_resource_preload.video

import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.store.StoragePaths
import com.dalridex.live.utils.UrlUtils
import com.dallaren.android.log.LogDelegator
import com.ss.android.videoshop.d.b_2
import com.ss.ttvideoengine.IPreLoaderItemCallBackListener
import com.ss.ttvideoengine.PreLoaderItemCallBackInfo
import com.ss.ttvideoengine.PreloaderURLItem
import com.ss.ttvideoengine.PreloaderVidItem
import com.ss.ttvideoengine.PreloaderVidItemListener
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.model.VideoInfo
import java.io.File

object VideoPreloader {
    private const val TAG = "VideoPreloader"

    /**
     * 用直链 url 作为 key 进行预加载
     *
     * @param url 视频直链
     */
    fun preloadByUrl(url: String) {
        ensureCacheDir()

        // The task key comes from UrlUtils.getCacheKey(url), not the raw URL. The URL itself goes
        // in as the only entry of the source array.
        val key = UrlUtils.getCacheKey(url)
        val preloaderItem = PreloaderURLItem(
            key, null, 1024 * 1024L,
            arrayOf(url)
        )
        preloaderItem.setPriorityLevel(0)
        // A new callback is made for each call so its log lines can name the URL this task was
        // started with.
        preloaderItem.setCallBackListener(UrlPreloadCallback(url))
        TTVideoEngine.addTask(preloaderItem)
    }

    /**
     * 用点播 vid 作为 key 进行预加载
     *
     * @param vid id
     */
    fun preloadByVid(vid: String) {
        ensureCacheDir()

        // Asks for Resolution.Standard. The third argument, like the URL item's, is 1024 * 1024 =
        // 1,048,576, passed as a Long.
        val item = PreloaderVidItem(
            vid, Resolution.Standard, 1024 * 1024L,
            false
        )
        item.mDashEnable = false
        item.mHttpsEnable = false
        // isUseBoe is read when each task is built, so a later change to it only affects tasks
        // added after that.
        item.mBoeEnable = NpyApkConfigDelegate.isUseBoe
        item.mPriorityLevel = 0
        // A new listener is made for each task, but the callback on the next line is one shared
        // object.
        item.mListener = VidPreloadListener()
        item.setCallBackListener(VidPreloadCallback)
        TTVideoEngine.addTask(item)
    }

    /**
     * Builds the API string for the engine from the vid and its request parameters.
     */
    private class VidPreloadListener : PreloaderVidItemListener {
        override fun apiString(param: Map<String, String>?, videoId: String?, apiVersion: Int): String {
            return b_2.a(videoId, param)
        }

        override fun authString(videoId: String?, apiVersion: Int): String {
            return ""
        }

        override fun onUsingUrlInfos(urlInfos: List<VideoInfo>?) {

        }
    }

    /**
     * Holds no state, so one instance can serve every vid task at the same time.
     */
    private object VidPreloadCallback : IPreLoaderItemCallBackListener {

        /**
         * Null info is ignored. Key 2 takes the success log with the vid and main URL, key 3 the
         * error log with preloadError, and key 1 logs the first entry of usingUrlInfos. Any other
         * key value is ignored.
         */
        override fun preloadItemInfo(preLoaderItemCallBackInfo: PreLoaderItemCallBackInfo?) {
            if (preLoaderItemCallBackInfo == null) return
            if (preLoaderItemCallBackInfo.key == 2) {
                LogDelegator.d(
                    TAG,
                    "视频预加载成功, vid: ${preLoaderItemCallBackInfo.preloadDataInfo?.mVideoId}, url: ${preLoaderItemCallBackInfo.preloadDataInfo?.mUsingVideoInfo?.mMainUrl}, " +
                            "key: $preLoaderItemCallBackInfo"
                )
            } else if (preLoaderItemCallBackInfo.key == 3) {
                LogDelegator.e(
                    TAG,
                    "视频预加载失败，vid: ${preLoaderItemCallBackInfo.preloadDataInfo?.mVideoId}, url: ${preLoaderItemCallBackInfo.preloadDataInfo?.mUsingVideoInfo?.mMainUrl}" +
                            ", error：${preLoaderItemCallBackInfo.preloadError}"
                )
            } else if (preLoaderItemCallBackInfo.key == 1) {
                val usingUrlInfos = preLoaderItemCallBackInfo.usingUrlInfos
                // The size check keeps the [0] read from throwing on an empty list.
                if (usingUrlInfos != null && usingUrlInfos.size > 0) {
                    val info1 = usingUrlInfos[0]
                    val key = info1.getValueStr(15)
                    val resolution = info1.resolution
                    LogDelegator.d(
                        TAG,
                        "vid videoInfo.key = $key, videoInfo.resolution = $resolution"
                    )
                }
            }
        }
    }

    /**
     * Has the same branching as VidPreloadCallback, but the success and error lines report the
     * stored URL instead of reading it from the callback info.
     */
    private class UrlPreloadCallback(private val url: String) : IPreLoaderItemCallBackListener {
        override fun preloadItemInfo(preLoaderItemCallBackInfo: PreLoaderItemCallBackInfo?) {
            if (preLoaderItemCallBackInfo == null) return
            if (preLoaderItemCallBackInfo.key == 2) {
                LogDelegator.d(TAG, "视频预加载成功, url: $url")
            } else if (preLoaderItemCallBackInfo.key == 3) {
                LogDelegator.e(
                    TAG,
                    "视频预加载失败，url: $url" +
                            ", error：${preLoaderItemCallBackInfo.preloadError}"
                )
            } else if (preLoaderItemCallBackInfo.key == 1) {
                val usingUrlInfos = preLoaderItemCallBackInfo.usingUrlInfos
                if (usingUrlInfos != null && usingUrlInfos.size > 0) {
                    val info1 = usingUrlInfos[0]
                    val key = info1.getValueStr(15)
                    val resolution = info1.resolution
                    LogDelegator.d(
                        TAG,
                        "url videoInfo.key = $key, videoInfo.resolution = $resolution"
                    )
                }
            }
        }
    }

    /**
     * Runs before every addTask, so the directory is there before the engine writes. An existing
     * directory is left alone, and mkdirs also creates any missing parent folders.
     */
    private fun ensureCacheDir() {
        val dir = File(StoragePaths.getVideoDir())
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }
}
