/*
 * Sends the popup_device_test tracking event, which carries a single optional condition string.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object PopupDeviceTestEventHelper {
    private val simpleName = PopupDeviceTestEventHelper::class.java.simpleName

    fun logPopupDeviceTest(
        condition: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // If condition is null, the event is sent with params unchanged. A JSONException is only
        // logged and not rethrown, so the tracking call below still runs.
        try {
            if (condition != null) params.put("condition", condition)
        } catch (e: JSONException) {
            Log.e("TAG", "error in $simpleName logPopupDeviceTest ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("popup_device_test", paramsCat, paramsMet, params)
    }
}
