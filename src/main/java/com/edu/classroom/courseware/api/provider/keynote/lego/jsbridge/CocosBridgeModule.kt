package com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge

import android.os.Bundle
import com.bytedance.sdk.bridge.a.b_2
import com.bytedance.sdk.bridge.a.c_2
import com.bytedance.sdk.bridge.a.d_2
import com.bytedance.sdk.bridge.b.e
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.base.utils.GsonUtil
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosConstant
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosLoadState
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.ICocosLoadStateListener
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.ICocosVideoListener
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject

/**
 * The load-state listener is required at construction. The video listener is optional and set
 * later.
 */
class CocosBridgeModule(private val listener: ICocosLoadStateListener) {

    private var videoListener: ICocosVideoListener? = null

    /**
     * Only one video listener is held; a later call replaces the earlier one.
     */
    fun setCourseWareVideoListener(listener: ICocosVideoListener) {
        CoursewareLog.info("CocosBridgeModule - setCourseWareVideoListener - listener - $listener")
        this.videoListener = listener
    }

    /**
     * 视频下载地址
     */
    @c_2(a = "bridge_videoDownloadUrl", b = "public")
    fun getFirstVideoResource(
        @b_2 bridgeContext: e,
        @d_2(a = "url") url: String,
        @d_2(a = "vid") vid: String
    ) {
        CoursewareLog.debug(
            "CocosBridgeModule - bridge_videoDownloadUrl -  url - $url - vid - $vid"
        )
        videoListener?.onVideoError(url, vid)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a())
    }

    /**
     * 当前课件的所有视频資源列表
     */
    @c_2(a = "bridge_videoPreloadUrls", b = "public")
    fun getAllVideoResources(
        @b_2 bridgeContext: e,
        @d_2(a = "detail") detailJson: String
    ) {
        CoursewareLog.debug(
            "CocosBridgeModule - bridge_videoPreloadUrls - detailJson - $detailJson"
        )
        // The TypeToken keeps the element type so Gson builds VideoResource items rather than
        // maps; malformed JSON throws here before any listener is told.
        val userQuestionList = GsonUtil.gson.fromJson<List<VideoResource>>(
            detailJson,
            object : TypeToken<List<VideoResource>>() {}.type
        )
        // Video events that arrive before setCourseWareVideoListener is called are dropped,
        // because videoListener starts as null.
        videoListener?.onVideoResources(userQuestionList)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a())
    }

    /**
     * 当前课件有视频需要播放
     */
    @c_2(a = "bridge_playWithUrlStr", b = "public")
    fun getCurrentVideoResource(
        @b_2 bridgeContext: e,
        @d_2(a = "show") show: Int,
        @d_2(a = "url") url: String,
        @d_2(a = "vid") vid: String
    ) {
        CoursewareLog.debug(
            "CocosBridgeModule - bridge_playWithUrlStr - show - $show - url - $url - vid - $vid" +
                " - videoListener - $videoListener"
        )
        // Only show == 1 means true; 0, 2 or any other value is passed on as false.
        videoListener?.onVideoResult(
            show == 1,
            url,
            vid
        )
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a())
    }

    /**
     * 当前课件的视频播放状态改变
     */
    @c_2(a = "bridge_playerStatus", b = "public")
    fun getCurrentVideoStatus(
        @b_2 bridgeContext: e,
        @d_2(a = "play") play: Int
    ) {
        CoursewareLog.debug(
            "CocosBridgeModule - bridge_playerStatus -  play - $play -  - videoListener - $videoListener"
        )
        // Only play == 1 counts as playing; every other value is reported as not playing.
        videoListener?.onVideoPlayStateChanged(play == 1)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a())
    }

    /**
     * 当前课件有视频需要重新加载
     */
    @c_2(a = "bridge_videoReload", b = "public")
    fun getCurrentVideoReload(
        @b_2 bridgeContext: e
    ) {
        CoursewareLog.debug(
            "CocosBridgeModule - bridge_videoReload - videoListener - $videoListener"
        )
        videoListener?.onVideoStart()
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a())
    }

    /**
     * 向CocosJavaScirpt发送PlaybackTimeStamp
     */
    @Throws(JSONException::class)
    @c_2(a = "bridge_playbackTimestamp", b = "public")
    fun sendPlaybackTimeStamp(@b_2 bridgeContext: e) {
        val result = JSONObject()
        // The timestamp comes from the cached time in CocosConstant and is read again for the log,
        // so the logged value can differ if the cache changes between the two reads.
        result.put("timestamp", CocosConstant.getCacheTime())
        CoursewareLog.debug(
            "cocos_playback jsb sendPlaybackTimeStamp  - ${CocosConstant.getCacheTime()}"
        )
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a(result, "bridge_playbackTimestamp"))
    }

    /**
     * 课件加载中，title 交给加载状态监听
     */
    @Throws(JSONException::class)
    @c_2(a = "bridge_coursewareOnLoading", b = "public")
    fun getCourseWareLoadingValue(
        @b_2 bridgeContext: e,
        @d_2(a = "title") title: Int
    ) {
        // LOADING is reported before the title code, so listeners see the state change first. The
        // title is an Int and is passed on unchanged.
        listener.onCourseWareState(CocosLoadState.LOADING)
        listener.onLoadState(title)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a())
    }

    /**
     * 当前是否需要隐藏加载动图或者文案
     */
    @Throws(JSONException::class)
    @c_2(a = "bridge_onLoadingStart", b = "public")
    fun getCourseWareLoadingHide(@b_2 bridgeContext: e) {
        CoursewareLog.debug("CocosBridgeModule - bridge_onLoadingStart ")
        listener.onCourseWareState(CocosLoadState.LOADING_HIDE)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a())
    }

    /**
     * 当前课件加载完成。
     */
    @Throws(JSONException::class)
    @c_2(a = "bridge_coursewareOnReady", b = "public")
    fun getCourseWareLoaded(@b_2 bridgeContext: e) {
        CoursewareLog.debug("CocosBridgeModule - bridge_coursewareOnReady")
        listener.onCourseWareState(CocosLoadState.LOADED)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a())
    }

    /**
     * 课件开始播放
     */
    @Throws(JSONException::class)
    @c_2(a = "bridge_coursewarePlaying", b = "public")
    fun getCourseWarePlaying(@b_2 bridgeContext: e) {
        CoursewareLog.debug("CocosBridgeModule - bridge_coursewarePlaying")
        listener.onCourseWareState(CocosLoadState.PLAYING)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a())
    }

    /**
     * 课件seek后ready
     */
    @Throws(JSONException::class)
    @c_2(a = "bridge_coursewareSeekReady", b = "public")
    fun getCourseWareSeekReady(@b_2 bridgeContext: e) {
        CoursewareLog.debug("CocosBridgeModule - bridge_coursewareSeekReady")
        listener.onCourseWareState(CocosLoadState.SEEK_READY)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a())
    }

    @Throws(JSONException::class)
    @c_2(a = "bridge_coursewareError", b = "public")
    fun getCourseWareError(
        @b_2 bridgeContext: e,
        @d_2(a = "error_type") errorType: Int,
        @d_2(a = "error_str") err_msg: String
    ) {
        CoursewareLog.debug("CocosBridgeModule - bridge_coursewareError - error_type - $errorType - err_msg - $err_msg")
        // The error type and message go to the listener together with the ERROR state.
        listener.onCourseWareState(CocosLoadState.ERROR, errorType, err_msg)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a())
    }

    /**
     * 发送课件 URL 参数
     */
    @Throws(JSONException::class)
    @c_2(a = "bridge_coursewareParams", b = "public")
    fun sendCocosUrlSuffix(@b_2 bridgeContext: e) {
        val config = ClassroomConfig.get()
        // Any mode other than "live", compared case-insensitively, counts as demo, including an
        // empty mode string.
        val isDemo = config.mode().toLowerCase() != "live"
        val isNativeCocosVideo: Int
        val isPrepared: Int
        val isReview: Int
        // Demo reads the playback native-video setting and live reads the live one; prepare and
        // scence always take opposite values of the pair 1 and 2.
        if (isDemo) {
            isNativeCocosVideo =
                ClassroomSettingsManager.coreSettings.coursewareSettings()
                    .playbackNativeVideo()
            isPrepared = 1
            isReview = 2
        } else {
            isNativeCocosVideo =
                ClassroomSettingsManager.coreSettings.coursewareSettings()
                    .liveNativeVideo()
            isPrepared = 2
            isReview = 1
        }
        val onLianmai = 1
        // env is 1 for a test environment and 2 otherwise.
        val id = (if (config.envConfig().isTest()) 1 else 2)
        val obj = JSONObject().apply {
            // The uid, did and sid providers are invoked on every request, so each reply carries
            // the current values.
            put("uid", config.accountInfo().uidProvider().invoke())
            put("room_id", config.roomId())
            put("target_uid", -1)
            put("cw_id", CocosConstant.getCocosUrl())
            put("env", id)
            put("user_role", onLianmai)
            put("prepare", isPrepared)
            put("scence", isReview)
            // group_id reuses the room id.
            put("group_id", config.roomId())
            put("did", config.deviceInfo().deviceIdProvider().invoke())
            put("sid", config.accountInfo().sessionIdProvider().invoke())
            put("room_token", config.roomToken())
            put("isNativeVideo", isNativeCocosVideo)
        }
        // 日志中不记录会话和房间凭证
        val logObj = JSONObject(obj.toString()).apply {
            // These removals act on the copy reparsed from obj.toString(), so obj itself still
            // carries room_token and sid when it is passed on below.
            remove("room_token")
            remove("sid")
        }
        CoursewareLog.info(
            "CocosBridgeModulenpy_cocos_jsb_web_socket",
            Bundle().apply {
                putString("suffixObject", logObj.toString())
            }
        )
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a(obj, ""))
    }

    companion object
}
