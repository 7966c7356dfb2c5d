/*
 * Sends the event "dev_login_verify_code_load_result", with an optional duration in the meta
 * object and an optional success value in the data object.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object DevLoginVerifyCodeLoadResultEventHelper {
    private val className: String = javaClass.simpleName
    /**
     * The category object gets nothing from this method and is forwarded as passed. With no
     * arguments, the event carries only whatever the three supplied objects already hold.
     */
    fun logDevLoginVerifyCodeLoadResult(
        duration: Int? = null,
        success: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()){
        // If the duration put throws, success is not added, but the event below is still sent.
        try {
            duration?.let {
                paramsMet.put("duration", it)
            }
            success?.let {
                params.put("success", it)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevLoginVerifyCodeLoadResult ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_login_verify_code_load_result", eventData = params,eventCat = paramsCat,eventMeta = paramsMet)
    }
}
