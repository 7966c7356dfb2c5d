package com.dalridex.live.prestudy

import com.bytedance.sdk.bridge.a.b_2
import com.bytedance.sdk.bridge.a.c_2
import com.bytedance.sdk.bridge.a.d_2
import com.bytedance.sdk.bridge.b.e
import com.dalridex.live.result_page_api.ClassType
import com.dalridex.live.result_page_api.ResultPageDelegate
import com.dalridex.live.webview.bridge.BridgeResults
import com.dallaren.android.log.LogDelegator

class PreStudyResultBridge {

    /**
     * Handles the page's async "app.jump_common_result" call.
     */
    @c_2(a = "app.jump_common_result", b = "public", c = "ASYNC")
    fun launchPreStudyResultPage(
        @b_2 bridgeContext: e,
        @d_2(a = "unique_data_key") uniqueDataKey: String,
        @d_2(a = "class_id") classId: String,
        @d_2(a = "module_type") moduleType: Int
    ) {
        LogDelegator.i("Bridge", "call launchAiExerciseResultPage")
        try {
            val activity = bridgeContext.d()
            // Without an activity, nothing is launched and no result is sent back.
            if (activity != null) {
                ResultPageDelegate.launchCommonResultPage(activity, uniqueDataKey, classId, moduleType, ClassType.LIVE)
                // Finishing after the launch takes the preview page off the back stack, leaving
                // the result page on top.
                activity.finish()
                val result = BridgeResults.success("success")!!
                bridgeContext.a(result)
            }
        } catch (e: Exception) {
            LogDelegator.e("Bridge", "call launchAiExerciseResultPage error: ${e.message}")
            BridgeResults.error("call launchAiExerciseResultPage error: ${e.message}")
        }
    }

}
