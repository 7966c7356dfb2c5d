package com.dalridex.live.evaluation.bridge

import com.bytedance.sdk.bridge.a.d_2
import com.bytedance.sdk.bridge.b.e
import com.dalridex.live.biz_api.evaluation_api.EvaluationApiDelegate
import com.dalridex.live.webview.bridge.BridgeResults
import com.dallaren.android.log.LogDelegator

/**
 * Bridge entry points for evaluation pages; share requests are passed on to the injected handler.
 */
internal class EvaluationBridge(private val handler: ReportHandler) {

    @com.bytedance.sdk.bridge.a.c_2(a = "app.jump_eval_interactive", b = "public", c = "ASYNC")
    fun jumpEvalInteractivePage(@com.bytedance.sdk.bridge.a.b_2 bridgeContext: e, @d_2(a = "evaluation_id") evaluationId:String, @d_2(a = "evaluation_type") evaluationType:Int, @d_2(a = "evaluation_level") evaluationLevel:String){
        //打开评测流程
        LogDelegator.i("Bridge", "call jumpEvalInteractivePage")

        try {
            // When d() returns null nothing is launched and no result is sent back.
            bridgeContext.d()?.let {
                EvaluationApiDelegate.launchTakePhotoWithPPH(
                    it,
                    evaluationLevel,
                    evaluationId,
                    evaluationType
                )
                // Runs only after the launch call returned, so the launch goes first.
                it.finish()
                // A success result is sent only after both the launch and finish() completed
                // without throwing.
                val result = BridgeResults.success("success")!!
                bridgeContext.a(result)
            }
        }catch (e:Exception) {
            // Exceptions from the launch or from finish() are caught and logged here.
            LogDelegator.e("Bridge","call jumpEvalInteractivePage error: ${e.message}")
            BridgeResults.error("call jumpEvalInteractivePage error: ${e.message}")
        }
    }

    @com.bytedance.sdk.bridge.a.c_2(a = "app.eval_report_share", b = "public", c = "ASYNC")
    fun shareEvalReport(@com.bytedance.sdk.bridge.a.b_2 bridgeContext: e,
                        @d_2(a = "student_name") studentName:String,
                        @d_2(a = "student_avatar") studentAvatar:String,
                        @d_2(a = "answer_right") answerRight:String,
                        @d_2(a = "answer_time") answerTime:String,
                        @d_2(a = "eval_level") evalLevel:String,
                        @d_2(a = "radar_chart") radarChart:String,
                        @d_2(a = "wx_share_pic") wxSharePic:String){
        //分享评测报告
        LogDelegator.i("Bridge", "call shareEvalReport")
        try {
            val data = EvalReportData(
                studentName = studentName,
                studentAvatar = studentAvatar,
                answerRight = answerRight,
                answerTime = answerTime,
                evalLevel = evalLevel,
                radarChart = radarChart,
                wxSharePic = wxSharePic
            )
            // Exceptions thrown by the handler are caught and logged by the catch below.
            handler.handle(data)
        }catch (e: Exception){
            LogDelegator.e("Bridge","call shareEvalReport error: ${e.message}")
            BridgeResults.error("call shareEvalReport error: ${e.message}")
        }
    }


}
