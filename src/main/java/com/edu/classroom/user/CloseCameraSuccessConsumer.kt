/*
 * Handles a successful camera close by reporting true to the optional callback and logging the
 * given mute flag as a successful video mute. The response content is not read.
 */
package com.edu.classroom.user

import com.edu.classroom.user.api.EquipmentEventLog

import edu.drariza.user.CloseOneCameraResponse

import io.reactivex.functions.Consumer

class CloseCameraSuccessConsumer<T>(
    private val callback: ((Boolean) -> Unit)?,
    private val mute: Boolean
) : Consumer<T> {
    override fun accept(t: T) {
        onCloseCameraSuccess(t as CloseOneCameraResponse)
    }

    fun onCloseCameraSuccess(result: CloseOneCameraResponse) {
        callback?.invoke(true)
        EquipmentEventLog.reportMuteVideo(mute, true)
    }

}
