/*
 * A process-wide facade over PrecreateApi forwards each call to a PrecreateImpl built on the first
 * init; later init calls keep that first instance and its context.
 */
package com.bytedance.webx.precreate

import android.content.Context
import android.webkit.WebView
import com.bytedance.webx.precreate.api.PrecreateApi
import com.bytedance.webx.precreate.config.PreloadConfig
import com.bytedance.webx.precreate.impl.PrecreateImpl

object PrecreateManager : PrecreateApi {

    /**
     * Until init runs, preload does nothing, createWebView returns null and bindWebView returns
     * false.
     */
    private var delegate: PrecreateApi? = null

    fun init(context: Context): PrecreateApi {
        if (null == delegate) {
            delegate = PrecreateImpl(context)
        }
        // Returns the manager, not the delegate, so chained calls keep passing through these null
        // checks.
        return this
    }

    override fun preload(
        key: String,
        config: PreloadConfig
    ): PrecreateApi {
        delegate?.preload(key, config)
        return this
    }

    override fun createWebView(
        context: Context,
        key: String
    ): WebView? {
        return delegate?.createWebView(context, key)
    }

    override fun bindWebView(
        key: String,
        webView: WebView,
        appLaunch: Boolean
    ): Boolean {
        return delegate?.bindWebView(key, webView, appLaunch) ?: false
    }
}
