package com.dalridex.live.ai_record.bridge

import com.bytedance.sdk.bridge.a.b_2
import com.bytedance.sdk.bridge.a.c_2
import com.bytedance.sdk.bridge.a.d_2
import com.bytedance.sdk.bridge.b.e
import com.dalridex.live.ai_record_api.RecordCourseDelegate
import com.dalridex.live.webview.bridge.BridgeResults
import com.dallaren.android.log.LogDelegator

class ExerciseResultBridge {

    @c_2(a = "app.jump_ai_exercise_result", b = "public", c = "ASYNC")
    fun launchAiExerciseResultPage(@b_2 bridgeContext: e, @d_2(a = "unique_data_key")uniqueDataKey:String) {
        LogDelegator.i("Bridge","call launchAiExerciseResultPage")
        try {
            // When bridgeContext.d() is null, no result page opens and no success result is sent.
            bridgeContext.d()?.let {
                RecordCourseDelegate.launchAiResult(it,uniqueDataKey)
                // Finished only after the result page is launched, so pressing back from the
                // result page skips this page.
                it.finish()
                bridgeContext.a(BridgeResults.success("success")!!)
            }
        } catch (e: Exception) {
            LogDelegator.e("Bridge","call launchAiExerciseResultPage error: ${e.message}")
            BridgeResults.error("call launchAiExerciseResultPage error: ${e.message}")
        }
    }
}
