package com.edu.npy.room.live.envelope.viewmodel

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.card.api.IRoomCardManager
import com.edu.classroom.envelope.api.EnvelopeData
import com.edu.classroom.envelope.api.EnvelopeManager
import com.edu.classroom.envelope.api.EnvelopeState
import com.edu.classroom.message.MessageDispatcher
import com.edu.npy.room.live.envelope.log.EnvelopeLog

/**
 * The envelope (treasure box) game's common part for the live room, the playback and the monitor:
 * each envelope state the room's [EnvelopeManager] publishes goes to [handleEnvelopeFsm]; it keeps
 * the current envelope's id and sends the student's clicks as the envelope's receive request.
 */
open class BaseEnvelopeViewModel(
    val messageDispatcher: MessageDispatcher,
    val cardManager: IRoomCardManager,
    val envelopeManager: EnvelopeManager
) : DisposableViewModel() {

    /** The envelope being played; set by the subclasses from the envelope data. */
    var envelopeId: String = ""

    init {
        disposables.add(envelopeManager.observeEnvelopeInfo().subscribe({
            handleEnvelopeFsm(it.data, it.state)
        }, {
            EnvelopeLog.error("envelope info error ${getScene()}: $it")
        }))
    }

    open fun handleEnvelopeFsm(data: EnvelopeData, stageState: EnvelopeState) {
        EnvelopeLog.d("${getScene()} envelope ${data.envelopeId} $stageState at stage ${getCurrentStage()}")
    }

    /** The game's stage, for the logs. */
    open fun getCurrentStage(): String = ""

    /** live, playback or monitor, for the logs. */
    open fun getScene(): String = ""

    /** Sends the click count of the current envelope; the callbacks run on the main thread. */
    fun receiveEnvelope(clickNum: Int, onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = {}) {
        disposables.add(envelopeManager.receiveEnvelope(ClassroomConfig.get().roomId, envelopeId, clickNum)
            .applySchedulers()
            .subscribe({ onSuccess() }, { onError(it) }))
    }
}
