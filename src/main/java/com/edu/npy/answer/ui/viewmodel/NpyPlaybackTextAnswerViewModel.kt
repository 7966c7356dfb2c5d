/*
 * Drives a text-answer panel during class playback. A play-status listener turns the stream's
 * start, seek and progress callbacks into an absolute playbackTime. FSM messages set the clicker
 * field status and fetch the user's saved answer for each clicker, and a rotate-info LiveData
 * tracks whether audio is allowed. Each of these inputs ends in updateState, which builds a
 * PlaybackClickerState with answer text and time into currentState. applyClickerState then drives
 * the text answer manager only when that snapshot differs from the last one applied, and every
 * method first asks PatchProxy.proxy with its own id and returns early when the result is
 * supported.
 */
package com.edu.npy.answer.ui.viewmodel

import android.os.Bundle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.playback.PlayStatusWrapper
import com.edu.classroom.room.RoomManager
import com.edu.classroom.user.api.IUserInfoManager
import com.edu.npy.answer.ui.bean.ClickerFsm
import com.edu.npy.answer.ui.bean.ClickerPlaybackState
import com.edu.npy.answer.ui.bean.ClickerUserAnswer
import com.edu.npy.answer.ui.bean.ClickerUserAnswerList
import com.edu.npy.answer.ui.log.NpyTextAnswerLog
import com.edu.npy.answer.ui.manager.ITextAnswerManager
import com.edu.npy.answer.ui.repo.TextAnswerRepo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import edu.drariza.common.Fsm
import edu.drariza.common.FsmField
import edu.drariza.common.FsmField.FieldStatus

import org.json.JSONException

