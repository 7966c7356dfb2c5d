/*
 * Records the button tapped on a calculation-breakthrough result screen. Up to eight optional
 * fields (counts, ranking, scene and button) are packed into params, which is then sent as one
 * tracker event together with the category and metadata objects.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

// @formatter:off
object ClickCalculationBreakthroughProblemResultEventHelper {
    private val className = this::class.java.simpleName
    fun logClickCalculationBreakthroughProblemResultButton(
        barrierCnt: Int? = null,
        button: String? = null,
        problemCnt: Int? = null,
        problemCorrectCnt: Int? = null,
        ranking: Int? = null,
        sceneName: String? = null,
        starCnt: Int? = null,
        answerCnt: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        try {
            // Each field is independent: a screen that shows only stars and ranking can pass
            // starCnt = 3 and ranking = 12, and params gains just star_cnt = 3 and ranking = 12 on
            // top of whatever it already held.
            barrierCnt?.let { params.put("barrier_cnt", it) }
            button?.let { params.put("button", it) }
            problemCnt?.let { params.put("problem_cnt", it) }
            problemCorrectCnt?.let { params.put("problem_correct_cnt", it) }
            ranking?.let { params.put("ranking", it) }
            sceneName?.let { params.put("scene_name", it) }
            starCnt?.let { params.put("star_cnt", it) }
            answerCnt?.let { params.put("answer_cnt", it) }
        } catch (e: JSONException) {
            // Logs the error and carries on; puts after the failing one are skipped, but the event
            // is still tracked.
            Log.e("TAG", "error in " + className + " logClickCalculationBreakthroughProblemResultButton " + e.localizedMessage)
        }
        TrackerManagerDelegator.teaTrackEvent("click_calculation_breakthrough_problem_result_button", paramsCat, paramsMet, params)
    }

}
// @formatter:on
