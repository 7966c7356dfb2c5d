package com.edu.npy.answer.ui.listener

import com.edu.npy.answer.ui.bean.MyAnswerState
import com.edu.npy.answer.ui.bean.ReviewAnswerInfo
import com.edu.npy.answer.ui.bean.SubmitClickerType
import edu.drariza.common.ErrNo

/**
 * Told by the text answer manager about one text-answer session. The live, playback, monitor and
 * review panels each take the callbacks they draw; every callback has an empty default.
 */
interface TextAnswerListener {

    /** The answer opened (the question is shown). */
    fun onInteractionOpen() {}

    fun onAnswerStart() {}
    fun onAnswerStarted() {}
    fun onAnswerPause() {}
    fun onAnswerPaused() {}
    fun onAnswerResume() {}
    fun onAnswerResumed() {}
    fun onAnswerReset() {}
    fun onAnswerCancelled() {}
    fun onAnswerClosed() {}
    fun onAnswerFinish() {}
    fun onAnswerFinished() {}
    fun onAnswerTimeEnd() {}

    fun onTimerStart() {}
    fun onTimerStop() {}
    fun onTimerTick() {}
    fun updateTimer() {}
    fun resetTimer() {}
    fun resetCountdown() {}

    /** The student's own answer state changed. */
    fun onAnswerStateChanged(state: MyAnswerState) {}
    fun onAnswerState(state: MyAnswerState) {}
    fun showAnswerState(myAnswerState: MyAnswerState) {}

    fun showInputting() {}
    fun showSubmitting() {}
    fun showAnsweredState() {}
    fun showResult() {}
    fun onShowMyAnswer() {}
    fun onReturnToQuestion() {}

    /** An answer was sent with this submit type. */
    fun onSubmitClicker(type: SubmitClickerType) {}
    fun onSubmitTypeChanged(submitType: SubmitClickerType) {}
    fun onSubmitFinished() {}

    /** The answer request failed with this error. */
    fun onErrorReceived(errNo: ErrNo) {}
    fun onError(errNo: ErrNo) {}
    fun onSubmitError(errType: ErrNo) {}
    fun onAnswerError(errNo: ErrNo) {}

    fun onReviewStart() {}
    fun onReviewEnd() {}
    fun onReviewPause() {}
    fun onReviewResume() {}
    fun onReviewSelect() {}
    fun onReviewDeselect() {}
    fun onReviewClear() {}
    fun onReviewRefresh() {}
    fun onReviewReset() {}
}
