/*
 * Exposes an asynchronous bridge method that web pages call to open the common result page for a
 * live class and then close the current screen.
 */
package com.dalridex.live.prestudy

import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.model.IBridgeContext
import com.dalridex.live.result_page_api.ClassType
import com.dalridex.live.result_page_api.ResultPageDelegate
import com.dalridex.live.webview.bridge.BridgeResults
import com.dallaren.android.log.LogDelegator

class PreStudyResultBridge {

    @BridgeMethod(value = "app.jump_common_result", privilege = "public", sync = "ASYNC")
    fun launchPreStudyResultPage(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam(value = "unique_data_key") uniqueDataKey: String,
        @BridgeParam(value = "class_id") classId: String,
        @BridgeParam(value = "module_type") moduleType: Int
    ) {
        LogDelegator.i("Bridge", "call launchAiExerciseResultPage")
        try {
            val activity = bridgeContext.activity
            // With no activity attached, nothing is launched and no callback is sent.
            if (activity != null) {
                ResultPageDelegate.launchCommonResultPage(activity, uniqueDataKey, classId, moduleType, ClassType.LIVE)
                // The result page is launched before this activity finishes, and success is
                // reported only after both steps.
                activity.finish()
                val result = BridgeResults.success("success")!!
                bridgeContext.callback(result)
            }
        } catch (e: Exception) {
            LogDelegator.e("Bridge", "call launchAiExerciseResultPage error: ${e.message}")
            BridgeResults.error("call launchAiExerciseResultPage error: ${e.message}")?.let { bridgeContext.callback(it) }
        }
    }

}
