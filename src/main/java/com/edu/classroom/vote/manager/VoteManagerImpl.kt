/*
 * Turns the vote field of each fsm message into VoteInfo values on a BehaviorSubject. start and
 * stop add and remove one keyed observer, and onEnterRoom and onExitRoom call them.
 * handleVoteField maps the field status to a VoteSwitch and decodes non-empty data, falling back
 * to the last decoded VoteData. It resets the status when the vote id changes and publishes only
 * when the switch or the data differ from what was last published. Data, switch and status live in
 * mutable fields that exit resets, while the subject keeps its last value.
 */
package com.edu.classroom.vote.manager

import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.vote.api.VoteLog
import com.edu.classroom.vote.repo.VoteRepository
import edu.drariza.common.Fsm
import edu.drariza.common.FsmField
import edu.drariza.vote.VoteData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * Follows the vote field of the room's fsm: its status gives the vote's switch, its data the
 * current vote. Each change is published as a VoteInfo; a new vote id starts uncommitted.
 */
open class VoteManagerImpl(
    private val roomId: String,
    private val voteRepo: VoteRepository,
    private val messageDispatcher: MessageDispatcher
) : VoteManager {

    /**
     * Replays the latest VoteInfo to new subscribers. Its current value is what handleVoteField
     * compares against to skip repeats, and getVoteInfoSubject exposes it as a Subject, so outside
     * code can emit into it too.
     */
    private val voteInfoSubject: BehaviorSubject<VoteInfo> = BehaviorSubject.create()

    private var voteData: VoteData? = null
    private var voteSwitch: VoteSwitch = VoteSwitch.Unspecified
    /**
     * Set to UnCommitted in this class on each new vote id and by resetVote.
     */
    private var voteStatus: VoteStatus = VoteStatus.UnCommitted

    private val fsmObserver = object : MessageObserver<Fsm> {
        override fun onMessage(message: Fsm) {
            handleVoteField(message.vote)
        }
    }

    open fun start() {
        messageDispatcher.addKeyedObserver("fsm", fsmObserver)
    }

    open fun stop() {
        messageDispatcher.removeKeyedObserver("fsm", fsmObserver)
    }

    override fun onEnterRoom(info: EnterRoomInfo): Completable {
        start()
        // start runs at call time, not on subscription, and the returned Completable is already
        // complete.
        return Completable.complete()
    }

    override fun onExitRoom(): Completable? {
        stop()
        // After the reset, the next fsm vote with a non-null id counts as a new vote. The subject
        // is left untouched.
        resetVote()
        return Completable.complete()
    }

    override fun getVoteInfoSubject(): Subject<VoteInfo> = voteInfoSubject

    override fun observeVoteInfo(): Observable<VoteInfo> = voteInfoSubject

    private fun handleVoteField(field: FsmField?) {
        // A message without a vote field changes nothing.
        field ?: return
        // Any status other than these three maps to Unspecified.
        val switch = when (field.status) {
            FsmField.FieldStatus.VoteBegin -> VoteSwitch.VoteBegin
            FsmField.FieldStatus.VoteEnd -> VoteSwitch.VoteEnd
            FsmField.FieldStatus.VoteClose -> VoteSwitch.VoteClose
            else -> VoteSwitch.Unspecified
        }
        // Absent data, empty data and undecodable bytes all fall back to the last decoded
        // VoteData; with none held yet, the message is ignored. Example: a VoteEnd field with
        // empty data, after a VoteBegin for vote A, reuses A's data and publishes A with VoteEnd.
        val data = field.data?.takeIf { it.size > 0 }?.let {
            try {
                VoteData.ADAPTER.decode(it)
            } catch (e: Exception) {
                VoteLog.error("vote data decode error", e)
                null
            }
        } ?: voteData ?: return
        // An id differing from the held one starts the vote uncommitted. This includes the first
        // vote after a reset, where the held id is null. A null id is logged as an empty string.
        if (data.vote_id != voteData?.vote_id) {
            VoteLog.notifyNewVoteId(data.vote_id ?: "")
            voteStatus = VoteStatus.UnCommitted
        }
        voteData = data
        // The updates to voteData and voteStatus above stay even when publishing is skipped.
        // VoteData is compared with equals, not identity.
        if (switch == voteSwitch && voteInfoSubject.value?.voteData == data) {
            return
        }
        updateVoteSwitch(switch)
        publishVoteInfo(data, switch, voteStatus)
    }

    fun updateVoteSwitch(switch: VoteSwitch) {
        voteSwitch = switch
    }

    fun publishVoteInfo(data: VoteData?, switch: VoteSwitch, status: VoteStatus) {
        // Null data publishes and logs nothing. The log gets the numeric values of the switch and
        // status.
        data ?: return
        VoteLog.notifyVoteStatus(data.vote_id ?: "", switch.value, status.value)
        voteInfoSubject.onNext(VoteInfo(data, switch, status))
    }

    fun currentVoteData(): VoteData? = voteData

    fun currentVoteSwitch(): VoteSwitch = voteSwitch

    fun currentVoteStatus(): VoteStatus = voteStatus

    fun resetVote() {
        voteData = null
        voteSwitch = VoteSwitch.Unspecified
        voteStatus = VoteStatus.UnCommitted
    }
}