class NpyPlaybackTextAnswerViewModel(
    messageDispatcher: MessageDispatcher,
    roomManager: RoomManager,
    manager: ITextAnswerManager,
    playStatusHandler: PlayStatusHandler,
    private val userInfoManager: IUserInfoManager
) : BaseTextAnswerViewModel(messageDispatcher, roomManager, manager) {

    /**
     * Timestamp given by onPlayStart; it is the base that relative seek and progress offsets are
     * added to.
     */
    var syncTime: Long = 0
    /**
     * Absolute playback position, syncTime plus the latest relative offset; for example syncTime
     * 1000000 and progress 30000 give 1030000, which updateState compares with the answer's
     * submit_time_ms.
     */
    var playbackTime: Long = 0
    /**
     * Set by a seek and cleared only in handleFsmState, so progress ticks stop calling updateState
     * until the FSM state for the new position has arrived.
     */
    private var seekPending: Boolean = false
    /**
     * Mirrors audioAllowed from the rotate info and picks between the online and offline edit
     * states; it stays true until observeOnlineState runs.
     */
    private var online: Boolean = true
    /**
     * Status last handled by handleFsmState and the one updateState branches on, kept apart from
     * the inherited fieldStatus that onFsmMessage uses to drop repeats and that resetPlayback
     * clears.
     */
    private var fieldStatus2: FieldStatus = FieldStatus.FieldStatusUnknown

    /**
     * An entry is added only when a fetch returns a non-null answer, so a clicker with no answer
     * is fetched again on each Begin or Finish.
     */
    private val userAnswers: MutableMap<String, ClickerUserAnswer> = mutableMapOf() // <clickerId, ClickerUserAnswer>
    /**
     * Snapshot last applied to the manager; currentState is refilled in place by each updateState
     * and compared against this one.
     */
    private var previousState: ClickerPlaybackState = ClickerPlaybackState()
    private var currentState: ClickerPlaybackState = ClickerPlaybackState()

    private val playStatusWrapper: PlayStatusWrapper = object : PlayStatusWrapper() {

        override fun onPlayStart(teacherId: String, chunkIndex: Int, timeStamp: Long) {
            if (PatchProxy.proxy(
                    arrayOf(teacherId, chunkIndex, timeStamp),
                    this,
                    changeQuickRedirect,
                    false,
                    12602
                ).isSupported
            ) {
                return
            }
            // Only records the base time, and it triggers no state update.
            syncTime = timeStamp
        }

        override fun onSeek(seek: Boolean, timeStamp: Long) {
            if (PatchProxy.proxy(
                    arrayOf(seek, timeStamp),
                    this,
                    changeQuickRedirect,
                    false,
                    12603
                ).isSupported
            ) {
                return
            }
            // Clearing the status first lets the next FSM message carrying the same status pass
            // the repeat check in onFsmMessage after the jump.
            resetPlayback()
            playbackTime = syncTime + timeStamp
            super.onSeek(seek, timeStamp)
            seekPending = true
        }

        override fun onProgress(timeStamp: Int) {
            if (PatchProxy.proxy(
                    arrayOf(timeStamp),
                    this,
                    changeQuickRedirect,
                    false,
                    12604
                ).isSupported
            ) {
                return
            }
            playbackTime = syncTime + timeStamp
            super.onProgress(timeStamp)

            if (!seekPending) {
                updateState()
            }
        }
    }

    init {
        // Registering in init means callbacks start reaching this instance as soon as it is
        // constructed.
        playStatusHandler.onPlayStatusStart(playStatusWrapper)
    }

    /**
     * With fieldStatus unknown and answerVersion at -1, the next FSM message is handled as new
     * whatever status it carries.
     */
    fun resetPlayback() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                12593
            ).isSupported
        ) {
            return
        }
        fieldStatus = FieldStatus.FieldStatusUnknown
        answerVersion = -1
    }

    fun observeOnlineState(owner: LifecycleOwner) {
        if (PatchProxy.proxy(
                arrayOf(owner),
                this,
                changeQuickRedirect,
                false,
                12594
            ).isSupported
        ) {
            return
        }
        // Online state is read from the rotate info of the current room's user, scoped to the
        // owner's lifecycle.
        val roomId = ClassroomConfig.get().roomId
        val liveData = userInfoManager.getUserInfo(roomId).getRotateInfoLiveData()
        liveData.observe(owner, Observer {
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    12600
                ).isSupported
            ) {
                return@Observer
            }
            // Acts only on a change; a null audioAllowed is stored as offline.
            if (online != it.audioAllowed) {
                online = it.audioAllowed ?: false
                updateState()
            }
        })

        // Seeds online from the current value, where a missing value or a null audioAllowed counts
        // as offline, then recomputes the state at once.
        online = liveData.value?.audioAllowed == true
        updateState()
    }

    override fun onFsmMessage(fsm: Fsm?) {
        if (PatchProxy.proxy(
                arrayOf(fsm),
                this,
                changeQuickRedirect,
                false,
                12595
            ).isSupported
        ) {
            return
        }
        if (fsm == null) {
            return
        }
        val clicker = fsm.clicker ?: return
        // Repeated snapshots with an unchanged status stop here, so a clicker is reprocessed only
        // on a real transition or after a seek reset.
        if (clicker.status == fieldStatus) { // 状态未变 State stays same
            return
        }

        // Both the payload and the status are dereferenced with !!, so a clicker field lacking
        // either throws here.
        val clickerFsm = ClickerFsm.ADAPTER.decode(clicker.data!!)
        val status = clicker.status!!
        fieldStatus = status // update fsm field state
        handleFsmState(status, clickerFsm)
        super.onFsmMessage(fsm)
    }

    @Throws(JSONException::class)
    override fun handleFsmState(state: FsmField.FieldStatus, clickerFsm: ClickerFsm) {
        if (PatchProxy.proxy(
                arrayOf(state, clickerFsm),
                this,
                changeQuickRedirect,
                false,
                12596
            ).isSupported
        ) {
            return
        }
        // The question id is set before the status is checked, so it changes even for statuses
        // that are then ignored.
        textAnswerManager.setQuestionId(clickerFsm.clicker_id!!)
        fieldStatus2 = state
        // Clearing seekPending here lets progress ticks drive updateState again once the post-seek
        // state is known.
        seekPending = false
        when (state) {
            FieldStatus.ClickerBegin, FieldStatus.ClickerFinish -> {
                val userId = ClassroomConfig.get().userId
                val roomId = ClassroomConfig.get().roomId
                var userAnswer: ClickerUserAnswer? = userAnswers[clickerFsm.clicker_id]
                if (userAnswer == null) {
                    // The fetch is asynchronous; when it returns a non-null first answer, that
                    // answer is cached and updateState runs a second time with it.
                    TextAnswerRepo.getUserAnswerList(roomId, clickerFsm.clicker_id!!, userId).applySchedulers()
                        .subscribe({
                            if (PatchProxy.proxy(
                                    arrayOf(it),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    12601
                                ).isSupported
                            ) {
                                return@subscribe
                            }
                            val clickerUserAnswerList: ClickerUserAnswerList? =
                                it.clicker_answer_map[clickerFsm.clicker_id]

                            // todo 没考虑多个答案
                            val answer = clickerUserAnswerList?.user_answer_list?.getOrNull(0)
                            if (isAnswerValid(answer)) {
                                userAnswer = answer
                                userAnswers[answer!!.clicker_id] = answer
                                updateState()
                            }
                        }, {})
                }
                // updateState runs right away with whatever the cache already holds, before any
                // fetch completes.
                textAnswerManager.setTimeLimit(clickerFsm.begin_time_ms!!)
                updateState()
            }
            FieldStatus.ClickerClose -> {
                updateState()
            }
            else -> {
                // Statuses other than Begin, Finish and Close skip both the log and the base class
                // handling.
                return
            }
        }
        NpyTextAnswerLog.logPlaybackFsm(Bundle().apply {
            putString("state", state.toString())
            putString("clicker_id", clickerFsm.clicker_id.toString())
        })
        // The base handler runs only after the playback state has been updated.
        super.handleFsmState(state, clickerFsm)
    }

    /**
     * Worked case in ClickerBegin: with submit_time_ms 1020000, playbackTime 1030000 gives
     * STATE_ANSWER and enables submit, while 1010000 gives an edit state and disables it. With no
     * cached answer the submit time counts as 0, so any non-negative playbackTime gives
     * STATE_ANSWER.
     */
    fun updateState() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                12597
            ).isSupported
        ) {
            return
        }
        var state: PlaybackClickerState = PlaybackClickerState.STATE_UNKNOWN
        val userAnswer = userAnswers[textAnswerManager.getRoomId()]

        when (fieldStatus2) {
            FieldStatus.ClickerBegin -> {
                val syncTimeLimit = playbackTime >= (userAnswer?.submit_time_ms ?: 0L)
                if (syncTimeLimit) {
                    state = PlaybackClickerState.STATE_ANSWER
                    // Writes only when the value actually differs, so observers get no repeat
                    // emission; a null value is left untouched by both branches.
                    if (textAnswerManager.observeSubmitEnabled().value == false) {
                        textAnswerManager.observeSubmitEnabled().value = true
                    }
                } else {
                    state = if (online) {
                        PlaybackClickerState.STATE_EDIT_ONLINE
                    } else {
                        PlaybackClickerState.STATE_EDIT_OFFLINE
                    }
                    if (textAnswerManager.observeSubmitEnabled().value == true) {
                        textAnswerManager.observeSubmitEnabled().value = false
                    }
                }
            }
            FieldStatus.ClickerFinish -> {
                state = PlaybackClickerState.STATE_ANSWER
            }
            // Close maps to STATE_UNKNOWN, which applyClickerState answers with showReview.
            FieldStatus.ClickerClose -> {
                state = PlaybackClickerState.STATE_UNKNOWN
            }
            else -> {
            }
        }

        // The snapshot is filled in field by field so applyClickerState can compare it with
        // previousState.
        currentState.setClickerId(textAnswerManager.getRoomId())
        currentState.setState(state)
        currentState.setAnswerText(userAnswer?.answer?.text_answer ?: "")
        currentState.setAnswerTime(userAnswer?.submit_time_ms ?: 0L)

        applyClickerState()
    }

    private fun applyClickerState() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                12598
            ).isSupported
        ) {
            return
        }
        // Identical snapshots do nothing, so repeated progress ticks do not re-run the manager
        // actions.
        if (previousState.equal(currentState)) {
            return
        }
        when (currentState.getState()) {
            PlaybackClickerState.STATE_ANSWER -> {
                val userAnswer = userAnswers[textAnswerManager.getRoomId()]
                // With no cached answer, STATE_ANSWER changes nothing in the manager, yet the
                // snapshot is still recorded below.
                if (userAnswer != null) {
                    textAnswerManager.updateAnswerTime(
                        userAnswer.answer.text_answer,
                        userAnswer.submit_time_ms!!
                    )
                    textAnswerManager.hideReview()
                }
            }
            PlaybackClickerState.STATE_EDIT_ONLINE -> {
                textAnswerManager.resetAnswer()
            }
            PlaybackClickerState.STATE_EDIT_OFFLINE -> {
                textAnswerManager.showReview()
            }
            else -> {
                // Covers STATE_UNKNOWN and any other value.
                textAnswerManager.showReview()
            }
        }
        // The snapshot is copied only after acting, so the next equal state is skipped.
        previousState.setAll(currentState)
        NpyTextAnswerLog.logPlaybackState(Bundle().apply {
            putString("state", currentState.getState().toString())
            putString("clicker_id", currentState.getClickerId())
            putString("answer_text", currentState.getAnswerText())
            putString("answer_time", currentState.getAnswerTime().toString())
        })
    }

    private fun isAnswerValid(userAnswer: ClickerUserAnswer?): Boolean {
        // When the proxy reports the call as supported, its result is returned in place of the
        // null check.
        val redirect = PatchProxy.proxy(
            arrayOf(userAnswer),
            this,
            changeQuickRedirect,
            false,
            12599
        )
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }
        return hasAnswer(userAnswer)
    }

    private fun hasAnswer(userAnswer: ClickerUserAnswer?): Boolean {
        return userAnswer != null
    }

    companion object {

        /**
         * Shared by every PatchProxy.proxy call in the class, including those in the nested
         * listener, the observer and the subscribe callback.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
