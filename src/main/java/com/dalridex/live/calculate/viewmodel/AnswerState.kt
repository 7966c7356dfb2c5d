/*
 * Immutable MvRx screen state for a checkpoint quiz, holding the question list, the async enter
 * and finish responses, progress counters and input flags; it changes only by copying.
 */
package com.dalridex.live.calculate.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.bytedance.npy_student_api.v1_enter_checkpoint.Pb_NpyStudentApiEnterCheckpointV1
import com.bytedance.npy_student_api.v1_finish_checkpoint.Pb_NpyStudentApiFinishCheckpointV1

/**
 * Every property has a default, so AnswerState() is the starting state: both Async results
 * Uninitialized, lists empty, counts and position zero, handwriting, finger and skipping on, input
 * off.
 */
data class AnswerState(
    val questionList: List<Pb_NpyApiCommon.CheckpointQuiz> = listOf(),
    val getQuestionResponse: Async<Pb_NpyStudentApiEnterCheckpointV1.EnterCheckpointV1Response> = Uninitialized,
    val quizId: String = "",
    val switchToNext: Boolean = false,
    val isHandWrite: Boolean = true,
    val enableInput: Boolean = false,
    val durationText: String = "",
    val isCheckPointFinish: Boolean = false,
    val interactionId: String = "",
    val questionCount: Int = 0,
    val currentQuestionPosition: Int = 0,
    val currentAnswerTimes: Int = 0,
    val currentCorrectTimes: Int = 0,
    val showFinger: Boolean = true,
    val finishResponse: Async<Pb_NpyStudentApiFinishCheckpointV1.FinishCheckpointV1Response> = Uninitialized,
    val resultList: List<Pb_NpyApiCommon.CheckpointQuizOutcome> = listOf(),
    val canSkip: Boolean = true
) : MvRxState {

}
