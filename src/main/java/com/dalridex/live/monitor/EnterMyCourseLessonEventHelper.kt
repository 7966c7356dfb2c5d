/*
 * Reports the my-course lesson list as enter_my_course_lesson. level, subjectName and tabName go
 * into params as level, subject_name and tab_name when non-null.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterMyCourseLessonEventHelper {

    private val simpleName = this::class.java.simpleName

    /**
     * enter_my_course_lesson
     *
     * 我的课程课节列表
     *
     * @param level 年级
     * @param subjectName 科目
     * @param tabName 课程tab
     *
     */
    fun logEnterMyCourseLesson(
        level: String? = null,
        subjectName: String? = null,
        tabName: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // For example, level "3" with tabName "math" and no subjectName yields params {level: "3",
        // tab_name: "math"} with no subject_name key.
        try {
            level?.let { params.put("level", it) }
            subjectName?.let { params.put("subject_name", it) }
            tabName?.let { params.put("tab_name", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $simpleName logEnterMyCourseLesson ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("enter_my_course_lesson", paramsCat, paramsMet, params)
    }

}
