/*
 * Sends the login result event "dev_login_login_result" through TrackerManagerDelegator, splitting
 * its optional fields across data, category and meta JSON objects.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object DevLoginResultEventHelper {
    private val className: String = javaClass.simpleName
    /**
     * type is a String here, not an Int as in the other helpers, and it goes to data along with
     * errTips and success. duration goes to meta and errNo to category. Objects the caller passes
     * in are changed in place and then sent.
     */
    fun logDevLoginLoginResult(
        duration: Int? = null,
        errNo: Int? = null,
        errTips: String? = null,
        success: Int? = null,
        type: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()){
        try {
            duration?.let {
                paramsMet.put("duration", it)
            }
            errNo?.let {
                paramsCat.put("err_no", it)
            }
            errTips?.let {
                params.put("err_tips", it)
            }
            success?.let {
                params.put("success", it)
            }
            type?.let {
                params.put("type", it)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevLoginLoginResult ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_login_login_result", eventData = params,eventCat = paramsCat,eventMeta = paramsMet)
    }
}
