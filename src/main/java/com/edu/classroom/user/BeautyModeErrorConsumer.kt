/*
 * Handles a failed beauty-mode change by reporting false to the optional callback and logging the
 * requested mode as unsuccessful.
 */
package com.edu.classroom.user

import com.edu.classroom.user.api.EquipmentEventLog

import edu.drariza.common.BeautyMode

import io.reactivex.functions.Consumer

class BeautyModeErrorConsumer<T>(
    private val callback: ((Boolean) -> Unit)?,
    private val close: Boolean
) : Consumer<T> {
    override fun accept(t: T) {
        // The item must be a Throwable, or the cast throws.
        onBeautyModeError(t as Throwable)
    }

    fun onBeautyModeError(error: Throwable) {
        callback?.invoke(false)
        EquipmentEventLog
            .reportChangeBeauty((if (close) BeautyMode.BeautyModeClose else BeautyMode.BeautyModeOpen).value, false)
    }
}
