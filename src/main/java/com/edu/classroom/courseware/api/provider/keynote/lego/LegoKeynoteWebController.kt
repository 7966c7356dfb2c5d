/*
 * Connects a Lego interactive courseware web page to the classroom sync service. It registers JS
 * bridge events on the web view, uploads the events and status snapshots the page reports, and
 * plays remote events and status back into the page when this client lacks full authority. Status
 * snapshots are kept per page id in interactiveStatusMap, and initSequenceId only ever grows.
 * Authority changes are cached until the bridge is ready and replayed by onPageLoad. On full
 * authority the controller first fetches a status or sequence id, then switches the page role.
 * Most methods read keynotePage, so showPage must run before sendResult or authority handling have
 * a page to act on.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import com.bytedance.common.utility.Logger
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.gecko.GeckoCacheConfigType
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.rxjava.ioMain
import com.edu.classroom.courseware.api.interactive.InteractiveAuthTipsProxy
import com.edu.classroom.courseware.api.interactive.InteractiveEventMessageType
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.apiservice.CoursewareApi
import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.ILegoJsCallback
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.LegoJsBridgeModule
import com.edu.classroom.page.api.IPageApi
import com.ss.android.agilelogger.ALog
import edu.drariza.common.AuthStatus
import edu.drariza.page.CocosVersion
import edu.drariza.page.GetInteractiveStatusRequest
import edu.drariza.page.GetSeqIdRequest
import edu.drariza.page.InteractiveEvent
import edu.drariza.page.InteractiveStatusInfo
import edu.drariza.page.SyncDataType
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.max

/**
 * 互动课件小组件交互控制类
 */
class LegoKeynoteWebController : BaseKeynoteLegoWebController(), ILegoJsCallback {

    /**
     * These strings are both the type values the page passes to sendResult and the "type" field
     * written into lego.onSync payloads.
     */
    companion object {
        const val INTERACT_TYPE_EVENT = "event"
        const val INTERACT_TYPE_STATUS = "status"
    }

    override fun getCacheConfigType(): GeckoCacheConfigType {
        return GeckoCacheConfigType.Lego2
    }

    /**
     * The same module instance is registered in setWebView, unregistered in detachWebView and
     * reset in syncBridge, with this controller receiving its ILegoJsCallback calls.
     */
    private val jsBridgeModule = LegoJsBridgeModule(this, "Course")

    /**
     * Holds the last accepted status snapshot for each page id. updateInteractiveStatusInfo writes
     * it, showPage drops a page's entry when that page has no sequence id, and
     * syncInteractiveStatus replays the current page's entry.
     */
    private val interactiveStatusMap = mutableMapOf<String, InteractiveStatusInfo>()
    /**
     * Holds the latest status received, stored even while the bridge is not ready.
     * recoverOnAuthority compares against it to skip repeats, and onPageLoad replays it.
     */
    private var cachedAuthStatus = AuthStatus.AuthStatusUnknown
    /**
     * Holds the status actually applied to the page by updateAuthStatus. isFullAuthority reads it
     * to decide whether remote events and status are forwarded.
     */
    private var currentAuthStatus = AuthStatus.AuthStatusUnknown

    /**
     * Set only after a successful swipe and reset to -1 by syncBridge. showPage compares it with
     * pageNum to decide whether to clear shouldRecover.
     */
    private var currentPageIndex = -1

    /**
     * Highest sequence id seen so far. Only updateInitSequenceId changes it, and it is read by
     * status requests and by nextSeqId.
     */
    private var initSequenceId = 0L

    /**
     * Sent as should_recover in lego.onPageChange. showPage sets it for pages with a sequence id,
     * and updateVisibility clears it once it has been sent while the bridge is ready.
     */
    private var shouldRecover = false

    private val coursewareApi =
        ClassroomConfig.getInstance().retrofit.create(CoursewareApi::class.java)

    private val pageApi =
        ClassroomConfig.getInstance().retrofit.create(IPageApi::class.java)

    /**
     * Page last passed to showPage, or null before the first call. It supplies the page id,
     * courseware id, page number and sequence id used throughout.
     */
    private var keynotePage: KeynotePage? = null

