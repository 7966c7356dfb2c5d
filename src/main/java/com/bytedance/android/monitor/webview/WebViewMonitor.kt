package com.bytedance.android.monitor.webview

import org.json.JSONObject

/**
 * Where the hybrid monitor hands a container's (web or Lynx view's) status and timing.
 */
interface WebViewMonitor {
    fun monitorStatusAndDuration(serviceName: String, status: Int, duration: JSONObject?, extra: JSONObject?)
}
