/*
 * Sends the leave_extended_course tracking event. It uses the same class, entry, leave-type and
 * staytime keys as the replay event, plus video_id and level, and adds each to params only when
 * its argument is not null.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object LeaveExtendCourseEventHelper {
    private val simpleName = LeaveExtendCourseEventHelper::class.java.simpleName

    /**
     * Default JSONObject arguments are created fresh on every call, so calls that pass nothing
     * share no state between events. A params object passed in is changed and keeps the added keys
     * after the call returns.
     */
    fun logLeaveExtendedCourse(
        classId: String? = null,
        enterFrom: String? = null,
        leaveType: String? = null,
        staytime: Int? = null,
        videoId: String? = null,
        level: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (classId != null) params.put("class_id", classId)
            if (enterFrom != null) params.put("enter_from", enterFrom)
            if (leaveType != null) params.put("leave_type", leaveType)
            if (staytime != null) params.put("staytime", staytime)
            if (videoId != null) params.put("video_id", videoId)
            if (level != null) params.put("level", level)
        } catch (e: JSONException) {
            Log.e("TAG", "error in $simpleName logLeaveExtendedCourse ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("leave_extended_course", paramsCat, paramsMet, params)
    }
}
