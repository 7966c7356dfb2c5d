/*
 * Drives an old-style Lego interactive courseware page inside a KeynoteWebView and keeps it in
 * step with classroom interactive state. It owns an OldLegoJsBridgeModule whose calls come back
 * through the IOldLegoJsCallback methods. It sends commands to the page as app.onInteractive
 * events, each carrying a type and a data payload. Interactive status arrives either from a fetch
 * started in showPage or from STATUS messages, and is cached per page id, keeping the highest
 * seq_id. It is replayed to the page when that page is the current one and, for fetched status,
 * once the page has reported a successful swipe to the matching index. EVENT messages are
 * forwarded only for the current page.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.old

import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.edu.classroom.base.gecko.GeckoCacheConfigType
import com.edu.classroom.courseware.api.interactive.InteractiveEventMessageType
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import com.edu.classroom.courseware.api.provider.entity.LegoAnswerResult
import com.edu.classroom.courseware.api.provider.keynote.lego.BaseKeynoteLegoWebController
import com.edu.classroom.courseware.api.provider.keynote.lego.BaseLegoWebController
import com.edu.classroom.courseware.api.provider.keynote.lego.KeynoteWebView

import edu.drariza.page.InteractiveEvent
import edu.drariza.page.InteractiveStatusInfo
import edu.drariza.page.SyncDataType

import org.json.JSONObject

class OldLegoKeynoteWebController: BaseKeynoteLegoWebController(),IOldLegoJsCallback {
    /**
     * Passing this as the callback routes the page's bridge calls back into this controller.
     */
    private val jsBridgeModule = OldLegoJsBridgeModule(this,"Course")
    private var keynotePage:KeynotePage? = null
    /**
     * Holds the latest known status per page id. updateInteractiveStatusInfo replaces an entry
     * only with a strictly higher seq_id.
     */
    private val interactiveStatusMap = mutableMapOf<String, InteractiveStatusInfo>()
    /**
     * Holds the index from the last successful page swipe. -1 means none since construction or the
     * last syncBridge, and it blocks replay of fetched status.
     */
    private var pageIndex = -1

    override fun getBridgeModule(): OldLegoJsBridgeModule {
        return jsBridgeModule
    }

    override fun setWebView(wv: KeynoteWebView) {
        super.setWebView(wv)
        // The module is registered against this specific web view and unregistered from it in
        // detachWebView.
        JsBridgeManager.registerEvent("app.onInteractive", "public")
        JsBridgeManager.registerModule(jsBridgeModule, wv)
    }

    override fun detachWebView(wv: KeynoteWebView) {
        super.detachWebView(wv)
        JsBridgeManager.unregisterModule(jsBridgeModule, wv)
    }

    override fun onPageLoad() {
        webView?.onLegoPageLoad()
    }

    override fun onFetchResult(result: String) {
        webView?.webViewLog?.onDataLoad(result)
    }

    override fun stopMedia() {
        webView?.let { wv ->
            try {
                val data = JSONObject()
                data.put("type", "media_control")
                data.put("data", JSONObject().apply {
                    // With no page shown yet, keynotePage!! throws and the empty catch drops the
                    // whole command, so neither the event nor the media report is sent.
                    put("page_index",  keynotePage!!.interactiveIndex)
                    put("type", "stop")
                })
                BaseLegoWebController.sendEvent("app.onInteractive", data, wv)
                wv.webViewLog.reportOnMedia(keynotePage?.pageId, 3)
            } catch (e: Exception) {
            }
        }
    }

    override fun setPlaying(playing: Boolean) {
        webView?.let { wv ->
            try {
                val data = JSONObject()
                data.put("type", "media_control")
                data.put("data", JSONObject().apply {
                    // As in stopMedia, nothing is sent without a shown page. Otherwise playing
                    // selects resume or pause.
                    put("page_index", keynotePage!!.interactiveIndex)
                    if (playing) {
                        put("type", "resume")
                    } else {
                        put("type", "pause")
                    }
                })
                BaseLegoWebController.sendEvent("app.onInteractive", data, wv)
                wv.webViewLog.reportOnMedia(keynotePage?.pageId,if (playing) 0 else 2)
            } catch (e: Exception) {
            }
        }
    }

    override fun showPage(keynotePage: KeynotePage) {
        this.keynotePage = keynotePage
        CoursewareLog.debug("coursebridge updateKeynote pageId:${keynotePage.pageId} interactiveSeqId:${keynotePage.interactiveSeqId}")

        // With a positive interactiveSeqId the page's status is fetched. Otherwise any cached
        // status for the page is discarded, so syncRequestStatusInfo cannot replay it.
        if (keynotePage.interactiveSeqId > 0) {
            requestInteractiveStatus(
                keynotePage.interactiveIndex,
                keynotePage.courseWareId,
                keynotePage.pageId
            )
        } else if (interactiveStatusMap.containsKey(keynotePage.pageId)) {
            interactiveStatusMap.remove(keynotePage.pageId)
        }
    }

    private fun requestInteractiveStatus(index:Int,courseId:String, pageId:String) {
        // The error argument is not inspected, and a null status simply ends the callback.
        dataSourceContext?.fetchInteractiveStatus(courseId,pageId,0) { interactiveStatusInfo, e ->
            CoursewareLog.debug("coursebridge getInteractiveStatusRequest success courseId:${courseId} interactiveStatusInfo:${interactiveStatusInfo}")
            interactiveStatusInfo?.let {
                if (updateInteractiveStatusInfo(pageId,interactiveStatusInfo)) {
                    // A fetched status is pushed only if its page is still shown and the web page
                    // has swiped to the same interactive index. Otherwise it stays cached until
                    // onPageSwipe replays it. Example: a fetch for index 2 returns before the page
                    // reports a swipe to 2, and the cached status is sent when that successful
                    // swipe arrives.
                    if (pageId == keynotePage?.pageId && index == pageIndex) {
                        syncRequestStatusInfo()
                        webView?.webViewLog?.reportStatus("recovery", interactiveStatusInfo)
                    }
                }
            }
        }
    }

    private fun updateInteractiveStatusInfo(pageId: String, statusInfo: InteractiveStatusInfo):Boolean {
        val orgStatusInfo = interactiveStatusMap[pageId]
        CoursewareLog.debug("coursebridge updateInteractiveStatusInfo pageId:$pageId statusInfo:$statusInfo")
        // Example: with a stored seq_id of 5, an incoming 5 returns false, while an incoming 6
        // replaces the entry and returns true. A page with no entry always accepts.
        if (orgStatusInfo != null && orgStatusInfo.seq_id >= statusInfo.seq_id) {
            return false
        }
        interactiveStatusMap[pageId] = statusInfo
        CoursewareLog.debug("coursebridge updateInteractiveStatusInfo changed pageId:$pageId statusInfo:$statusInfo")
        return true
    }

    /**
     * 同步
     */
    private fun syncRequestStatusInfo() {
        // Sends nothing when no page is shown or when nothing is cached for it.
        keynotePage?.pageId?.let { pageId ->
            val statusInfo = interactiveStatusMap[pageId]
            if (statusInfo != null) {
                CoursewareLog.debug("coursebridge syncRequestStatusInfo pageId:$pageId statusInfo:$statusInfo")
                sendDynamicPageStatus(statusInfo.interactive_status)
            }
        }
    }

    override fun onPageSwipe(index: Int, status: String, type: String) {
        // Only a successful swipe records the index and replays cached status. The web view is
        // told of every swipe, whatever its status.
        if (status == "success") {
            pageIndex = index
            CoursewareLog.debug("coursebridge onDynamicPageSwipeStatus index:$index status:$status")
            syncRequestStatusInfo()
        }
        webView?.onLegoSwipeStatus(index, status, type)
    }

    override fun onQuizSubmit(result: LegoAnswerResult) {
    }

    fun onReceiveStatusMessage(message: InteractiveStatusInfo) {
        try {
            CoursewareLog.debug("coursebridge onReceiveDynamicKeynoteStatusMessage message:$message")
            val pageId = message.page_id
            // The message is forwarded for the current page whatever this returns. Unlike fetched
            // status, it does not wait for a matching pageIndex.
            updateInteractiveStatusInfo(pageId,message)
            if (pageId == keynotePage?.pageId) {
                sendDynamicPageStatus(message.interactive_status)
            }
            webView?.webViewLog?.reportStatus("msg", message)
        } catch (throwable: Throwable) {
            CoursewareLog.error("coursebridge onReceiveDynamicKeynoteMessage error message $message", throwable)
        }
    }

    fun onReceiveEventMessage(message: InteractiveEvent) {
        if (keynotePage?.pageId == message.page_id) {
            sendDynamicEvent(message.interactive_event)
        }
    }

    private fun sendDynamicEvent(event: String) {
        webView?.let { wv ->
            try {
                CoursewareLog.debug("coursebridge sendDynamicEvent event:$event")
                val data = JSONObject()
                data.put("type", "event_sync")
                // The event string is stored as a JSON string value, not as a nested object.
                data.put("data", event)
                BaseLegoWebController.sendEvent("app.onInteractive", data, wv)
            } catch (throwable: Throwable) {
                CoursewareLog.error("coursebridge sendDynamicEvent error message $event", throwable)
            }
        }
    }

    private fun sendDynamicPageStatus(status: String) {
        webView?.let { wv ->
            try {
                CoursewareLog.debug("coursebridge sendDynamicPageStatus status:$status")
                val data = JSONObject()
                data.put("type", "page_status")
                data.put("data", status)
                BaseLegoWebController.sendEvent("app.onInteractive", data, wv)
            } catch (throwable: Throwable) {
                CoursewareLog.error("coursebridge sendDynamicPageStatus error message $status", throwable)
            }
        }
    }

    override fun onEventMessage(type: InteractiveEventMessageType, message: Any?) {
        if (type == InteractiveEventMessageType.EVENT) {

            val eventMsg = message as? InteractiveEvent
            // Only interactive or unknown sync data types get through. A message of another class
            // casts to null and is dropped.
            if (eventMsg != null && (eventMsg.sync_data_type == SyncDataType.SyncDataTypeInteractive || eventMsg.sync_data_type == SyncDataType.SyncDataTypeUnknown )) {
                onReceiveEventMessage(message)
            }
        } else if(type == InteractiveEventMessageType.STATUS) {
            val statusMsg = message as? InteractiveStatusInfo
            if (statusMsg != null && (statusMsg.sync_data_type == SyncDataType.SyncDataTypeInteractive  || statusMsg.sync_data_type == SyncDataType.SyncDataTypeUnknown )) {
                onReceiveStatusMessage(message)
            }
        }
    }


    override fun onSendLog(event: String, args: JSONObject?) {
    }


    override fun syncBridge() {
        // Resetting pageIndex makes later fetched status wait for a fresh swipe. The module reset
        // makes isAvailable false and clears the quality flag.
        pageIndex = -1
        getBridgeModule().reset()
    }

    override fun getCacheConfigType(): GeckoCacheConfigType {
        return GeckoCacheConfigType.Lego1
    }

    override fun updateVisibility(index: Int, isVisible: Boolean) {
        webView?.let { wv ->
            try {
                val data = JSONObject()
                data.put("type", "page_index")
                data.put("data", JSONObject().apply {
                    put("index", index)
                    // The command always carries clear_state 1 together with the given index.
                    put("clear_state", 1)
                })
                BaseLegoWebController.sendEvent("app.onInteractive", data, wv)
            } catch (e: Exception) {
                CoursewareLog.error("jumpDynamicKeynoteToPage error index $index", e)
            }
        }
    }
}