    /**
     * Page id captured at swipe time, read by sendResult in preference to keynotePage's id.
     */
    private var swipedPageId: String? = null

    override fun getBridgeModule(): LegoJsBridgeModule {
        return jsBridgeModule
    }

    /**
     * The six event names are registered as public before setWebView binds the module to the view,
     * so the page can receive them through BaseLegoWebController.sendEvent.
     */
    private fun registerBridgeHandlers() {
        com.bytedance.sdk.bridge.js.JsBridgeManager.registerEvent("lego.onPageChange", "public")
        com.bytedance.sdk.bridge.js.JsBridgeManager.registerEvent("lego.onSync", "public")
        com.bytedance.sdk.bridge.js.JsBridgeManager.registerEvent("lego.onMediaControl", "public")
        com.bytedance.sdk.bridge.js.JsBridgeManager.registerEvent("lego.onRoleChange", "public")
        com.bytedance.sdk.bridge.js.JsBridgeManager.registerEvent("lego.onResetStatus", "public")
        com.bytedance.sdk.bridge.js.JsBridgeManager.registerEvent("lego.onHide", "public")
    }

    /**
     * The base class receives the view first, then the events are registered and the bridge module
     * is bound to that same view.
     */
    override fun setWebView(view: KeynoteWebView) {
        super.setWebView(view)
        registerBridgeHandlers()
        com.bytedance.sdk.bridge.js.JsBridgeManager.registerModule(jsBridgeModule, view)
    }

    override fun detachWebView(view: KeynoteWebView) {
        super.detachWebView(view)
        com.bytedance.sdk.bridge.js.JsBridgeManager.unregisterModule(jsBridgeModule, view)
    }

    /**
     * Chooses how to restore the page's interactive state. If the page has a sequence id that
     * matches the stored snapshot, it replays locally; otherwise it fetches from the server. For
     * example, incoming seq 5 with stored seq 5 replays without a request, while stored seq 4 or
     * no entry triggers recoveryInteractiveStatusRequest.
     */
    override fun showPage(keynotePage: KeynotePage) {
        this.keynotePage = keynotePage
        val newId = keynotePage.pageId
        val newSeqId = keynotePage.interactiveSeqId
        val pageIndex = keynotePage.pageNum
        CoursewareLog.info("LegoWebController updateKeynote keynotePage.pageId:${keynotePage.pageId} keynotePage.interactiveSeqId:${keynotePage.interactiveSeqId}")
        // A zero or negative sequence id means the server holds no status for this page, which
        // sends control to the else branch.
        if (newSeqId > 0L) {
            val currentPageInfo = interactiveStatusMap[newId]
            val currentSeqId = currentPageInfo?.seq_id
            if (currentSeqId == null || newSeqId != currentSeqId) {
                recoveryInteractiveStatusRequest(keynotePage.courseWareId, keynotePage.pageId)
            } else {
                if (isBridgeReady()) {
                    syncInteractiveStatus()
                }
                // The recovery report is sent even when the bridge is not ready and nothing was
                // replayed.
                webView?.webViewLog?.reportStatus("recovery", currentPageInfo)
            }
            // Asks the next lego.onPageChange to tell the page to restore its state.
            shouldRecover = true
        } else {
            // Any stale snapshot for a page that now has no sequence id is discarded, so
            // syncInteractiveStatus cannot replay it.
            if (interactiveStatusMap.containsKey(newId)) {
                interactiveStatusMap.remove(newId)
            }
            // With full authority, a sequence id is fetched in advance so that later locally
            // generated status ids start above the server's value.
            if (cachedAuthStatus == AuthStatus.AuthStatusFullAuth) {
                tryInitSequenceId()
            }

            // shouldRecover is kept for a repeat of the same page index and cleared when the index
            // differs. After syncBridge sets the index to -1, any non-negative pageNum clears it.
            if (currentPageIndex != pageIndex) {
                shouldRecover = false
            }
        }
    }

