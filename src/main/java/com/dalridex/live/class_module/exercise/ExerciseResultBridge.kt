/*
 * Exposes an asynchronous web bridge method, "app.jump_common_result", which a page calls to open
 * the common result page for a live class module. If that launch succeeds, the current activity is
 * closed and the page is told the call succeeded.
 */
package com.dalridex.live.class_module.exercise

import android.app.Activity
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.model.IBridgeContext
import com.dalridex.live.result_page_api.ClassType
import com.dalridex.live.result_page_api.ResultPageDelegate
import com.dalridex.live.webview.bridge.BridgeResults
import com.dallaren.android.log.LogDelegator

class ExerciseResultBridge {

    /**
     * The page must send unique_data_key, class_id and module_type. They go unchanged to
     * ResultPageDelegate, with the class type fixed to LIVE.
     */
    @BridgeMethod(value = "app.jump_common_result", privilege = "public", sync = "ASYNC")
    fun launchExerciseResultPage(@BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam(value = "unique_data_key") uniqueDataKey: String,
        @BridgeParam(value = "class_id") classId: String,
        @BridgeParam(value = "module_type") moduleType: Int) {
        LogDelegator.i("Bridge", "call launchAiExerciseResultPage")
        try {
            val activity: Activity? = bridgeContext.activity
            // When the context has no activity, nothing is launched and no callback is sent.
            if (activity != null) {
                ResultPageDelegate.launchCommonResultPage(activity, uniqueDataKey, classId, moduleType, ClassType.LIVE)
                // Finishing after the launch keeps this page out of the back stack behind the
                // result page.
                activity.finish()
                bridgeContext.callback(BridgeResults.success("success")!!)
            }
        } catch (e: Exception) {
            LogDelegator.e("Bridge", "call launchAiExerciseResultPage error: ${e.message}")
            bridgeContext.callback(BridgeResults.error("call launchAiExerciseResultPage error: ${e.message}")!!)
        }
    }
}
