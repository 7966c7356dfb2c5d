/*
 * Consumer run when a submit succeeds, before onQuizSubmitted applies the response. It logs status
 * 0 with a duration and trace id, sends the result and timing to the monitor, and then resets
 * lastUpdateTime.
 */
package com.edu.classroom.quiz

import android.os.Bundle
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.quiz.api.QuizLog
import edu.drariza.quiz.SubmitQuizResponse
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

internal class SubmitQuizSuccess(
    private val manager: BaseQuizManagerImpl,
    private val quizId: String,
    private val isDynamic: Boolean,
    private val startTime: Ref.LongRef
) : Consumer<SubmitQuizResponse> {

    override fun accept(t: SubmitQuizResponse?) {
        onSubmitSuccess(t)
    }

    fun onSubmitSuccess(submitQuizResponse: SubmitQuizResponse?) {
        QuizLog.reportSubmitAnswerSuccess(quizId)
        val params = Bundle()
        // Measured from lastUpdateTime on RealTime's clock, while the monitor metric below uses
        // startTime on the system clock.
        val duration = RealTime.currentTimeMillis() - manager.lastUpdateTime
        params.putString("quiz_id", quizId)
        // 0 marks success, unlike the negative statuses that SubmitQuizError logs.
        params.putInt("status", 0)
        params.putLong("duration", duration)
        params.putString("trace_id", QualityMonitor.formatTraceId(manager.lastUpdateTime))
        params.putString("quiz_type", manager.toModeName(isDynamic))
        QuizLog.logEvent("quiz_submit_end", params)
        // Reset after the trace id above has been built from it.
        manager.lastUpdateTime = 0L
        try {
            val categoryData = JSONObject()
            val metricData = JSONObject()
            // isDynamic picks the dynamic or the static pair of monitor keys.
            if (isDynamic) {
                categoryData.put("quiz_submit_result", 0)
                metricData.put("quiz_submit_duration", System.currentTimeMillis() - startTime.element)
            } else {
                categoryData.put("quiz_static_submit_result", 0)
                metricData.put("quiz_static_submit_duration", System.currentTimeMillis() - startTime.element)
            }
            ESDKMonitor.sendEvent("classroom_quiz_service", categoryData, metricData, null)
        } catch (e: JSONException) {
        }
    }
}
