/*
 * Connects a quiz web view to a JS bridge module named "Quiz" and turns native page and media
 * commands into "app.onInteractive" events. It also passes swipe, submit and log callbacks from
 * the page on to the web view and its quiz listener. attachWebView registers the event and the
 * module, and detachWebView unregisters the module. updateVisibility records the requested index
 * and sends a page_index message, while onPageSwipe records the confirmed index that stopMedia and
 * setPlaying target. syncBridge resets both indices to -1, resets the bridge module and raises the
 * recover flag for the next page_index message.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.quiz

import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.edu.classroom.base.gecko.GeckoCacheConfigType
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.entity.LegoAnswerResult
import com.edu.classroom.courseware.api.provider.keynote.lego.BaseLegoWebController
import com.edu.classroom.courseware.api.provider.keynote.lego.old.IOldLegoJsCallback
import com.edu.classroom.courseware.api.provider.keynote.lego.old.OldLegoJsBridgeModule
import org.json.JSONObject

class OldLegoQuizWebController : BaseLegoQuizWebController(), IOldLegoJsCallback {

    companion object {
    }

    /**
     * The bridge module gets this controller as its callback, and the same instance is registered
     * and unregistered with the web view.
     */
    private val bridgeModule: OldLegoJsBridgeModule = OldLegoJsBridgeModule(this, "Quiz")

    override fun getBridgeModule() = bridgeModule

    /**
     * Last page the web side reported a successful swipe to, or -1 before any such swipe and after
     * syncBridge; media control messages address this page.
     */
    private var swipePageIndex = -1
    /**
     * Last index passed to updateVisibility while a web view was attached; syncBridge resets it to
     * -1.
     */
    private var jumpPageIndex = -1
    /**
     * Passed as it stands to the quiz listener on each submit.
     */
    private var allowAnswer = false

    override fun attachWebView(webView: LegoQuizWebView) {
        super.attachWebView(webView)
        // Registers the event name that every outgoing message in this class is sent under.
        JsBridgeManager.registerEvent("app.onInteractive", "public")
        JsBridgeManager.registerModule(bridgeModule, webView)
    }

    override fun detachWebView(webView: LegoQuizWebView) {
        super.detachWebView(webView)
        JsBridgeManager.unregisterModule(bridgeModule, webView)
    }

    override fun onPageLoad() {
        webView?.onLegoPageLoad()
    }

    override fun updateVisibility(index: Int, clearState: Boolean) {
        // Without an attached web view nothing happens, and jumpPageIndex is not updated either.
        webView?.let {
            jumpPageIndex = index
            try {
                val msg = JSONObject()
                msg.put("type", "page_index")
                val data = JSONObject()
                data.put("index", index)
                data.put("clear_state", if (clearState) 1 else 0)
                // Flags go out as 1 or 0. should_recover is cleared only once the bridge is ready.
                // After syncBridge, a call made before readiness sends 1 and keeps the flag, the
                // first call after readiness sends 1 and clears it, and later calls send 0.
                data.put("has_indication", if (isReady) 1 else 0)
                data.put("should_recover", if (isShouldRecover) 1 else 0)
                if (isBridgeReady()) {
                    isShouldRecover = false
                }
                msg.put("data", data)
                BaseLegoWebController.sendEvent("app.onInteractive", msg, it)
                CoursewareLog.info("OldLegoQuizWebController jumpDynamicKeynoteToPage showIndex index $index, msg=$msg")
            } catch (e: Exception) {
                CoursewareLog.error("OldLegoQuizWebController jumpDynamicKeynoteToPage error index $index", e)
            }
        }
    }

    override fun onPageSwipe(index: Int, status: String, type: String) {
        // Any swipe report, successful or not, clears isReady, so the next page_index message
        // carries has_indication 0 until the flag is set again.
        isReady = false
        // Only a "success" status moves the media target page; other statuses are still forwarded
        // to the web view.
        if (status == "success") {
            swipePageIndex = index
            CoursewareLog.debug("coursebridge onDynamicPageSwipeStatus index:$index status:$status")
        }
        webView?.onLegoSwipeStatus(index, status, type)
    }

    override fun onQuizSubmit(userAnswers: LegoAnswerResult) {
        // The failure flag is always false on this path.
        webView?.quizListener?.onAnswerSubmit(false, allowAnswer, userAnswers)
    }

    override fun onSendLog(event: String, args: JSONObject?) {
        webView?.quizListener?.onEvent(event, args)
    }

    override fun syncBridge() {
        swipePageIndex = -1
        jumpPageIndex = -1
        bridgeModule.reset()
        isShouldRecover = true
    }

    override fun sendStatus(status: String) {
    }

    /**
     * Sends a media_control "stop" for swipePageIndex, which is -1 if no swipe has succeeded since
     * the last sync; exceptions are dropped silently.
     */
    override fun stopMedia() {
        webView?.run {
            try {
                val data = JSONObject()
                data.put("type", "media_control")
                val content = JSONObject()
                // org.json stores the nested object by reference, so fields put into it after this
                // line still appear in the sent message.
                data.put("data", content)
                content.put("page_index", swipePageIndex)
                content.put("type", "stop")
                BaseLegoWebController.sendEvent("app.onInteractive", data, this)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * true maps to "resume" and false to "pause", both addressed to swipePageIndex.
     */
    override fun setPlaying(isPlay: Boolean) {
        webView?.run {
            try {
                val data = JSONObject()
                data.put("type", "media_control")
                val content = JSONObject()
                data.put("data", content)
                content.put("page_index", swipePageIndex)
                if (isPlay) {
                    content.put("type", "resume")
                } else {
                    content.put("type", "pause")
                }
                BaseLegoWebController.sendEvent("app.onInteractive", data, this)
            } catch (e: Exception) {
            }
        }
    }

    override fun getCacheConfigType(): GeckoCacheConfigType {
        return GeckoCacheConfigType.Lego1
    }

    override fun onFetchResult(status: String) {
    }

}
