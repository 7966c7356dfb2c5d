package com.edu.npy.room.live.envelope.log

import android.os.Bundle
import com.edu.classroom.base.applog.AbsAppLog

/**
 * App events of the treasure-box (envelope) game: its start and its end.
 */
class EnvelopeAppLog : AbsAppLog() {

    private val allowedEvents: List<String> =
        listOf("sdkclass_start_treasure_box_game", "sdkclass_end_treasure_box_game")

    override fun onEvent(event: String, params: Bundle?) {
        if (!allowedEvents.contains(event)) {
            return
        }
        super.onEvent(event, params ?: Bundle())
    }

    override fun getAllowedEvents(): List<String> = allowedEvents
}
