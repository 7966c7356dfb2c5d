package com.bytedance.webx.precreate.impl

import android.content.Context
import android.content.MutableContextWrapper
import android.webkit.WebView
import com.bytedance.webx.precreate.api.PrecreateApi
import com.bytedance.webx.precreate.config.PreloadConfig
import java.util.LinkedList

/**
 * The web view pool behind PrecreateManager. Pooled web views are made on the application context
 * wrapped in a MutableContextWrapper, so a page's activity can take one over; taking one refills
 * the pool. Runs on the main thread, as web views must.
 */
class PrecreateImpl(context: Context) : PrecreateApi {

    private val appContext: Context = context.applicationContext ?: context
    private val configs = HashMap<String, PreloadConfig>()
    private val pools = HashMap<String, LinkedList<WebView>>()

    override fun preload(key: String, config: PreloadConfig): PrecreateApi {
        configs[key] = config
        fill(key, config)
        return this
    }

    override fun createWebView(context: Context, key: String): WebView? {
        val webView = pools[key]?.poll() ?: return null
        (webView.context as? MutableContextWrapper)?.baseContext = context
        configs[key]?.let { fill(key, it) }
        return webView
    }

    /**
     * A web view is taken only for a preloaded key whose pool has room; one bound at app launch
     * starts loading the key's page at once.
     */
    override fun bindWebView(key: String, webView: WebView, appLaunch: Boolean): Boolean {
        val config = configs[key] ?: return false
        val pool = pools.getOrPut(key) { LinkedList() }
        if (pool.size >= config.size || pool.contains(webView)) {
            return false
        }
        if (appLaunch) {
            config.url?.let { webView.loadUrl(it) }
        }
        pool.add(webView)
        return true
    }

    private fun fill(key: String, config: PreloadConfig) {
        val pool = pools.getOrPut(key) { LinkedList() }
        while (pool.size < config.size) {
            val webView = WebView(MutableContextWrapper(appContext))
            config.url?.let { webView.loadUrl(it) }
            pool.add(webView)
        }
    }
}
