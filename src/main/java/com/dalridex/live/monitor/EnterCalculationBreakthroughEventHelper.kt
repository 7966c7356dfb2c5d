package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterCalculationBreakthroughEventHelper {
    private val className = this::class.java.simpleName

    fun logEnterCalculationBreakthrough(
        maxBarrierCnt: Int? = null,
        sceneName: String? = null,
        totalBarrierCnt: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // The three puts share one try; if one throws, the catch logs the message under the "TAG"
        // tag, and the event below is still sent with whatever keys were already added.
        try {
            if (maxBarrierCnt != null) {
                params.put("max_barrier_cnt", maxBarrierCnt)
            }
            if (sceneName != null) {
                params.put("scene_name", sceneName)
            }
            if (totalBarrierCnt != null) {
                params.put("total_barrier_cnt", totalBarrierCnt)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logEnterCalculationBreakthrough ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("enter_calculation_breakthrough", paramsCat, paramsMet, params)
    }

}
