/*
 * Sends the click_finish_fill_in_the_information tracking event, recording birthday, class_name,
 * enter_from and gender from whichever arguments are not null.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object SubmitProfileEventHelper {
    private val simpleName = SubmitProfileEventHelper::class.java.simpleName

    fun logClickFinishFillInTheInformation(
        birthday: String? = null,
        className: String? = null,
        enterFrom: String? = null,
        gender: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            // Each value goes into params exactly as given, so birthday and gender keep whatever
            // string format the caller uses.
            if (birthday != null) params.put("birthday", birthday)
            if (className != null) params.put("class_name", className)
            if (enterFrom != null) params.put("enter_from", enterFrom)
            if (gender != null) params.put("gender", gender)
        } catch (e: JSONException) {
            // The failure is only logged under the fixed tag, and the event below is still sent
            // with the keys added so far.
            Log.e(
                "TAG",
                "error in $simpleName logClickFinishFillInTheInformation ${e.localizedMessage}"
            )
        }
        TrackerManagerDelegator.teaTrackEvent("click_finish_fill_in_the_information", paramsCat, paramsMet, params)
    }
}
