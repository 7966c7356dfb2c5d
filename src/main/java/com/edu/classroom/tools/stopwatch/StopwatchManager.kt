/*
 * Turns "fsm" messages that carry stopwatch data into StopwatchData values and hands the newest
 * one to a single conflated channel. Entering the room registers the observer with the dispatcher.
 * Each message with a stopwatch field is then decoded on the IO dispatcher, converted and sent.
 * Leaving the room closes the channel before removing the observer, and sends that arrive after
 * the close are dropped quietly.
 */
package com.edu.classroom.tools.stopwatch

import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.module.EnterRoomInfo

import edu.drariza.common.Fsm
import edu.drariza.common.FsmField
import edu.drariza.stopwatch.StopwatchFsmData
import edu.drariza.stopwatch.StopwatchPositionPoint

import io.reactivex.Completable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

@ClassroomScope
class StopwatchManager(
    private val messageDispatcher: MessageDispatcher
) : RoomLifecycleListener, IStopwatchManager, CoroutineScope by MainScope() {

    // Conflated: only the latest stopwatch state is kept for the receiver
    private val dataChannel: Channel<StopwatchData> by lazy { Channel<StopwatchData>(Channel.CONFLATED) }
    private val fsmObserver: MessageObserver<Fsm> by lazy {
        object : MessageObserver<Fsm> {
            override fun onMessage(message: Fsm) {
                // Fsm messages without a stopwatch field carry nothing for this tool and produce
                // no update.
                if (message?.stopwatch == null) {
                    return
                }
                // Runs in this manager's MainScope, but decoding and sending happen on IO threads.
                launch(Dispatchers.IO) {
                    val stopwatchFsmData: StopwatchFsmData = StopwatchFsmData.ADAPTER.decode(message.stopwatch.data)
                    try {
                        // A conflated send never suspends, so a slow reader skips states and only
                        // sees the newest one.
                        dataChannel.send(convertToStopwatchData(stopwatchFsmData, message.stopwatch.status))
                    } catch (e: ClosedSendChannelException) {
                        // the channel is closed once the room has been left
                    }
                }
            }
        }
    }

    override fun observeStopwatch(): ReceiveChannel<StopwatchData> {
        return dataChannel
    }

    private fun convertToStopwatchData(
        data: StopwatchFsmData,
        status: FsmField.FieldStatus
    ): StopwatchData {
        val state: StopwatchState = toStopwatchState(status)
        return StopwatchData(
            state,
            data.stopwatch_id,
            data.begin_ts_ms,
            data.duration_second,
            toStopwatchPosition(data.position?.top_left),
            toStopwatchPosition(data.position?.bottom_right),
            data.type
        )
    }

    private fun toStopwatchState(status: FsmField.FieldStatus): StopwatchState {
        return when (status) {
            FsmField.FieldStatus.StopwatchOn -> StopwatchState.STOPWATCH_STATE_ON
            FsmField.FieldStatus.StopwatchOff -> StopwatchState.STOPWATCH_STATE_OFF
            else -> StopwatchState.STOPWATCH_STATE_OFF
        }
    }

    private fun toStopwatchPosition(point: StopwatchPositionPoint?): StopwatchPosition {
        // A missing corner or coordinate becomes 0, so a null top_left yields StopwatchPosition(0,
        // 0, 0).
        return StopwatchPosition(point?.x ?: 0, point?.y ?: 0, point?.z ?: 0)
    }

    override fun onEnterRoom(result: EnterRoomInfo): Completable {
        return Completable.fromAction {
            // The observer is built here on first use and receives only messages dispatched under
            // the "fsm" key.
            messageDispatcher.registerObserver("fsm", fsmObserver)
        }
    }

    override fun onExitRoom(): Completable {
        return Completable.fromAction {
            // Closing first makes any send still in flight throw ClosedSendChannelException, which
            // the observer catches. Readers of the channel see it end.
            dataChannel.close()
            messageDispatcher.removeObserver(fsmObserver)
        }
    }
}
