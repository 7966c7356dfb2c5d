/*
 * Sends "click_course_practice_settlement_page_button" when a button on a course-practice
 * settlement page is tapped. Class id, page type, button and skip way are added to params when
 * they are given.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

// @formatter:off
object ClickCoursePracticeSettlementPageEventHelper {
    private val className = this::class.java.simpleName
    fun logClickCoursePracticeSettlementPageButton(
        classId: String? = null,
        pageType: String? = null,
        button: String? = null,
        skipWay: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        // params defaults to a fresh JSONObject on every call, so nothing carries over between
        // calls unless the caller passes its own object.
        try {
            classId?.let { params.put("class_id", it) }
            pageType?.let { params.put("page_type", it) }
            button?.let { params.put("button", it) }
            skipWay?.let { params.put("skip_way", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in " + className + " logClickCoursePracticeSettlementPageButton " + e.localizedMessage)
        }
        TrackerManagerDelegator.teaTrackEvent("click_course_practice_settlement_page_button", paramsCat, paramsMet, params)
    }

}
// @formatter:on
