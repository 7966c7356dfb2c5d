/*
 * Sends the "click_stimulate_game" event through teaTrackEvent. It adds "enter_from" and "status"
 * to params only when they are non-null.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object ClickStimulateGameEventHelper {
    private val className = this.javaClass.simpleName

    /**
     * 用户点击小游戏参与按钮时触发
     */
    fun logClickStimulateGame(
        enterFrom: String? = null,
        status: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // The keys are written into the same params object the caller passed in. A failure partway
        // through leaves the keys added earlier in place.
        try {
            if (enterFrom != null) {
                params.put("enter_from", enterFrom);
            }
            if (status != null) {
                params.put("status", status);
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickStimulateGame ${e.localizedMessage}")
        }
        // Always runs, whether or not a JSONException was caught above.
        TrackerManagerDelegator.teaTrackEvent("click_stimulate_game", paramsCat, paramsMet, params)
    }
}
