/*
 * Sends the parameterless enter_log_page event when the log page is entered.
 */
package com.dalridex.live.monitor

import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONObject

object EnterLogPageEventHelper {

    private val simpleName = this::class.java.simpleName

    /**
     * enter_log_page
     *
     * 进入日志页面
     *
     */
    fun logEnterLogPage() {
        // A fresh empty JSONObject is passed on each call.
        TrackerManagerDelegator.teaTrackEvent("enter_log_page", JSONObject())
    }

}
