/*
 * Consumer run on subscription of the submit call. It logs the quiz id, the answer map and a trace
 * id built from the manager's lastUpdateTime, then stamps startTime so the success or error
 * consumer can compute the request's duration.
 */
package com.edu.classroom.quiz

import android.os.Bundle
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.quiz.api.QuizLog
import edu.drariza.quiz.UserQuizAnswer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class SubmitQuizBegin(
    private val manager: BaseQuizManagerImpl,
    private val quizId: String,
    private val quizAnswer: UserQuizAnswer?,
    private val startTime: Ref.LongRef
) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        logSubmitBegin(t)
    }

    fun logSubmitBegin(disposable: Disposable) {
        val params = Bundle()
        params.putString("quiz_id", quizId)
        params.putString("answer", quizAnswer?.user_question_answer_map?.toString())
        params.putString("trace_id", QualityMonitor.formatTraceId(manager.lastUpdateTime))
        QuizLog.logEvent("quiz_submit_begin", params)
        // Stamped after logging; the result consumers subtract it from System.currentTimeMillis.
        startTime.element = System.currentTimeMillis()
    }
}
