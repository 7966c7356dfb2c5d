package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterAssessmentCenterEventHelper {
    private val className = this::class.java.simpleName

    fun logEnterAssessmentCenter(
        level: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Here the try sits inside the null check, so with no level nothing is put and params goes
        // out exactly as passed.
        if (level != null) {
            try {
                params.put("level", level)
            } catch (e: JSONException) {
                Log.e("TAG", "error in $className logEnterAssessmentCenter ${e.localizedMessage}")
            }
        }
        TrackerManagerDelegator.teaTrackEvent("enter_assessment_center", paramsCat, paramsMet, params)
    }

}
