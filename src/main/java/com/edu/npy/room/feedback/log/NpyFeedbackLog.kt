/*
 * A singleton logger under the feedback tag that turns feedback and result-page steps into named
 * events. Each method packs its arguments into a Bundle of string values and passes it, with a
 * fixed event name, to the inherited i. Steps without data pass only the name.
 * FeedbackResultFragment calls the three result-page methods on view creation, on back navigation
 * and on a parse failure.
 */
package com.edu.npy.room.feedback.log

import android.os.Bundle
import com.edu.room.base.feedback.ClassroomLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object NpyFeedbackLog : ClassroomLogger("feedback") {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    /**
     * 进入问卷
     * @param enterFrom 发起问卷的来源
     */
    fun logEnter(enterFrom: String) {
        // When PatchProxy reports the call as supported, the method returns without logging.
        if (PatchProxy.proxy(
                arrayOf<Any>(enterFrom),
                this,
                patchRedirect,
                false,
                13827
            ).isSupported
        ) return
        val params = Bundle()
        params.putString("enterFrom", enterFrom)
        i("npy_feedback_enter", params)
    }

    /**
     * 看到问卷
     */
    fun logShow() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                patchRedirect,
                false,
                13828
            ).isSupported
        ) return
        // No Bundle is built when there is nothing to attach.
        i("npy_feedback_show")
    }

    /**
     * 返回问卷状态
     * @param status 问卷状态
     */
    fun logStatus(status: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(status),
                this,
                patchRedirect,
                false,
                13831
            ).isSupported
        ) return
        val params = Bundle()
        // The integer is sent as decimal text, so status 2 becomes "2".
        params.putString("status", status.toString())
        i("npy_feedback_status", params)
    }

    /**
     * 请求问卷结果返回
     */
    fun logRequest(success: Boolean, need: Boolean = false, dataSize: Int = 0) {
        // Booleans are handed to PatchProxy as the bytes 1 or 0, while the Bundle gets "true" or
        // "false".
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    if (success) 1.toByte() else 0.toByte(),
                    if (need) 1.toByte() else 0.toByte(),
                    dataSize
                ), this, patchRedirect, false, 13832
            ).isSupported
        ) return
        val params = Bundle()
        // With the defaults, logRequest(true) sends success "true", need "false" and data-size
        // "0".
        params.putString("success", success.toString())
        params.putString("need", need.toString())
        params.putString("data-size", dataSize.toString())
        i("npy_feedback_request", params)
    }

    /**
     * 评价接口返回
     */
    fun logCommit(success: Boolean, detail: String = "") {
        if (PatchProxy.proxy(
                arrayOf<Any>(if (success) 1.toByte() else 0.toByte(), detail),
                this,
                patchRedirect,
                false,
                13834
            ).isSupported
        ) return
        val params = Bundle()
        params.putString("success", success.toString())
        // detail defaults to an empty string, so the key is always present.
        params.putString("detail", detail)
        i("npy_feedback_commit", params)
    }

    /**
     * 退出评价问卷
     */
    fun logExit(enterFrom: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(enterFrom),
                this,
                patchRedirect,
                false,
                13836
            ).isSupported
        ) return
        val params = Bundle()
        // Uses the same enterFrom key as logEnter.
        params.putString("enterFrom", enterFrom)
        i("npy_feedback_exit", params)
    }

    /**
     * 进入结果页 [com.edu.npy.room.feedback.fragment.FeedbackResultFragment.onViewCreated] OnViewCreate
     */
    fun logResultEnter() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                patchRedirect,
                false,
                13838
            ).isSupported
        ) return
        i("npy_feedback_result_enter")
    }

    /**
     * 退出结果页 [com.edu.npy.room.feedback.fragment.FeedbackResultFragment.onBackClicked]
     */
    fun logResultExit() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13839).isSupported) return
        i("npy_feedback_result_exit")
    }

    /**
     * 进入结果页错误 [com.edu.npy.room.feedback.fragment.FeedbackResultFragment.parseDimensions]
     */
    fun logResultError(error: String) {
        if (PatchProxy.proxy(
                arrayOf(error),
                this,
                patchRedirect,
                false,
                13840
            ).isSupported
        ) return
        val params = Bundle()
        // From parseDimensions, this is the JSONException's toString text.
        params.putString("error", error)
        i("npy_feedback_result_error", params)
    }
}
