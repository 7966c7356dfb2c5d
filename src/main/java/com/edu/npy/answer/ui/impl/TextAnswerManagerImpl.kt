package com.edu.npy.answer.ui.impl

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.network.ApiServerException
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.npy.answer.ui.bean.ClickerAnswer
import com.edu.npy.answer.ui.bean.ClickerUserAnswer
import com.edu.npy.answer.ui.bean.MyAnswerState
import com.edu.npy.answer.ui.bean.ReviewAnswerInfo
import com.edu.npy.answer.ui.bean.SubmitClickerType
import com.edu.npy.answer.ui.listener.TextAnswerListener
import com.edu.npy.answer.ui.listener.TextAnswerReviewListener
import com.edu.npy.answer.ui.manager.ITextAnswerManager
import com.edu.npy.answer.ui.repo.TextAnswerRepo
import edu.drariza.common.ErrNo
import edu.drariza.common.FsmField

/**
 * The state of the room's current text answer (one clicker at a time), shared by its view model
 * and panels: the clicker id and its times, the student's draft and answer, the answers shown in
 * the review. Each change is passed on to the registered listeners.
 */
class TextAnswerManagerImpl : ITextAnswerManager {

    private val listeners = mutableListOf<TextAnswerListener>()
    private val reviewListeners = mutableListOf<TextAnswerReviewListener>()

    private val answerCount = MutableLiveData<Int>()
    private val fsmStatus = MutableLiveData<FsmField.FieldStatus>()
    private val submitEnabled = MutableLiveData<Boolean>()

    private var questionId = ""
    private var startTime = 0L
    private var endTime = 0L
    private var answerOpen = false
    private var myAnswer: String? = null

    /** Drafts by question id. */
    private val drafts = mutableMapOf<String, String>()

    /** Answers shown in the review, by answer id. */
    private val reviewAnswers = mutableMapOf<String, ReviewAnswerInfo>()

