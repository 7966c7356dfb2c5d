/*
 * Reports a lecturer click as the "click_i_am_teacher_practice" event. Unlike the other helpers,
 * it logs failures through LogDelegator. It sends through trackEventWithDefaults with named
 * arguments, so the order in which those arguments are written does not matter.
 */
package com.dalridex.live.monitor

import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

// @formatter:off
object ClickLecturerEventHelper {
    private val className = this::class.java.simpleName
    fun logClickLecturer(
        enterFrom: String? = null,
        classId: String? = null,
        button: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        // enterFrom, classId and button are each optional, and a null one adds no key to params.
        try {
            enterFrom?.let { params.put("enter_from", it) }
            classId?.let { params.put("class_id", it) }
            button?.let { params.put("button", it) }
        } catch (e: JSONException) {
            LogDelegator.e("TAG", "error in " + className + " logClickLecturer " + e.localizedMessage)
        }
        // the tracker's second parameter is left at its default value
        TrackerManagerDelegator.trackEventWithDefaults("click_i_am_teacher_practice", eventCat = paramsCat, eventMeta = paramsMet, eventData = params)
    }

}
// @formatter:on
