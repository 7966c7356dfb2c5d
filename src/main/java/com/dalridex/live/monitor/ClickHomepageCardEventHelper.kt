/*
 * Sends "click_homepage_course_card" for a tap on a homepage course card, with class id, level and
 * status put into params when they are supplied.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

// @formatter:off
object ClickHomepageCardEventHelper {
    private val className = this::class.java.simpleName
    fun logClickHomepageCourseCard(
        classId: String? = null,
        level: String? = null,
        status: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        try {
            // With classId = "c1" and the rest null, params gains only class_id = "c1"; level and
            // status stay absent.
            classId?.let { params.put("class_id", it) }
            level?.let { params.put("level", it) }
            status?.let { params.put("status", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in " + className + " logClickHomepageCourseCard " + e.localizedMessage)
        }
        TrackerManagerDelegator.teaTrackEvent("click_homepage_course_card", paramsCat, paramsMet, params)
    }

}
// @formatter:on
