/*
 * Records a calculation-challenge entry event. The optional error number, error tips and success
 * flag are added to JSON objects only when they are non-null, and then the event name and the
 * three objects go to TrackerManagerDelegator.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object CalculateAnswerEventHelper {
    private val className = this::class.java.simpleName

    fun logDevCalculationChallengeEnter(
        errNo: Int? = null,
        errTips: String? = null,
        success: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        try {
            if (errNo != null) {
                // Unlike the other two fields, err_no goes into paramsCat rather than params, so
                // it travels in the first object passed to the tracker.
                paramsCat.put("err_no", errNo)
            }
            if (errTips != null) {
                params.put("err_tips", errTips)
            }
            if (success != null) {
                params.put("success", success)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCalculationChallengeEnter ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("dev_calculation_challenge_enter", paramsCat, paramsMet, params)
    }
}
