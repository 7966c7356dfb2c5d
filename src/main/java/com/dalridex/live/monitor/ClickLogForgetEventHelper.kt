/*
 * Reports a click_log_forget event through TrackerManagerDelegator.teaTrackEvent, passing a fresh
 * empty JSONObject and no caller-supplied values.
 */
package com.dalridex.live.monitor

import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONObject

object ClickLogForgetEventHelper {

    private val className = ClickLogForgetEventHelper::class.java.simpleName

    fun logClickLogForget(
    ) {
        TrackerManagerDelegator.teaTrackEvent(
                "click_log_forget",
                JSONObject()
        )
    }
}
