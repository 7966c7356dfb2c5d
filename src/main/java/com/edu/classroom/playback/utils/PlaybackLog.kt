package com.edu.classroom.playback.utils

import android.os.Bundle
import com.edu.classroom.base.log.CommonLog

/**
 * The playback's logger ("playback"). info1/error1 are the event logs of the playback room (an
 * event name with its bundle).
 */
object PlaybackLog : CommonLog("playback") {

    fun info1(event: String, bundle: Bundle?) = info(event, bundle)

    fun error1(event: String, e: Throwable?, bundle: Bundle?) = error(event, e, bundle)
}
