/*
 * Receives the report data built by EvaluationBridge.shareEvalReport; implementations decide how
 * it is shared.
 */
package com.dalridex.live.evaluation.bridge

interface ReportHandler {

    fun handle(data: EvalReportData)

}
