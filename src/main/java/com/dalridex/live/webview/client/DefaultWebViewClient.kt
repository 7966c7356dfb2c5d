package com.dalridex.live.webview.client

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bytedance.sdk.bridge.BridgeManager

/**
 * The web view client of the app's plain pages: links open inside the page's own web view, a
 * navigation to the JS bridge's scheme is for the bridge and is not loaded; page events go on to
 * client, if any.
 */
open class DefaultWebViewClient(private val client: WebViewClient?) : WebViewClient() {

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null && url.startsWith(BridgeManager.getConfig().schema + "://")) {
            return true
        }
        return client?.shouldOverrideUrlLoading(view, url) ?: false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        client?.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        client?.onPageFinished(view, url)
    }
}
