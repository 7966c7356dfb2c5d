/*
 * Tracks the current vote from the room's fsm messages and publishes it as LiveData, paired with a
 * monitor uid. When the room is entered, the fsm carried by LiveRoomInfo is processed first; a
 * keyed "fsm" observer is then added, so later messages pass through the same processFsm filter.
 * updateUid reads the last accepted vote, and fetchVoteRecord reads the last published state, so
 * neither does anything before such a value exists.
 */
package com.edu.com.edu.classroom.npy.vote.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.RoomManager
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.room.module.LiveRoomInfo
import com.edu.com.edu.classroom.npy.vote.ui.repository.VoteRepository2
import com.edu.com.edu.classroom.npy.vote.ui.model.MonitorNpyVoteData
import com.edu.com.edu.classroom.npy.vote.ui.model.NpyVoteData
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteEntryType
import com.edu.npy.room.live.monitor.model.MonitorDataManager
import edu.drariza.common.Fsm
import edu.drariza.common.FsmField
import edu.drariza.vote.GetUserVoteRecordResponse
import edu.drariza.vote.VoteData
import io.reactivex.Completable
import io.reactivex.functions.Consumer

/**
 * 监听投票 fsm，维护当前投票状态
 */
class VoteViewModel constructor(
    private val messageDispatcher: MessageDispatcher,
    private val roomManager: RoomManager
): DisposableViewModel() {

    /**
     * This is null until a vote is accepted, and it is also null when MonitorDataManager has no
     * uid at that moment.
     */
    private val liveState = MutableLiveData<MonitorNpyVoteData?>()

    val state: LiveData<MonitorNpyVoteData?> = liveState

    companion object {
        private val VALID_STATUSES = listOf(
            FsmField.FieldStatus.VoteBegin,
            FsmField.FieldStatus.VoteEnd,
            FsmField.FieldStatus.VoteClose
        )
    }

    /**
     * The last accepted vote is kept even while liveState is null, so updateUid can publish it
     * once a uid is known.
     */
    private var currentState: NpyVoteData? = null
    /**
     * Starting at -1 lets any seq_id of 0 or more pass the first sequence check.
     */
    private var lastSeqId: Long = -1

    init {
        roomManager.addRoomLifecycleListener(object: RoomLifecycleListener {
            override fun onEnterRoom(info: EnterRoomInfo): Completable {
                // 重进
                processFsm((info as? LiveRoomInfo)?.fsm, VoteEntryType.ENTERROOM)
                // The observer is added after the entry fsm is handled, so lastSeqId already holds
                // the entry state when live messages arrive.
                subscribeFsm()
                return Completable.complete()
            }

            override fun onExitRoom(): Completable {
                return Completable.complete()
            }
        })
    }

    /**
     * @param uid 查询投票记录时使用的用户uid
     */
    fun updateUid(uid: String) {
        // Before any vote is accepted this does nothing; otherwise it republishes the same vote
        // with the new uid, e.g. uid "7" gives MonitorNpyVoteData("7", vote).
        currentState?.let {
            liveState.value = MonitorNpyVoteData(uid, it)
        }
    }

    private fun subscribeFsm() {
        messageDispatcher.addKeyedObserver("fsm", object: MessageObserver<Fsm> {
            override fun onMessage(fsm: Fsm) {
                // 隔离重复消息
                processFsm(fsm, VoteEntryType.NORMAL)
            }
        });
    }



    /**
     * fsm处理，entryType 用于区分来源
     */
    private fun processFsm(fsm: Fsm?, entryType: VoteEntryType) {
        fsm ?: return
        fsm.vote ?: return
        // Stale and repeated sequence numbers are dropped: with lastSeqId 5, a seq_id of 5 or 4
        // returns here.
        if (fsm.seq_id <= lastSeqId) {
            return
        }
        // 丢弃同一状态的消息
        if (fsm.vote.status == liveState.value?.data?.status) {
            // The check compares against the published state, so while liveState is null a
            // repeated status is still accepted.
            return
        }
        // 丢弃无效消息
        if (!VALID_STATUSES.contains(fsm.vote.status)) {
            return
        }
        // lastSeqId only moves for accepted messages, so a dropped message never blocks later
        // ones.
        lastSeqId = fsm.seq_id
        val voteData = VoteData.ADAPTER.decode(fsm.vote.data)
        currentState = NpyVoteData(entryType, voteData, fsm.vote.status)
        // The published value is null if MonitorDataManager has no uid yet; the uid is the second
        // element of its pair.
        liveState.value = (MonitorDataManager.uidLiveData.value?.second?.let {
            MonitorNpyVoteData(it, currentState!!)
        })
    }

    /**
     * fetch投票的结果
     */
    fun fetchVoteRecord(
        doSuccess: (GetUserVoteRecordResponse) -> Unit,
        doError: (Throwable) -> Unit
    ) {
        // This uses the published vote_id and monitorUid; if nothing is published, no request is
        // made and neither callback runs.
        liveState.value?.let {
            disposables.add(VoteRepository2.getVoteRecord(
                ClassroomConfig.get().roomId, it.data.voteData.vote_id, it.monitorUid
            ).applySchedulers()
                .subscribe(
                    Consumer<GetUserVoteRecordResponse> { doSuccess.invoke(it) },
                    Consumer<Throwable> { doError.invoke(it) }
                ))
        }
    }

}
