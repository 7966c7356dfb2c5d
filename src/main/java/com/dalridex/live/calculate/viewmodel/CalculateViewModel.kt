package com.dalridex.live.calculate.viewmodel

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.bytedance.npy_student_api.v1_enter_checkpoint.Pb_NpyStudentApiEnterCheckpointV1
import com.bytedance.npy_student_api.v1_finish_checkpoint.Pb_NpyStudentApiFinishCheckpointV1
import com.dalridex.live.api.enterCheckpoint as enterCheckpointApi
import com.dalridex.live.api.finishCheckpoint as finishCheckpointApi
import com.dalridex.live.calculate.question.QuestionSystem
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

/**
 * One round of a checkpoint: enters it (the quiz list), runs the quizzes through QuestionSystem
 * and finishes it with every outcome, which yields the interaction id of the result page.
 */
class CalculateViewModel(initialState: AnswerState) : BaseMvRxViewModel<AnswerState>(initialState) {

    /** What the answer page tells the question system once it has shown a result or a skip. */
    interface QuestionEventListener {
        fun skipQuestion()

        fun onCorrectPageDone()

        fun onWrongPageDone()
    }

    private var checkPointId = ""
    private var startTime = 0L
    var questionSystem: QuestionSystem? = null
        private set

    fun enterCheckpoint(checkPointId: String) {
        this.checkPointId = checkPointId
        val request = Pb_NpyStudentApiEnterCheckpointV1.EnterCheckpointV1Request()
        request.checkpointId = checkPointId
        enterCheckpointApi(request)
            .subscribeOn(PrekScheduler.network())
            .execute { async ->
                val quizList = async()?.data?.quizList
                if (quizList.isNullOrEmpty()) {
                    copy(getQuestionResponse = async)
                } else {
                    copy(getQuestionResponse = async, questionList = quizList, questionCount = quizList.size,
                        quizId = quizList[0].id ?: "")
                }
            }
    }

    /** Takes the answers from the hand-writing board, or from the number keyboard. */
    fun setHandWrite(handWrite: Boolean) = setState { copy(isHandWrite = handWrite) }

    /** Starts answering the entered quiz list; does nothing before it arrived. */
    fun startAnswer() = withState { state ->
        if (state.questionList.isEmpty() || questionSystem != null) return@withState
        startTime = System.currentTimeMillis()
        questionSystem = QuestionSystem(state.questionList).also {
            it.setProgressListener(listener)
            it.setAnswerListener(listener)
            it.setOutcomeListener(listener)
            it.start()
        }
    }

    /**
     * Listens to the question system; an object of its own, since the system's listener types
     * and this view model's event listener type name each other.
     */
    private val listener = object : QuestionSystem.ProgressListener, QuestionSystem.AnswerResultListener,
        QuestionSystem.OutcomeListener {
        override fun onQuestionReady(index: Int) = setState {
            copy(currentQuestionPosition = index, enableInput = true)
        }

        /** The page shows the typed answer itself. */
        override fun onInputStateChanged(questionIndex: Int, result: String) {}

        override fun onInputClosed() = setState { copy(enableInput = false) }

        override fun onProgressUpdated(correct: Int, answered: Int) = setState {
            copy(currentCorrectTimes = correct, currentAnswerTimes = answered)
        }

        override fun onCorrectAnswer(questionIndex: Int) = setState { copy(switchToNext = true) }

        override fun onWrongAnswer(questionIndex: Int) = setState { copy(switchToNext = false) }

        override fun onQuizSwitched(quiz: Pb_NpyApiCommon.CheckpointQuiz) = setState { copy(quizId = quiz.id ?: "") }

        override fun onOutcomeReady(outcome: Pb_NpyApiCommon.CheckpointQuizOutcome) = setState {
            copy(resultList = resultList.filter { it !== outcome } + outcome)
        }

        override fun onQuizRetry(quiz: Pb_NpyApiCommon.CheckpointQuiz) = setState { copy(quizId = quiz.id ?: "") }

        override fun onAllFinished(outcomes: List<Pb_NpyApiCommon.CheckpointQuizOutcome>) = finishCheckpoint(outcomes)
    }

    private fun finishCheckpoint(outcomes: List<Pb_NpyApiCommon.CheckpointQuizOutcome>) {
        val request = Pb_NpyStudentApiFinishCheckpointV1.FinishCheckpointV1Request()
        request.checkpointId = checkPointId
        request.duration = System.currentTimeMillis() - startTime
        request.outcomes = outcomes
        setState { copy(isCheckPointFinish = true, resultList = outcomes) }
        finishCheckpointApi(request)
            .subscribeOn(PrekScheduler.network())
            .execute { async ->
                val id = async()?.data?.interactionId
                copy(finishResponse = async, interactionId = id ?: interactionId)
            }
    }
}
