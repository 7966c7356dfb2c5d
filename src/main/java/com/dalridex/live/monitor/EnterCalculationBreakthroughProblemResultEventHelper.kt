package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterCalculationBreakthroughProblemResultEventHelper {
    private val className = this::class.java.simpleName

    /**
     * Default JSONObject arguments are built anew on each call, so calls that omit them never
     * share state, while objects the caller passes in are mutated in place.
     */
    fun logEnterCalculationBreakthroughProblemResult(
        barrierCnt: Int? = null,
        problemCnt: Int? = null,
        problemCorrectCnt: Int? = null,
        ranking: Int? = null,
        sceneName: String? = null,
        starCnt: Int? = null,
        answerCnt: Int? = null,
        isUnlock: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (barrierCnt != null) {
                params.put("barrier_cnt", barrierCnt)
            }
            if (problemCnt != null) {
                params.put("problem_cnt", problemCnt)
            }
            if (problemCorrectCnt != null) {
                params.put("problem_correct_cnt", problemCorrectCnt)
            }
            if (ranking != null) {
                params.put("ranking", ranking)
            }
            if (sceneName != null) {
                params.put("scene_name", sceneName)
            }
            if (starCnt != null) {
                params.put("star_cnt", starCnt)
            }
            if (answerCnt != null) {
                params.put("answer_cnt", answerCnt)
            }
            // isUnlock is a String, so the unlock state is sent as text rather than as a JSON
            // boolean.
            if (isUnlock != null) {
                params.put("is_unlock", isUnlock)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logEnterCalculationBreakthroughProblemResult ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("enter_calculation_breakthrough_problem_result", paramsCat, paramsMet, params)
    }

}
