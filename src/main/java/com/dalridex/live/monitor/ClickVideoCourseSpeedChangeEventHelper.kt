/*
 * Sends the "click_video_course_speed_change" event through teaTrackEvent. Any of the seven
 * optional fields that are non-null go into params under snake_case keys, then the event is sent
 * with the category and meta objects.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object ClickVideoCourseSpeedChangeEventHelper {
    private val className = this.javaClass.simpleName

    /**
     * All arguments are optional. For example, a call with only speedBefore = 1.0f and speedAfter
     * = 1.5f sends params holding just speed_before and speed_after.
     */
    fun logClickVideoCourseSpeedChange(
        classId: String? = null,
        lessonId: String? = null,
        position: String? = null,
        speedAfter: Float? = null,
        speedBefore: Float? = null,
        courseType: String? = null,
        videoId: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Keys are put in argument order into the caller's params, or into a fresh one when none
        // is given. A JSONException ends the filling early but keeps the keys written before it.
        try {
            if (classId != null) {
                params.put("class_id", classId);
            }
            if (lessonId != null) {
                params.put("lesson_id", lessonId);
            }
            if (position != null) {
                params.put("position", position);
            }
            // The speeds are Float values, so they are stored as numbers, not strings.
            if (speedAfter != null) {
                params.put("speed_after", speedAfter);
            }
            if (speedBefore != null) {
                params.put("speed_before", speedBefore);
            }
            if (courseType != null) {
                params.put("course_type", courseType);
            }
            if (videoId != null) {
                params.put("video_id", videoId);
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickVideoCourseSpeedChange ${e.localizedMessage}")
        }
        // Runs after the try block whatever happened there, so the event is sent even if params is
        // incomplete.
        TrackerManagerDelegator.teaTrackEvent("click_video_course_speed_change", paramsCat, paramsMet, params)
    }
}
