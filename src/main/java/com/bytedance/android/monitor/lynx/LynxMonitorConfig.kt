package com.bytedance.android.monitor.lynx

import com.bytedance.android.monitor.webview.WebViewMonitor

/**
 * How one Lynx view is monitored: the business id its reports carry and the monitor they go to;
 * the id of the container the view is shown in, when the host sets one.
 */
class LynxMonitorConfig(val bid: String, val monitor: WebViewMonitor) {
    var containerId: String? = null
}
