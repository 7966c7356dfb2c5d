/*
 * Records entry into an AI course lesson as "enter_ai_course_lesson". Each of the seven optional
 * strings, when non-null, is put into the data object under a snake_case key (course_name,
 * course_type, enter_from, is_first, lesson_id, lesson_name, link). The data, category and meta
 * objects are then passed positionally to teaTrackEvent.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterAiCourseLessonEventHelper {

    private val className = this::class.java.simpleName

    /**
     * isFirst is a String, so it is sent as whatever text the caller passes rather than as a JSON
     * boolean. For example, isFirst = "1" and lessonId = "L2" send data
     * {"is_first":"1","lesson_id":"L2"}.
     */
    fun logEnterAiCourseLesson(
        courseName: String? = null,
        courseType: String? = null,
        enterFrom: String? = null,
        isFirst: String? = null,
        lessonId: String? = null,
        lessonName: String? = null,
        link: String? = null,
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
            if (enterFrom != null) {
                params.put("enter_from", enterFrom)
            }
            if (isFirst != null) {
                params.put("is_first", isFirst)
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


        } catch (error: JSONException) {
            Log.e("TAG", "error in $className logEnterAiCourseLesson ${error.localizedMessage}")

        }

        TrackerManagerDelegator.teaTrackEvent(
            "enter_ai_course_lesson",
            paramsCat,
            paramsMet,
            params,
        )

    }
}
