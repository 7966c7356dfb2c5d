/*
 * Exposes the asynchronous page-callable method app.ai_report_share. It packs the report values
 * sent by the page into AiReportData and passes them to the hosting report activity so it can
 * start sharing. The outcome goes back through bridgeContext.callback: success once an activity is
 * present, or an error carrying the exception message if anything throws.
 */
package com.dalridex.live.ai_record.bridge

import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.model.IBridgeContext
import com.dalridex.live.ai_record.activity.AiStudyReportActivity
import com.dalridex.live.webview.bridge.BridgeResults
import com.dallaren.android.log.LogDelegator

class AiReportShareBridge {

    /**
     * Parameters map into AiReportData by position. study_day_count becomes studyDays,
     * study_module_finish_count becomes studyTimes, practice_module_quiz_count becomes
     * practiceTimes, and reward_count_total becomes rewardCount.
     */
    @BridgeMethod(value = "app.ai_report_share", privilege = "public", sync = "ASYNC")
    fun showShareDialog(@BridgeContext bridgeContext: IBridgeContext,
                            @BridgeParam(value = "study_day_count") studyDayCount: Int,
                            @BridgeParam(value = "study_module_finish_count") studyModuleFinishCount: Int,
                            @BridgeParam(value = "practice_module_quiz_count") practiceModuleQuizCount: Int,
                            @BridgeParam(value = "reward_count_total") rewardCountTotal: Int,
                            @BridgeParam(value = "student_name") studentName: String,
                            @BridgeParam(value = "student_avatar") studentAvatar: String,
                            @BridgeParam(value = "wx_share_pic") sharePic: String
    ) {
        LogDelegator.i("Bridge","call launchHomeworkResultPage, ${bridgeContext.activity}")
        try {
            // If the activity is null, the let block is skipped and no callback is sent at all, so
            // the page gets neither success nor error.
            bridgeContext.activity?.let {
                // Sharing starts only on AiStudyReportActivity, but any other non-null activity still
                // gets the success result.
                if(it is AiStudyReportActivity) {
                    it.startShare(AiReportData(studentName, studentAvatar, studyDayCount, studyModuleFinishCount, practiceModuleQuizCount, rewardCountTotal, sharePic))
                }
                bridgeContext.callback(BridgeResults.success("success")!!)
            }
        } catch (e: Exception) {
            LogDelegator.e("Bridge","call showAiReportShareDialog error: ${e.message}")
            // Exceptions thrown by startShare or by the success callback end up here, and the page
            // receives an error whose text includes e.message.
            bridgeContext.callback(BridgeResults.error("call showAiReportShareDialog error: ${e.message}")!!)
        }
    }
}
