/*
 * Playback counterpart of the live logger: it drops events outside its list, tags the rest with
 * teach_mode record and is_login 1, and forwards them to AbsAppLog.
 */
package com.edu.classroom.teach.applog

import android.os.Bundle
import com.edu.classroom.base.applog.AbsAppLog

class PlaybackAppLog : AbsAppLog() {
    /**
     * sdkclass_enter_class and sdkclass_exit_class are also accepted by the live logger, so the
     * same name is tagged live or record depending on which logger gets it.
     */
    private val allowedEvents: List<String> = listOf(
            "sdkclass_enter_playback",
            "sdkclass_playback_pause",
            "sdkclass_playback_over",
            "sdkclass_click_playback_speed",
            "sdkclass_exit_playback",
            "sdkclass_student_watch_replay",
            "sdkclass_enter_class",
            "sdkclass_exit_class"
    )

    override fun onEvent(event: String, bundle: Bundle?) {
        if (!allowedEvents.contains(event)) {
            return
        }
        val eventBundle = bundle ?: Bundle()
        eventBundle.putString("teach_mode", "record")
        eventBundle.putString("is_login", "1")
        super.onEvent(event, eventBundle)
    }

    override fun getAllowedEvents(): List<String> = allowedEvents
}
