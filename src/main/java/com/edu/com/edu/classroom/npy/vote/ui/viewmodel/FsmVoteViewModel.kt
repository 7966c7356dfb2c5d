/*
 * Turns room state-machine (Fsm) snapshots into vote UI state. The snapshot that arrives on
 * entering the room is handled first, and only then is a keyed "fsm" observer registered, so later
 * pushed messages pass through the same filter in handleFsm. That filter shares two pieces of
 * state, lastSeqId and the current voteState value. It drops stale, unchanged or non-vote-status
 * messages before decoding the vote payload into NpyVoteData. fetchUserVoteRecord fetches the
 * user's record for a given vote and hands it to callbacks on the main thread, logging each
 * outcome and sending a monitor event; onCleared removes the observer and clears those requests.
 */
package com.edu.com.edu.classroom.npy.vote.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rxjava.observeOnMain
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.RoomManager
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.room.module.LiveRoomInfo
import com.edu.com.edu.classroom.npy.vote.ui.log.VoteLogger
import com.edu.com.edu.classroom.npy.vote.ui.repository.VoteRepository2
import com.edu.com.edu.classroom.npy.vote.ui.model.NpyVoteData
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteEntryType
import edu.drariza.common.Fsm
import edu.drariza.common.FsmField
import edu.drariza.vote.GetUserVoteRecordResponse
import edu.drariza.vote.VoteData
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

class FsmVoteViewModel(private val messageDispatcher: MessageDispatcher, private val roomManager: RoomManager) : DisposableViewModel() {

    companion object {
        // Vote statuses that are forwarded to the UI
        private val activeStatuses = listOf(FsmField.FieldStatus.VoteBegin, FsmField.FieldStatus.VoteEnd, FsmField.FieldStatus.VoteClose)
    }

    /**
     * Highest seq_id accepted so far; starting at -1 lets a first message whose seq_id is 0 or
     * more pass.
     */
    private var lastSeqId = -1L
    private val mutableVoteState = MutableLiveData<NpyVoteData>()
    val voteState: LiveData<NpyVoteData> = mutableVoteState
    private val recordDisposables = CompositeDisposable()
    private val fsmObserver = object : MessageObserver<Fsm> {
        override fun onMessage(message: Fsm) {
            handleFsm(message, VoteEntryType.NORMAL)
        }
    }

    override fun onCleared() {
        // Removes the same observer instance that subscribeFsm added, so no more messages reach
        // handleFsm once the model is cleared.
        messageDispatcher.removeKeyedObserver("fsm", fsmObserver)
        recordDisposables.clear()
        super.onCleared()
    }


    init {
        roomManager.addRoomLifecycleListener(object : RoomLifecycleListener {
            override fun onEnterRoom(result: EnterRoomInfo): Completable {
                // A result that is not a LiveRoomInfo yields null, which handleFsm ignores.
                // Handling the snapshot before subscribing sets lastSeqId first, so pushed
                // messages with an equal or older seq_id are then dropped.
                handleFsm((result as? LiveRoomInfo)?.fsm, VoteEntryType.ENTERROOM)
                subscribeFsm()
                return Completable.complete()
            }

            override fun onExitRoom(): Completable {
                return Completable.complete()
            }
        })
    }


    private fun subscribeFsm() {
        messageDispatcher.addKeyedObserver("fsm", fsmObserver)
    }

    private fun handleFsm(fsm: Fsm?, voteEntryType: VoteEntryType) {
        // 忽略非法消息
       if (fsm?.vote == null) {
            return
        }

        // 忽略过时消息
        if (fsm.seq_id <= lastSeqId) {
            return
        }

        // 状态没变不回调
        if (fsm.vote.status == mutableVoteState.value?.status) {
            return
        }

        // 非指定状态不处理
        if (fsm.vote.status !in activeStatuses) {
            return
        }

        // The id advances before decoding, so a payload that fails to decode still uses up its
        // seq_id, and voteState keeps its previous value.
        lastSeqId = fsm.seq_id
        try {
            mutableVoteState.value = NpyVoteData(voteEntryType, VoteData.ADAPTER.decode(fsm.vote.data), fsm.vote.status)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fetchUserVoteRecord(
        data: NpyVoteData,
        doSuccess: (data: GetUserVoteRecordResponse) -> Unit,
        doError: (error: Throwable) -> Unit
    ) {
        val bundle = Bundle()
        bundle.putString("voteId", data.voteData.vote_id)
        VoteLogger.logGetRecord(bundle)
        // The room id comes from the global config, not from the vote data, so the vote must
        // belong to the current room.
        val disposable = VoteRepository2.getVoteRecord(ClassroomConfig.get().roomId, data.voteData.vote_id)
            .observeOnMain()
            .subscribe({
                doSuccess(it)
                val resultBundle = Bundle()
                resultBundle.putString("voteId", data.voteData.vote_id)
                resultBundle.putString("result", "success")
                VoteLogger.logGetRecordSuccess(resultBundle)

                val extra = JSONObject()
                    .put("get_vote_record", 0)
                ESDKMonitor.sendEvent("classroom_vote_service", extra, null)
            }) {
                doError(it)
                val resultBundle = Bundle()
                resultBundle.putString("voteId", data.voteData.vote_id)
                resultBundle.putString("result", "error")
                VoteLogger.logGetRecordError(resultBundle)

                val extra = JSONObject()
                    .put("get_vote_record", 1)
                ESDKMonitor.sendEvent("classroom_vote_service", extra, null)
            }
        // Pending requests are disposed in onCleared, so neither callback runs after the model is
        // cleared.
        recordDisposables.add(disposable)
    }
}
