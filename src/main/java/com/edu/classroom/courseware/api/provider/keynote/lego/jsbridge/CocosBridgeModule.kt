/*
 * Receives calls from the Cocos courseware's JavaScript through annotated bridge methods and turns
 * each into a call on one of two listeners. Load and playback-state events go to the
 * ICocosLoadStateListener given at construction, and video events go to an optional
 * ICocosVideoListener set later. Each bridge method answers JS through bridgeContext.callback
 * after forwarding, mostly with an empty success result. Two methods return data instead: the
 * cached playback timestamp, and a parameter object built from ClassroomConfig and classroom
 * settings. Video calls that arrive before setCourseWareVideoListener are logged and acknowledged
 * but reach no listener.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge

import android.os.Bundle
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.sdk.bridge.model.IBridgeContext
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
 * The load-state listener is fixed for the module's life, unlike the video listener, which can be
 * replaced.
 */
class CocosBridgeModule(private val listener: ICocosLoadStateListener) {

    /**
     * Null until setCourseWareVideoListener runs; every video bridge method reads it with a safe
     * call, so it may be set or replaced at any time.
     */
    private var videoListener: ICocosVideoListener? = null

    /**
     * Replaces any earlier video listener, so only the most recent one receives later video
     * events.
     */
    fun setCourseWareVideoListener(listener: ICocosVideoListener) {
        CoursewareLog.info("CocosBridgeModule - setCourseWareVideoListener - listener - $listener")
        this.videoListener = listener
    }

