package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterAvatarEditEventHelper {
    private val className = this::class.java.simpleName

    fun logEnterHeadPendantList(
        enterFrom: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        // A null enterFrom skips the put entirely, so a caller-supplied params that already holds
        // enter_from keeps its value; otherwise the put replaces it.
        if (enterFrom != null) {
            try {
                params.put("enter_from", enterFrom)
            } catch (e: JSONException) {
                Log.e("TAG", "error in $className logEnterHeadPendantList ${e.localizedMessage}")
            }
        }
        TrackerManagerDelegator.teaTrackEvent("enter_head_pendant_list", paramsCat, paramsMet, params)
    }
}
