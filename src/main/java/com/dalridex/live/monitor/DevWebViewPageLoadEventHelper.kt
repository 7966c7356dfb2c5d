/*
 * Reports a web view page load as "dev_webview_onpageload", with the same field layout as the
 * load-success event. Duration goes into the meta object, the offline flag, type and url go into
 * the data object, and all three are passed to TrackerManagerDelegator.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object DevWebViewPageLoadEventHelper {

    private val className = this::class.java.simpleName

    fun logDevWebviewOnpageload(
        duration: Int? = null,
        offlineEnable: Int? = null,
        type: String? = null,
        url: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            // For example, duration = 850 and url = "a" give meta {"duration":850} and data
            // {"url":"a"}; null arguments add nothing.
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
            Log.e("TAG", "error in $className logDevWebviewOnpageload ${error.localizedMessage}")

        }

        // This call runs even after a logged JSONException.
        TrackerManagerDelegator.trackEventWithDefaults(
            event = "dev_webview_onpageload",
            eventData = params,
            eventCat = paramsCat,
            eventMeta = paramsMet
        )

    }
}
