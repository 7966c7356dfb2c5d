/*
 * Sends the dev_common_page_show tracking event, optionally adding page and type to its data.
 */
package com.dalridex.live.baseapp.tracking

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object PageShowEventHelper {
    private val className = this.javaClass.simpleName

    /**
     * A non-null page and type are put into the passed params object itself; a JSONException from
     * either put is only logged, so the event is sent with whatever keys were added before it.
     */
    fun logDevCommonPageShow(page: String? = null, type: String? = null, params: JSONObject = JSONObject(), paramsCat: JSONObject = JSONObject(), paramsMet: JSONObject = JSONObject()) {
        try {
            if (page != null) {
                params.put("page", page)
            }
            if (type != null) {
                params.put("type", type)
            }
        } catch (jsonException: JSONException) {
            Log.e("TAG", "error in $className logDevCommonPageShow ${jsonException.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            event = "dev_common_page_show",
            eventData = params,
            eventCat = paramsCat,
            eventMeta = paramsMet
        )
    }
}