    /**
     * The visible argument is not used. The index and the recover flag are sent to the page. If
     * the bridge is not ready, the flag stays set and is sent again on the next call.
     */
    override fun updateVisibility(index: Int, visible: Boolean) {
        webView?.apply {
            try {
                val request = JSONObject()
                request.put("index", index)
                request.put("should_recover", if (shouldRecover) 1 else 0)
                if (isBridgeReady()) {
                    shouldRecover = false
                }
                BaseLegoWebController.sendEvent("lego.onPageChange", request, this)
            } catch (e: Exception) {
                CoursewareLog.error("jumpDynamicKeynoteToPage error index $index", e)
            }
        }
    }

    /**
     * Called by the page with its own event or status. Events are submitted as they are; status is
     * given a new sequence id, stored locally, then uploaded. Nothing happens without a
     * keynotePage or a dataSourceContext, and unknown type strings are ignored.
     */
    override fun sendResult(type: String, data: String) {
        keynotePage?.apply {
            // swipedPageId is set by onPageSwipe on each swipe callback and takes priority over the
            // page's own id. The two can differ when a page was shown without a swipe.
            val page_id = swipedPageId ?: pageId

            dataSourceContext?.apply {
                when (type) {
                    INTERACT_TYPE_EVENT -> {
                        val event = InteractiveEvent.Builder()
                            .page_id(page_id)
                            .interactive_event(data)
                            .version(LegoParamsManager.version)
                            .sync_data_type(SyncDataType.SyncDataTypeInteractive)
                            .cocos_version(CocosVersion.CocosVersionUnknown)
                            .build()

                        // A null courseWareId is sent as an empty string. Success and failure are
                        // only logged, with no retry.
                        submitInteractiveEvent(courseWareId ?: "", event)?.subscribe({
                            CoursewareLog.info("LegoWebController submitInteractiveEvent success event:${event} response:$it")
                        }, {
                            CoursewareLog.info("LegoWebController submitInteractiveEvent failed event:${event} error:$it")
                        })
                    }
                    INTERACT_TYPE_STATUS -> {
                        // The id is taken and then recorded at once, so the next status gets a
                        // higher id. For example, initSequenceId 10 and page seq 7 give 11, and
                        // the next status gets 12.
                        val seq = nextSeqId()
                        updateInitSequenceId(seq)
                        val statusInfo = InteractiveStatusInfo.Builder()
                            .page_id(page_id)
                            .version(LegoParamsManager.version)
                            .seq_id(seq)
                            .interactive_status(data)
                            .sync_data_type(SyncDataType.SyncDataTypeInteractive)
                            .cocos_version(CocosVersion.CocosVersionUnknown)
                            .build()
                        // The snapshot is stored before upload, so the page can get it back
                        // through syncInteractiveStatus even if the upload fails.
                        updateInteractiveStatusInfo(page_id, statusInfo)
                        updateInteractiveStatus(courseWareId ?: "", statusInfo)?.subscribe({
                            CoursewareLog.info("LegoWebController submitInteractiveStatus success statusInfo:${statusInfo} response:$it")
                        }, {
                            CoursewareLog.info("LegoWebController submitInteractiveStatus failed statusInfo:${statusInfo} error:$it")
                        })
                    }
                }
            }
        }
    }

    override fun sendEvent(code: String, message: String, extra: String) {
        CoursewareLog.error("legoFailure code:${code} message:${message} extra:${extra}")
        // Maps the page's failure code to the error type passed to onLoadError: "1" gives 9, "2"
        // gives 10, and any other code gives 8.
        val errType = when (code) {
            "1" -> 9
            "2" -> 10
            else -> 8
        }
        webView?.keynoteViewListener?.onLoadError(keynotePage?.pageId, errType, Throwable("lego load fail , message : $message"))
        webView?.webViewLog?.reportFailure(code, message)
    }

    /**
     * Records the page id whatever the status. Only a "success" status moves currentPageIndex and
     * replays the stored snapshot for the current page.
     */
    override fun onPageSwipe(index: Int, status: String) {
        swipedPageId = keynotePage?.pageId
        CoursewareLog.info("LegoWebController legoPageSwipe index:${index} status:${status} swipedPageId:$swipedPageId")
        if (status == "success") {
            currentPageIndex = index
            syncInteractiveStatus()
        }
        webView?.onLegoSwipeStatus(index, status, "")
    }

