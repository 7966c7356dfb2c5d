package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterCalculateRankEventHelper {
    private val className = this::class.java.simpleName

    fun logEnterCalculationBreakthroughRanking(
        barrierCnt: Int? = null,
        problemCnt: Int? = null,
        problemCorrectCnt: Int? = null,
        ranking: Int? = null,
        sceneName: String? = null,
        starCnt: Int? = null,
        problemSpeed: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // One try covers every put, so a failure at, say, ranking leaves barrier_cnt, problem_cnt
        // and problem_correct_cnt in params but drops the keys after it, and the event is still
        // sent.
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
            // problemSpeed is a String, so it is stored as text rather than as a number.
            if (problemSpeed != null) {
                params.put("problem_speed", problemSpeed)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logEnterCalculationBreakthroughRanking ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("enter_calculation_breakthrough_ranking", paramsCat, paramsMet, params)
    }

}
