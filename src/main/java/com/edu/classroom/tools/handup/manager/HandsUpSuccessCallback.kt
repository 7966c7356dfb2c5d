/*
 * Logs a hand-up success event, then forwards the response to the optional caller callback; the
 * event is logged even when the callback is null.
 */
package com.edu.classroom.tools.handup.manager

import com.edu.classroom.tools.handup.log.HandsUpLog

import edu.drariza.handup.HandupResponse

internal class HandsUpSuccessCallback(private val onSuccess: ((HandupResponse) -> Unit)?) : (HandupResponse) -> Unit {

    override fun invoke(response: HandupResponse) {
        HandsUpLog.sendHandUpSuccessEvent()
        onSuccess?.invoke(response)
    }
}
