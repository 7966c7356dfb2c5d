/*
 * Records entering the admission assessment photo step as "enter_admission_assessment_photograph".
 * Non-null level, assessment id and auth go into the data object under snake_case keys, which
 * teaTrackEvent then sends with the category and meta objects.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterAdmissionAssessmentPhotographEventHelper {

    /**
     * This is the fully qualified name, so this helper's log lines include the package.
     */
    private val className = this::class.java.name

    fun logEvaluationEnterTakePhoto(
        level: String? = null,
        assessmentId: String? = null,
        auth: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (level != null) {
                params.put("level", level)
            }
            if (assessmentId != null) {
                params.put("assessment_id", assessmentId)
            }
            if (auth != null) {
                params.put("auth", auth)
            }


        } catch (error: JSONException) {
            Log.e("TAG", "error in $className logEvaluationEnterTakePhoto ${error.localizedMessage}")

        }

        // The arguments are positional in the order paramsCat, paramsMet, params, so this order
        // must match teaTrackEvent's parameter list.
        TrackerManagerDelegator.teaTrackEvent(
            "enter_admission_assessment_photograph",
            paramsCat,
            paramsMet,
            params,
        )

    }
}
