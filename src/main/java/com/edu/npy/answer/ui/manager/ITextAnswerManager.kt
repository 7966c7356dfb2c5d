/*
 * Defines the contract for a text-answer (clicker) manager, covering timing and ids for the
 * current clicker, answer state, submission, review display and playback. Views watch the answer
 * count, the state-machine field status and whether submitting is allowed through the returned
 * MutableLiveData. TextAnswerListener and TextAnswerReviewListener instances register and
 * unregister through paired add and remove calls. Per its doc comment, init readies the manager;
 * any other order of calls is left to implementations.
 */
package com.edu.npy.answer.ui.manager

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.edu.npy.answer.ui.bean.ClickerUserAnswer
import com.edu.npy.answer.ui.bean.MyAnswerState
import com.edu.npy.answer.ui.bean.ReviewAnswerInfo
import com.edu.npy.answer.ui.listener.TextAnswerListener
import com.edu.npy.answer.ui.listener.TextAnswerReviewListener
import edu.drariza.common.FsmField

interface ITextAnswerManager {

    fun getAnswerLimit(): Int

    fun setTimeLimit(duration: Long)

    fun setAnswerState(answerState: MyAnswerState)

    /**
     * Returned as MutableLiveData rather than LiveData, so holders can also set values through it.
     */
    fun observeAnswerCount(): MutableLiveData<Int>

    fun observeFsmStatus(): MutableLiveData<FsmField.FieldStatus>

    fun observeSubmitEnabled(): MutableLiveData<Boolean>

    fun addListener(listener: TextAnswerListener)

    fun removeListener(listener: TextAnswerListener)

    fun addReviewListener(listener: TextAnswerReviewListener)

    fun removeReviewListener(listener: TextAnswerReviewListener)

    fun setQuestionId(questionId: String)

    fun getStartTime(): Long

    /** The id of the clicker being answered now. */
    fun getAnswerId(): String?

    /** When the current answer started. */
    fun getAnswerTime(): Long

    fun getEndTime(): Long

    fun getRoomId(): String

    fun getUserId(): String

    fun updateAnswerTime(clickerId: String, startTime: Long)

    fun updateReviewAnswer(clickerId: String, reviewAnswerInfo: ReviewAnswerInfo?)

    fun isAnswerOpen(): Boolean

    fun canSubmitAnswer(answer: ClickerUserAnswer?): Boolean

    fun startAnswer()

    fun stopAnswer()

    fun resetAnswer()

    fun submitAnswer()

    fun showReview()

    fun hideReview()

    /**
     * CheckResult is suppressed on this declaration; that lint check flags return values that are
     * ignored.
     */
    @SuppressLint("CheckResult")
    fun refreshAnswerList()

    fun saveAnswer(questionId: String, content: String)

    /** A time in milliseconds as the panels show it (minutes and seconds). */
    fun getAnswerContent(time: Long): String

    fun clearAnswer(questionId: String)

    fun saveReviewAnswer(clickerId: String, content: String)

    fun startPlayback()

    fun stopPlayback()

    /** Readies the manager for the room's answers: no clicker, no answer, nothing to submit. */
    fun init()

    fun release()
}
