/*
 * Declares a service contract for launching a URL from a Context; type, back-icon display and
 * request code are optional.
 */
package com.dalridex.live.webview_api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface WebViewApi : IService {
    fun launch(context: Context, url: String, type: String = "default", showBackIcon: Boolean = true, requestCode: Int = 0)
}
