/*
 * Reports a tap on a calculation-breakthrough button as the
 * "click_calculation_breakthrough_button" event, putting each non-null argument into params before
 * handing it to the tracker.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

// @formatter:off
object ClickCalculateBreakThroughEventHelper {
    private val className = this::class.java.simpleName
    fun logClickCalculationBreakthroughButton(
        button: String? = null,
        maxBarrierCnt: Int? = null,
        sceneName: String? = null,
        totalBarrierCnt: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        try {
            // A caller-supplied params object is modified in place, and any "button" key it
            // already has is overwritten.
            button?.let { params.put("button", it) }
            // Integer counts are stored as JSON numbers, not strings; passing null leaves
            // max_barrier_cnt out rather than writing zero.
            maxBarrierCnt?.let { params.put("max_barrier_cnt", it) }
            sceneName?.let { params.put("scene_name", it) }
            totalBarrierCnt?.let { params.put("total_barrier_cnt", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in " + className + " logClickCalculationBreakthroughButton " + e.localizedMessage)
        }
        TrackerManagerDelegator.teaTrackEvent("click_calculation_breakthrough_button", paramsCat, paramsMet, params)
    }

}
// @formatter:on
