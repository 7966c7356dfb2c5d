/*
 * Sends the dev_common_page_enter tracking event, optionally tagging its data with the page name.
 */
package com.dalridex.live.baseapp.tracking

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object PageEnterEventHelper {
    private val className = this.javaClass.simpleName

    /**
     * The page key is written into the caller's params object itself, so a passed-in object comes
     * back modified; if the put fails, the error is logged and the event is still sent.
     */
    fun logDevCommonPageEnter(page: String? = null, params: JSONObject = JSONObject(), paramsCat: JSONObject = JSONObject(), paramsMet: JSONObject = JSONObject()) {
        try {
            if (page != null) {
                params.put("page", page)
            }
        } catch (jsonException: JSONException) {
            Log.e("TAG", "error in $className logDevCommonPageEnter ${jsonException.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            event = "dev_common_page_enter",
            eventData = params,
            eventCat = paramsCat,
            eventMeta = paramsMet
        )
    }
}
