package com.edu.classroom.playback.utils

import android.os.Bundle
import com.edu.classroom.base.log.CommonLog

/**
 * The playback's logger ("playback"). infoEvent/errorEvent are the event logs of the playback
 * room (an event name with its bundle).
 */
object PlaybackLog : CommonLog("playback") {

    fun infoEvent(event: String, bundle: Bundle?) = info(event, bundle)

    fun errorEvent(event: String, e: Throwable?, bundle: Bundle?) = error(event, e, bundle)
}
