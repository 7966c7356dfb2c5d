/*
 * Mirrors one user's text answer to a clicker question: FSM messages set the clicker status, and
 * that status starts a 3-second poll that fetches the answer of the user returned by uidProvider.
 * Separately, observeUserInfo follows that user's rotate info live data to track whether audio is
 * allowed, which sets the online flag. The answer data and the online flag both go into
 * monitorState, and renderMonitorState sends monitorState to the text answer manager only when it
 * differs from the last copy it rendered. uidProvider should be set before either path runs,
 * because both compare incoming data against it.
 */
package com.edu.npy.answer.ui.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bytedance.common.utility.Logger
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.room.RoomManager
import com.edu.classroom.user.api.IUserInfoManager
import com.edu.classroom.user.api.UserInfoEntity
import com.edu.npy.answer.ui.bean.ClickerFsm
import com.edu.npy.answer.ui.bean.ClickerMonitorState
import com.edu.npy.answer.ui.manager.ITextAnswerManager
import com.edu.npy.answer.ui.manager.MonitorAnswerState
import com.edu.npy.answer.ui.repo.TextAnswerRepo
import com.edu.npy.answer.ui.viewmodel.MonitorClickerState.STATE_ANSWER
import com.edu.npy.answer.ui.viewmodel.MonitorClickerState.STATE_EDIT
import com.edu.npy.answer.ui.viewmodel.MonitorClickerState.STATE_UNKNOWN
import edu.drariza.common.Fsm
import edu.drariza.common.FsmField.FieldStatus
import edu.drariza.common.FsmField.FieldStatus.ClickerBegin
import edu.drariza.common.FsmField.FieldStatus.ClickerClose
import edu.drariza.common.FsmField.FieldStatus.ClickerFinish
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MonitorTextAnswerViewModel(messageDispatcher: MessageDispatcher, roomManager: RoomManager, manager: ITextAnswerManager, private val userInfoManager: IUserInfoManager) : BaseTextAnswerViewModel(messageDispatcher, roomManager, manager) {

    /**
     * Kept so observeUserInfo can detach from the previous source before attaching to a new user's
     * live data.
     */
    private var userInfoLiveData: LiveData<UserInfoEntity.RotateApertureInfo>? = null
    private var online = true
    /**
     * Set by handleFsmState for every status, including ones it otherwise ignores, and read by the
     * polling loop on each tick.
     */
    var currentStatus: FieldStatus = FieldStatus.FieldStatusUnknown
        private set
    /**
     * Read on each fetch and each live data change, so it decides whose answer is selected and
     * whose online changes are accepted.
     */
    var uidProvider: () -> String = {""}
    /**
     * Once schedulePoll creates the interval, this is never cleared in this class, so at most one
     * interval is started.
     */
    private var pollDisposable: Disposable? = null
    val pollingStatuses = listOf(ClickerBegin, ClickerFinish)
    /**
     * Copy of the state last sent to the manager.
     */
    private var renderedState = ClickerMonitorState()

    private var monitorState = ClickerMonitorState()

    fun observeUserInfo(uid: String, owner: LifecycleOwner) {
        userInfoLiveData?.removeObservers(owner)
        userInfoLiveData = userInfoManager.getUserInfo(uid).getRotateInfoLiveData()
        // Updates for another uid, or ones that leave the online flag unchanged, are dropped; a
        // null audioAllowed is stored as offline.
        userInfoLiveData?.observe(owner, Observer {
            if (uid == uidProvider() && monitorState.isOnline() != it.audioAllowed) {
                online = it.audioAllowed ?: false
                monitorState.setOnline(it.audioAllowed ?: false)
                renderMonitorState()
            }
        })

        // 刷新一下
        refreshIfPolling()

        // Applies the value the live data already holds, so the flag is set even before the
        // observer's next callback.
        monitorState.setOnline(userInfoLiveData?.value?.audioAllowed ?: false)
        online = userInfoLiveData?.value?.audioAllowed ?: false
        renderMonitorState()
    }

    override fun handleFsmState(state: FieldStatus, clickerFsm: ClickerFsm) {
        textAnswerManager.getRoomId()
        textAnswerManager.setQuestionId(clickerFsm.clicker_id)
        currentStatus = state
        when (state) {
            ClickerBegin -> {
                onClickerBegin(clickerFsm)
            }
            ClickerFinish -> {
                // Finish takes the same path as Begin, so the answer keeps being polled after the
                // clicker finishes.
                onClickerBegin(clickerFsm)
            }
            ClickerClose -> {
                monitorState.state = STATE_UNKNOWN
                monitorState.answerTime = 0
                monitorState.answerText = ""
                renderMonitorState()
            }
            else -> return
        }
        // Only Begin, Finish and Close reach here, so onFsmMessage's duplicate check compares
        // against the last status that was handled.
        fieldStatus = state
    }

    @SuppressLint("CheckResult")
    private fun onClickerBegin(clickerFsm: ClickerFsm) {
        textAnswerManager.setTimeLimit(clickerFsm.begin_time_ms)

        schedulePoll()
    }

    override fun onAnswerVersionChanged(version: Int) {
        if (version > answerVersion) {
            // Nothing is fetched unless the new version is greater than the stored one.
            TextAnswerRepo.getReviewAnswer(ClassroomConfig.get().roomId).applySchedulers()
                .subscribe(
                    { t1 ->
                        t1.review_answers?.let {
                            handleReviewAnswer(it)
                        }
                        if (t1.review_answers == null) {
                            answerVersion = version
                        }
                    },
                    { t1 -> Logger.e("xingkong", "getReviewTextClickerAnswer：$t1") })
        }
    }

    fun schedulePoll() {
        if (pollDisposable == null) {
            // Each 3000 ms tick fetches only while currentStatus is Begin or Finish; after Close
            // the ticks continue but do nothing.
            pollDisposable = Flowable.interval(3000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (pollingStatuses.contains(currentStatus).not()) return@subscribe
                    fetchUserAnswer()
                }
            // Adding it to the base class's disposables lets it be disposed together with the
            // other subscriptions.
            disposables.add(pollDisposable!!)
        }
        // 直接请求数据
        fetchUserAnswer()
    }

    fun fetchUserAnswer() {
        val roomId = ClassroomConfig.get().roomId
        val selfUid = uidProvider()
        TextAnswerRepo.getUserAnswerList(
            roomId, textAnswerManager.getRoomId(), selfUid).applySchedulers()
            .subscribe({ it ->
                // 匹配自己的
                val roomClickerAnswer = it.clicker_answer_map?.get(textAnswerManager.getRoomId())
                // Takes the first entry whose user_id matches the uid read at the start of this
                // fetch.
                val userAnswer = roomClickerAnswer?.user_answer_list?.firstOrNull { it.user_id == selfUid }
                if (textAnswerManager.canSubmitAnswer(userAnswer).not()) {
                    monitorState.state = STATE_EDIT
                } else {
                    // During Begin an empty answer text keeps the edit state; during Finish the
                    // same empty text is shown as an answer.
                    if (currentStatus == ClickerBegin && userAnswer!!.answer.text_answer.isNullOrEmpty()) {
                        // 这边进行校验，
                        monitorState.state = STATE_EDIT
                        renderMonitorState()
                        return@subscribe
                    } else {
                        val text_answer = userAnswer!!.answer.text_answer
                        // 可以提交答案,设置答案的状态
                        monitorState.state = STATE_ANSWER
                        monitorState.answerText = text_answer
                        monitorState.answerTime = userAnswer.submit_time_ms
                    }
                }
                renderMonitorState()
            }, { Logger.i("xingkong", "拉取失败") })
    }

    fun refreshIfPolling() {
        if (pollingStatuses.contains(currentStatus)) {
            fetchUserAnswer()
        }
    }

    private fun renderMonitorState() {
        // 渲染页面
        if (renderedState.equal(monitorState)) return
        when (monitorState.state) {
            STATE_EDIT -> {
                // In the edit state, an online user gets an answer reset, while an offline user
                // gets the review shown.
                if (monitorState.isOnline()) {
                    textAnswerManager.resetAnswer()
                } else {
                    MonitorAnswerState.setEnabled(true)
                    textAnswerManager.showReview()
                }
            }
            STATE_ANSWER -> {
                //更新答案时间
                textAnswerManager.updateAnswerTime(monitorState.answerText, monitorState.answerTime)
                textAnswerManager.hideReview()
            }
            else -> {
                textAnswerManager.showReview()
            }
        }
        // Records what was just rendered, so the next call can compare against it.
        renderedState.setAll(monitorState)
    }

    override fun onFsmMessage(fsm: Fsm?) {
        if (fsm == null) return
        if (fsm.clicker == null) return
        // 过期消息
        if (fsm.seq_id <= reviewTimestamp) return
        // This check runs before reviewTimestamp is updated, so a newer message that repeats the
        // current status does not advance the timestamp.
        if (fsm.clicker.status == fieldStatus) return
        reviewTimestamp = fsm.seq_id
        // The clicker payload is decoded into a ClickerFsm before any state is handled.
        val clickerFsm = ClickerFsm.ADAPTER.decode(fsm.clicker.data)
        handleFsmState(fsm.clicker.status, clickerFsm)
        onAnswerVersionChanged(clickerFsm.text_review_version)
        super.onFsmMessage(fsm)
    }

}
