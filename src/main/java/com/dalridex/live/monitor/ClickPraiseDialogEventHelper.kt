/*
 * Sends the "click_good_reputation" event through teaTrackEvent. It adds "button" to params when
 * it is given.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object ClickPraiseDialogEventHelper {
    private val className = this.javaClass.simpleName

    /**
     * 监测用户好评弹窗中点击“好评！”按钮
     */
    fun logClickGoodReputation(
        button: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // A caller-supplied params object is changed in place, while the defaults are new for each
        // call.
        try {
            if (button != null) {
                params.put("button", button);
            }
        } catch (e: JSONException) {
            // Even after this error log, execution goes on and the event is still tracked.
            Log.e("TAG", "error in $className logClickGoodReputation ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("click_good_reputation", paramsCat, paramsMet, params)
    }
}
