/*
 * Sends the click_fill_in_the_information_edit event. The non-null enter_from and button values
 * are copied into params, and then params, paramsCat and paramsMet go to trackEventWithDefaults as
 * the event data, category and meta.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object ClickPendantListEventHelper {

    private val className = ClickPendantListEventHelper::class.java.simpleName

    fun logClickFillInTheInformationEdit(
            enter_from: String? = null,
            button: String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        try {
            enter_from?.let { params.put("enter_from", it) }
            button?.let { params.put("button", it) }
        } catch (e: JSONException) {
            // JSON errors are written to Logcat under the literal tag "TAG" and do not stop the
            // event from being tracked.
            Log.e("TAG", "error in $className logClickFillInTheInformationEdit ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "click_fill_in_the_information_edit",
                eventCat = paramsCat,
                eventMeta = paramsMet,
                eventData = params
        )
    }
}
