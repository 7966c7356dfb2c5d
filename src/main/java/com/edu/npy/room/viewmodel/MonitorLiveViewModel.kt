/*
 * Turns classroom events into LiveData for the monitored live room. From construction it collects
 * the stopwatch manager's updates in viewModelScope and publishes them through stopwatch, dropping
 * any update whose id and state both match the last one published. enterRoom starts the room
 * manager's enter call. While that call is pending, loadingSignal is true; on success it records
 * fsmTimestamp, and on error it fills errorSignal. enterRoom then registers a keyed "cqc_audit"
 * observer, whose messages are split by type into the interrupt and recover LiveData. Stopwatch
 * updates flow from construction on, but audits arrive only after enterRoom has been called.
 */
package com.edu.npy.room.viewmodel

import android.annotation.SuppressLint
import android.os.SystemClock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.edu.classroom.IApertureController
import com.edu.classroom.base.applog.IAppLog
import com.edu.classroom.base.rxjava.subscribeAndTrack
import com.edu.classroom.card.api.IRoomCardManager
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.RoomManager
import com.edu.classroom.teach.viewmodel.StudentBaseRoomViewModel
import com.edu.classroom.tools.stopwatch.IStopwatchManager
import com.edu.classroom.tools.stopwatch.StopwatchData
import com.edu.classroom.tools.stopwatch.StopwatchState

import edu.drariza.common.AuditInfo
import edu.drariza.common.MessageType

import kotlinx.coroutines.launch

class MonitorLiveViewModel(
    roomManager: RoomManager,
    appLog: IAppLog,
    source: String,
    messageDispatcher: MessageDispatcher,
    cardManager: IRoomCardManager,
    apertureController: IApertureController,
    stopWatchManager: IStopwatchManager
) : StudentBaseRoomViewModel(
    roomManager = roomManager,
    messageDispatcher = messageDispatcher,
    apertureController = apertureController,
) {
    private val appLog = appLog
    private val source = source
    var cardManager = cardManager
        private set

    val mutableInterruptAudit = MutableLiveData<AuditInfo>()
    val interruptAudit: LiveData<AuditInfo> = mutableInterruptAudit

    val mutableRecoverAudit = MutableLiveData<AuditInfo>()
    val recoverAudit: LiveData<AuditInfo> = mutableRecoverAudit

    private val mutableStopwatch = MutableLiveData<StopwatchData>()
    val stopwatch: LiveData<StopwatchData> = mutableStopwatch

    /**
     * The loop runs inside viewModelScope, so it is cancelled when the view model is cleared and
     * each element reaches updateStopwatch in arrival order.
     */
    init {
        viewModelScope.launch {
            for (data in stopWatchManager.observeStopwatch()) {
                updateStopwatch(data)
            }
        }
    }

    /**
     * Together with lastStopwatchState this holds the last published pair, and an update is
     * dropped only when both fields equal it.
     */
    private var lastStopwatchId = ""
    private var lastStopwatchState = StopwatchState.STOPWATCH_STATE_OFF

    /**
     * For example, id "a" in state ON followed by "a" in ON again is dropped, while "a" switching
     * to OFF or a new id "b" is published; value is set directly, so this must run on the main
     * thread.
     */
    fun updateStopwatch(stopwatch: StopwatchData) {
        if (lastStopwatchId == stopwatch.id && lastStopwatchState == stopwatch.state) {
            return
        }
        lastStopwatchId = stopwatch.id
        lastStopwatchState = stopwatch.state
        mutableStopwatch.value = stopwatch
    }

    @SuppressLint("LogUsage")
    override fun enterRoom() {
        // doOnSubscribe raises the loading flag before the request starts, and doFinally lowers it
        // after either success or error, so the flag never stays set.
        roomManager.enterRoom()
            .doOnSubscribe {
                loadingSignal.value = true
            }
            .doFinally {
                loadingSignal.value = false
            }
            .subscribeAndTrack(
                disposables = disposables,
                onSuccess = {
                    fsmTimestamp = SystemClock.uptimeMillis()
                },
                onError = {
                    errorSignal.value = it
                }
            )

        // Audits are listened for only from here on, and each call to enterRoom registers another
        // observer under the same key.
        messageDispatcher.addKeyedObserver("cqc_audit", object : MessageObserver<AuditInfo?> {
            override fun onMessage(message: AuditInfo?) {
                handleAudit(message)
            }
        })
    }

    /**
     * A null message is dropped, and types are compared by their numeric value; a type that is
     * neither interrupt nor recover changes nothing.
     */
    private fun handleAudit(audit: AuditInfo?) {
        audit ?: return
        if (audit.message_type.value == MessageType.MessageTypeAuditInterrupt.value) {
            mutableInterruptAudit.value = audit
        }
        if (audit.message_type.value == MessageType.MessageTypeAuditRecover.value) {
            mutableRecoverAudit.value = audit
        }
    }

}
