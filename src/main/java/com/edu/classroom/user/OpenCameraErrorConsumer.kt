/*
 * Handles a failed camera open by reporting false to the optional callback and logging the given
 * mute flag as an unsuccessful video change.
 */
package com.edu.classroom.user

import com.edu.classroom.user.api.EquipmentEventLog

import io.reactivex.functions.Consumer

class OpenCameraErrorConsumer<T>(
    private val callback: ((Boolean) -> Unit)?,
    private val mute: Boolean)
    : Consumer<T> {
    override fun accept(t: T) {
        onOpenCameraError(t as Throwable)
    }

    fun onOpenCameraError(e: Throwable) {
        callback?.invoke(false)
        EquipmentEventLog.reportMuteVideo(mute, false)
    }

}
