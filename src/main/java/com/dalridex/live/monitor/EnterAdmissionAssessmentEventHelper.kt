/*
 * Sends the "enter_admission_assessment" event through TrackerManagerDelegator.teaTrackEvent with
 * a new, empty data object and no other fields.
 */
package com.dalridex.live.monitor

import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONObject

object EnterAdmissionAssessmentEventHelper {

    private val className = this::class.java.simpleName

    fun logEnterAdmissionAssessment() {
        val params = JSONObject()
        TrackerManagerDelegator.teaTrackEvent(
            "enter_admission_assessment",
            params,
        )

    }
}
