/*
 * Sends the "click_assessment_card_button" tracker event for a tap on an assessment card. Each
 * non-null argument is put into params under a fixed snake_case key, then params goes to
 * TrackerManagerDelegator with the category and metadata objects. A null argument adds no key.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

// @formatter:off
object ClickAssessmentCardButtonEventHelper {
    private val className = this::class.java.simpleName
    fun logClickAssessmentCardButton(
        assessmentId: String? = null,
        button: String? = null,
        cardStatus: String? = null,
        level: String? = null,
        subjectName: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        try {
            assessmentId?.let { params.put("assessment_id", it) }
            button?.let { params.put("button", it) }
            cardStatus?.let { params.put("card_status", it) }
            level?.let { params.put("level", it) }
            subjectName?.let { params.put("subject_name", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in " + className + " logClickAssessmentCardButton " + e.localizedMessage)
        }
        // Runs even after a caught JSONException, so the event may go out with only the keys that
        // were put before the failure.
        TrackerManagerDelegator.teaTrackEvent("click_assessment_card_button", paramsCat, paramsMet, params)
    }

}
// @formatter:on
