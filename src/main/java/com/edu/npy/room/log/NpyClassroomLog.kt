/*
 * Room lifecycle logger, a single object on ClassroomLogger named "classroom", with one method per
 * event: entering, leaving, refreshing and exiting a room, fragment lifecycle steps, volumes and
 * heartbeat dialogs. Every method first runs the same Robust check and returns at once when an
 * installed patch claims the call, so no Bundle is built then. Otherwise it builds a fresh Bundle,
 * most often with room_version and buildTime plus its own arguments, and hands a fixed event name
 * and that Bundle to i. The methods share no state, and buildTime, hotfix fields and device ids
 * are read anew on every call.
 */
package com.edu.npy.room.log

import android.content.Context
import android.os.Bundle
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.core.Scene
import com.edu.room.base.feedback.ClassroomLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.middleware.hotfix.HotfixDelegate
import edu.drariza.common.ClientType

object NpyClassroomLog : ClassroomLogger("classroom") {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** The one logger, as the room's callers reach it (`NpyClassroomLog.instance`). */
    val instance: NpyClassroomLog get() = this

    /**
     * 进入房间
     * */
    fun logEnterRoom(token: String, enterFrom: String, context: Context) {
        // The arguments go into the array in declaration order, so a patch receives token,
        // enterFrom and context in that order.
        if (PatchProxy.proxy(
                arrayOf(token, enterFrom, context),
                this,
                changeQuickRedirect,
                false,
                15634
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("token", token)
            putString("enterFrom", enterFrom)
            // Only the Context's runtime class name is stored, so the Bundle keeps a String and no
            // reference to the Context itself.
            putString("context", context.javaClass.name)
            // room_version is the same literal in every method that sends it, so changing it means
            // changing each copy.
            putString("room_version", "0.0.2-alpha.55")
            // buildTime is read from NpyApkConfigDelegate on each call and is not cached here.
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
            // Only this entry event carries hotfix state: isWork() becomes the string "true" or
            // "false", and the patch md5 and name are stored as returned.
            putString("hotfix_work", HotfixDelegate.isWork().toString())
            putString("hotfix_md5", HotfixDelegate.getPatchMd5())
            putString("hotfix_name", HotfixDelegate.getName())
        }
        i("enter_liveroom", params)
    }

    /**
     * 离开房间
     * */
    fun logLeaveRoom(scene: Scene, token: String) {
        // The Scene object itself goes into the patch array, and only its name reaches the Bundle.
        if (PatchProxy.proxy(
                arrayOf(scene, token),
                this,
                changeQuickRedirect,
                false,
                15635
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("token", token)
            putString("scene", scene.name)
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
        }
        i("leave_liveroom", params)
    }

    /**
     * 进入回放房间
     * */
    fun logEnterPlaybackRoom(token: String, enterFrom: String, context: Context) {
        if (PatchProxy.proxy(
                arrayOf(token, enterFrom, context),
                this,
                changeQuickRedirect,
                false,
                15636
            ).isSupported
        ) {
            return
        }
        // These are the same fields as logEnterRoom, without the hotfix entries.
        val params = Bundle().apply {
            putString("token", token)
            putString("enterFrom", enterFrom)
            putString("context", context.javaClass.name)
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
        }
        i("enter_plyabackroom", params)
    }

    /**
     * 进入房间结果
     * */
    fun logEnterLiveResult(
        result: String,
        scene: Scene,
        token: String,
        extra: String?,
        clientType: ClientType
    ) {
        if (PatchProxy.proxy(
                arrayOf(result, scene, token, extra, clientType),
                this,
                changeQuickRedirect,
                false,
                15637
            ).isSupported
        ) {
            return
        }
        // Besides the caller's values, this result event is one of two that also record device and
        // install ids; the other is logEnterRoomFail.
        val params = Bundle().apply {
            putString("result", result)
            // extra may be null, and Bundle.putString accepts null and stores the key with a null
            // value.
            putString("extra", extra)
            putString("token", token)
            putString("scene", scene.name)
            putString("clientType", clientType.name)
            // The device and install ids come from getter functions in ClassroomConfig's device
            // info. They are invoked here, so they reflect whatever those getters return at the
            // moment of logging.
            putString("did", ClassroomConfig.get().deviceInfo.deviceIdGetter.invoke())
            putString("iid", ClassroomConfig.get().deviceInfo.installIdGetter.invoke())
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
        }
        i("enter_live_result", params)
    }

    /**
     * 初始化房间
     * */
    fun logInit() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                15638
            ).isSupported
        ) {
            return
        }
        // This is the only event in this object sent without a Bundle; i is called with the event
        // name alone.
        i("init_room")
    }

    /**
     * 开房异常
     * */
    fun logOpenRoomException(msg: String) {
        if (PatchProxy.proxy(
                arrayOf(msg),
                this,
                changeQuickRedirect,
                false,
                15639
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("exception", msg)
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
        }
        i("open_room_exception", params)
    }

    /**
     * 房间刷新
     * */
    fun logRoomRefresh() {
        // logRoomRefresh, logRefreshEvent, logRoomExit, logRetryEnterRoom and both heartbeat
        // methods build identical version-only Bundles and differ only in event name.
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                15640
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
        }
        i("room_refresh", params)
    }

    /**
     * post refresh event
     * */
    fun logRefreshEvent() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                15641
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
        }
        i("refresh_event", params)
    }

    /**
     * 退出房间
     * */
    fun logRoomExit() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                15642
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
        }
        i("room_exit", params)
    }

    /**
     * 退出房间
     * */
    fun logExitRoomEvent(callExitApi: Boolean) {
        // The patch array holds Objects, so the Boolean is passed as the Byte 1 for true or 0 for
        // false, while the Bundle below still stores the real Boolean.
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (callExitApi) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                15643
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
            putBoolean("callExitApi", callExitApi)
        }
        i("exit_room_event", params)
    }

    /**
     * 上课铃
     * */
    fun logRoomRing(status: String) {
        if (PatchProxy.proxy(
                arrayOf(status),
                this,
                changeQuickRedirect,
                false,
                15644
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
            // The status string is stored under room_status, the same key logRoomStatus uses, so
            // only the event name tells ring records from status records.
            putString("room_status", status)
        }
        i("room_ring", params)
    }

    /**
     * 房间状态
     * */
    fun logRoomStatus(status: String) {
        if (PatchProxy.proxy(
                arrayOf(status),
                this,
                changeQuickRedirect,
                false,
                15645
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
            putString("room_status", status)
        }
        i("room_status", params)
    }

    /**
     * BaseStudentFragment onViewCreated
     * */
    fun logViewCreated(classHashCode: Int) {
        // classHashCode is boxed to Integer for the patch array and stored with putInt below, so
        // it stays a number in the Bundle rather than a string.
        if (PatchProxy.proxy(
                arrayOf(classHashCode),
                this,
                changeQuickRedirect,
                false,
                15646
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
            putInt("classHashCode", classHashCode)
        }
        // The event name contains a space and mirrors the fragment callback. logStop and
        // logDestroyView follow the same pattern with the same classHashCode key, so records for
        // one fragment instance can be matched by that value.
        i("BaseStudentFragment onViewCreated", params)
    }

    /**
     * BaseStudentFragment onStop
     * */
    fun logStop(classHashCode: Int) {
        if (PatchProxy.proxy(
                arrayOf(classHashCode),
                this,
                changeQuickRedirect,
                false,
                15647
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
            putInt("classHashCode", classHashCode)
        }
        i("BaseStudentFragment onStop", params)
    }

    /**
     * BaseStudentFragment onDestroyView
     * */
    fun logDestroyView(classHashCode: Int) {
        if (PatchProxy.proxy(
                arrayOf(classHashCode),
                this,
                changeQuickRedirect,
                false,
                15648
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
            putInt("classHashCode", classHashCode)
        }
        i("BaseStudentFragment onDestroyView", params)
    }

    /**
     * 重试进房
     * */
    fun logRetryEnterRoom() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                15649
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
        }
        i("retry_enter_room", params)
    }

    /**
     * 进房失败
     * */
    fun logEnterRoomFail(errorInfo: String) {
        if (PatchProxy.proxy(
                arrayOf(errorInfo),
                this,
                changeQuickRedirect,
                false,
                15650
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
            putString("errorInfo", errorInfo)
            putString("did", ClassroomConfig.get().deviceInfo.deviceIdGetter.invoke())
            putString("iid", ClassroomConfig.get().deviceInfo.installIdGetter.invoke())
        }
        i("enter_room_fail", params)
    }

    /**
     * 多媒体音量上报
     * */
    fun logMediaVolume(volume: Float) {
        if (PatchProxy.proxy(
                arrayOf(volume),
                this,
                changeQuickRedirect,
                false,
                15651
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
            // The Float is stored as its toString form, for example 0.5f becomes "0.5", unlike the
            // hash codes, which use putInt.
            putString("volume", volume.toString())
        }
        i("media_volume_value", params)
    }

    /**
     * 通话音量上报
     * */
    fun logCallVolume(volume: Float) {
        if (PatchProxy.proxy(
                arrayOf(volume),
                this,
                changeQuickRedirect,
                false,
                15652
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
            // This has the same shape as logMediaVolume; only the event name differs.
            putString("volume", volume.toString())
        }
        i("call_volume_value", params)
    }

    /**
     * onEnterRoom回调
     * */
    fun logActivityOnEnterRoom(roomInfo: String) {
        if (PatchProxy.proxy(
                arrayOf(roomInfo),
                this,
                changeQuickRedirect,
                false,
                15653
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
            // roomInfo is stored exactly as the caller passed it.
            putString("roomInfo", roomInfo)
        }
        i("live_activity_onenterroom", params)
    }

    /**
     * onExitRoom回调
     * */
    fun logActivityOnExitRoom() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                15654
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
        }
        i("live_activity_onexitroom", params)
    }

    /**
     * 心跳错误弹窗
     * */
    fun logHeartbeatErrorAlert() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                15655
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
        }
        i("heartbeat_error_dialog_alert", params)
    }

    /**
     * 心跳错误弹窗重进
     * */
    fun logHeartbeatErrorReload() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                15656
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
        }
        i("heartbeat_error_dialog_reload", params)
    }

    /**
     * exitRoom回调log
     * */
    fun logExitRoomCallback(hasExitRoom: Boolean, classHashCode: Int, viewModelInit: Boolean) {
        // Both Booleans become the Bytes 1 or 0 while classHashCode stays an Int, keeping the
        // array in parameter order.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    (if (hasExitRoom) 1 else 0).toByte(),
                    classHashCode,
                    (if (viewModelInit) 1 else 0).toByte()
                ),
                this,
                changeQuickRedirect,
                false,
                15657
            ).isSupported
        ) {
            return
        }
        val params = Bundle().apply {
            putString("room_version", "0.0.2-alpha.55")
            putString("buildTime", NpyApkConfigDelegate.apkBuildDate)
            putBoolean("hasExitRoom", hasExitRoom)
            putInt("classHashCode", classHashCode)
            putBoolean("viewModelInit", viewModelInit)
        }
        i("exit_room_callback", params)
    }

    /**
     * 处理直播返回键逻辑
     * */
    fun logHandleBackLive(isExit: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isExit) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                15658
            ).isSupported
        ) {
            return
        }
        // Unlike most methods here, the back-key events carry only isExit, with no room_version or
        // buildTime.
        val params = Bundle().apply {
            putBoolean("isExit", isExit)
        }
        i("handle_back_live", params)
    }

    /**
     * 处理回放返回键逻辑
     * */
    fun logHandleBackPlayback(isExit: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isExit) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                15659
            ).isSupported
        ) {
            return
        }
        // This has the same Bundle shape as logHandleBackLive; only the event name separates live
        // from playback.
        val params = Bundle().apply {
            putBoolean("isExit", isExit)
        }
        i("handle_back_playback", params)
    }
}
