package com.bytedance.android.monitor.lynx

import com.bytedance.android.monitor.webview.WebViewMonitor

/**
 * How one Lynx view is monitored: the business id its reports carry and the monitor they go to.
 */
class LynxMonitorConfig(val bid: String, val monitor: WebViewMonitor)
