/*
 * Builds the same NpyVoteData LiveData shape from VoteManager's vote info instead of from Fsm
 * messages, mapping each VoteSwitch to the matching FsmField status. The subscription made in init
 * lives until onCleared disposes it. fetchRecord reads the vote currently held in voteState and
 * delivers the record request's result to callbacks on the main thread. That request goes into the
 * inherited disposables.
 */
package com.edu.com.edu.classroom.npy.vote.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rxjava.observeOnMain
import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.room.RoomManager
import com.edu.classroom.vote.manager.VoteManager
import com.edu.classroom.vote.manager.VoteSwitch
import com.edu.com.edu.classroom.npy.vote.ui.repository.VoteRepository2
import com.edu.com.edu.classroom.npy.vote.ui.model.NpyVoteData
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteEntryType
import edu.drariza.common.FsmField
import edu.drariza.vote.GetUserVoteRecordResponse
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class VoteSwitchViewModel(
    private val messageDispatcher: MessageDispatcher,
    private val roomManager: RoomManager,
    private var voteManager: VoteManager
) : DisposableViewModel() {
    private val mutableVoteState = MutableLiveData<NpyVoteData>()
    val voteState: LiveData<NpyVoteData> = mutableVoteState
    private val voteInfoDisposable: Disposable

    init {
        // The error consumer is empty, so a stream error ends updates silently without reaching
        // the UI.
        voteInfoDisposable = voteManager.observeVoteInfo().subscribe(Consumer {
            val status = when (it.voteSwitch) {
                // Unspecified is treated as a started vote, so the UI receives VoteBegin for it.
                VoteSwitch.Unspecified, VoteSwitch.VoteBegin -> FsmField.FieldStatus.VoteBegin
                VoteSwitch.VoteClose -> FsmField.FieldStatus.VoteClose
                VoteSwitch.VoteEnd -> FsmField.FieldStatus.VoteEnd
            }
            // Every emission replaces the state, even when its status repeats, and the entry type
            // is always NORMAL.
            mutableVoteState.value = NpyVoteData(VoteEntryType.NORMAL, it.voteData, status)
        }, Consumer<Throwable> { })
    }

    override fun onCleared() {
        voteInfoDisposable.dispose()
        super.onCleared()
    }

    fun fetchRecord(
        doSuccess: (data: GetUserVoteRecordResponse) -> Unit,
        doError: (error: Throwable) -> Unit
    ) {
        // Does nothing when no vote info has arrived yet; in that case neither callback is called.
        mutableVoteState.value?.let {
            disposables.add(VoteRepository2.getVoteRecord(ClassroomConfig.get().roomId, it.voteData.vote_id)
                .observeOnMain()
                .subscribe(RecordSuccessConsumer(doSuccess, doError), RecordErrorConsumer(doSuccess, doError)))
        }
    }

    /**
     * Holds both callbacks but calls only doSuccess, asserting the value is non-null first.
     */
    private class RecordSuccessConsumer(
        private val doSuccess: (data: GetUserVoteRecordResponse) -> Unit,
        private val doError: (error: Throwable) -> Unit
    ) : Consumer<GetUserVoteRecordResponse> {
        override fun accept(t: GetUserVoteRecordResponse?) {
            doSuccess(t!!)
        }
    }

    /**
     * Mirrors the success consumer and calls only doError with the non-null throwable.
     */
    private class RecordErrorConsumer(
        private val doSuccess: (data: GetUserVoteRecordResponse) -> Unit,
        private val doError: (error: Throwable) -> Unit
    ) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            doError(t!!)
        }
    }
}
