/*
 * Sends the "click_device_test" event, adding at most one extra field, condition, to params when
 * it is non-null.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

// @formatter:off
object ClickDeviceTest {
    private val className = this::class.java.simpleName
    fun logClickDeviceTest(
        condition: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        try {
            condition?.let { params.put("condition", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in " + className + " logClickDeviceTest " + e.localizedMessage)
        }
        // Fires whether or not condition was given, so a null condition yields an event whose
        // params hold only what the caller supplied.
        TrackerManagerDelegator.teaTrackEvent("click_device_test", paramsCat, paramsMet, params)
    }

}
// @formatter:on
