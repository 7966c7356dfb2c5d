package com.dalridex.live.webview

/**
 * A page that native code can send events to, as the page's bridge listens for them.
 */
interface BridgeWebView {
    fun sendEvent(event: String, data: String)
}
