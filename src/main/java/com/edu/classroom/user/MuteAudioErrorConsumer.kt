/*
 * Handles a failed microphone close by reporting false to the optional callback and logging the
 * given mute flag as an unsuccessful audio mute.
 */
package com.edu.classroom.user

import com.edu.classroom.user.api.EquipmentEventLog

import io.reactivex.functions.Consumer

class MuteAudioErrorConsumer<T>(
    private val callback: ((Boolean) -> Unit)?,
    private val mute: Boolean)
    : Consumer<T> {
    override fun accept(t: T) {
        onCloseMicrophoneError(t as Throwable)
    }

    fun onCloseMicrophoneError(e: Throwable) {
        callback?.invoke(false)
        EquipmentEventLog.reportMuteAudio(mute, false)
    }

}
