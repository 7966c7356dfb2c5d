/*
 * Sends the popup_extended_course_change_button tracking event, adding optional class_id,
 * course_list and video_id strings to params.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object PopupExtendedCourseChangeButtonEventHelper {
    private val simpleName = PopupExtendedCourseChangeButtonEventHelper::class.java.simpleName

    fun logPopupExtendedCourseChangeButton(
        classId: String? = null,
        courseList: String? = null,
        videoId: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (classId != null) params.put("class_id", classId)
            // courseList is stored as one string; the helper does not build or split a list
            // itself.
            if (courseList != null) params.put("course_list", courseList)
            if (videoId != null) params.put("video_id", videoId)
        } catch (e: JSONException) {
            Log.e("TAG", "error in $simpleName logPopupExtendedCourseChangeButton ${e.localizedMessage}")
        }
        // params is passed last, after paramsCat and paramsMet, which matches the argument order
        // of every helper here that takes these three objects.
        TrackerManagerDelegator.teaTrackEvent("popup_extended_course_change_button", paramsCat, paramsMet, params)
    }
}
