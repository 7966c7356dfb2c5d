/*
 * Tracks a course-card button tap as "click_course_card_button". Seven optional string fields are
 * copied into params when they are non-null. Then params, the category object and the metadata
 * object are passed to the tracker.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

// @formatter:off
object ClickCourseCardButtonEventHelper {
    private val className = this::class.java.simpleName
    fun logClickCourseCardButton(
        button: String? = null,
        classId: String? = null,
        level: String? = null,
        position: String? = null,
        status: String? = null,
        courseType: String? = null,
        linkName: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        try {
            button?.let { params.put("button", it) }
            classId?.let { params.put("class_id", it) }
            level?.let { params.put("level", it) }
            // position is a String here, so a numeric slot must be converted by the caller, and it
            // is sent as a JSON string.
            position?.let { params.put("position", it) }
            status?.let { params.put("status", it) }
            courseType?.let { params.put("course_type", it) }
            // Arguments left out of the call are simply missing from the event and are never sent
            // as null.
            linkName?.let { params.put("link_name", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in " + className + " logClickCourseCardButton " + e.localizedMessage)
        }
        TrackerManagerDelegator.teaTrackEvent("click_course_card_button", paramsCat, paramsMet, params)
    }

}
// @formatter:on
