/*
 * Filters playback analytics events the same way as the live logger, but tags each accepted event
 * with teach_mode "record" before passing it on.
 */
package com.edu.classroom.lynx.applog

import android.os.Bundle
import com.edu.classroom.base.applog.AbsAppLog

class LynxPlaybackAppLog : AbsAppLog() {

    /**
     * enter_class and exit_class also appear in the live list, so both loggers accept them.
     */
    private val allowedEvents = listOf(
        "sdkclass_enter_playback",
        "sdkclass_playback_pause",
        "sdkclass_playback_over",
        "sdkclass_click_playback_speed",
        "sdkclass_exit_playback",
        "sdkclass_student_watch_replay",
        "sdkclass_enter_class",
        "sdkclass_exit_class"
    )

    override fun getAllowedEvents(): List<String> {
        return allowedEvents
    }

    override fun onEvent(event: String, bundle: Bundle?) {
        // Only events listed above are reported
        if (!getAllowedEvents().contains(event)) {
            return
        }

        // Null becomes an empty Bundle; a caller's bundle is modified in place.
        val bundle = bundle ?: Bundle()
        bundle.putString("teach_mode", "record")
        bundle.putString("is_login", "1")

        super.onEvent(event, bundle)
    }
}
