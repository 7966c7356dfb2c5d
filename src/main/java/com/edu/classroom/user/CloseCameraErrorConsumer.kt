/*
 * Handles a failed camera close by reporting false to the optional callback and logging the given
 * mute flag as an unsuccessful video mute.
 */
package com.edu.classroom.user

import com.edu.classroom.user.api.EquipmentEventLog

import io.reactivex.functions.Consumer

class CloseCameraErrorConsumer<T>(
    private val callback: ((Boolean) -> Unit)?,
    private val mute: Boolean)
    : Consumer<T> {
    override fun accept(t: T) {
        onCloseCameraError(t as Throwable)
    }

    fun onCloseCameraError(e: Throwable) {
        callback?.invoke(false)
        EquipmentEventLog.reportMuteVideo(mute, false)
    }

}
