/*
 * Reports the leave_ai_course_lesson tracking event. Each of the twelve optional arguments that is
 * not null is copied under its snake_case key into params, which then goes to
 * TrackerManagerDelegator with paramsCat and paramsMet.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object LeaveAiCourseLessonEventHelper {
    private val simpleName = LeaveAiCourseLessonEventHelper::class.java.simpleName

    /**
     * Null arguments are left out of the event rather than sent as JSON null. problemCnt and
     * problemCorrectCnt arrive as strings and are stored as strings, while starCnt and stayTime
     * are stored as numbers, for example problem_cnt "5" beside star_cnt 3.
     */
    fun logLeaveAiCourseLesson(
        courseName: String? = null,
        courseType: String? = null,
        enterFrom: String? = null,
        isFirst: String? = null,
        leaveType: String? = null,
        lessonId: String? = null,
        lessonName: String? = null,
        link: String? = null,
        problemCnt: String? = null,
        problemCorrectCnt: String? = null,
        starCnt: Int? = null,
        stayTime: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (courseName != null) params.put("course_name", courseName)
            if (courseType != null) params.put("course_type", courseType)
            if (enterFrom != null) params.put("enter_from", enterFrom)
            if (isFirst != null) params.put("is_first", isFirst)
            if (leaveType != null) params.put("leave_type", leaveType)
            if (lessonId != null) params.put("lesson_id", lessonId)
            if (lessonName != null) params.put("lesson_name", lessonName)
            if (link != null) params.put("link", link)
            if (problemCnt != null) params.put("problem_cnt", problemCnt)
            if (problemCorrectCnt != null) params.put(
                "problem_correct_cnt",
                problemCorrectCnt
            )
            if (starCnt != null) params.put("star_cnt", starCnt)
            if (stayTime != null) params.put("stay_time", stayTime)
        } catch (e: JSONException) {
            Log.e("TAG", "error in $simpleName logLeaveAiCourseLesson ${e.localizedMessage}")
        }
        // Runs even after a JSONException, so the event is still sent with whatever keys were
        // added before the failure.
        TrackerManagerDelegator.teaTrackEvent("leave_ai_course_lesson", paramsCat, paramsMet, params)
    }
}
