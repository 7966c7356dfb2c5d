/*
 * Sends the enter_fill_in_the_information event when the form page opens, storing enterFrom as
 * enter_from if it is non-null.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterFillInTheInformationEventHelper {

    private val simpleName = this::class.java.simpleName

    /**
     * enter_fill_in_the_information
     *
     * 进入填写页
     *
     * @param enterFrom 进入来源
     *
     */
    fun logEnterFillInTheInformation(
        enterFrom: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            enterFrom?.let { params.put("enter_from", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $simpleName logEnterFillInTheInformation ${e.localizedMessage}")
        }
        // The event goes out even when enterFrom is null or the put failed; params then carries
        // only what the caller put in it.
        TrackerManagerDelegator.teaTrackEvent("enter_fill_in_the_information", paramsCat, paramsMet, params)
    }

}
