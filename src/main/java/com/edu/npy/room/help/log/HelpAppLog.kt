/*
 * Lets through only the call-for-help app event; every other event is dropped before AbsAppLog
 * sees it, and a null params Bundle becomes an empty one.
 */
package com.edu.npy.room.help.log

import android.os.Bundle
import com.edu.classroom.base.applog.AbsAppLog

class HelpAppLog : AbsAppLog() {

    private val allowedEvents: List<String> = listOf("sdkclass_call_for_help")

    override fun onEvent(event: String, params: Bundle?) {
        if (!allowedEvents.contains(event)) {
            return
        }
        super.onEvent(event, params ?: Bundle())
    }

    override fun getAllowedEvents(): List<String> = allowedEvents
}
