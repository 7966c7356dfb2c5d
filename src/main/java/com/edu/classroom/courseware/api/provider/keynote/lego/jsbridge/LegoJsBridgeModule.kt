/*
 * Receives calls from a web page through named bridge methods under "lego." and "classroom.", logs
 * them, forwards each to the optional callback and answers the page through its IBridgeContext.
 * Every method except quizSubmit answers with success, whether or not a callback exists.
 * quizSubmit parses the submitted questions, hands them to the callback and answers with success
 * or error once the callback reports back. A shared flag is set by pageLoad and pageSwipe and
 * cleared by failure and reset, so isAvailable reflects whichever of these ran last.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge

import android.os.Bundle
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.sdk.bridge.model.IBridgeContext
import com.edu.classroom.base.utils.GsonUtil
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.entity.LegoAnswerResult
import com.edu.classroom.courseware.api.provider.entity.UserQuestion
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject

/**
 * callback may be null: the page then still gets success replies, while quizSubmit answers with an
 * error. The module value only labels this instance's log lines.
 */
class LegoJsBridgeModule(private val callback: ILegoJsCallback?, private val module: String) :
    InteractiveBridgeModule {

    private val logTag = "LegoJsBridgeModule_$module"

    /**
     * True after pageLoad or pageSwipe, false after failure or reset; isAvailable returns it.
     */
    private var pageActive = false

    private var ready = false

    @BridgeMethod(value = "lego.sync", privilege = "public")
    fun sync(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("type") type: String,
        @BridgeParam("data") data: String
    ) {
        CoursewareLog.debug("$logTag sync type:$type data:$data")
        // Type and data are passed on as raw strings and are not parsed here.
        callback?.sendResult(type, data)
        // The reply carries no message or data and does not depend on whether callback exists.
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    @BridgeMethod(value = "lego.quizSubmit", privilege = "public")
    fun quizSubmit(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("submit_type") submitType: String,
        @BridgeParam("questions") questions: String
    ) {
        // Sends the one reply for a submission, and the callback's boolean picks success or error.
        // For example, true logs status 0 and sends a success reply, while false logs status 1 and
        // sends an error result with null message and data. It is handed to submitAnswer so that
        // the callback decides when the page gets its answer.
        val onSubmitCallback = fun(ret: Boolean) {
            CoursewareLog.info("${logTag} quizSubmit callback", Bundle().apply {
                putInt("status", if (ret) 0 else 1)
                putString("submitType", submitType)
                putString("questions", questions)
            })
            if (ret) bridgeContext.callback(
                BridgeResult.createSuccessResult(null, null)
            ) else bridgeContext.callback(
                BridgeResult.createErrorResult(
                    null as String?,
                    null as JSONObject?
                )
            )
        }
        try {
            // The anonymous TypeToken keeps the List<UserQuestion> element type at runtime.
            // Malformed JSON throws here and falls into the catch, which answers the page with an
            // error.
            val questionList =
                GsonUtil.gson.fromJson<List<UserQuestion>>(
                    questions,
                    object : TypeToken<List<UserQuestion>>() {}.getType()
                )
            if (callback != null) {
                callback.submitAnswer(
                    submitType,
                    LegoAnswerResult(submitType, questionList).apply {
                        // The raw questions JSON string is kept next to the parsed list.
                        extraInfo = questions
                    },
                    onSubmitCallback
                )
            } else {
                // With no callback, nothing can take the submission, so the page is answered with
                // failure at once.
                onSubmitCallback(false)
            }
            CoursewareLog.info("$logTag quizSubmit submitType:$submitType questions:$questions")
        } catch (e: Throwable) {
            onSubmitCallback(false)
            CoursewareLog.error("$logTag quizSubmit fail submitType:$submitType questions:$questions", e)
        }
    }

    @BridgeMethod(value = "lego.failure", privilege = "public")
    fun failure(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("code") code: String,
        @BridgeParam("message") message: String,
        @BridgeParam("extra_data") extra: String
    ) {
        CoursewareLog.info("$logTag sync code:$code message:$message extra:$extra")
        // A reported failure marks the page inactive, so isAvailable returns false until the next
        // pageLoad or pageSwipe.
        pageActive = false
        callback?.sendEvent(code, message, extra)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    @BridgeMethod(value = "lego.pageSwipe", privilege = "public")
    fun pageSwipe(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("page_index") pageIndex: Int,
        @BridgeParam("status") status: String
    ) {
        // Setting the flag on a swipe as well as on a load means a page becomes available once it
        // swipes, even if no pageLoad came first.
        pageActive = true
        CoursewareLog.info("$logTag pageSwipe pageIndex:$pageIndex status:$status")
        // A page swipe is forwarded to onPageSwipe with its index and status.
        callback?.onPageSwipe(pageIndex, status)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    @Throws(JSONException::class)
    @BridgeMethod(value = "lego.dataLoad", privilege = "public")
    fun dataLoad(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("data_url") dataUrl: String,
        @BridgeParam("status") status: String
    ) {
        CoursewareLog.info("$logTag dataLoad dataUrl:$dataUrl status:$status")
        callback?.onDataLoad(dataUrl, status)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    @BridgeMethod(value = "lego.mediaStatus", privilege = "public")
    fun mediaStatus(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("url") url: String,
        @BridgeParam("vid") vid: String,
        @BridgeParam("node_id") nodeId: String,
        @BridgeParam("status") status: String
    ) {
        CoursewareLog.debug("$logTag mediaStatus url:$url status:$status")
        callback?.sendEventWithData(url, vid, nodeId, status)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    @BridgeMethod(value = "classroom.close", privilege = "public")
    fun close(@BridgeContext bridgeContext: IBridgeContext) {
        callback?.onCompleted()
        CoursewareLog.debug("$logTag mediaStatus close")
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    @Throws(JSONException::class)
    @BridgeMethod(value = "classroom.pageLoad", privilege = "public")
    fun pageLoad(
        @BridgeContext bridgeContext: IBridgeContext
    ) {
        // The page counts as active before the callback's onPageLoad runs.
        pageActive = true
        callback?.onPageLoad()
        CoursewareLog.info("$logTag pageLoad")
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    @BridgeMethod(value = "lego.jsbLog", privilege = "public")
    fun jsLog(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("level") level: String,
        @BridgeParam("tag") tag: String,
        @BridgeParam("message") message: String
    ) {
        // Level, tag and message go to the callback unchanged, and this method writes no log of
        // its own.
        callback?.callJsWithParams(level, tag, message)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    /**
     * params is declared nullable and is forwarded as it arrives, null included.
     */
    @BridgeMethod(value = "classroom.sendLog", privilege = "public", sync = "ASYNC")
    fun sendLog(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("event") event: String,
        @BridgeParam("params") params: JSONObject?
    ) {
        CoursewareLog.debug("$logTag sendLog event:$event params:$params")
        callback?.sendJsonEvent(event, params)
        bridgeContext.callback(BridgeResult.createSuccessResult(null, null))
    }

    override fun isAvailable() = pageActive

    /**
     * Clears both flags, so isAvailable stays false until the page calls pageLoad or pageSwipe
     * again.
     */
    override fun reset() {
        pageActive = false
        ready = false
        CoursewareLog.info("$logTag reset")
    }

    companion object
}
