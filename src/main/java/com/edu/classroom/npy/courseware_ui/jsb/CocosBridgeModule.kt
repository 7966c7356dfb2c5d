/*
 * Serves calls that arrive on the JS bridge. Each annotated method is reached by its bridge name.
 * It either forwards a courseware state to the injected ICourseWareStateListener, or builds a
 * JSONObject reply from ClassroomConfig and the shared CourseWareConfig. Every method answers
 * through bridgeContext.callback with a success result. Reply values are read at call time, so
 * CourseWareConfig must be filled before the page asks for parameters or the timestamp.
 */
package com.edu.classroom.npy.courseware_ui.jsb

import android.os.Bundle
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.sdk.bridge.model.IBridgeContext
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.core.Scene
import com.edu.classroom.npy.courseware_ui.CourseWareState
import com.edu.classroom.npy.courseware_ui.ICourseWareStateListener
import com.edu.classroom.npy.courseware_ui.log.NpyCourseCommonLog
import com.edu.classroom.npy.courseware_ui.model.CourseWareConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**
 * Keeps no per-call state besides the listener, so each reply reflects the config at the moment of
 * the call.
 */
class CocosBridgeModule(private val listener: ICourseWareStateListener) {

    companion object {
        var quickRedirect: ChangeQuickRedirect? = null
    }

    @BridgeMethod(value = "bridge_playbackTimestamp", privilege = "public")
    public fun sendPlaybackTimeStamp(@BridgeContext bridgeContext: IBridgeContext) {
        // When PatchProxy reports the call as supported, the method returns at once and skips both
        // the body and the callback; every bridge method below starts with this guard.
        if (PatchProxy.proxy(arrayOf(bridgeContext), this, quickRedirect, false, 5984).isSupported) {
            return
        }
        val json = JSONObject()
        // Sends whatever timestamp CourseWareConfig holds now; it stays 0 until something assigns
        // it.
        json.put("timestamp", CourseWareConfig.timestamp)
        NpyCourseCommonLog.d("cocos_playback jsb sendPlaybackTimeStamp  - ${CourseWareConfig.timestamp}")
        // The success result passes the bridge name as its second argument, while the state
        // handlers pass null.
        bridgeContext.callback(BridgeResult.createSuccessResult(json, "bridge_playbackTimestamp"))
    }

    @BridgeMethod(value = "bridge_coursewareOnLoading", privilege = "public")
    public fun getCourseWareLoadingValue(@BridgeContext bridgeContext: IBridgeContext,
                                         @BridgeParam("title") value: Int) {
        if (PatchProxy.proxy(arrayOf(bridgeContext, value), this, quickRedirect, false, 5985).isSupported) {
            return
        }

        // LOADING is reported before the progress value, so the listener is already in the loading
        // state when the number arrives.
        listener.onStateChanged(CourseWareState.LOADING)
        listener.onStateProgress(value)
        // Acknowledges with an empty success result that carries no data.
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }


    @BridgeMethod(value = "bridge_coursewareOnReady", privilege = "public")
    public fun getCourseWareLoaded(@BridgeContext bridgeContext: IBridgeContext) {
        if (PatchProxy.proxy(arrayOf(bridgeContext), this, quickRedirect, false, 5986).isSupported) {
            return
        }
        listener.onStateChanged(CourseWareState.LOADED)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    @BridgeMethod(value = "bridge_coursewarePlaying", privilege = "public")
    public fun getCourseWarePlaying(@BridgeContext bridgeContext: IBridgeContext) {
        if (PatchProxy.proxy(arrayOf(bridgeContext), this, quickRedirect, false, 5987).isSupported) {
            return
        }
        listener.onStateChanged(CourseWareState.PLAYING)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    @BridgeMethod(value = "bridge_coursewareSeekReady", privilege = "public")
    public fun getCourseWareSeekReady(@BridgeContext bridgeContext: IBridgeContext) {
        if (PatchProxy.proxy(arrayOf(bridgeContext), this, quickRedirect, false, 5988).isSupported) {
            return
        }
        listener.onStateChanged(CourseWareState.SEEK_READY)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }


    @BridgeMethod(value = "bridge_coursewareError", privilege = "public")
    public fun getCourseWareError(@BridgeContext bridgeContext: IBridgeContext,
                                  @BridgeParam("error_type") errorType: Int,
                                  @BridgeParam("error_str") errMsg: String) {
        if (PatchProxy.proxy(arrayOf(bridgeContext, errorType, errMsg), this, quickRedirect, false, 5989).isSupported) {
            return
        }
        // The page's error_type and error_str reach the listener unchanged, together with ERROR.
        listener.onStateChanged(CourseWareState.ERROR, errorType, errMsg)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }


    @BridgeMethod(value = "bridge_coursewareParams", privilege = "public")
    public fun sendCocosUrlSuffix(@BridgeContext bridgeContext: IBridgeContext) {
        if (PatchProxy.proxy(arrayOf(bridgeContext), this, quickRedirect, false, 5990).isSupported) {
            return
        }
        val config = ClassroomConfig.get()
        // Compares against Scene.Live as a string, so any other scene value counts as not live.
        val isLive = config.scene == Scene.Live.toString()
        // For example, a live room gives prepare 2 and scence 1, and a non-live room gives prepare
        // 1 and scence 2.
        val prepareFrom = if (isLive) 2 else 1
        val scene = if (isLive) 1 else 2
        // env is 1 when the env config reports Boe and 2 otherwise.
        val appID = if (config.envConfig.isBoe) 1 else 2
        val userRole = 1

        val json = JSONObject()
        // The uid, device id and session key providers are invoked on each call, so the reply
        // follows the current account and device.
        json.put("uid", config.accountInfo.userIdProvider.invoke())
        json.put("room_id", config.roomId)
        json.put("target_uid", -1)
        json.put("cw_id", CourseWareConfig.cwId)
        json.put("env", appID)
        json.put("user_role", userRole)
        json.put("prepare", prepareFrom)
        json.put("scence", scene)
        json.put("group_id", config.roomId)
        json.put("did", config.deviceInfo().deviceIdProvider().invoke())
        json.put("sid", config.accountInfo.sessionKey.invoke())
        json.put("room_token", config.token)
        json.put("frontier", CourseWareConfig.frontier)

        val bundle = Bundle()
        // Serializes and reparses the object to make a copy, so removing sid and room_token from
        // the logged copy leaves the reply intact.
        val logJson = JSONObject(json.toString())
        logJson.remove("sid")
        logJson.remove("room_token")
        bundle.putString("suffixObject", logJson.toString())
        NpyCourseCommonLog.i("npy_cocos_jsb_web_socket", bundle)

        // Replies with the full object, including sid and room_token, and an empty string as the
        // second argument.
        bridgeContext.callback(BridgeResult.createSuccessResult(json, ""))
    }

}
