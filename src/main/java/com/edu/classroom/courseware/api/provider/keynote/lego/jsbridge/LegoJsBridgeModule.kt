package com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge

import android.os.Bundle
import com.bytedance.sdk.bridge.a.b_2
import com.bytedance.sdk.bridge.a.c_2
import com.bytedance.sdk.bridge.a.d_2
import com.bytedance.sdk.bridge.b.e
import com.edu.classroom.base.utils.GsonUtil
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.entity.LegoAnswerResult
import com.edu.classroom.courseware.api.provider.entity.UserQuestion
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject

/**
 * Every handler replies to the bridge context even when callback is null, so each call from the
 * page always gets an answer.
 */
class LegoJsBridgeModule(private val callback: ILegoJsCallback?, private val module: String) :
    InteractiveBridgeModule {

    /**
     * The module name in the tag separates the logs of several instances.
     */
    private val logTag = "LegoJsBridgeModule_$module"

    /**
     * True after pageLoad or pageSwipe, false after failure or close2; isAvailable returns it.
     */
    private var pageActive = false

    private var ready = false

    @c_2(a = "lego.sync", b = "public")
    fun sync(
        @b_2 bridgeContext: e,
        @d_2(a = "type") type: String,
        @d_2(a = "data") data: String
    ) {
        CoursewareLog.debug("$logTag sync type:$type data:$data")
        callback?.sendResult(type, data)
        // The casts on the nulls pick between the two overloads of a, which differ only in
        // argument order.
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a.a(null as JSONObject?, null as String?))
    }

    @c_2(a = "lego.quizSubmit", b = "public")
    fun quizSubmit(
        @b_2 bridgeContext: e,
        @d_2(a = "submit_type") submitType: String,
        @d_2(a = "questions") questions: String
    ) {
        // Sends the quiz reply: the (JSONObject?, String?) overload when ret is true, the
        // (String?, JSONObject?) one otherwise. The log records status 0 for true and 1 for false.
        val onSubmitCallback = fun(ret: Boolean) {
            CoursewareLog.info("${logTag} quizSubmit callback", Bundle().apply {
                putInt("status", if (ret) 0 else 1)
                putString("submitType", submitType)
                putString("questions", questions)
            })
            if (ret) bridgeContext.a(
                com.bytedance.sdk.bridge.b.c_2.a.a(null as JSONObject?, null as String?)
            ) else bridgeContext.a(
                com.bytedance.sdk.bridge.b.c_2.a.a(
                    null as String?,
                    null as JSONObject?
                )
            )
        }
        try {
            // The TypeToken keeps the element type, so Gson builds UserQuestion items and not
            // plain maps.
            val questionList =
                GsonUtil.instance.getGson().fromJson<List<UserQuestion>>(
                    questions,
                    object : TypeToken<List<UserQuestion>>() {}.getType()
                )
            if (callback != null) {
                callback.submitAnswer(
                    submitType,
                    LegoAnswerResult(submitType, questionList).apply {
                        // Keeps the raw questions JSON next to the parsed list.
                        extraInfo = questions
                    },
                    onSubmitCallback
                )
            } else {
                // With no callback the submit still gets a reply, as a false result.
                onSubmitCallback(false)
            }
            CoursewareLog.info("$logTag quizSubmit submitType:$submitType questions:$questions")
        } catch (e: Throwable) {
            // Any parse or callback error ends in a false reply.
            onSubmitCallback(false)
            CoursewareLog.error("$logTag quizSubmit fail submitType:$submitType questions:$questions", e)
        }
    }

    @c_2(a = "lego.failure", b = "public")
    fun failure(
        @b_2 bridgeContext: e,
        @d_2(a = "code") code: String,
        @d_2(a = "message") message: String,
        @d_2(a = "extra_data") extra: String
    ) {
        CoursewareLog.info("$logTag sync code:$code message:$message extra:$extra")
        // A failure marks the page inactive before the callback hears of it.
        pageActive = false
        callback?.sendEvent(code, message, extra)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a.a(null as JSONObject?, null as String?))
    }

    @c_2(a = "lego.pageSwipe", b = "public")
    fun pageSwipe(
        @b_2 bridgeContext: e,
        @d_2(a = "page_index") pageIndex: Int,
        @d_2(a = "status") status: String
    ) {
        pageActive = true
        CoursewareLog.info("$logTag pageSwipe pageIndex:$pageIndex status:$status")
        // A page swipe is forwarded to onError with its index and status.
        callback?.onError(pageIndex, status)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a.a(null as JSONObject?, null as String?))
    }

    @Throws(JSONException::class)
    @c_2(a = "lego.dataLoad", b = "public")
    fun dataLoad(
        @b_2 bridgeContext: e,
        @d_2(a = "data_url") dataUrl: String,
        @d_2(a = "status") status: String
    ) {
        CoursewareLog.info("$logTag dataLoad dataUrl:$dataUrl status:$status")
        callback?.callJs(dataUrl, status)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a.a(null as JSONObject?, null as String?))
    }

    @c_2(a = "lego.mediaStatus", b = "public")
    fun mediaStatus(
        @b_2 bridgeContext: e,
        @d_2(a = "url") url: String,
        @d_2(a = "vid") vid: String,
        @d_2(a = "node_id") nodeId: String,
        @d_2(a = "status") status: String
    ) {
        CoursewareLog.debug("$logTag mediaStatus url:$url status:$status")
        callback?.sendEventWithData(url, vid, nodeId, status)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a.a(null as JSONObject?, null as String?))
    }

    @c_2(a = "classroom.close", b = "public")
    fun close(@b_2 bridgeContext: e) {
        callback?.onCompleted()
        CoursewareLog.debug("$logTag mediaStatus close")
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a.a(null as JSONObject?, null as String?))
    }

    @Throws(JSONException::class)
    @c_2(a = "classroom.pageLoad", b = "public")
    fun pageLoad(
        @b_2 bridgeContext: e
    ) {
        // The page counts as active before the callback's release runs.
        pageActive = true
        callback?.release()
        CoursewareLog.info("$logTag pageLoad")
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a.a(null as JSONObject?, null as String?))
    }

    @c_2(a = "lego.jsbLog", b = "public")
    fun jsLog(
        @b_2 bridgeContext: e,
        @d_2(a = "level") level: String,
        @d_2(a = "tag") tag: String,
        @d_2(a = "message") message: String
    ) {
        callback?.callJsWithParams(level, tag, message)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a.a(null as JSONObject?, null as String?))
    }

    /**
     * Declared ASYNC, unlike the other handlers. The params object may be null and is passed on as
     * it is.
     */
    @c_2(a = "classroom.sendLog", b = "public", c = "ASYNC")
    fun sendLog(
        @b_2 bridgeContext: e,
        @d_2(a = "event") event: String,
        @d_2(a = "params") params: JSONObject?
    ) {
        CoursewareLog.debug("$logTag sendLog event:$event params:$params")
        callback?.sendJsonEvent(event, params)
        bridgeContext.a(com.bytedance.sdk.bridge.b.c_2.a.a(null as JSONObject?, null as String?))
    }

    override fun isAvailable() = pageActive

    /**
     * Resets both flags, so isAvailable is false until the next pageLoad or pageSwipe.
     */
    override fun close2() {
        pageActive = false
        ready = false
        CoursewareLog.info("$logTag reset")
    }

    companion object
}
