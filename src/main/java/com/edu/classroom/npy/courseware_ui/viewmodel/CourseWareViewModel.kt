/*
 * Backs the courseware screen by turning a CoursewareManager, the room message stream and the
 * Cocos web view provider into LiveData. Construction registers this object as the manager's
 * prepare-state listener and as the provider's URL interceptor, pauses the manager, and subscribes
 * to "fsm" messages, which feed roomStatus. onCleared removes the listener and the subscription
 * and releases the manager. Prepare callbacks become prepareState and live room info values, and
 * reloadCourseware resumes the paused manager. The interceptor adds user, scene and settings
 * parameters to page URLs, and it maps local-resource requests to root-relative paths that cannot
 * climb above the root.
 */
package com.edu.classroom.npy.courseware_ui.viewmodel

import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.livedata.CustomTransformations
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.base.utils.UrlUtil
import com.edu.classroom.core.Scene
import com.edu.classroom.courseware.api.CoursewareManager
import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosPrepareState
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosWebViewProvider
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.EnterRoomSuccess
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.GetCourseWareFail
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.ICocosInterceptor
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.ICocosPrepareStateListener
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.CocosBridgeModule
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.room.module.LiveRoomInfo
import edu.drariza.common.ClientType
import edu.drariza.common.Fsm
import java.net.URLDecoder

