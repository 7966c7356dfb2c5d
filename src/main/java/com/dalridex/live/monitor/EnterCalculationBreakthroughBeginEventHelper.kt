/*
 * Records the opening of the calculation breakthrough page as the event
 * enter_calculation_breakthrough_begin. Each non-null argument is written into params under a
 * snake_case key, and params then goes to the tracker with the category and meta objects.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterCalculationBreakthroughBeginEventHelper {

    private val simpleName = this::class.java.simpleName

    /**
     * enter_calculation_breakthrough_begin
     *
     * 打开计算突破页
     *
     * @param barrierCnt 当前关卡
     * @param enterFrom 来源
     * @param sceneName 场景名
     *
     */
    fun logEnterCalculationBreakthroughBegin(
        barrierCnt: Int? = null,
        enterFrom: String? = null,
        sceneName: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // If a put throws, the later keys are skipped, but the event below is still sent.
        try {
            barrierCnt?.let { params.put("barrier_cnt", it) }
            enterFrom?.let { params.put("enter_from", it) }
            sceneName?.let { params.put("scene_name", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $simpleName logEnterCalculationBreakthroughBegin ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("enter_calculation_breakthrough_begin", paramsCat, paramsMet, params)
    }

}
