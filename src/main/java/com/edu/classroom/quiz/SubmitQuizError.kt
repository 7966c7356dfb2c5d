/*
 * Error consumer for a submit. It turns the failure into a negative status, publishes that status
 * through the manager's question index, logs it and sends it to the monitors, and then resets
 * lastUpdateTime. The duration metric comes from the startTime that SubmitQuizBegin stamped.
 */
package com.edu.classroom.quiz

import android.os.Bundle
import com.bytedance.common.utility.NetworkUtils
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.network.ApiServerException
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.courseware.api.provider.CourseWareErrorMonitor
import com.edu.classroom.quiz.api.QuizLog
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

internal class SubmitQuizError(
    private val manager: BaseQuizManagerImpl,
    private val quizId: String,
    private val isDynamic: Boolean,
    private val startTime: Ref.LongRef
) : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        onSubmitError(t)
    }

    fun onSubmitError(e: Throwable?) {
        var status: Int
        // A server-side error gives -2 and sends its errNo to the monitor. Any other error gives
        // -1 or -3.
        if (e is ApiServerException) {
            QuizLog.reportSubmitAnswerFailed(quizId, e.errTips)
            val categoryData = JSONObject().put("quiz_submit_api_errno", e.errNo)
            ESDKMonitor.sendEvent("classroom_quiz_service", categoryData)
            status = -2
        } else {
            QuizLog.reportSubmitAnswerFailed(quizId, "网络异常")
            // -1 when the network is available, otherwise -3.
            status = if (NetworkUtils.isNetworkAvailable(ClassroomConfig.getInstance().appContext)) {
                -1
            } else {
                -3
            }
        }
        // Posted through the manager's main-scope coroutine, so setValue runs on the main thread
        // whichever thread delivers the error.
        manager.launch {
            manager.mutableQuestionIndex.setValue(status)
        }
        val params = Bundle()
        params.putString("quiz_id", quizId)
        params.putInt("status", status)
        params.putString("trace_id", QualityMonitor.formatTraceId(manager.lastUpdateTime))
        params.putString("quiz_type", manager.toModeName(isDynamic))
        QuizLog.logEventWithError("quiz_submit_end", e, params)
        CourseWareErrorMonitor.monitorQuizSubmitError(params, e)
        // Reset after the trace id above has been built from it.
        manager.lastUpdateTime = 0L
        try {
            val categoryData = JSONObject()
            val metricData = JSONObject()
            // isDynamic picks which pair of monitor keys is used. Example: a stamp at 1000 and a
            // failure at 1450 record a duration of 450.
            if (isDynamic) {
                categoryData.put("quiz_submit_result", status)
                metricData.put("quiz_submit_duration", System.currentTimeMillis() - startTime.element)
            } else {
                categoryData.put("quiz_static_submit_result", status)
                metricData.put("quiz_static_submit_duration", System.currentTimeMillis() - startTime.element)
            }
            ESDKMonitor.sendEvent("classroom_quiz_service", categoryData, metricData, null)
        } catch (e: JSONException) {
        }
    }
}
