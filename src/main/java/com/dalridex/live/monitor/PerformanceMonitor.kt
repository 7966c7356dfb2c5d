package com.dalridex.live.monitor

import android.os.Process
import android.os.SystemClock
import com.dallaren.android.SlardarMonitorDelegator
import org.json.JSONObject

/**
 * Start-up timings of the app's screens, sent to the monitor service. Each is reported once per
 * process: the time from the process start to the screen's creation.
 */
object PerformanceMonitor {
    private var loginPageReported = false

    fun onLoginPageCreated() {
        if (loginPageReported) return
        loginPageReported = true
        val metric = JSONObject().put("duration", SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime())
        SlardarMonitorDelegator.monitorStatusAndEvent("login_page_created", 0, null, metric, null)
    }
}
