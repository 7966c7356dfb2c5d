/*
 * Handles a successful microphone open by reporting true to the optional callback and logging the
 * given mute flag as a successful audio change. The response is not read.
 */
package com.edu.classroom.user

import com.edu.classroom.user.api.EquipmentEventLog

import edu.drariza.user.OpenOneMicrophoneResponse

import io.reactivex.functions.Consumer

class OpenMicrophoneSuccessConsumer<T>(
    private val callback: ((Boolean) -> Unit)?,
    private val mute: Boolean
) : Consumer<T> {

    override fun accept(t: T) {
        onOpenMicrophoneSuccess(t as OpenOneMicrophoneResponse)
    }

    fun onOpenMicrophoneSuccess(t: OpenOneMicrophoneResponse) {
        callback?.invoke(true)
        EquipmentEventLog.reportMuteAudio(mute, true)
    }

}
