package com.dalridex.live.ai_record.bridge

import com.bytedance.sdk.bridge.a.b_2
import com.bytedance.sdk.bridge.a.c_2
import com.bytedance.sdk.bridge.a.d_2
import com.bytedance.sdk.bridge.b.e
import com.dalridex.live.ai_record.activity.AiStudyReportActivity
import com.dalridex.live.webview.bridge.BridgeResults
import com.dallaren.android.log.LogDelegator

class AiReportShareBridge {

    @c_2(a = "app.ai_report_share", b = "public", c = "ASYNC")
    fun showShareDialog(@b_2 bridgeContext: e,
                            @d_2(a = "study_day_count") studyDayCount: Int,
                            @d_2(a = "study_module_finish_count") studyModuleFinishCount: Int,
                            @d_2(a = "practice_module_quiz_count") practiceModuleQuizCount: Int,
                            @d_2(a = "reward_count_total") rewardCountTotal: Int,
                            @d_2(a = "student_name") studentName: String,
                            @d_2(a = "student_avatar") studentAvatar: String,
                            @d_2(a = "wx_share_pic") sharePic: String
    ) {
        LogDelegator.i("Bridge","call launchHomeworkResultPage, ${bridgeContext.d()}")
        try {
            bridgeContext.d()?.let {
                // Sharing starts only on AiStudyReportActivity, but any other non-null d() still
                // gets the success result.
                if(it is AiStudyReportActivity) {
                    // The arguments are positional: study_module_finish_count fills studyTimes and
                    // practice_module_quiz_count fills practiceTimes. Reordering either side
                    // silently swaps the values.
                    it.startShare(AiReportData(studentName, studentAvatar, studyDayCount, studyModuleFinishCount, practiceModuleQuizCount, rewardCountTotal, sharePic))
                }
                bridgeContext.a(BridgeResults.success("success")!!)
            }
        } catch (e: Exception) {
            LogDelegator.e("Bridge","call showAiReportShareDialog error: ${e.message}")
            BridgeResults.error("call showAiReportShareDialog error: ${e.message}")
        }
    }
}