    /**
     * 视频下载地址
     */
    @BridgeMethod(value = "bridge_videoDownloadUrl", privilege = "public")
    fun getFirstVideoResource(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("url") url: String,
        @BridgeParam("vid") vid: String
    ) {
        CoursewareLog.debug(
            "CocosBridgeModule - bridge_videoDownloadUrl -  url - $url - vid - $vid"
        )
        // The reported url and vid are forwarded to the listener's onVideoError; without a
        // listener the call is only logged and acknowledged.
        videoListener?.onVideoError(url, vid)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    /**
     * 当前课件的所有视频資源列表
     */
    @BridgeMethod(value = "bridge_videoPreloadUrls", privilege = "public")
    fun getAllVideoResources(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("detail") detailJson: String
    ) {
        CoursewareLog.debug(
            "CocosBridgeModule - bridge_videoPreloadUrls - detailJson - $detailJson"
        )
        // detail is parsed as a JSON array of VideoResource; if Gson cannot parse it, the
        // exception leaves this method before the listener or the callback below is reached.
        val userQuestionList = GsonUtil.gson.fromJson<List<VideoResource>>(
            detailJson,
            object : TypeToken<List<VideoResource>>() {}.type
        )
        videoListener?.onVideoResources(userQuestionList)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    /**
     * 当前课件有视频需要播放
     */
    @BridgeMethod(value = "bridge_playWithUrlStr", privilege = "public")
    fun getCurrentVideoResource(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("show") show: Int,
        @BridgeParam("url") url: String,
        @BridgeParam("vid") vid: String
    ) {
        CoursewareLog.debug(
            "CocosBridgeModule - bridge_playWithUrlStr - show - $show - url - $url - vid - $vid" +
                " - videoListener - $videoListener"
        )
        // Only show == 1 counts as true; 0, 2 or any other value is passed as false.
        videoListener?.onVideoResult(
            show == 1,
            url,
            vid
        )
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    /**
     * 当前课件的视频播放状态改变
     */
    @BridgeMethod(value = "bridge_playerStatus", privilege = "public")
    fun getCurrentVideoStatus(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("play") play: Int
    ) {
        CoursewareLog.debug(
            "CocosBridgeModule - bridge_playerStatus -  play - $play -  - videoListener - $videoListener"
        )
        // Same mapping as show: play == 1 gives true, every other value gives false.
        videoListener?.onVideoPlayStateChanged(play == 1)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    /**
     * 当前课件有视频需要重新加载
     */
    @BridgeMethod(value = "bridge_videoReload", privilege = "public")
    fun getCurrentVideoReload(
        @BridgeContext bridgeContext: IBridgeContext
    ) {
        CoursewareLog.debug(
            "CocosBridgeModule - bridge_videoReload - videoListener - $videoListener"
        )
        // A reload request from JS is reported to the listener as onVideoStart.
        videoListener?.onVideoStart()
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    /**
     * 向CocosJavaScirpt发送PlaybackTimeStamp
     */
    @Throws(JSONException::class)
    @BridgeMethod(value = "bridge_playbackTimestamp", privilege = "public")
    fun sendPlaybackTimeStamp(@BridgeContext bridgeContext: IBridgeContext) {
        val result = JSONObject()
        // cacheTime is read at the moment JS asks, so the answer reflects whatever was last stored
        // there.
        result.put("timestamp", CocosConstant.cacheTime)
        CoursewareLog.debug(
            "cocos_playback jsb sendPlaybackTimeStamp  - ${CocosConstant.cacheTime}"
        )
        // Unlike most methods here, this one returns a payload, and it uses the bridge name as the
        // result message.
        bridgeContext.callback(BridgeResult.createSuccessResult(result, "bridge_playbackTimestamp"))
    }

    /**
     * 课件加载中，title 交给加载状态监听
     */
    @Throws(JSONException::class)
    @BridgeMethod(value = "bridge_coursewareOnLoading", privilege = "public")
    fun getCourseWareLoadingValue(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("title") title: Int
    ) {
        // The LOADING state is reported before the title value, so a listener sees the state
        // change first.
        listener.onCourseWareState(CocosLoadState.LOADING)
        listener.onLoadState(title)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    /**
     * 当前是否需要隐藏加载动图或者文案
     */
    @Throws(JSONException::class)
    @BridgeMethod(value = "bridge_onLoadingStart", privilege = "public")
    fun getCourseWareLoadingHide(@BridgeContext bridgeContext: IBridgeContext) {
        CoursewareLog.debug("CocosBridgeModule - bridge_onLoadingStart ")
        // Only the state changes here; no title or other value accompanies LOADING_HIDE.
        listener.onCourseWareState(CocosLoadState.LOADING_HIDE)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    /**
     * 当前课件加载完成。
     */
    @Throws(JSONException::class)
    @BridgeMethod(value = "bridge_coursewareOnReady", privilege = "public")
    fun getCourseWareLoaded(@BridgeContext bridgeContext: IBridgeContext) {
        CoursewareLog.debug("CocosBridgeModule - bridge_coursewareOnReady")
        listener.onCourseWareState(CocosLoadState.LOADED)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    /**
     * 课件开始播放
     */
    @Throws(JSONException::class)
    @BridgeMethod(value = "bridge_coursewarePlaying", privilege = "public")
    fun getCourseWarePlaying(@BridgeContext bridgeContext: IBridgeContext) {
        CoursewareLog.debug("CocosBridgeModule - bridge_coursewarePlaying")
        listener.onCourseWareState(CocosLoadState.PLAYING)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    /**
     * 课件seek后ready
     */
    @Throws(JSONException::class)
    @BridgeMethod(value = "bridge_coursewareSeekReady", privilege = "public")
    fun getCourseWareSeekReady(@BridgeContext bridgeContext: IBridgeContext) {
        CoursewareLog.debug("CocosBridgeModule - bridge_coursewareSeekReady")
        // SEEK_READY is kept separate from LOADED, so the listener can tell readiness after a seek
        // apart from the first load.
        listener.onCourseWareState(CocosLoadState.SEEK_READY)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    /**
     * Reports a courseware error by passing its numeric type and message, together with the ERROR
     * state, through the three-argument form of onCourseWareState.
     */
    @Throws(JSONException::class)
    @BridgeMethod(value = "bridge_coursewareError", privilege = "public")
    fun getCourseWareError(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("error_type") errorType: Int,
        @BridgeParam("error_str") err_msg: String
    ) {
        CoursewareLog.debug("CocosBridgeModule - bridge_coursewareError - error_type - $errorType - err_msg - $err_msg")
        listener.onCourseWareState(CocosLoadState.ERROR, errorType, err_msg)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    /**
     * 发送课件 URL 参数
     */
    @Throws(JSONException::class)
    @BridgeMethod(value = "bridge_coursewareParams", privilege = "public")
    fun sendCocosUrlSuffix(@BridgeContext bridgeContext: IBridgeContext) {
        // Every value below is read when JS calls, so config changes between calls are picked up.
        val config = ClassroomConfig.get()
        // The comparison ignores case: a scene of "LIVE" or "Live" counts as live, and any other
        // value, such as "playback", is treated as demo.
        val isDemo = config.scene.toLowerCase() != "live"
        val isNativeCocosVideo: Int
        val isPrepared: Int
        val isReview: Int
        if (isDemo) {
            // In demo mode the native-video flag comes from the playback setting, with prepare 1
            // and scence 2; in live mode the live setting is used and the two numbers swap.
            isNativeCocosVideo =
                ClassroomSettingsManager.getCoreSettings().coursewareSettings()!!
                    .enablePlaybackNativeCocosVideo
            isPrepared = 1
            isReview = 2
        } else {
            isNativeCocosVideo =
                ClassroomSettingsManager.getCoreSettings().coursewareSettings()!!
                    .enableNativeCocosVideo
            isPrepared = 2
            isReview = 1
        }
        val onLianmai = 1
        // env is 1 when isBoe is set and 2 otherwise, while user_role is always 1 whatever the
        // scene.
        val id = (if (config.envConfig.isBoe) 1 else 2)
        val obj = JSONObject().apply {
            // uid, did and sid come from providers invoked here, so each request gets their
            // current values.
            put("uid", config.accountInfo.userIdProvider.invoke())
            put("room_id", config.roomId)
            // target_uid is fixed at -1, and group_id below repeats room_id.
            put("target_uid", -1)
            put("cw_id", CocosConstant.cocosUrl)
            put("env", id)
            put("user_role", onLianmai)
            put("prepare", isPrepared)
            put("scence", isReview)
            put("group_id", config.roomId)
            put("did", config.deviceInfo().deviceIdProvider().invoke())
            put("sid", config.accountInfo.sessionKey.invoke())
            put("room_token", config.token)
            put("isNativeVideo", isNativeCocosVideo)
        }
        // 日志中不记录会话和房间凭证
        val logObj = JSONObject(obj.toString()).apply {
            // The copy is parsed from obj's JSON text, so these removals leave obj, which is
            // returned to JS, with both keys intact.
            remove("room_token")
            remove("sid")
        }
        CoursewareLog.info(
            "CocosBridgeModulenpy_cocos_jsb_web_socket",
            Bundle().apply {
                putString("suffixObject", logObj.toString())
            }
        )
        // The full object, including room_token and sid, is the payload, and the message is empty.
        bridgeContext.callback(BridgeResult.createSuccessResult(obj, ""))
    }

    companion object
}
