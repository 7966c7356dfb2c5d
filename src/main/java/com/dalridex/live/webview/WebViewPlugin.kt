package com.dalridex.live.webview

import android.content.Context
import com.dalridex.live.webview_api.WebViewApi

/**
 * Opens any url in the plain web screen.
 */
class WebViewPlugin : WebViewApi {
    override fun launch(context: Context, url: String, type: String, showBackIcon: Boolean, requestCode: Int) {
        WebViewActivity.launch(context, url, type, showBackIcon, requestCode)
    }
}
