package com.bytedance.android.monitor.util

import android.util.Log

/**
 * Where the monitor's own failures go: they are logged, never thrown at the monitored app.
 */
object ExceptionLogger {
    @JvmStatic
    fun logException(e: Throwable) {
        Log.e("HybridMonitor", "monitor task failed", e)
    }
}
