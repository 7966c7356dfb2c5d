package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterAiResultEventHelper {
    private val className = this::class.java.simpleName

    fun logEnterAiCourseLessonFinal(
        courseName: String? = null,
        courseType: String? = null,
        lessonId: String? = null,
        lessonName: String? = null,
        link: String? = null,
        starCnt: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Keys are added in argument order, and if a put throws, the catch logs it and any keys
        // after it are missing from the sent event.
        try {
            if (courseName != null) {
                params.put("course_name", courseName)
            }
            if (courseType != null) {
                params.put("course_type", courseType)
            }
            if (lessonId != null) {
                params.put("lesson_id", lessonId)
            }
            if (lessonName != null) {
                params.put("lesson_name", lessonName)
            }
            if (link != null) {
                params.put("link", link)
            }
            if (starCnt != null) {
                params.put("star_cnt", starCnt)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logEnterAiCourseLessonFinal ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("enter_ai_course_lesson_final", paramsCat, paramsMet, params)
    }

}