    @Throws(JSONException::class)
    override fun onDataLoad(dataUrl: String, status: String) {
        webView?.webViewLog?.onDataLoad(status)
    }

    override fun sendEventWithData(url: String, vid: String, nodeId: String, status: String) {
        // Same media operation codes as setPlaying and stopMedia report: start 0, pause 2, stop 3,
        // and -1 for any other status.
        val opType = when (status) {
            "start" -> 0
            "pause" -> 2
            "stop" -> 3
            else -> -1
        }
        webView?.webViewLog?.reportMedia(keynotePage?.pageId, opType)
    }

    @SuppressLint("LogUsage")
    override fun callJsWithParams(
        level: String,
        tag: String,
        message: String
    ) {
        // Routes page log lines to ALog by level, with unknown levels logged as debug. They are
        // echoed to logcat only when Logger.debug() is true.
        val logTag = "LegoJs[$tag]"
        when (level) {
            "info" -> ALog.i(logTag, message)
            "warn" -> ALog.w(logTag, message)
            "error" -> ALog.e(logTag, message)
            else -> ALog.d(logTag, message)
        }

        if (Logger.debug()) {
            Log.d(logTag, "[$level] $message")
        }
    }

    /**
     * Resetting the index to -1 makes the next matching showPage clear shouldRecover, whatever
     * page number it carries.
     */
    override fun syncBridge() {
        jsBridgeModule.reset()
        currentPageIndex = -1
    }

    @Throws(JSONException::class)
    override fun onPageLoad() {
        webView?.onLegoPageLoad()
        // Replays an authority change that recoverOnAuthority cached while the bridge was not
        // ready. No toast is shown, and an Unknown status is skipped.
        if (cachedAuthStatus != AuthStatus.AuthStatusUnknown) {
            handleAuthStatus(cachedAuthStatus, false)
        }
    }

    override fun onCompleted() {

    }

    override fun stopMedia() {
        webView?.apply {
            try {
                val request = JSONObject()
                // A missing page sends page_index 0. Operation code 3 is reported as stop.
                request.put("page_index", keynotePage?.pageNum ?: 0)
                request.put("type", "stop")
                BaseLegoWebController.sendEvent("lego.onMediaControl", request, this)
                webView?.webViewLog?.reportOnMedia(keynotePage?.pageId, 3)
            } catch (e: Exception) {
            }
        }
    }

    override fun setPlaying(isPlaying: Boolean) {
        webView?.apply {
            try {
                val request = JSONObject()
                if (isPlaying) {
                    request.put("type", "start")
                } else {
                    request.put("type", "pause")
                }
                BaseLegoWebController.sendEvent("lego.onMediaControl", request, this)
                // Reports 0 for start and 2 for pause, matching the codes in sendEventWithData.
                webView?.webViewLog?.reportOnMedia(keynotePage?.pageId, if (isPlaying) 0 else 2)
            } catch (e: Exception) {
            }
        }
    }

    override fun sendJsonEvent(event: String, data: JSONObject?) {
    }

    /**
     * Wraps a raw remote event string in a lego.onSync payload of type "event" for the page to
     * apply.
     */
    private fun sendLegoEventSync(interactiveEvent: String) {
        webView?.apply {
            try {
                CoursewareLog.info("LegoWebController sendLegoEventSync event:${interactiveEvent}")
                val request = JSONObject()
                request.put("type", INTERACT_TYPE_EVENT)
                request.put("data", interactiveEvent)
                BaseLegoWebController.sendEvent("lego.onSync", request, this)
            } catch (ex: Throwable) {
                CoursewareLog.info("LegoWebController sendLegoEventSync error message $interactiveEvent")
            }
        }
    }

    /**
     * Same as sendLegoEventSync, but the payload type is "status" and the data is a full status
     * string.
     */
    private fun sendDynamicPageStatus(status: String) {
        webView?.apply {
            try {
                CoursewareLog.info("LegoWebController sendDynamicPageStatus status:${status}")
                val request = JSONObject()
                request.put("type", INTERACT_TYPE_STATUS)
                request.put("data", status)
                BaseLegoWebController.sendEvent("lego.onSync", request, this)
            } catch (ex: Throwable) {
                CoursewareLog.info("LegoWebController sendDynamicPageStatus error message $status")
            }
        }
    }

