/*
 * Holds the study-report figures and the share picture that AiReportShareBridge hands to
 * AiStudyReportActivity.startShare.
 */
package com.dalridex.live.ai_record.bridge

data class AiReportData(
    val studentName: String,
    val studentAvatar: String,
    val studyDays: Int,
    val studyTimes: Int,
    val practiceTimes: Int,
    val rewardCount: Int,
    val sharePic: String
)
