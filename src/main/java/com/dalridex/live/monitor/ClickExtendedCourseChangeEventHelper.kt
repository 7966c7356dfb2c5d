/*
 * Records a tap on a button that switches an extended course as
 * "click_extended_course_change_button". Button, class id, course list and video id are each
 * copied into params when non-null.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

// @formatter:off
object ClickExtendedCourseChangeEventHelper {
    private val className = this::class.java.simpleName
    fun logClickExtendedCourseChangeButton(
        button: String? = null,
        classId: String? = null,
        courseList: String? = null,
        videoId: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        try {
            button?.let { params.put("button", it) }
            classId?.let { params.put("class_id", it) }
            // courseList is sent as one string value, not a JSON array, so any list must already
            // be joined by the caller.
            courseList?.let { params.put("course_list", it) }
            videoId?.let { params.put("video_id", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in " + className + " logClickExtendedCourseChangeButton " + e.localizedMessage)
        }
        TrackerManagerDelegator.teaTrackEvent("click_extended_course_change_button", paramsCat, paramsMet, params)
    }

}
// @formatter:on
