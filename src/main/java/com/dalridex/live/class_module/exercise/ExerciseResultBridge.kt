package com.dalridex.live.class_module.exercise

import android.app.Activity
import com.bytedance.sdk.bridge.a.b_2
import com.bytedance.sdk.bridge.a.c_2
import com.bytedance.sdk.bridge.a.d_2
import com.bytedance.sdk.bridge.b.e
import com.dalridex.live.result_page_api.ClassType
import com.dalridex.live.result_page_api.ResultPageDelegate
import com.dalridex.live.webview.bridge.BridgeResults
import com.dallaren.android.log.LogDelegator

class ExerciseResultBridge {

    @c_2(a = "app.jump_common_result", b = "public", c = "ASYNC")
    fun launchExerciseResultPage(@b_2 bridgeContext: e,
        @d_2(a = "unique_data_key") uniqueDataKey: String,
        @d_2(a = "class_id") classId: String,
        @d_2(a = "module_type") moduleType: Int) {
        LogDelegator.i("Bridge", "call launchAiExerciseResultPage")
        try {
            // With no attached activity, nothing is launched and no result is sent back.
            val activity: Activity? = bridgeContext.d()
            if (activity != null) {
                ResultPageDelegate.launchCommonResultPage(activity, uniqueDataKey, classId, moduleType, ClassType.LIVE)
                // Finishing after launching takes the exercise page off the back stack.
                activity.finish()
                // Success is reported only when both the launch and the finish returned without
                // throwing.
                bridgeContext.a(BridgeResults.success("success")!!)
            }
        } catch (e: Exception) {
            LogDelegator.e("Bridge", "call launchAiExerciseResultPage error: ${e.message}")
            BridgeResults.error("call launchAiExerciseResultPage error: ${e.message}")
        }
    }
}
