/*
 * Builds the property object for the enter_calculation_breakthrough_end tracking event from
 * optional counts and labels, then sends it through TrackerManagerDelegator. Each non-null
 * argument becomes one snake_case key in params, and params goes last to teaTrackEvent, after
 * paramsCat and paramsMet.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object FinishCheckPointEventHelper {
    /**
     * Class name placed in the error log text to show which helper failed.
     */
    private val simpleName = FinishCheckPointEventHelper::class.java.simpleName

    fun logEnterCalculationBreakthroughEnd(
        barrierCnt: Int? = null,
        problemCnt: Int? = null,
        problemCorrectCnt: Int? = null,
        sceneName: String? = null,
        status: String? = null,
        answerCnt: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // A params object passed in by the caller is filled in place, and any key it already holds
        // is overwritten by a non-null argument.
        try {
            if (barrierCnt != null) params.put("barrier_cnt", barrierCnt)
            if (problemCnt != null) params.put("problem_cnt", problemCnt)
            if (problemCorrectCnt != null) params.put(
                "problem_correct_cnt",
                problemCorrectCnt
            )
            if (sceneName != null) params.put("scene_name", sceneName)
            if (status != null) params.put("status", status)
            if (answerCnt != null) params.put("answer_cnt", answerCnt)
        } catch (e: JSONException) {
            Log.e("TAG", "error in $simpleName logEnterCalculationBreakthroughEnd ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("enter_calculation_breakthrough_end", paramsCat, paramsMet, params)
    }
}
