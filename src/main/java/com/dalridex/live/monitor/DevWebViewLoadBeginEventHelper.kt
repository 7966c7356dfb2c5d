/*
 * Reports the start of a web view load as "dev_webview_load_begin". Non-null type, url and
 * offlineEnable are put into the data object, which is then forwarded with the category and meta
 * objects to TrackerManagerDelegator.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object DevWebViewLoadBeginEventHelper {

    private val className = this::class.java.simpleName

    /**
     * offlineEnable is sent as a number, not a boolean. Objects passed in are modified in place,
     * so a caller that reuses one across calls carries earlier keys forward.
     */
    fun logDevWebviewLoadBegin(
        type: String? = null,
        url: String? = null,
        offlineEnable: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (type != null) {
                params.put("type", type)
            }
            if (url != null) {
                params.put("url", url)
            }
            if (offlineEnable != null) {
                params.put("offlineEnable", offlineEnable)
            }


        } catch (error: JSONException) {
            Log.e("TAG", "error in $className logDevWebviewLoadBegin ${error.localizedMessage}")

        }

        TrackerManagerDelegator.trackEventWithDefaults(
            event = "dev_webview_load_begin",
            eventData = params,
            eventCat = paramsCat,
            eventMeta = paramsMet
        )

    }
}
