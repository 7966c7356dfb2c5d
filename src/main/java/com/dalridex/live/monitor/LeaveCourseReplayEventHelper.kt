/*
 * Sends the leave_course_replay tracking event. For each argument that is not null it adds
 * class_id, enter_from, leave_type or staytime to params, then hands params, paramsCat and
 * paramsMet to TrackerManagerDelegator.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object LeaveCourseReplayEventHelper {
    private val simpleName = LeaveCourseReplayEventHelper::class.java.simpleName

    fun logLeaveCourseReplay(
        classId: String? = null,
        enterFrom: String? = null,
        leaveType: String? = null,
        staytime: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (classId != null) params.put("class_id", classId)
            if (enterFrom != null) params.put("enter_from", enterFrom)
            if (leaveType != null) params.put("leave_type", leaveType)
            // The key is staytime with no underscore, unlike the stay_time key in the AI lesson
            // event.
            if (staytime != null) params.put("staytime", staytime)
        } catch (e: JSONException) {
            Log.e("TAG", "error in $simpleName logLeaveCourseReplay ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("leave_course_replay", paramsCat, paramsMet, params)
    }
}