    override fun onEventMessage(type: InteractiveEventMessageType, message: Any?) {
        // Only Interactive and Unknown sync data types are handled. Messages of any other type, of
        // the wrong class or null are dropped without logging.
        when (type) {
            InteractiveEventMessageType.EVENT -> (message as? InteractiveEvent)
                ?.takeIf {
                    it.sync_data_type == SyncDataType.SyncDataTypeInteractive
                            || it.sync_data_type == SyncDataType.SyncDataTypeUnknown
                }
                ?.let { onReceiveInteractiveEventMessage(it) }
            InteractiveEventMessageType.STATUS -> (message as? InteractiveStatusInfo)
                ?.takeIf {
                    it.sync_data_type == SyncDataType.SyncDataTypeInteractive
                            || it.sync_data_type == SyncDataType.SyncDataTypeUnknown
                }
                ?.let { onReceiveInteractiveStatusMessage(it) }
            InteractiveEventMessageType.AUTHORITY -> (message as? AuthStatus)
                ?.let { recoverOnAuthority(it) }
            else -> {
            }
        }
    }

    /**
     * After the base handling, tells the page to hide; should_clear is sent as 1 or 0.
     */
    override fun handleType(type: String, shouldClear: Boolean) {
        super.handleType(type, shouldClear)
        webView?.apply {
            try {
                CoursewareLog.info("LegoWebController hideInteractivePage", Bundle().apply {
                    putString("type", type)
                    putInt("shouldClear", if (shouldClear) 1 else 0)
                })
                val request = JSONObject()
                request.put("type", type)
                request.put("should_clear", if (shouldClear) 1 else 0)
                BaseLegoWebController.sendEvent("lego.onHide", request, this)
            } catch (e: Throwable) {
                CoursewareLog.error("LegoWebController hideInteractivePage error", e, Bundle().apply {
                    putString("type", type)
                    putInt("shouldClear", if (shouldClear) 1 else 0)
                })
            }
        }
    }

    /**
     * Caches the status before anything else so recoverOnAuthority treats it as current. Full
     * authority needs both a courseware id and a page id before recovering. Any other status is
     * applied to the page directly, without a server call.
     */
    private fun handleAuthStatus(status: AuthStatus, needShowToast: Boolean) {
        val isAuthorized = status == AuthStatus.AuthStatusFullAuth
        cachedAuthStatus = status
        if (isAuthorized) {
            val courseId = keynotePage?.courseWareId
            val pageId = keynotePage?.pageId
            if (courseId == null || pageId == null) {
                if (needShowToast) {
                    InteractiveAuthTipsProxy.getHandler()?.showToast("授权失败")
                }
                return
            }
            tryRecoveryStatusWhenAuthority(status, pageId, courseId, needShowToast)
        } else {
            updateAuthStatus(status)
        }
    }

