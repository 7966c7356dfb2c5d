/*
 * Filters classroom state-machine messages for a text-answer clicker and drives the text answer
 * manager from them. onFsmMessage drops stale, repeated or unrelated messages and records the
 * newest seq_id and status. It then calls handleFsmState, onAnswerVersionChanged and finally
 * super. In handleFsmState, the Lynx path only forwards the state to the manager. The native path
 * fetches the user's own answer from TextAnswerRepo on begin, finish and close, then restores,
 * saves or resets it. onAnswerVersionChanged loads review answers whenever the review version
 * exceeds answerVersion.
 */
package com.edu.npy.answer.ui.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.room.RoomManager
import com.edu.npy.answer.ui.bean.ClickerFsm
import com.edu.npy.answer.ui.bean.ClickerUserAnswerList
import com.edu.npy.answer.ui.bean.MyAnswerState
import com.edu.npy.answer.ui.log.NpyTextAnswerLog
import com.edu.npy.answer.ui.manager.ITextAnswerManager
import com.edu.npy.answer.ui.repo.TextAnswerRepo

import edu.drariza.common.Fsm
import edu.drariza.common.FsmField.FieldStatus

import io.reactivex.functions.Consumer

import org.json.JSONObject

class NpyTextAnswerViewModel(messageDispatcher: MessageDispatcher,
                             roomManager: RoomManager,
                             manager: ITextAnswerManager
) : BaseTextAnswerViewModel(messageDispatcher, roomManager, manager) {


    /**
     * Any status outside this list makes onFsmMessage return before it records anything.
     */
    companion object {
        // Clicker states this view model reacts to
        private val clickerStatuses = listOf(FieldStatus.ClickerBegin,
                FieldStatus.ClickerFinish, FieldStatus.ClickerClose)
    }

    /**
     * The guards run in order and return silently. A null seq_id, clicker.data, status or
     * text_review_version throws at its !! instead of being skipped.
     */
    override fun onFsmMessage(fsm: Fsm?) {
        if (fsm == null) return
        if (fsm.clicker == null) return
        // Stale-message check: with reviewTimestamp 10, seq_id 10 is dropped and seq_id 11 passes.
        if (fsm.seq_id!! <= reviewTimestamp) return
        // A repeat of the current status is dropped before reviewTimestamp moves, so its newer
        // seq_id is not recorded.
        if (fsm.clicker!!.status == fieldStatus) return
        if (!clickerStatuses.contains(fsm.clicker!!.status)) return

        // The seq_id is recorded before clicker_id is checked, so a message with clicker_id "0" or
        // "" still advances reviewTimestamp.
        reviewTimestamp = fsm.seq_id!!
        val clickerFsm = ClickerFsm.ADAPTER.decode(fsm.clicker!!.data!!)
        if (clickerFsm.clicker_id == "0" || clickerFsm.clicker_id == "") return

        if (fieldStatus == fsm.clicker!!.status) return
        // The status is stored before handling, so the same status arriving again is ignored even
        // if handling fails.
        fieldStatus = fsm.clicker!!.status!!

        handleFsmState(fsm.clicker!!.status!!, clickerFsm)

        // This triggers a review fetch only when text_review_version is greater than
        // answerVersion.
        onAnswerVersionChanged(clickerFsm.text_review_version!!)

        super.onFsmMessage(fsm)
    }

    /**
     * currentRoom is read before setQuestionId runs. Both the begin monitor event and the
     * startAnswer decision compare against this earlier value.
     */
    override fun handleFsmState(state: FieldStatus, clickerFsm: ClickerFsm) {
        val currentRoom = textAnswerManager.getRoomId()
        textAnswerManager.setQuestionId(clickerFsm.clicker_id!!)
        textAnswerManager.setTimeLimit(clickerFsm.begin_time_ms!!)

        // useLynx is false when classCardSettings() is null or textAnswer is null.
        val useLynx = ClassroomSettingsManager
                .getCoreSettings()
                .classCardSettings()
                ?.textAnswer ?: false

        NpyTextAnswerLog.logLiveFsm(Bundle().apply {
            putString("clicker_id", clickerFsm.clicker_id)
            putString("begin_time_ms", clickerFsm.begin_time_ms.toString())
            putString("state", state.toString())
            putString("useLynx", useLynx.toString())
        })

        if (state == FieldStatus.ClickerBegin && currentRoom != clickerFsm.clicker_id) {
            // clicker_plan is 1 on the Lynx path and 0 otherwise. It is sent only for a begin
            // whose clicker_id differs from currentRoom.
            ESDKMonitor.sendEvent("classroom_clicker_service", JSONObject().put("clicker_plan", if (useLynx) 1 else 0), null)
        }

        if (useLynx) {
            // The Lynx card handles the clicker state itself
            textAnswerManager.setTimeLimit(clickerFsm.begin_time_ms!!)
            // The Lynx path only posts the state. None of the repository requests below run for
            // it.
            textAnswerManager.observeFsmStatus().value = state
        } else {
            when (state) {
                FieldStatus.ClickerBegin -> {
                    // startAnswer runs only when getRoomId() now differs from the value captured
                    // before setQuestionId. loadMyAnswer runs on every native begin regardless.
                    if (textAnswerManager.getRoomId() != currentRoom) {
                        textAnswerManager.startAnswer()
                    }
                    loadMyAnswer(clickerFsm, currentRoom)
                }
                FieldStatus.ClickerFinish -> {
                    val roomId = ClassroomConfig.get().getRoomId()
                    val userId = ClassroomConfig.get().getAccountInfo().userIdProvider.invoke()
                    // The result is read from clicker_answer_map under clicker_id, and only the
                    // first entry of user_answer_list is used. A missing key or an empty list
                    // gives a null cli, which canSubmitAnswer receives as is.
                    TextAnswerRepo.getUserAnswerList(roomId, clickerFsm.clicker_id!!, userId).applySchedulers().subscribe({
                        val cl: ClickerUserAnswerList? = it.clicker_answer_map[clickerFsm.clicker_id]
                        val cli = cl?.user_answer_list?.firstOrNull()

                        if (textAnswerManager.canSubmitAnswer(cli)) {
                            NpyTextAnswerLog.logGetMyAnswer(Bundle().apply {
                                putString("clicker_id", clickerFsm.clicker_id)
                                putString("result", "success")
                                putString("answer_state", "success")
                            })
                            // clicker_get_answer is 0 for both success branches and 1 in the error
                            // handler, in every request in this file.
                            ESDKMonitor.sendEvent("classroom_clicker_service", JSONObject().put("clicker_get_answer", 0), null)
                            // When canSubmitAnswer accepts cli, the stored text and submit time
                            // are restored and the review is hidden. Otherwise saveAnswer runs for
                            // this clicker.
                            textAnswerManager.updateAnswerTime(cli!!.answer!!.text_answer!!, cli.submit_time_ms!!)
                            textAnswerManager.hideReview()
                        } else {
                            NpyTextAnswerLog.logGetMyAnswer(Bundle().apply {
                                putString("clicker_id", clickerFsm.clicker_id)
                                putString("result", "success")
                                putString("answer_state", "nosubmit")
                            })
                            ESDKMonitor.sendEvent("classroom_clicker_service", JSONObject().put("clicker_get_answer", 0), null)
                            textAnswerManager.saveAnswer(roomId, clickerFsm.clicker_id!!)
                        }
                    }, {
                        NpyTextAnswerLog.logGetMyAnswer(Bundle().apply {
                            putString("clicker_id", clickerFsm.clicker_id)
                            putString("result", "error")
                            putString("answer_state", "error")
                        })
                        ESDKMonitor.sendEvent("classroom_clicker_service", JSONObject().put("clicker_get_answer", 1), null)
                        // A failed finish request leaves the manager in the ERROR answer state.
                        textAnswerManager.setAnswerState(MyAnswerState.ERROR)
                    })
                }
                FieldStatus.ClickerClose -> {
                    val roomId = ClassroomConfig.get().getRoomId()
                    val userId = ClassroomConfig.get().getAccountInfo().userIdProvider.invoke()
                    // When getRoomId() still equals the value captured before setQuestionId, no
                    // request is made. The review answer is saved only if the answer is not open,
                    // and the review is shown at once.
                    if (textAnswerManager.getRoomId() == currentRoom) {
                        if (!textAnswerManager.isAnswerOpen()) {
                            textAnswerManager.saveReviewAnswer(roomId, clickerFsm.clicker_id!!)
                        }
                        textAnswerManager.showReview()
                        return
                    }

                    // Otherwise the user's answer is fetched. On success only a non-submittable
                    // answer saves a review answer, and an error is only logged.
                    TextAnswerRepo.getUserAnswerList(roomId, clickerFsm.clicker_id!!, userId).applySchedulers().subscribe({
                        val cl: ClickerUserAnswerList? = it.clicker_answer_map[clickerFsm.clicker_id]
                        val cli = cl?.user_answer_list?.firstOrNull()

                        if (textAnswerManager.canSubmitAnswer(cli)) {
                            NpyTextAnswerLog.logGetMyAnswer(Bundle().apply {
                                putString("clicker_id", clickerFsm.clicker_id)
                                putString("result", "success")
                                putString("answer_state", "success")
                            })
                            ESDKMonitor.sendEvent("classroom_clicker_service", JSONObject().put("clicker_get_answer", 0), null)

                        } else {
                            NpyTextAnswerLog.logGetMyAnswer(Bundle().apply {
                                putString("clicker_id", clickerFsm.clicker_id)
                                putString("result", "success")
                                putString("answer_state", "nosubmit")
                            })
                            ESDKMonitor.sendEvent("classroom_clicker_service", JSONObject().put("clicker_get_answer", 0), null)
                            textAnswerManager.saveReviewAnswer(roomId, clickerFsm.clicker_id!!)
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(t: Throwable?) {
                            NpyTextAnswerLog.logGetMyAnswer(Bundle().apply {
                                putString("clicker_id", clickerFsm.clicker_id)
                                putString("result", "error")
                                putString("answer_state", "error")
                            })
                            ESDKMonitor.sendEvent("classroom_clicker_service", JSONObject().put("clicker_get_answer", 1), null)

                        }
                    })
                    // showReview runs right after subscribing. It does not wait for the request
                    // above to return.
                    textAnswerManager.showReview()
                }
                else -> {}
            }
        }
    }

    /**
     * The subscription is not kept, so it cannot be cancelled. That is why the CheckResult lint
     * warning is suppressed.
     */
    @SuppressLint("CheckResult")
    private fun loadMyAnswer(clickerFsm: ClickerFsm, currentRoom: String?) {
        val roomId = ClassroomConfig.get().getRoomId()
        val userId = ClassroomConfig.get().getAccountInfo().userIdProvider.invoke()

        TextAnswerRepo.getUserAnswerList(roomId, clickerFsm.clicker_id!!, userId).applySchedulers().subscribe({
            val cl: ClickerUserAnswerList? = it.clicker_answer_map[clickerFsm.clicker_id]
            val cli = cl?.user_answer_list?.firstOrNull()

            // On begin, an accepted answer is restored and the review hidden. Both a missing
            // answer and a failed request call resetAnswer.
            if (textAnswerManager.canSubmitAnswer(cli)) {
                NpyTextAnswerLog.logGetMyAnswer(Bundle().apply {
                    putString("clicker_id", clickerFsm.clicker_id)
                    putString("result", "success")
                    putString("answer_state", "success")
                })
                ESDKMonitor.sendEvent("classroom_clicker_service", JSONObject().put("clicker_get_answer", 0), null)

                textAnswerManager.updateAnswerTime(cli!!.answer!!.text_answer!!, cli.submit_time_ms!!)
                textAnswerManager.hideReview()
            } else {
                NpyTextAnswerLog.logGetMyAnswer(Bundle().apply {
                    putString("clicker_id", clickerFsm.clicker_id)
                    putString("result", "success")
                    putString("answer_state", "nosubmit")
                })
                ESDKMonitor.sendEvent("classroom_clicker_service", JSONObject().put("clicker_get_answer", 0), null)
                textAnswerManager.resetAnswer()
            }
        }, {
            NpyTextAnswerLog.logGetMyAnswer(Bundle().apply {
                putString("clicker_id", clickerFsm.clicker_id)
                putString("result", "error")
                putString("answer_state", "error")
            })
            ESDKMonitor.sendEvent("classroom_clicker_service", JSONObject().put("clicker_get_answer", 1), null)

            textAnswerManager.resetAnswer()
        })
    }

    @SuppressLint("CheckResult")
    override fun onAnswerVersionChanged(version: Int) {
        if (version > answerVersion) {
            val roomId = ClassroomConfig.get().getRoomId()
            TextAnswerRepo
                    .getReviewAnswer(roomId)
                    .applySchedulers()
                    .subscribe({
                        // distinct joins the non-null answer ids for the log only: ids "a" and "b"
                        // give "a||b||".
                        var distinct = ""
                        it.review_answers?.review_answers?.let {
                            it.forEach { if (it != null) distinct += it.answer_id + "||" }
                        }

                        NpyTextAnswerLog.logGetReviewAnswer(Bundle().apply {
                            putInt("version", version)
                            putString("result", "success")
                            putString("review_answers", distinct)
                        })

                        // When review_answers is present it goes to handleReviewAnswer, and this
                        // method leaves answerVersion unchanged. Only a null review_answers stores
                        // the version here.
                        it.review_answers?.let { answer -> handleReviewAnswer(answer) }
                        if (it.review_answers == null) answerVersion = version
                    }, object : Consumer<Throwable> {
                        // On error answerVersion stays put, so a later message with the same
                        // version retries the fetch.
                        override fun accept(t: Throwable) {
                            NpyTextAnswerLog.logGetReviewAnswer(Bundle().apply {
                                putInt("version", version)
                                putString("result", "error")
                            })
                        }
                    })
        }
    }
}
