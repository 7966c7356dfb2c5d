/*
 * Reports a successful web view load as "dev_webview_load_success". Duration goes into the meta
 * object, and the offline flag, type and url go into the data object, before all three are passed
 * to TrackerManagerDelegator.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object DevWebViewLoadSuccessEventHelper {

    private val className = this::class.java.simpleName

    fun logDevWebviewLoadSuccess(
        duration: Int? = null,
        offlineEnable: Int? = null,
        type: String? = null,
        url: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            // duration is written to paramsMet, not params, so it travels as eventMeta.
            if (duration != null) {
                paramsMet.put("duration", duration)
            }
            if (offlineEnable != null) {
                params.put("offlineEnable", offlineEnable)
            }
            if (type != null) {
                params.put("type", type)
            }
            if (url != null) {
                params.put("url", url)
            }


        } catch (error: JSONException) {
            Log.e("TAG", "error in $className logDevWebviewLoadSuccess ${error.localizedMessage}")

        }

        // This call is reached even after a logged JSONException, so the event goes out with
        // whichever keys were set.
        TrackerManagerDelegator.trackEventWithDefaults(
            event = "dev_webview_load_success",
            eventData = params,
            eventCat = paramsCat,
            eventMeta = paramsMet
        )

    }
}
