/*
 * Bridges the dispatcher's ballot_statistic messages to a LiveData. Entering the room registers
 * one observer, and each non-null payload is first stored in the repo under this manager's room
 * id, then posted. Leaving removes the observer and drops that room's repo entry. The LiveData is
 * not reset on exit, so its observers keep seeing the last posted bytes.
 */
package com.edu.classroom.tools.ballot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.module.EnterRoomInfo
import io.reactivex.Completable

/**
 * Receives the ballot statistics ("ballot_statistic" channel messages, decoded by
 * BallotStatisticDecoder), keeps them in the repo and posts the latest one.
 */
@ClassroomScope
class BallotManager(
    private val repo: IBallotRepo,
    private val dispatcher: MessageDispatcher,
    private val roomId: String
) : IBallotManager {

    /**
     * Written with postValue, so observers get values on the main thread and only the latest of
     * several quick posts; exposed read-only through ballotStatistic.
     */
    private val statistic = MutableLiveData<ByteArray>()

    override val ballotStatistic: LiveData<ByteArray>
        get() = statistic

    private val observer = object : MessageObserver<ByteArray?> {
        override fun onMessage(message: ByteArray?) {
            // A decoder can hand on a null payload; it is dropped here, so neither the repo nor
            // the LiveData ever holds null.
            if (message == null) {
                return
            }
            // The repo is written before posting, so code reacting to the posted value can already
            // read the same bytes through getStatistic.
            repo.saveStatistic(roomId, message)
            statistic.postValue(message)
        }
    }

    override fun onEnterRoom(info: EnterRoomInfo): Completable {
        return Completable.fromAction {
            // Completable.fromAction is lazy: the observer is registered only when the returned
            // Completable is subscribed, not when onEnterRoom is called.
            dispatcher.registerObserver(BALLOT_STATISTIC, observer)
        }
    }

    override fun onExitRoom(): Completable? {
        return Completable.fromAction {
            // The observer is removed before the room's entry is cleared; the same observer
            // instance must be passed here as was registered.
            dispatcher.removeObserver(observer)
            repo.clear(roomId)
        }
    }

    companion object {
        const val BALLOT_STATISTIC = "ballot_statistic"
    }
}