    /** While the answer is open, the panels' timers are told each second. */
    private val timer = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            if (!answerOpen) return
            listeners.toList().forEach {
                it.updateTimer()
                it.onTimerTick()
            }
            timer.postDelayed(this, 1000)
        }
    }

    override fun getAnswerLimit(): Int = ANSWER_LIMIT

    override fun setTimeLimit(duration: Long) {
        startTime = duration
    }

    override fun setAnswerState(answerState: MyAnswerState) {
        listeners.toList().forEach {
            it.onAnswerStateChanged(answerState)
            it.onAnswerState(answerState)
            it.showAnswerState(answerState)
        }
    }

    override fun observeAnswerCount() = answerCount

    override fun observeFsmStatus() = fsmStatus

    override fun observeSubmitEnabled() = submitEnabled

    override fun addListener(listener: TextAnswerListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeListener(listener: TextAnswerListener) {
        listeners.remove(listener)
    }

    override fun addReviewListener(listener: TextAnswerReviewListener) {
        if (!reviewListeners.contains(listener)) reviewListeners.add(listener)
    }

    override fun removeReviewListener(listener: TextAnswerReviewListener) {
        reviewListeners.remove(listener)
    }

    /** A new clicker forgets the previous one's answer and times. */
    override fun setQuestionId(questionId: String) {
        if (this.questionId != questionId) {
            myAnswer = null
            endTime = 0L
        }
        this.questionId = questionId
    }

    override fun getStartTime() = startTime

    override fun getAnswerId(): String? = questionId

    override fun getAnswerTime() = startTime

    override fun getEndTime() = endTime

    /** The id of the current clicker (its view models key their state by it). */
    override fun getRoomId() = questionId

    /** The student's answer to the current clicker, as the answer panels show it ("" while none). */
    override fun getUserId(): String = myAnswer ?: ""

    /** The student's answer [clickerId] was submitted at [startTime]: the answer is shown. */
    override fun updateAnswerTime(clickerId: String, startTime: Long) {
        myAnswer = clickerId
        endTime = startTime
        answerOpen = false
        listeners.toList().forEach {
            it.showAnsweredState()
            it.onSubmitFinished()
        }
        setAnswerState(MyAnswerState.SUCCESS)
    }

    override fun updateReviewAnswer(clickerId: String, reviewAnswerInfo: ReviewAnswerInfo?) {
        reviewAnswerInfo ?: return
        reviewAnswers[clickerId] = reviewAnswerInfo
        reviewListeners.toList().forEach { it.onReviewAnswer(clickerId, reviewAnswerInfo) }
    }

    override fun isAnswerOpen() = answerOpen

    /** An answer counts when it carries its text and its submit time. */
    override fun canSubmitAnswer(answer: ClickerUserAnswer?): Boolean {
        return answer?.answer?.text_answer != null && answer.submit_time_ms != null
    }

    override fun startAnswer() {
        // an answered clicker stays answered
        if (myAnswer != null) return
        answerOpen = true
        submitEnabled.value = true
        listeners.toList().forEach {
            it.onInteractionOpen()
            it.onAnswerStart()
            it.onAnswerStarted()
            it.onTimerStart()
            it.showInputting()
        }
        timer.removeCallbacks(tick)
        tick.run()
    }

    override fun stopAnswer() {
        answerOpen = false
        submitEnabled.value = false
        listeners.toList().forEach {
            it.onTimerStop()
            it.onAnswerFinish()
            it.onAnswerFinished()
        }
    }

    override fun resetAnswer() {
        myAnswer = null
        endTime = 0L
        listeners.toList().forEach {
            it.onAnswerReset()
            it.resetTimer()
            it.resetCountdown()
        }
    }

    /**
     * Sends the draft of the current clicker as the student's answer; on success the answer is
     * shown, on failure the listeners get the error.
     */
    @SuppressLint("CheckResult")
    override fun submitAnswer() {
        val text = drafts[questionId] ?: ""
        val clickerId = questionId
        submitEnabled.value = false
        listeners.toList().forEach { it.showSubmitting() }
        val type = SubmitClickerType.SubmitTypeActive
        TextAnswerRepo.submitAnswer(
            ClassroomConfig.get().getRoomId(), clickerId,
            ClickerAnswer.Builder().text_answer(text).build(), type
        ).applySchedulers().subscribe({
            // a clicker that has since been replaced keeps nothing of this reply
            if (clickerId != questionId) return@subscribe
            if (it.err_no == null || it.err_no == ErrNo.SUCCESS) {
                listeners.toList().forEach { l -> l.onSubmitClicker(type) }
                updateAnswerTime(text, RealTime.currentTimeMillis())
            } else {
                notifyError(it.err_no)
            }
        }, {
            if (clickerId != questionId) return@subscribe
            // the server's refusal comes as its error number; no answer at all as NOT_FOUND
            notifyError((it as? ApiServerException)?.let { e -> ErrNo.fromValue(e.errNo) } ?: ErrNo.NOT_FOUND)
        })
    }

    private fun notifyError(errNo: ErrNo) {
        submitEnabled.value = true
        listeners.toList().forEach {
            it.onErrorReceived(errNo)
            it.onError(errNo)
            it.onSubmitError(errNo)
            it.onAnswerError(errNo)
        }
    }

    override fun showReview() {
        listeners.toList().forEach {
            it.onReviewStart()
            it.onShowMyAnswer()
            it.showResult()
        }
    }

    override fun hideReview() {
        listeners.toList().forEach {
            it.onReviewEnd()
        }
    }

    override fun refreshAnswerList() {
        listeners.toList().forEach { it.onReviewRefresh() }
    }

    override fun saveAnswer(questionId: String, content: String) {
        drafts[questionId] = content
        answerCount.value = content.length
    }

    /** A time in milliseconds as the panels show it, minutes and seconds ("01:05"). */
    override fun getAnswerContent(time: Long): String =
        (time.coerceAtLeast(0) / 1000).let { String.format("%02d:%02d", it / 60, it % 60) }

    /** Drops the draft of [questionId] and the review answer of that id. */
    override fun clearAnswer(questionId: String) {
        drafts.remove(questionId)
        if (reviewAnswers.remove(questionId) != null) {
            reviewListeners.toList().forEach { it.onReviewAnswer(questionId) }
        }
    }

    override fun saveReviewAnswer(clickerId: String, content: String) {
        drafts[clickerId] = content
    }

    override fun startPlayback() {
        listeners.toList().forEach { it.onAnswerResumed() }
    }

    override fun stopPlayback() {
        listeners.toList().forEach { it.onAnswerPaused() }
    }

    /**
     * Readies the manager as a room screen mounts its answer panels: no clicker and no answer
     * (what a previous room left is dropped), an empty count, submit off.
     */
    override fun init() {
        questionId = ""
        startTime = 0L
        endTime = 0L
        answerOpen = false
        myAnswer = null
        drafts.clear()
        reviewAnswers.clear()
        answerCount.value = 0
        submitEnabled.value = false
    }

    override fun release() {
        listeners.clear()
        reviewListeners.clear()
        reviewAnswers.clear()
        drafts.clear()
        questionId = ""
        answerOpen = false
    }

    companion object {
        /** Longest text answer, in characters. */
        const val ANSWER_LIMIT = 100
    }
}
