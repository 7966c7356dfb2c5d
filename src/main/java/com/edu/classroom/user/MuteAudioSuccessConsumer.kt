/*
 * Handles a successful microphone close by reporting true to the optional callback and logging the
 * given mute flag as a successful audio mute. The response itself is not read.
 */
package com.edu.classroom.user

import com.edu.classroom.user.api.EquipmentEventLog

import edu.drariza.user.CloseOneMicrophoneResponse

import io.reactivex.functions.Consumer

class MuteAudioSuccessConsumer<T>(
    private val callback: ((Boolean) -> Unit)?,
    private val mute: Boolean
) : Consumer<T> {
    override fun accept(t: T) {
        onCloseMicrophoneSuccess(t as CloseOneMicrophoneResponse)
    }

    fun onCloseMicrophoneSuccess(t: CloseOneMicrophoneResponse) {
        callback?.invoke(true)
        EquipmentEventLog.reportMuteAudio(mute, true)
    }

}