    /**
     * Fetches state before granting the sender role. Pages with a sequence id fetch their stored
     * status; other pages only fetch a sequence id. Each request retries 3 times, and if it still
     * fails the role is left unchanged.
     */
    private fun tryRecoveryStatusWhenAuthority(
        status: AuthStatus,
        pageId: String,
        courseId: String,
        needShowToast: Boolean
    ) {
        val seqId = keynotePage?.interactiveSeqId ?: 0L
        if (seqId > 0L) {
            // The request carries initSequenceId rather than the page's own seqId, and the room id
            // falls back to an empty string.
            val request = GetInteractiveStatusRequest.Builder()
                .seq_id(initSequenceId)
                .page_id(pageId)
                .room_id(dataSourceContext?.getDataUrl() ?: "")
                .courseware_id(courseId)
                .build()
            coursewareApi.getInteractiveStatus(request)
                .retry(3)
                .ioMain()
                .subscribe({
                    CoursewareLog.info("LegoWebController tryRecoveryStatusWhenAuthority auth getStatus success seqId:$seqId courseId:$courseId request:$request response:$it")
                    updateInitSequenceId(it.seq_id)
                    val statusInfo = it.status_info
                    // The page is replayed only if the fetched snapshot changed the map and the
                    // page is still the one shown, since the user may have moved on while the
                    // request ran.
                    if (statusInfo != null && updateInteractiveStatusInfo(pageId, statusInfo)
                        && pageId == keynotePage?.pageId) {
                        // 当前页面更新状态信息
                        if (isBridgeReady()) {
                            syncInteractiveStatus()
                        }
                    }
                    // The role switches to sender only after the status is stored, so the page
                    // already has the server state when it starts sending.
                    updateAuthStatus(status)
                }, {
                    if (needShowToast) {
                        InteractiveAuthTipsProxy.getHandler()?.showToast("授权失败")
                    }
                    CoursewareLog.info("LegoWebController tryRecoveryStatusWhenAuthority auth getStatus failed seqId:$seqId request:$request response:$it")
                })
        } else {
            // The request is an empty GetSeqIdRequest, so it carries no page or courseware.
            pageApi.getSequenceId(
                GetSeqIdRequest()
            )
                .retry(3)
                .ioMain()
                .subscribe({
                    CoursewareLog.info("LegoWebController tryRecoveryStatusWhenAuthority getSeq success seqId:$seqId response:$it")
                    updateInitSequenceId(it?.seq_id)
                    updateAuthStatus(status)
                }, {
                    if (needShowToast) {
                        InteractiveAuthTipsProxy.getHandler()?.showToast("授权失败")
                    }
                    it.printStackTrace()
                    CoursewareLog.info("LegoWebController tryRecoveryStatusWhenAuthority auth failed getSeq seqId:$seqId response:$it")
                })
        }
    }

    /**
     * Touch is allowed and the role is "sender" only for full authority. Every other status,
     * Unknown included, makes the page a "receiver".
     */
    private fun updateAuthStatus(status: AuthStatus) {
        val isAuthorized = status == AuthStatus.AuthStatusFullAuth
        currentAuthStatus = status
        webView?.canTouch = isAuthorized
        webView?.apply {
            try {
                val role = if (currentAuthStatus == AuthStatus.AuthStatusFullAuth) {
                    "sender"
                } else {
                    "receiver"
                }
                CoursewareLog.info("LegoWebController onAuthorityChanged role:$role")
                val request = JSONObject()
                request.put("role", role)
                BaseLegoWebController.sendEvent("lego.onRoleChange", request, this)
            } catch (ex: Throwable) {
                CoursewareLog.info("LegoWebController onAuthorityChanged error status $status")
            }
        }
    }

    /**
     * Accepts a remote snapshot when the data source is a Lego version or its seq_id is not below
     * the stored one. For example, stored 8 and incoming 7 is ignored unless isLegoVersion() is
     * true. A client with full authority stores the snapshot without pushing it into its page.
     */
    private fun onReceiveInteractiveStatusMessage(message: InteractiveStatusInfo) {
        try {
            CoursewareLog.info("LegoWebController onReceiveInteractiveStatusMessage message:$message")
            val isLegoMessage = dataSourceContext?.isLegoVersion() ?: false
            val currentStatus = interactiveStatusMap[message.page_id]
            val currentSeqId = currentStatus?.seq_id ?: 0L
            if (isLegoMessage || message.seq_id >= currentSeqId) {
                val pageId = message.page_id
                updateInteractiveStatusInfo(pageId, message)
                if (!isFullAuthority()) {
                    sendDynamicPageStatus(message.interactive_status)
                    webView?.webViewLog?.reportStatus("msg", message)
                }
            } else {
                CoursewareLog.info("coursebridge onReceiveDynamicKeynoteStatusMessage ignore message:$message")
            }
        } catch (ex: Throwable) {
            CoursewareLog.error("coursebridge onReceiveDynamicKeynoteMessage error message $message", ex)
        }
    }

    /**
     * Remote events are not stored, only forwarded, and only when this client lacks full
     * authority.
     */
    private fun onReceiveInteractiveEventMessage(message: InteractiveEvent) {
        if (!isFullAuthority()) {
            sendLegoEventSync(message.interactive_event)
        }
    }

