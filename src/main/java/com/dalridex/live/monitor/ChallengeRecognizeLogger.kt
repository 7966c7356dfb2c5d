package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

/**
 * A handwriting recognition of the calculation challenge: the recogniser's status code and
 * message, and success (1) or failure (0). The status code goes into the categorized params, the
 * rest into params, as the other dev_ challenge events do.
 */
object ChallengeRecognizeLogger {
    private val className: String = javaClass.simpleName

    fun logChallengeRecognize(statusCode: Int?, statusMessage: String?, success: Int) {
        val params = JSONObject()
        val paramsCat = JSONObject()
        try {
            statusCode?.let { paramsCat.put("err_no", it) }
            statusMessage?.let { params.put("err_tips", it) }
            params.put("success", success)
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logChallengeRecognize ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_calculation_challenge_recognize", eventData = params, eventCat = paramsCat)
    }
}
