/*
 * Exposes app.jump_ai_exercise_result, which opens the AI exercise result page for the key sent by
 * the page and then finishes the current activity. AiClassModuleWebActivity registers this bridge
 * for its module pages.
 */
package com.dalridex.live.ai_record.bridge

import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.model.IBridgeContext
import com.dalridex.live.ai_record_api.RecordCourseDelegate
import com.dalridex.live.webview.bridge.BridgeResults
import com.dallaren.android.log.LogDelegator

class ExerciseResultBridge {

    @BridgeMethod(value = "app.jump_ai_exercise_result", privilege = "public", sync = "ASYNC")
    fun launchAiExerciseResultPage(@BridgeContext bridgeContext: IBridgeContext, @BridgeParam(value = "unique_data_key")uniqueDataKey:String) {
        LogDelegator.i("Bridge","call launchAiExerciseResultPage")
        try {
            // When bridgeContext.activity is null, no result page opens and no success result is sent.
            bridgeContext.activity?.let {
                // The result page is launched before finish(), so it starts from an activity that
                // is still alive. uniqueDataKey is forwarded unchanged.
                RecordCourseDelegate.launchAiResult(it,uniqueDataKey)
                it.finish()
                // Success is reported after finish() has already been called on the activity.
                bridgeContext.callback(BridgeResults.success("success")!!)
            }
        } catch (e: Exception) {
            LogDelegator.e("Bridge","call launchAiExerciseResultPage error: ${e.message}")
            // A throw from launchAiResult or finish() reaches this point and sends an error result
            // instead of success.
            bridgeContext.callback(BridgeResults.error("call launchAiExerciseResultPage error: ${e.message}")!!)
        }
    }
}
