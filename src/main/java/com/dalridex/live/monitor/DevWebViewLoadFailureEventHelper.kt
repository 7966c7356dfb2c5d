/*
 * Reports a failed web view load as "dev_webview_load_failure". Non-null arguments are copied into
 * the data object, except duration, which goes into the meta object, and all three objects are
 * then handed to TrackerManagerDelegator.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object DevWebViewLoadFailureEventHelper {

    private val className = this::class.java.simpleName

    fun logDevWebviewLoadFailure(
        duration: Int? = null,
        errorCode: Int? = null,
        errorDesc: String? = null,
        offlineEnable: Int? = null,
        type: String? = null,
        url: String? = null,
        resourceType: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // A single try covers every put, so if one throws, the remaining keys are not added, yet
        // the event is still tracked afterwards.
        try {
            // For example, duration = 1200 with errorCode = -2 sends meta {"duration":1200} and
            // data {"errorCode":-2}.
            if (duration != null) {
                paramsMet.put("duration", duration)
            }
            if (errorCode != null) {
                params.put("errorCode", errorCode)
            }
            if (errorDesc != null) {
                params.put("errorDesc", errorDesc)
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
            if (resourceType != null) {
                params.put("resourceType", resourceType)
            }


        } catch (error: JSONException) {
            Log.e("TAG", "error in $className logDevWebviewLoadFailure ${error.localizedMessage}")

        }

        TrackerManagerDelegator.trackEventWithDefaults(
            event = "dev_webview_load_failure",
            eventData = params,
            eventCat = paramsCat,
            eventMeta = paramsMet
        )

    }
}
