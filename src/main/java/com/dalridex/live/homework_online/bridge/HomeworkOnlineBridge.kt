/*
 * Exposes two asynchronous public bridge methods to web pages. One opens the homework result page
 * from the calling activity with the page's parameters, then finishes that activity and reports
 * success. The other forwards a page-load status string to the StatusHandler supplied at
 * construction and reports success. Each method catches any exception, logs its message and
 * reports an error through the same bridge callback instead.
 */
package com.dalridex.live.homework_online.bridge

import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.model.IBridgeContext
import com.dalridex.live.biz_api.homework_online_api.HomeworkOnlineApiDelegate
import com.dalridex.live.webview.bridge.BridgeResults
import com.dallaren.android.log.LogDelegator

/**
 * The handler is kept for the bridge's lifetime and is used only by onPageLoad.
 */
class HomeworkOnlineBridge (private val handler: StatusHandler) {

    @BridgeMethod(value = "app.jump_homework_result", privilege = "public", sync = "ASYNC")
    fun launchHomeworkResultPage(
        @BridgeContext
        bridgeContext: IBridgeContext,
        @BridgeParam(value = "class_id")
        classId: String,
        @BridgeParam(value = "module_type")
        moduleType: Int,
        @BridgeParam(value = "course_type")
        courseType: Int,
        @BridgeParam(value = "enter_from")
        enterFrom: String,
        @BridgeParam(value = "reward_count")
        rewardCount: Int,
        @BridgeParam(value = "unique_data_key")
        uniqueDataKey: String
    ){
        LogDelegator.i("Bridge", "call launchHomeworkResultPage, ${bridgeContext.activity}")
        try {
            // When the context has no activity, nothing is launched, nothing is finished and no result is
            // sent back.
            bridgeContext.activity?.let {
                // If this call throws, finish and the success callback are skipped and the catch
                // block reports the error instead.
                HomeworkOnlineApiDelegate.launchResultPage(
                    it,
                    classId,
                    moduleType,
                    courseType,
                    enterFrom,
                    rewardCount,
                    uniqueDataKey
                )
                // The calling activity is closed only after the result page launch has returned
                // without throwing.
                it.finish()
                val result = BridgeResults.success("success")
                // The !! makes a null success result throw inside the try, so control moves to the
                // catch block.
                bridgeContext.callback(result!!)
            }
        } catch (e: Exception) {
            LogDelegator.e("Bridge", "call launchHomeworkResultPage error: ${e.message}")
            val result = BridgeResults.error("call launchHomeworkResultPage error: ${e.message}")
            bridgeContext.callback(result!!)
        }
    }

    //classroom.pageLoad
    @BridgeMethod(value = "classroom.pageLoad", privilege = "public", sync = "ASYNC")
    fun onPageLoad(
        @BridgeContext
        bridgeContext: IBridgeContext,
        @BridgeParam(value = "status")
        status: String
    ) {
        LogDelegator.i("Bridge", "call onPageLoad, status : $status")
        try {
            // An exception from the handler is reported to the page as an error result rather than
            // propagated to the bridge caller.
            handler.handleStatus(status)
            val res = BridgeResults.success("success")
            bridgeContext.callback(res!!)
        } catch (e: Exception) {
            LogDelegator.e("Bridge", "call showLoading error: ${e.message}")
            val res = BridgeResults.error("call showLoading error: ${e.message}")
            bridgeContext.callback(res!!)
        }
    }
}
