/*
 * Carries the seven string parameters of app.eval_report_share to a ReportHandler.
 */
package com.dalridex.live.evaluation.bridge

data class EvalReportData (
    val studentName:String,
    val studentAvatar:String,
    val answerRight:String,
    val answerTime:String,
    val evalLevel:String,
    val radarChart:String,
    val wxSharePic:String
)
