/*
 * Handles a successful camera open by reporting true to the optional callback and logging the
 * given mute flag as a successful video change. The response is not read.
 */
package com.edu.classroom.user

import com.edu.classroom.user.api.EquipmentEventLog

import edu.drariza.user.OpenOneCameraResponse

import io.reactivex.functions.Consumer

class OpenCameraSuccessConsumer<T>(
    private val callback: ((Boolean) -> Unit)?,
    private val mute: Boolean
) : Consumer<T> {
    override fun accept(t: T) {
        onOpenCameraSuccess(t as OpenOneCameraResponse)
    }

    fun onOpenCameraSuccess(result: OpenOneCameraResponse) {
        callback?.invoke(true)
        EquipmentEventLog.reportMuteVideo(mute, true)
    }

}
