/*
 * Handles a failed microphone open by reporting false to the optional callback and logging the
 * given mute flag as an unsuccessful audio change.
 */
package com.edu.classroom.user

import com.edu.classroom.user.api.EquipmentEventLog

import io.reactivex.functions.Consumer

class OpenMicrophoneErrorConsumer<T>(
    private val callback: ((Boolean) -> Unit)?,
    private val mute: Boolean
) : Consumer<T> {
    override fun accept(t: T) {
        onOpenMicrophoneError(t as Throwable)
    }

    fun onOpenMicrophoneError(e: Throwable) {
        callback?.invoke(false)
        EquipmentEventLog.reportMuteAudio(mute, false)
    }

}
