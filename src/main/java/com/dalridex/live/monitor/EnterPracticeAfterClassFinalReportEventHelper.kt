/*
 * Reports opening the homework result page as enter_practice_after_class_final_report. The class
 * id, course type and the correct and total problem counts are copied into params when supplied.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterPracticeAfterClassFinalReportEventHelper {

    private val simpleName = this::class.java.simpleName

    /**
     * enter_practice_after_class_final_report
     *
     * 打开作业结果页
     *
     * @param classId 全局ID
     * @param correctCnt 正确题目数量
     * @param courseType 课程类型
     * @param problemCnt 题目总数
     *
     */
    fun logEnterPracticeAfterClassFinalReport(
        classId: String? = null,
        correctCnt: Int? = null,
        courseType: String? = null,
        problemCnt: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            classId?.let { params.put("class_id", it) }
            // Counts are stored as JSON numbers, not strings. For example, correctCnt 8 and
            // problemCnt 10 give correct_cnt 8 and problem_cnt 10; nothing here checks that
            // correct_cnt does not exceed problem_cnt.
            correctCnt?.let { params.put("correct_cnt", it) }
            courseType?.let { params.put("course_type", it) }
            problemCnt?.let { params.put("problem_cnt", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $simpleName logEnterPracticeAfterClassFinalReport ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("enter_practice_after_class_final_report", paramsCat, paramsMet, params)
    }

}
