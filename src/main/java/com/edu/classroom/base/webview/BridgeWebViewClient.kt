package com.edu.classroom.base.webview

import android.webkit.WebView
import android.webkit.WebViewClient
import com.bytedance.sdk.bridge.BridgeManager

/**
 * The web view client of the classroom's pages: a navigation to the JS bridge's scheme
 * (nativeapp://...) is meant for the bridge (whose calls come through its JavaScript interface),
 * not a page, and is not loaded.
 */
open class BridgeWebViewClient : WebViewClient() {

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null && url.startsWith(BridgeManager.getConfig().schema + "://")) {
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }
}
