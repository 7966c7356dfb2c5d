package com.edu.classroom.npy.courseware_ui.jsb

import android.os.Bundle
import com.bytedance.sdk.bridge.a.b_2
import com.bytedance.sdk.bridge.a.c_2
import com.bytedance.sdk.bridge.a.d_2
import com.bytedance.sdk.bridge.b.e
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
 * Handlers for calls from the courseware page over the JS bridge. Each one is registered under the
 * name in its annotation, updates the listener where needed, and then replies once through
 * bridgeContext.
 */
class CocosBridgeModule(private val listener: ICourseWareStateListener) {

    companion object {
        var quickRedirect: ChangeQuickRedirect? = null
    }

    @c_2(a = "bridge_playbackTimestamp", b = "public")
    public fun sendPlaybackTimeStamp(@b_2 bridgeContext: e) {
        // If an installed redirect reports the call as handled, it replaces this body, so no reply
        // is sent from here.
        if (PatchProxy.proxy(arrayOf(bridgeContext), this, quickRedirect, false, 5984).isSupported) {
            return
        }
        val json = JSONObject()
        // Read at call time from the shared config. It is 0 until something assigns it.
        json.put("timestamp", CourseWareConfig.timestamp)
        NpyCourseCommonLog.d("cocos_playback jsb sendPlaybackTimeStamp  - ${CourseWareConfig.timestamp}")
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a(json, "bridge_playbackTimestamp"))
    }

    @c_2(a = "bridge_coursewareOnLoading", b = "public")
    public fun getCourseWareLoadingValue(@b_2 bridgeContext: e,
                                         @d_2(a = "title") value: Int) {
        if (PatchProxy.proxy(arrayOf(bridgeContext, value), this, quickRedirect, false, 5985).isSupported) {
            return
        }

        // LOADING is re-sent on every progress call, not just the first, before the value is
        // passed on.
        listener.onStateChanged(CourseWareState.LOADING)
        listener.onStateProgress(value)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a())
    }


    @c_2(a = "bridge_coursewareOnReady", b = "public")
    public fun getCourseWareLoaded(@b_2 bridgeContext: e) {
        if (PatchProxy.proxy(arrayOf(bridgeContext), this, quickRedirect, false, 5986).isSupported) {
            return
        }
        listener.onStateChanged(CourseWareState.LOADED)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a())
    }

    @c_2(a = "bridge_coursewarePlaying", b = "public")
    public fun getCourseWarePlaying(@b_2 bridgeContext: e) {
        if (PatchProxy.proxy(arrayOf(bridgeContext), this, quickRedirect, false, 5987).isSupported) {
            return
        }
        listener.onStateChanged(CourseWareState.PLAYING)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a())
    }

    @c_2(a = "bridge_coursewareSeekReady", b = "public")
    public fun getCourseWareSeekReady(@b_2 bridgeContext: e) {
        if (PatchProxy.proxy(arrayOf(bridgeContext), this, quickRedirect, false, 5988).isSupported) {
            return
        }
        listener.onStateChanged(CourseWareState.SEEK_READY)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a())
    }


    @c_2(a = "bridge_coursewareError", b = "public")
    public fun getCourseWareError(@b_2 bridgeContext: e,
                                  @d_2(a = "error_type") errorType: Int,
                                  @d_2(a = "error_str") errMsg: String) {
        if (PatchProxy.proxy(arrayOf(bridgeContext, errorType, errMsg), this, quickRedirect, false, 5989).isSupported) {
            return
        }
        // The code and message are passed through unchanged for the listener to interpret.
        listener.onStateChanged(CourseWareState.ERROR, errorType, errMsg)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a())
    }


    @c_2(a = "bridge_coursewareParams", b = "public")
    public fun sendCocosUrlSuffix(@b_2 bridgeContext: e) {
        if (PatchProxy.proxy(arrayOf(bridgeContext), this, quickRedirect, false, 5990).isSupported) {
            return
        }
        val config = ClassroomConfig.get()
        // Compares against the enum's string form, so scene() must return exactly that text to
        // count as live.
        val isLive = config.scene() == Scene.Live.toString()
        // Live gives prepare 2 and scene 1. Any other scene gives prepare 1 and scene 2.
        val prepareFrom = if (isLive) 2 else 1
        val scene = if (isLive) 1 else 2
        // The test environment sends env 1. Every other environment sends 2.
        val appID = if (config.envConfig().isTestEnv()) 1 else 2
        val userRole = 1

        val json = JSONObject()
        json.put("uid", config.accountInfo().userIdProvider().invoke())
        json.put("room_id", config.roomId())
        // This is always -1 from this handler.
        json.put("target_uid", -1)
        json.put("cw_id", CourseWareConfig.cwId)
        json.put("env", appID)
        json.put("user_role", userRole)
        json.put("prepare", prepareFrom)
        json.put("scence", scene)
        // group_id carries the same value as room_id.
        json.put("group_id", config.roomId())
        json.put("did", config.deviceInfo().deviceIdProvider().invoke())
        json.put("sid", config.accountInfo().sessionIdProvider().invoke())
        json.put("room_token", config.roomToken())
        json.put("frontier", CourseWareConfig.frontier)

        val bundle = Bundle()
        bundle.putString("suffixObject", json.toString())
        NpyCourseCommonLog.i("npy_cocos_jsb_web_socket", bundle)

        // Unlike the timestamp reply, the params object is returned with an empty second argument.
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a(json, ""))
    }

}
