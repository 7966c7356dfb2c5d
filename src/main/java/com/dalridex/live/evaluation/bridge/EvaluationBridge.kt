/*
 * Exposes two asynchronous public bridge methods to web pages. app.jump_eval_interactive launches
 * the evaluation flow through EvaluationApiDelegate, finishes the hosting activity and answers the
 * page. app.eval_report_share packs its parameters into EvalReportData and hands them to the
 * injected ReportHandler. Each method logs the call and turns any thrown Exception into an error
 * callback carrying the exception message.
 */
package com.dalridex.live.evaluation.bridge

import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.model.IBridgeContext
import com.dalridex.live.biz_api.evaluation_api.EvaluationApiDelegate
import com.dalridex.live.webview.bridge.BridgeResults
import com.dallaren.android.log.LogDelegator

/**
 * The handler comes from whoever builds the bridge, so what sharing actually does is decided
 * outside this class.
 */
internal class EvaluationBridge(private val handler: ReportHandler) {

    @BridgeMethod(value = "app.jump_eval_interactive", privilege = "public", sync = "ASYNC")
    fun jumpEvalInteractivePage(@BridgeContext bridgeContext: IBridgeContext, @BridgeParam(value = "evaluation_id") evaluationId:String, @BridgeParam(value = "evaluation_type") evaluationType:Int, @BridgeParam(value = "evaluation_level") evaluationLevel:String){
        //打开评测流程
        LogDelegator.i("Bridge", "call jumpEvalInteractivePage")

        try {
            // When the context has no activity nothing is launched and an error result is sent back.
            bridgeContext.activity?.let {
                EvaluationApiDelegate.launchTakePhotoWithPPH(
                    it,
                    evaluationLevel,
                    evaluationId,
                    evaluationType
                )
                // finish runs only after the launch call returns. The success callback is sent
                // only after both, so a throw from either one reaches the catch and the page gets
                // an error result instead.
                it.finish()
                val result = BridgeResults.success("success")!!
                bridgeContext.callback(result)
            } ?: bridgeContext.callback(BridgeResults.error("call jumpEvalInteractivePage error: no activity")!!)
        }catch (e:Exception) {
            LogDelegator.e("Bridge","call jumpEvalInteractivePage error: ${e.message}")
            bridgeContext.callback(BridgeResults.error("call jumpEvalInteractivePage error: ${e.message}")!!)
        }
    }

    @BridgeMethod(value = "app.eval_report_share", privilege = "public", sync = "ASYNC")
    fun shareEvalReport(@BridgeContext bridgeContext: IBridgeContext,
                        @BridgeParam(value = "student_name") studentName:String,
                        @BridgeParam(value = "student_avatar") studentAvatar:String,
                        @BridgeParam(value = "answer_right") answerRight:String,
                        @BridgeParam(value = "answer_time") answerTime:String,
                        @BridgeParam(value = "eval_level") evalLevel:String,
                        @BridgeParam(value = "radar_chart") radarChart:String,
                        @BridgeParam(value = "wx_share_pic") wxSharePic:String){
        //分享评测报告
        LogDelegator.i("Bridge", "call shareEvalReport")
        try {
            // Each bridge parameter maps by name onto one field, for example student_name to
            // studentName and wx_share_pic to wxSharePic.
            val data = EvalReportData(
                studentName = studentName,
                studentAvatar = studentAvatar,
                answerRight = answerRight,
                answerTime = answerTime,
                evalLevel = evalLevel,
                radarChart = radarChart,
                wxSharePic = wxSharePic
            )
            // Any exception thrown by handle is caught below and sent to the page as an error
            // result.
            handler.handle(data)
        }catch (e: Exception){
            LogDelegator.e("Bridge","call shareEvalReport error: ${e.message}")
            bridgeContext.callback(BridgeResults.error("call shareEvalReport error: ${e.message}")!!)
        }
    }


}
