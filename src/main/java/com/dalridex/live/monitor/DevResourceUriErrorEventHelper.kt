/*
 * Records a resource URI error as the "dev_resource_uri_error" tracker event. Each non-null
 * argument is copied into the data object, and then the data, category and meta objects are handed
 * to TrackerManagerDelegator.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object DevResourceUriErrorEventHelper {

    private val className = this::class.java.simpleName

    /**
     * A null argument leaves its key out rather than writing JSON null. A params object supplied
     * by the caller is filled in place, while each omitted default is a fresh JSONObject made per
     * call.
     */
    fun logDevResourceUriError(
        resUri: String? = null,
        resType: Int? = null,
        type: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (resUri != null) {
                params.put("resUri", resUri)
            }
            if (resType != null) {
                params.put("resType", resType)
            }
            if (type != null) {
                params.put("type", type)
            }


        } catch (error: JSONException) {
            Log.e("TAG", "error in $className logDevVideoPlayError ${error.localizedMessage}")

        }

        TrackerManagerDelegator.trackEventWithDefaults(
            event = "dev_resource_uri_error",
            eventData = params,
            eventCat = paramsCat,
            eventMeta = paramsMet
        )

    }
}
