package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

/**
 * The load of a calculation challenge's result: its error number and tips, and success (1) or failure (0). err_no goes into the
 * categorized params, the rest into params, as the other dev_ load events do.
 */
object ChallengeResultLoadLogger {
    private val className: String = javaClass.simpleName

    fun logChallengeResultLoad(errNo: Int?, errTips: String?, success: Int) {
        val params = JSONObject()
        val paramsCat = JSONObject()
        try {
            errNo?.let { paramsCat.put("err_no", it) }
            errTips?.let { params.put("err_tips", it) }
            params.put("success", success)
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logChallengeResultLoad ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_calculation_challenge_result_load", eventData = params, eventCat = paramsCat)
    }
}
