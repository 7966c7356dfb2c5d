package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterAiCourseListEventHelper {
    private val className = this::class.java.simpleName

    fun logEnterAiCourseList(
        courseCnt: Int? = null,
        courseFinishedCnt: Int? = null,
        courseType: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // All puts share one try, so if one throws, the later keys are skipped but the event is
        // still sent.
        try {
            if (courseCnt != null) {
                params.put("course_cnt", courseCnt)
            }
            if (courseFinishedCnt != null) {
                params.put("course_finished_cnt", courseFinishedCnt)
            }
            if (courseType != null) {
                params.put("course_type", courseType)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logEnterAiCourseList ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("enter_ai_course_list", paramsCat, paramsMet, params)
    }

    /**
     * Shares the course_type key with logEnterAiCourseList, and if a caller-supplied params
     * already holds that key, its value is overwritten.
     */
    fun logEnterAiCourseLessonList(
        courseName: String? = null,
        courseType: String? = null,
        lessonCnt: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (courseName != null) {
                params.put("course_name", courseName)
            }
            if (courseType != null) {
                params.put("course_type", courseType)
            }
            if (lessonCnt != null) {
                params.put("lesson_cnt", lessonCnt)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logEnterAiCourseLessonList ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("enter_ai_course_lesson_list", paramsCat, paramsMet, params)
    }

}
