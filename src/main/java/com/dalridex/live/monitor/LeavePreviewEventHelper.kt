/*
 * Sends the leave_preview tracking event with class_id, is_first, leave_type and staytime taken
 * from whichever arguments are not null.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object LeavePreviewEventHelper {
    private val simpleName = LeavePreviewEventHelper::class.java.simpleName

    /**
     * isFirst is a string, not a boolean, so it is stored as given, while staytime is stored as a
     * number. Leaving out every argument still sends the event, with an empty params object.
     */
    fun logLeavePreview(
        classId: String? = null,
        isFirst: String? = null,
        leaveType: String? = null,
        staytime: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (classId != null) params.put("class_id", classId)
            if (isFirst != null) params.put("is_first", isFirst)
            if (leaveType != null) params.put("leave_type", leaveType)
            if (staytime != null) params.put("staytime", staytime)
        } catch (e: JSONException) {
            Log.e("TAG", "error in $simpleName logLeavePreview ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("leave_preview", paramsCat, paramsMet, params)
    }
}
