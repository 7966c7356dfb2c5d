/*
 * Connects a Cocos-rendered interactive courseware page inside a web view to the classroom's sync
 * channel. Native code pushes page changes, media control, hide requests and synced events or
 * status into the page through JsBridgeManager events. The LegoJsBridgeModule calls back into this
 * controller's ILegoJsCallback overrides for swipe results, load failures, media reports and JS
 * logs. Status is cached per page id and compared by seq_id, so bindKeynotePage either fetches
 * fresh status or replays the cached one, and a successful swipe replays it again. attachWebView
 * registers the event names and the module, so it must run before events reach the page.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.cocos

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import com.bytedance.common.utility.Logger
import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.edu.classroom.courseware.api.interactive.InteractiveEventMessageType
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import com.edu.classroom.courseware.api.provider.keynote.lego.BaseLegoWebController
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.ILegoJsCallback
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.InteractiveBridgeModule
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.LegoJsBridgeModule
import com.ss.android.agilelogger.ALog
import edu.drariza.page.InteractiveEvent
import edu.drariza.page.InteractiveStatusInfo
import edu.drariza.page.SyncDataType
import org.json.JSONObject

class CocosWebController : BaseCocosWebController(), ILegoJsCallback {

    /**
     * Built with this controller as its callback, so calls coming from JS land in the overrides
     * below.
     */
    private val bridgeModule = LegoJsBridgeModule(this, "Cocos")

    override fun getBridgeModule(): InteractiveBridgeModule {
        return legoBridgeModule
    }

    val legoBridgeModule: LegoJsBridgeModule get() = bridgeModule

    private var keynotePage: KeynotePage? = null

    /**
     * Highest seq_id seen in fetched status; it is passed to fetchInteractiveStatus and only ever
     * grows, through updateInitSequenceId.
     */
    private var initSequenceId = 0L

    /**
     * Sent as should_recover in lego.onPageChange. It is set when the bound page carries a
     * positive seq id, and cleared after a change is sent while the bridge is ready, or when an
     * unsynced page at another index is bound.
     */
    private var shouldRecover = false

    /**
     * -1 means no successful swipe since the last syncBridge reset.
     */
    private var currentPageIndex = -1

    private var swipedPageId: String? = null

    /**
     * Latest status per page id; updateInteractiveStatusInfo writes it, and syncRequestStatusInfo
     * and updateVisibility read it.
     */
    private val statusInfoByPageId = mutableMapOf<String, InteractiveStatusInfo>()

    private fun registerBridgeHandlers() {
        // Event names are registered as public before the module is bound to the web view in
        // attachWebView.
        JsBridgeManager.registerEvent("lego.onPageChange", "public")
        JsBridgeManager.registerEvent("lego.onSync", "public")
        JsBridgeManager.registerEvent("lego.onMediaControl", "public")
        JsBridgeManager.registerEvent("lego.onResetStatus", "public")
        JsBridgeManager.registerEvent("lego.onHide", "public")
    }

    override fun attachWebView(webView: CocosWebView) {
        super.attachWebView(webView)
        registerBridgeHandlers()
        JsBridgeManager.registerModule(legoBridgeModule, webView)
    }

    override fun detachWebView(webView: CocosWebView) {
        super.detachWebView(webView)
        JsBridgeManager.unregisterModule(legoBridgeModule, webView)
    }

    override fun bindKeynotePage(keynotePage: KeynotePage) {
        this.keynotePage = keynotePage
        val newPageId = keynotePage.pageId
        val seqId: Long = keynotePage.cocosSeqId
        val index = keynotePage.cocosIndex
        CoursewareLog.debug("CocosWebController updateKeynote keynotePage.pageId:${keynotePage.pageId}, seqId:$seqId")
        // A positive seq id means the page has synced state. For example, with seq 5 cached and
        // the page at 5, the cache is replayed; with the page at 7, a fetch is started.
        if (seqId > 0) {
            if (seqId != statusInfoByPageId[newPageId]?.seq_id) {
                recoveryInteractiveStatus(keynotePage.courseWareId, keynotePage.pageId)
            } else {
                if (isBridgeReady()) {
                    syncRequestStatusInfo()
                }
                // The cache entry is non-null here, because a positive seqId can only equal the
                // seq_id of an existing entry.
                webView?.webViewLog?.reportStatus("recovery", statusInfoByPageId[newPageId])
            }
            shouldRecover = true
        } else {
            // With no synced state, the cached status is dropped so it is not replayed later;
            // shouldRecover survives only when the page stays at the current index.
            statusInfoByPageId.remove(newPageId)
            if (currentPageIndex != index) {
                shouldRecover = false
            }
        }
    }

    override fun updateVisibility(index: Int, visible: Boolean) {
        webView?.let {
            try {
                val data = JSONObject()
                data.put("index", index)
                data.put("should_recover", if (shouldRecover) 1 else 0)
                keynotePage?.pageId?.let { pageId ->
                    data.put("data", statusInfoByPageId[pageId]?.interactive_status)
                }
                // The flag is consumed only once the bridge is ready, so a change sent earlier
                // still asks for recovery next time.
                if (isBridgeReady()) {
                    shouldRecover = false
                }
                BaseLegoWebController.sendEvent("lego.onPageChange", data, it)
            } catch (t: Exception) {
                CoursewareLog.error("jumpDynamicKeynoteToPage error index $index", t)
            }
        }
    }

    override fun sendResult(type: String, data: String) {

    }

    override fun sendEvent(code: String, message: String, extra: String) {
        CoursewareLog.error("legoFailure code:$code message:$message extra:$extra")
        // JS failure codes are translated into load-error codes: "1" gives 9, "2" gives 10, and
        // anything else gives 8.
        val errorCode = when (code) {
            "1" -> 9
            "2" -> 10
            else -> 8
        }
        webView?.keynoteViewListener?.onLoadError(keynotePage?.pageId, errorCode, Throwable("lego load fail , message : $message"))
        webView?.webViewLog?.reportFailure(code, message)
    }

    override fun onPageSwipe(index: Int, status: String) {
        // Records the bound page whatever the swipe status is.
        swipedPageId = keynotePage?.pageId
        CoursewareLog.debug("CocosWebController legoPageSwipe index:$index status:$status swipedPageId:$swipedPageId")
        // Only a successful swipe moves the index and replays the cached status into the page.
        if (status == "success") {
            currentPageIndex = index
            syncRequestStatusInfo()
        }
        webView?.onLegoSwipeStatus(index, status, "")
    }

    override fun onDataLoad(dataUrl: String, status: String) {
        webView?.webViewLog?.onDataLoad(status)
    }

    override fun sendEventWithData(url: String, vid: String, nodeId: String, status: String) {
        // Media status is turned into an operation id: start is 0, pause is 2, stop is 3, and
        // anything else is -1. stopMedia and setPlaying report the same numbers.
        val operationId = when (status) {
            "start" -> 0
            "pause" -> 2
            "stop" -> 3
            else -> -1
        }
        webView?.webViewLog?.reportMedia(keynotePage?.pageId, operationId)
    }

    @SuppressLint("LogUsage")
    override fun callJsWithParams(level: String, tag: String, message: String) {
        val transTag = "LegoJs[$tag]"
        // Unknown levels fall back to debug.
        when(level) {
            "info" -> ALog.i(transTag, message)
            "warn" -> ALog.w(transTag, message)
            "error" -> ALog.e(transTag, message)
            else -> ALog.d(transTag, message)
        }
        // Also mirrored to logcat in debug builds, prefixed with the level.
        if (Logger.debug()) {
            Log.d(transTag, "[$level] $message")
        }
    }

    override fun syncBridge() {
        // Resets the module and forgets the swiped index, so the next success sets it again.
        legoBridgeModule.reset()
        currentPageIndex = -1
    }

    override fun onPageLoad() {
        webView?.onLegoPageLoad()
    }

    override fun onCompleted() {

    }

    override fun stopMedia() {
        webView?.let {
            try {
                val data = JSONObject()
                // Falls back to index 0 when no page is bound.
                data.put("page_index", keynotePage?.cocosIndex ?: 0)
                data.put("type", "stop")
                BaseLegoWebController.sendEvent("lego.onMediaControl", data, it)
                it.webViewLog?.reportOnMedia(keynotePage?.pageId, 3)
            } catch (ignore: Exception) {
            }

        }
    }

    override fun setPlaying(playing: Boolean) {
        webView?.let {
            try {
                val data = JSONObject()
                if (playing) {
                    data.put("type", "start")
                } else {
                    data.put("type", "pause")
                }
                BaseLegoWebController.sendEvent("lego.onMediaControl", data, it)
                it.webViewLog?.reportOnMedia(keynotePage?.pageId, if (playing) 0 else 2)
            } catch (ignore: Exception) {
            }
        }
    }

    override fun sendJsonEvent(event: String, data: JSONObject?) {

    }

    /**
     * Sends a lego.onSync message whose type is "event". sendDynamicPageStatus sends the same
     * envelope with type "status".
     */
    private fun sendLegoEventSync(event: String) {
        webView?.let {
            try {
                CoursewareLog.debug("CocosWebController sendLegoEventSync event:$event")
                val data = JSONObject()
                data.put("type", "event")
                data.put("data", event)
                BaseLegoWebController.sendEvent("lego.onSync", data, it)
            } catch (t: Throwable) {
                CoursewareLog.debug("CocosWebController sendLegoEventSync error message $event")
            }

        }
    }

    private fun sendDynamicPageStatus(status: String) {
        webView?.let {
            try {
                CoursewareLog.debug("CocosWebController sendDynamicPageStatus status:$status")
                val data = JSONObject()
                data.put("type", "status")
                data.put("data", status)
                BaseLegoWebController.sendEvent("lego.onSync", data, it)
            } catch (t: Throwable) {
                CoursewareLog.debug("CocosWebController sendDynamicPageStatus error message $status")
            }

        }
    }

    override fun onEventMessage(type: InteractiveEventMessageType, msg: Any?) {
        when (type) {
            // Only messages whose sync type is Cocos are handled; every other type, and every
            // non-matching payload, is dropped.
            InteractiveEventMessageType.EVENT -> (msg as? InteractiveEvent)?.takeIf {
                it.sync_data_type == SyncDataType.SyncDataTypeCocos
            }?.let {
                onReceiveInteractiveEvent(it)
            }
            InteractiveEventMessageType.STATUS -> (msg as? InteractiveStatusInfo)?.takeIf {
                it.sync_data_type == SyncDataType.SyncDataTypeCocos
            }?.let {
                onReceiveInteractiveStatus(it)
            }
            else -> {
            }
        }
    }

    override fun handleType(type: String, shouldClear: Boolean) {
        // The base handling runs first, then the page gets lego.onHide with should_clear as 1 or
        // 0.
        super.handleType(type, shouldClear)
        webView?.let {
            try {
                CoursewareLog.info("CocosWebController hideInteractivePage", Bundle().apply {
                    putString("type", type)
                    putInt("shouldClear", if (shouldClear) 1 else 0)
                })
                val data = JSONObject()
                data.put("type", type)
                data.put("should_clear", if (shouldClear) 1 else 0)
                BaseLegoWebController.sendEvent("lego.onHide", data, it)
            } catch (t: Throwable) {
                CoursewareLog.error("CocosWebController hideInteractivePage error", t, Bundle().apply {
                    putString("type", type)
                    putInt("shouldClear", if (shouldClear) 1 else 0)
                })
            }
        }
    }

    private fun onReceiveInteractiveStatus(status: InteractiveStatusInfo) {
        try {
            CoursewareLog.debug("CocosWebController onReceiveInteractiveStatusMessage message:$status")
            val isLegoVersion = dataSourceContext?.isLegoVersion() == true
            val localSeqId = statusInfoByPageId[status.page_id]?.seq_id ?: 0
            // Older status is ignored unless the data source is the lego version. For example,
            // with 5 cached, seq 3 is dropped, but with lego version it is applied. An equal seq
            // passes here; it is not stored, yet it is still sent to the page.
            if (!isLegoVersion && status.seq_id < localSeqId) {
                CoursewareLog.debug("coursebridge onReceiveDynamicKeynoteStatusMessage ignore message:$status")
                return
            }
            updateInteractiveStatusInfo(status.page_id, status)
            sendDynamicPageStatus(status.interactive_status)
            webView?.webViewLog?.reportStatus("msg", status)
        } catch (t: Throwable) {
            CoursewareLog.error("coursebridge onReceiveDynamicKeynoteMessage error message $status", t)
        }
    }

    private fun onReceiveInteractiveEvent(event: InteractiveEvent) {
        sendLegoEventSync(event.interactive_event)
    }

    /**
     * 恢复当前页面交互状态
     */
    private fun recoveryInteractiveStatus(courseId: String, pageId: String) {
        // The callback may run after the bound page has changed, which is why pageId is checked
        // against keynotePage again below.
        dataSourceContext?.fetchInteractiveStatus(courseId, pageId, initSequenceId) { interactiveStatusInfo: InteractiveStatusInfo?, _ ->
            updateInitSequenceId(interactiveStatusInfo?.seq_id)
            val newPageId = interactiveStatusInfo?.page_id ?: return@fetchInteractiveStatus
            CoursewareLog.debug("CocosWebController recoveryInteractiveStatusRequest success courseId:$courseId pageId:$pageId newId:$newPageId keynotePage?.pageId:${keynotePage?.pageId} interactiveStatusInfo:$interactiveStatusInfo")
            if (updateInteractiveStatusInfo(newPageId, interactiveStatusInfo)) {
                // Replays only if the requested page is still bound and the stored status actually
                // changed.
                if (pageId == keynotePage?.pageId) {
                    if (isBridgeReady()) {
                        syncRequestStatusInfo()
                    }
                    webView?.webViewLog?.reportStatus("recovery", interactiveStatusInfo)
                }
            }
        }
    }

    private fun updateInitSequenceId(seqId: Long?) {
        // A null seq counts as 0. For example, at 8 an incoming 5 keeps 8, and an incoming 12
        // gives 12.
        initSequenceId = Math.max(seqId ?: 0, initSequenceId)
        CoursewareLog.debug("CocosWebController updateInitSequenceId seqId:$seqId")
    }

    /**
     * Stores the status info for the page; returns false when the stored one already has the same sequence id.
     */
    private fun updateInteractiveStatusInfo(pageId: String, statusInfo: InteractiveStatusInfo): Boolean {
        val currentInfo = statusInfoByPageId[pageId]
        CoursewareLog.debug("CocosWebController updateInteractiveStatusInfo pageId:$pageId statusInfo:$statusInfo")
        // Only equality is rejected, so a lower seq still replaces the entry: stored 5 and new 3
        // stores 3.
        if (currentInfo != null && currentInfo.seq_id == statusInfo.seq_id) {
            return false
        }
        statusInfoByPageId[pageId] = statusInfo
        return true
    }

    private fun syncRequestStatusInfo() {
        // Does nothing when no page is bound or nothing is cached for it.
        val pageId = keynotePage?.pageId ?: return
        val statusInfo = statusInfoByPageId[pageId] ?: return
        CoursewareLog.debug("CocosWebController syncRequestStatusInfo pageId:$pageId statusInfo:$statusInfo")
        sendDynamicPageStatus(statusInfo.interactive_status)
    }

    companion object
}
