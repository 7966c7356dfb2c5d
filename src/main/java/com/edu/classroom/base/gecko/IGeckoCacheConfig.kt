/*
 * Base for a cached page: subclasses give a URL prefix and a cache path. The interceptor answers
 * any WebView request whose URL contains the prefix with the HTML file at that path, read from
 * Gecko's offline directory by a loader built lazily from the current ClassroomConfig.
 */
package com.edu.classroom.base.gecko

import android.os.Bundle
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.bytedance.falconx.ResourceInterceptor
import com.bytedance.falconx.loader.GeckoResLoader
import com.edu.classroom.base.config.ClassroomConfig
import java.io.File
import java.util.regex.Pattern

abstract class IGeckoCacheConfig {
    
    abstract val urlPrefix: String

    abstract val urlPatterns: List<Pattern>

    abstract val cachePath: String

    private val resLoader by lazy {
        val config = ClassroomConfig.CURRENT
        GeckoResLoader(config.context, config.geckoConfig.name, File(WebOfflineManager.getOfflineDir()))
    }

    val interceptor = object: ResourceInterceptor {
        override fun shouldInterceptRequest(webView: WebView?, url: String?): WebResourceResponse? {
            return when {
                // Matching is by substring, so the prefix anywhere in the URL triggers it; null or
                // non-matching URLs return null, leaving the request to the WebView.
                url?.contains(urlPrefix) == true -> buildHtmlResponse(webView, url)
                else -> null
            }
        }
    }

    private fun buildHtmlResponse(webView: WebView?, url: String?): WebResourceResponse? {
        var webResourceResponse: WebResourceResponse? = null
        // With no WebView, or if reading the cached file throws, null is returned and the request
        // loads normally; the failure is logged at info level.
        if (webView != null) {
            try {
                val stream = resLoader.getInputStream(cachePath)
                GeckoLog.info("getHtmlCache success", Bundle().apply {
                    putString("url", url?: "")
                })
                webResourceResponse = com.bytedance.falconx.util.WebResourceUtils.createResponse("text/html", "", stream)
            } catch (e: Throwable) {
                GeckoLog.info("getHtmlCache failed", Bundle().apply {
                    putString("url", url?: "")
                })
            }
        }
        return webResourceResponse
    }

}
