/*
 * Concrete quiz controller that links a LegoQuizWebView page and native code through a
 * LegoJsBridgeModule named Quiz. Outgoing calls such as status sync, page changes and media
 * control become JSON events on lego.* channels sent to the attached view. Callbacks from the
 * page, such as swipes, answers, logs, failures, data loads and custom events, are forwarded to
 * the view, its quizListener or its webViewLog. attachWebView registers the events and the module,
 * and detachWebView unregisters the module. Each step that touches the view is skipped when none
 * is attached.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.quiz

import com.bytedance.common.utility.Logger
import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.edu.classroom.base.gecko.GeckoCacheConfigType
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.entity.LegoAnswerResult
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.ILegoJsCallback
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.InteractiveBridgeModule
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.LegoJsBridgeModule
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

class LegoQuizWebController : BaseLegoQuizWebController(), ILegoJsCallback {

    /**
     * Passed to the quiz listener as the recovering flag of each submission; no code in this class
     * assigns it.
     */
    private var recovering: Boolean = false

    /**
     * Built with this controller as its JS callback; registered with the bridge manager for each
     * attached view and reset by syncBridge.
     */
    private val bridgeModule: InteractiveBridgeModule =
        LegoJsBridgeModule(this, "Quiz")

    override fun getBridgeModule() = bridgeModule

    /**
     * -1 means no page has been confirmed. Only a "success" status in onPageSwipe sets this, and
     * syncBridge resets it.
     */
    private var currentIndex: Int = -1

    /**
     * Declares the six lego.* event names with public access so sendEvent can deliver them; runs
     * on every attach, after super has stored the view.
     */
    private fun registerBridgeEvents() {

        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 5146).isSupported) {
            return
        }

        JsBridgeManager.registerEvent("lego.onPageChange", "public")
        JsBridgeManager.registerEvent("lego.onSync", "public")
        JsBridgeManager.registerEvent("lego.onMediaControl", "public")
        JsBridgeManager.registerEvent("lego.onResetStatus", "public")
        JsBridgeManager.registerEvent("lego.onQuizSubmit", "public")
        JsBridgeManager.registerEvent("lego.onQuizUserAnswer", "public")
    }

    override fun getCacheConfigType(): GeckoCacheConfigType = GeckoCacheConfigType.Lego2

    /**
     * Wraps the status as {"type":"status","data":status} on lego.onSync; any throwable while
     * building or sending is logged with the raw status and not rethrown.
     */
    override fun sendStatus(status: String) {

        if (PatchProxy.proxy(arrayOf<Any?>(status), this, quickRedirect, false, 5147).isSupported) {
            return
        }
        webView?.let {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("type", "status")
                jsonObject.put("data", status)
                sendEvent("lego.onSync",
                    jsonObject, it)
                CoursewareLog.info("LegoQuizWebController sendDynamicPageStatus status:$jsonObject")
            } catch (e: Throwable) {
                CoursewareLog.error("LegoQuizWebController sendDynamicPageStatus error message $status")
            }
        }
    }

    /**
     * super runs first, so the view is stored and the bridge reset before the events and the
     * module are registered for it.
     */
    override fun attachWebView(webView: LegoQuizWebView) {

        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, quickRedirect, false, 5150).isSupported) {
            return
        }
        super.attachWebView(webView)
        registerBridgeEvents()
        JsBridgeManager.registerModule(bridgeModule, webView)
    }

    /**
     * super resets the bridge and clears webView before the module is unregistered from the passed
     * view.
     */
    override fun detachWebView(webView: LegoQuizWebView) {

        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, quickRedirect, false, 5151).isSupported) {
            return
        }
        super.detachWebView(webView)
        JsBridgeManager.unregisterModule(bridgeModule, webView)
    }

    override fun onPageLoad() {

        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 5152).isSupported) {
            return
        }

        webView?.onLegoPageLoad()
    }

    /**
     * Sends lego.onPageChange with both flags as 1 or 0. should_recover is put before the flag is
     * cleared, so when isReady is true the page gets 1 once and 0 on later calls. For example,
     * with index 3 and clearState true, the first call after ready sends
     * {"index":3,"clear_state":1,"should_recover":1} and leaves isShouldRecover false. While
     * isReady is false the flag is never cleared.
     */
    override fun updateVisibility(index: Int, clearState: Boolean) {

        if (PatchProxy.proxy(arrayOf<Any?>(index, (if (clearState) 1 else 0).toByte()), this, quickRedirect, false, 5153).isSupported) {
            return
        }
        webView?.let {
            try {
                val jo = JSONObject()
                jo.put("index", index)
                jo.put("clear_state", if (clearState) 1 else 0)
                jo.put("should_recover", if (isShouldRecover) 1 else 0)
                if (isReady) {
                    isShouldRecover = false
                }
                sendEvent("lego.onPageChange", jo, it)
                CoursewareLog.info("LegoQuizWebController jumpDynamicKeynoteToPage showIndex index $index, msg=$jo")
            } catch (e: Exception) {
                CoursewareLog.error("LegoQuizWebController jumpDynamicKeynoteToPage error index $index", e)
            }
        }
    }

    /**
     * Only a success status moves currentIndex; every status is forwarded to the view with an
     * empty third argument.
     */
    override fun onPageSwipe(index: Int, status: String) {

        if (PatchProxy.proxy(arrayOf<Any?>(index, status), this, quickRedirect, false, 5154).isSupported) {
            return
        }
        if (status == "success") {
            currentIndex = index
            CoursewareLog.debug("coursebridge onDynamicPageSwipeStatus index:$index status:$status")
        }
        webView?.onLegoSwipeStatus(index, status, "")
    }

    /**
     * Hands the answer to the view's quizListener with true and the recovering flag; with no view
     * or listener the callback gets false at once.
     */
    override fun submitAnswer(submitType: String, answerResult: LegoAnswerResult?, callback: (Boolean) -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any?>(submitType, answerResult, callback), this, quickRedirect, false, 5155).isSupported) {
            return
        }
        val quizListener = webView?.quizListener
        if (quizListener != null) {
            quizListener.onAnswerSubmit(true, recovering, answerResult, callback)
        } else {
            callback.invoke(false)
        }
    }

    /**
     * Called by the base on attach and detach, so each view starts with no confirmed page and a
     * freshly reset module.
     */
    override fun syncBridge() {

        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 5156).isSupported) {
            return
        }
        currentIndex = -1
        bridgeModule.reset()
    }

    /**
     * Routes page log lines to ALog by level under LegoJs[tag]; an unknown level falls back to
     * debug, e.g. level "trace" goes to ALog.d. When Logger.debug() is true, it also mirrors the
     * line, prefixed by its level, to Logger.
     */
    override fun callJsWithParams(level: String, tag: String, message: String) {

        if (PatchProxy.proxy(arrayOf<Any?>(level, tag, message), this, quickRedirect, false, 5159).isSupported) {
            return
        }
        val ttTag = "LegoJs[$tag]"
        when (level) {
            "info" -> ALog.i(ttTag, message)
            "warn" -> ALog.w(ttTag, message)
            "error" -> ALog.e(ttTag, message)
            else -> ALog.d(ttTag, message)
        }
        if (Logger.debug()) {
            Logger.d(ttTag, "[$level] $message")
        }
    }

    /**
     * Failure report from the page: logs code, message and extra as an error, then passes only
     * code and message to the view's webViewLog.
     */
    override fun sendEvent(code: String, message: String, extra: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(code, message, extra), this, quickRedirect, false, 5160).isSupported) {
            return
        }
        CoursewareLog.error("legoFailure code:$code message:$message extra:$extra")
        webView?.let {
            it.webViewLog?.onH5Error(code, message)
        }
    }

    override fun sendResult(type: String, data: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(type, data), this, quickRedirect, false, 5158).isSupported) {
            return
        }
    }

    override fun onCompleted() {
    }

    override fun sendEventWithData(url: String, vid: String, nodeId: String, status: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, vid, nodeId, status), this, quickRedirect, false, 5162).isSupported) {
            return
        }
    }

    /**
     * Only the status reaches the webViewLog; dataUrl is not forwarded.
     */
    override fun onDataLoad(dataUrl: String, status: String) {

        if (PatchProxy.proxy(arrayOf<Any?>(dataUrl, status), this, quickRedirect, false, 5161).isSupported) {
            return
        }
        webView?.let {
            it.webViewLog?.onDataLoad(status)
        }
    }

    /**
     * Asks the page to stop media with {"type":"stop"} on lego.onMediaControl; exceptions are
     * swallowed.
     */
    override fun stopMedia() {

        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 5163).isSupported) {
            return
        }
        webView?.let {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("type", "stop")
                sendEvent("lego.onMediaControl",
                    jsonObject, it)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * true sends type start and false sends pause on the same channel as stopMedia; failures are
     * ignored.
     */
    override fun setPlaying(playing: Boolean) {

        if (PatchProxy.proxy(arrayOf<Any?>((if (playing) 1 else 0).toByte()), this, quickRedirect, false, 5164).isSupported) {
            return
        }
        webView?.let {
            try {
                val jsonObject = JSONObject()
                if (playing) {
                    jsonObject.put("type", "start")
                } else {
                    jsonObject.put("type", "pause")
                }

                sendEvent("lego.onMediaControl",
                    jsonObject, it)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Custom page events go to the view's quizListener; with no view or listener the event is
     * dropped.
     */
    override fun sendJsonEvent(event: String, data: JSONObject?) {

        if (PatchProxy.proxy(arrayOf<Any?>(event, data), this, quickRedirect, false, 5165).isSupported) {
            return
        }
        webView?.let {
            val quizListener = it.quizListener
            if (quizListener != null) {
                quizListener.onEvent(event, data)
            }
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
