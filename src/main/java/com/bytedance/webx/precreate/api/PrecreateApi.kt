package com.bytedance.webx.precreate.api

import android.content.Context
import android.webkit.WebView
import com.bytedance.webx.precreate.config.PreloadConfig

/**
 * Web views created ahead of use, kept per key: [preload] fills a key's pool, [createWebView]
 * hands one out for a page, [bindWebView] gives a web view the app made to a key's pool.
 */
interface PrecreateApi {

    fun preload(key: String, config: PreloadConfig): PrecreateApi

    fun createWebView(context: Context, key: String): WebView?

    fun bindWebView(key: String, webView: WebView, appLaunch: Boolean): Boolean
}
