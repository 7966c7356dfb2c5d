package com.dalridex.live.homework_online.bridge

import com.bytedance.sdk.bridge.a.b_2
import com.bytedance.sdk.bridge.a.c_2
import com.bytedance.sdk.bridge.a.d_2
import com.bytedance.sdk.bridge.b.e
import com.dalridex.live.biz_api.homework_online_api.HomeworkOnlineApiDelegate
import com.dalridex.live.webview.bridge.BridgeResults
import com.dallaren.android.log.LogDelegator

class HomeworkOnlineBridge (private val handler: StatusHandler) {

    @c_2(a = "app.jump_homework_result", b = "public", c = "ASYNC")
    fun launchHomeworkResultPage(
        @b_2
        bridgeContext: e,
        @d_2(a = "class_id")
        classId: String,
        @d_2(a = "module_type")
        moduleType: Int,
        @d_2(a = "course_type")
        courseType: Int,
        @d_2(a = "enter_from")
        enterFrom: String,
        @d_2(a = "reward_count")
        rewardCount: Int,
        @d_2(a = "unique_data_key")
        uniqueDataKey: String
    ){
        LogDelegator.i("Bridge", "call launchHomeworkResultPage, ${bridgeContext.d()}")
        try {
            // When d() returns null, nothing is launched, nothing is finished and no result is
            // sent back.
            bridgeContext.d()?.let {
                HomeworkOnlineApiDelegate.launchResultPage(
                    it,
                    classId,
                    moduleType,
                    courseType,
                    enterFrom,
                    rewardCount,
                    uniqueDataKey
                )
                // finish() runs only after the result page launch returns, so an exception from
                // the launch leaves it unfinished.
                it.finish()
                val result = BridgeResults.success("success")
                // Success is reported only after both the launch and finish() complete without
                // throwing.
                bridgeContext.a(result!!)
            }
        } catch (e: Exception) {
            LogDelegator.e("Bridge", "call launchHomeworkResultPage error: ${e.message}")
            BridgeResults.error("call launchHomeworkResultPage error: ${e.message}")
        }
    }

    //classroom.pageLoad
    @c_2(a = "classroom.pageLoad", b = "public", c = "ASYNC")
    fun onPageLoad(
        @b_2
        bridgeContext: e,
        @d_2(a = "status")
        status: String
    ) {
        LogDelegator.i("Bridge", "call onPageLoad, status : $status")
        try {
            // A success result is sent only if the handler returns without throwing.
            handler.handleStatus(status)
            val res = BridgeResults.success("success")
            bridgeContext.a(res!!)
        } catch (e: Exception) {
            LogDelegator.e("Bridge", "call showLoading error: ${e.message}")
            BridgeResults.error("call showLoading error: ${e.message}")
        }
    }
}
