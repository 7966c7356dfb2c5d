/*
 * Records a click_log tracking event: the optional result and log_way strings are added to params,
 * which is then sent along with the category and metric objects through
 * TrackerManagerDelegator.teaTrackEvent.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object ClickLogEventHelper {

    private val className = ClickLogEventHelper::class.java.simpleName

    fun logClickLog(
            result: String? = null,
            log_way : String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        // A failed put is only logged, and the event is still sent below with whatever keys were
        // already added.
        try {
            result?.let { params.put("result", it) }
            log_way?.let { params.put("log_way", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickLog ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent(
                "click_log",
                paramsCat,
                paramsMet,
                params
        )
    }
}
