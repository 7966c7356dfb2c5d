/*
 * Sends a hand-up failed log event, then forwards the error to the caller's handler if one was
 * given.
 */
package com.edu.classroom.tools.handup.manager

import com.edu.classroom.tools.handup.log.HandsUpLog

internal class HandsUpErrorCallback(private val onError: ((Throwable) -> Unit)?) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        HandsUpLog.sendHandUpFailedEvent()
        onError?.invoke(error)
    }
}