class CourseWareViewModel(
    private val roomId: String,
    private val scene: Scene,
    val clientType: ClientType,
    private var messageDispatcher: MessageDispatcher,
    val coursewareManager: CoursewareManager
) : ViewModel(), ICocosInterceptor, ICocosPrepareStateListener {

    /**
     * distinctUntilChanged suppresses repeated equal pages coming from the manager.
     */
    val keynotePage: LiveData<KeynotePage> =
        CustomTransformations.distinctUntilChanged(coursewareManager.getKeynotePageLiveData())
    val roomStatusData: MutableLiveData<Fsm.RoomStatus> = MutableLiveData()
    val roomStatus: LiveData<Fsm.RoomStatus> = roomStatusData

    private var liveRoomInfoData: MutableLiveData<LiveRoomInfo> = MutableLiveData()
    val liveRoomInfo: LiveData<LiveRoomInfo> = liveRoomInfoData

    private val prepareStateData: MutableLiveData<CocosPrepareState> = MutableLiveData()
    val prepareState: LiveData<CocosPrepareState> = prepareStateData

    private val fsmObserver: MessageObserver<Any?> = object : MessageObserver<Any?> {
        override fun onMessage(message: Any?) {
            // The cast assumes every message keyed "fsm" is an Fsm or null; a null message is
            // ignored.
            handleFsm(message as Fsm?)
        }

        private fun handleFsm(fsm: Fsm?) {
            if (fsm == null) return
            // Uses setValue, so the dispatcher must deliver this on the main thread.
            roomStatusData.setValue(fsm.room_status)
        }
    }

    init {
        coursewareManager.addCocosPrepareStateListener(this)
        coursewareManager.pause()
        CocosWebViewProvider.interceptor = this
        messageDispatcher.addKeyedObserver("fsm", fsmObserver)
    }

    override fun onPrepareFinished() {
        // Unlike the failure path this uses setValue, so the callback must arrive on the main
        // thread.
        prepareStateData.setValue(EnterRoomSuccess)
    }

    override fun onEnterRoomInfo(roomInfo: EnterRoomInfo) {
        // Other EnterRoomInfo types are dropped.
        if (roomInfo is LiveRoomInfo) {
            liveRoomInfoData.postValue(roomInfo)
        }
    }

    override fun onPrepareProgress(errorType: Int, errCode: Int) {
        // Error code 8001 is reported as GetCourseWareFail(7); any other code passes the error
        // type through.
        if (errCode == 8001) {
            prepareStateData.postValue(GetCourseWareFail(7))
        } else {
            prepareStateData.postValue(GetCourseWareFail(errorType))
        }
    }

    fun reloadCourseware() {
        coursewareManager.resume()
    }

    override fun onCleared() {
        super.onCleared()
        coursewareManager.removeCocosPrepareStateListener(this)
        // Removal uses the same key and observer instance as registration.
        messageDispatcher.removeKeyedObserver("fsm", fsmObserver)
        coursewareManager.release()
    }


    fun registerBridge(jsbModule: CocosBridgeModule?, view: WebView?) {
        if (jsbModule != null && view != null) {
            JsBridgeManager.registerModule(jsbModule, view)
        }
    }

    fun unregisterBridge(jsbModule: CocosBridgeModule?, view: WebView?) {
        if (jsbModule != null && view != null) {
            JsBridgeManager.unregisterModule(jsbModule, view)
        }
    }

    fun registerPlaybackBridges() {
        // Every event is registered as public, and the zoom event is added only for supervisor
        // clients.
        JsBridgeManager.registerEvent("playback.init", "public")
        JsBridgeManager.registerEvent("playback.status", "public")
        JsBridgeManager.registerEvent("playback.timestamp", "public")

        JsBridgeManager.registerEvent("app.enterBackground", "public")
        JsBridgeManager.registerEvent("app.enterForeground", "public")

        if (clientType == ClientType.ClientTypeSupervisor) {
            JsBridgeManager.registerEvent("bridge_zoomIn", "public")
        }
    }

    /**
     * Both settings reads use !!, so coursewareSettings() must be non-null. Example: in the Live
     * scene with lite mode on and fps 30, the result is oriUrl followed by ?npy_uid=<user
     * id>&npy_role=1&npy_scene=1&npy_lpd=1&npy_fps=30.
     */
    override fun interceptUrl(oriUrl: String): String {
        val config = ClassroomConfig.getInstance()
        // The config scene is compared as a string with Live, and any other scene maps to 2.
        val scene = if (config.getScene() != Scene.Live.toString()) {
            2
        } else {
            1
        }
        val isDebugSdk = if (ClassroomSettingsManager.getCoreSettings().coursewareSettings()!!.cocosCoursewareLiteMode) {
            1
        } else {
            0
        }
        val fps = ClassroomSettingsManager.getCoreSettings().coursewareSettings()!!.cocosCoursewareFps
        return "$oriUrl?npy_uid=${config.accountInfo.userIdProvider.invoke()}" +
                "&npy_role=1&npy_scene=$scene&npy_lpd=$isDebugSdk&npy_fps=$fps"
    }

    /**
     * Returns null when the URL does not parse, when it has no non-empty localPath, or when the
     * decoded path climbs above the root. Decoding happens before the check, so encoded ".."
     * segments are caught too.
     */
    override fun interceptDataUrl(url: String): String? {
        // 从请求第三方资源中拿出本地文件部分 访问path
        // 比如：https://local.example/?localPath=test.png 得到 /test.png
        return UrlUtil().parse(url)
            ?.params
            ?.takeIf { it.keys.contains("localPath") }
            ?.let { it["localPath"] }
            ?.takeIf { it.isNotEmpty() }
            ?.let { relativePath: String ->
                val decodeUrlPath = URLDecoder.decode(relativePath)
                if (staysInsideRoot(decodeUrlPath)) "/$decodeUrlPath" else null
            }
    }

    /**
     * Splits on both slash kinds and counts depth: empty and "." segments are skipped, names add
     * one, ".." subtracts one, and falling below zero rejects the path. Example: "a/../b" goes 1,
     * 0, 1 and passes, while "a/../../b" reaches -1 and fails.
     */
    private fun staysInsideRoot(path: String): Boolean {
        var depth = 0
        for (segment in path.split('/', '\\')) {
            when (segment) {
                "", "." -> {
                }
                ".." -> {
                    depth--
                    if (depth < 0) return false
                }
                else -> depth++
            }
        }
        return true
    }

}