    private fun recoverOnAuthority(status: AuthStatus) {
        // Changes are only cached until the bridge is ready, and ignored when the status equals
        // the cached one. onPageLoad() replays the cached status later.
        if (!isBridgeReady()) {
            cachedAuthStatus = status
            return
        }
        if (status == cachedAuthStatus) {
            return
        }
        handleAuthStatus(status, true)
    }

    /**
     * The sequence id is raised from the response even when its page id is missing. A null info
     * raises nothing, because null counts as 0 in updateInitSequenceId.
     */
    private fun recoveryInteractiveStatusRequest(courseId: String, pageId: String) {
        dataSourceContext?.fetchInteractiveStatus(courseId, pageId, initSequenceId) { info, error ->
            // 收到响应后更新现在的seqId
            updateInitSequenceId(info?.seq_id)
            info?.page_id?.let {
                CoursewareLog.info("LegoWebController recoveryInteractiveStatusRequest success courseId:$courseId pageId:$pageId newId:$it keynotePage?.pageId:${keynotePage?.pageId} interactiveStatusInfo:$info")
                if (updateInteractiveStatusInfo(it, info) && pageId == keynotePage?.pageId) {
                    // 当前页面更新状态信息
                    if (isBridgeReady()) {
                        syncInteractiveStatus()
                    }
                    webView?.webViewLog?.reportStatus("recovery", info)
                }
            }
        }
    }

    /**
     * Unlike tryRecoveryStatusWhenAuthority, this has no retry. Failure only prints the stack
     * trace and leaves initSequenceId unchanged.
     */
    private fun tryInitSequenceId() {
        pageApi.getSequenceId(
            GetSeqIdRequest()
        )
            .ioMain()
            .subscribe({
                CoursewareLog.info("LegoWebController tryInitSequenceId response:$it")
                updateInitSequenceId(it?.seq_id)
            }, {
                it.printStackTrace()
            })
    }

    private fun updateInitSequenceId(seqId: Long?) {
        // Takes the maximum, so null or lower values never reduce the id. For example, current 12
        // with input 9 stays 12, and input 15 gives 15.
        initSequenceId = max(seqId ?: 0L, initSequenceId)
        CoursewareLog.info("LegoWebController updateInitSequenceId seqId:$seqId")
    }

    /**
     * Uses the larger of initSequenceId and the page's sequence id, plus one. If both are 0, the
     * current time from RealTime.now() plus one is used instead.
     */
    private fun nextSeqId(): Long {
        val seqId = keynotePage?.interactiveSeqId ?: 0L
        val localSeqId = max(initSequenceId, seqId)
        return (if (localSeqId == 0L) RealTime.now() else localSeqId) + 1
    }

    /**
     * Returns false only when the stored snapshot has the same seq_id. Any different seq_id, even
     * a lower one, replaces it. Callers use the result to skip replaying unchanged state.
     */
    private fun updateInteractiveStatusInfo(pageId: String, statusInfo: InteractiveStatusInfo): Boolean {
        val currentInfo = interactiveStatusMap[pageId]
        CoursewareLog.info("LegoWebController updateInteractiveStatusInfo pageId:$pageId statusInfo:$statusInfo")
        if (currentInfo != null && currentInfo.seq_id == statusInfo.seq_id) {
            return false
        }
        interactiveStatusMap[pageId] = statusInfo
        return true
    }

    /**
     * Does nothing without a current page or a stored snapshot for it.
     */
    private fun syncInteractiveStatus() {
        keynotePage?.pageId?.let {
            interactiveStatusMap[it]?.let { statusInfo ->
                CoursewareLog.info("LegoWebController syncRequestStatusInfo pageId:$it statusInfo:$statusInfo")
                sendDynamicPageStatus(statusInfo.interactive_status)
            }
        }
    }

    /**
     * Only AuthStatusFullAuth counts as full authority. The check reads the applied status, not
     * the cached one.
     */
    private fun isFullAuthority(): Boolean {
        return currentAuthStatus == AuthStatus.AuthStatusFullAuth
    }
}
