package com.bytedance.android.monitor.webview

import android.util.Log
import org.json.JSONObject

/**
 * The monitor used when the host sets none: it writes each report to the log.
 */
open class DefaultWebViewMonitor : WebViewMonitor {
    override fun monitorStatusAndDuration(serviceName: String, status: Int, duration: JSONObject?, extra: JSONObject?) {
        Log.d("HybridMonitor", "$serviceName status=$status duration=$duration extra=$extra")
    }
}
