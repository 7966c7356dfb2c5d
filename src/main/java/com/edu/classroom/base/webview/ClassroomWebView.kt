/*
 * Hosts web pages in a WebView subclass that turns the platform's client callbacks into page-load
 * events for one optional IPageLoadListener, and attaches the view to the JS bridge. Construction
 * runs initWebView, which installs a chrome client that forwards progress and a bridge-aware view
 * client, then applies the settings and delegates the view to the bridge. The view client shares
 * the loadError, errorCode and errorDescription fields: onPageStarted clears the flag, the legacy
 * onReceivedError sets all three, and onPageFinished reads them to choose between the finished and
 * failed notifications. Open notify, intercept and hook methods let subclasses change behaviour
 * without replacing the clients.
 */
package com.edu.classroom.base.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.lifecycle.Lifecycle

import com.bytedance.common.utility.Logger
import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.edu.classroom.base.log.ClassroomLog

open class ClassroomWebView : SSWebView {

    private lateinit var mWebChromeClient: MyWebChromeClient
    private lateinit var mWebViewClient: BridgeWebViewClient

    /**
     * There is a single listener, not a list, so assigning a new one replaces the earlier one, and
     * null silences all page-load events.
     */
    var pageLoadListener: IPageLoadListener? = null

    // Set by onReceivedError and reported when the page finishes loading
    private var loadError = false
    /**
     * This starts at 0 and is only overwritten by the next recorded error. It is reported only
     * while loadError is set, so a failed report carries values from the current load.
     */
    private var errorCode: Int? = 0
    private var errorDescription: String? = null

    /**
     * Subclass overrides of initWebView and configureWebSettings run inside this constructor,
     * before the subclass's own property initializers have run.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWebView(context)
    }

    open fun initWebView(context: Context) {
        mWebChromeClient = MyWebChromeClient(this)
        mWebViewClient = object : BridgeWebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Logger.d("onPageStarted url $url")
                notifyPageStarted(url)
                // Clearing the flag at each start limits it to one navigation, so an error from an
                // earlier page cannot turn this page's finish into a failure.
                loadError = false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Each finish sends exactly one of the two notifications: a load that hit the
                // legacy error callback ends in notifyPageLoadFailed and never in
                // notifyPageFinished.
                if (loadError) {
                    notifyPageLoadFailed(url, errorCode, errorDescription)
                } else {
                    notifyPageFinished(url)
                }
                // The hook runs after whichever notification was sent, on both success and
                // failure.
                onPageFinishedHook(url)
                Logger.d("onPageFinished $url")
            }

            // This legacy overload is the only place the error state read by onPageFinished gets
            // recorded.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                ClassroomLog.info(
                    "ClassroomWebView onReceivedError",
                    Bundle().apply {
                        putInt("error_code", errorCode)
                        putString("url", failingUrl)
                        putString("msg", "onReceivedError description $description failingUrl $failingUrl")
                    }
                )

                loadError = true
                this@ClassroomWebView.errorCode = errorCode
                this@ClassroomWebView.errorDescription = description
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return super.shouldOverrideUrlLoading(view, url)
            }

            // This overload only logs. On API 23 and below the bundle is logged empty, because the
            // request and error fields are read only above M.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                val bundle = Bundle()
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    val url = request?.url?.toString()
                    bundle.putInt("error_code", error?.errorCode ?: -1)
                    bundle.putString("url", url)
                    bundle.putString("msg", "onReceivedError description ${error?.description}  failingUrl $url")
                }
                ClassroomLog.info("ClassroomWebView onReceivedError", bundle)
            }

            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                // A response from the subclass wins, and a null from interceptRequest falls back
                // to the default loading.
                return this@ClassroomWebView.interceptRequest(view, url)
                    ?: super.shouldInterceptRequest(view, url)
            }
        }

        // The switch is process-wide and affects every WebView. It is turned on only when debug
        // logging is active on KitKat or later.
        if (Logger.debug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        setWebChromeClient(mWebChromeClient)
        setWebViewClient(mWebViewClient)
        initWebSettings()
        // The cast selects the delegateWebView overload that takes a Lifecycle and passes none.
        // This runs last, after the clients and settings are in place.
        JsBridgeManager.delegateWebView(this, null as Lifecycle?)
    }

    /**
     * The marker is appended directly, with no separator, so "Agent/1.0" becomes
     * "Agent/1.0bytededu/android". The contains check keeps repeated calls from appending it
     * twice, and missing settings yield just the marker.
     */
    private fun buildUserAgent(): String {
        val userAgentString = this@ClassroomWebView.settings?.userAgentString ?: ""
        val customUA = "bytededu/android"

        return if (userAgentString.contains(customUA)) {
            Logger.d("ClassroomWebView", "initCustomUAString customUA:$customUA")
            userAgentString
        } else {
            userAgentString + customUA
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSettings() {
        val webSettings = settings
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            Logger.d("SSWebSettings", "setMixedContentMode MIXED_CONTENT_COMPATIBILITY_MODE")
        }
        // A failure in configureWebSettings is reported and logged but not rethrown, so
        // construction continues with whatever settings were applied before the exception.
        try {
            configureWebSettings(webSettings)
        } catch (e: Exception) {
            com.bytedance.article.common.monitor.stack.ExceptionMonitor.ensureNotReachHere(e, "tryInitWebView")
            Logger.e("SSWebSettings", "setJavaScriptEnabled or setDomStorageEnabled failed")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    open fun configureWebSettings(webSettings: WebSettings?) {
        webSettings?.javaScriptEnabled = true
        webSettings?.domStorageEnabled = true
        webSettings?.allowFileAccess = false
        webSettings?.mediaPlaybackRequiresUserGesture = false
        // The agent is built from the one currently on settings, so an override that sets its own
        // agent before calling super keeps it, with the marker added.
        webSettings?.userAgentString = buildUserAgent()
        webSettings?.allowUniversalAccessFromFileURLs = false
        webSettings?.allowFileAccessFromFileURLs = false
        ClassroomLog.info("initWebViewSetting userAgentString:${webSettings?.userAgentString}")
    }

    open fun notifyPageStarted(url: String?) { pageLoadListener?.onPageStarted(url) }
    open fun notifyProgressChanged(progress: Int) { pageLoadListener?.onProgressChanged(progress) }
    open fun notifyPageFinished(url: String?) { pageLoadListener?.onPageFinished(url) }
    /**
     * Only the url reaches the listener; errorCode and description are passed so that overrides
     * can use them.
     */
    open fun notifyPageLoadFailed(url: String?, errorCode: Int?, description: String?) {
        pageLoadListener?.onPageLoadFailed(url)
    }

    /**
     * By default this returns null, which leaves every request to the base client.
     */
    open fun interceptRequest(view: WebView?, url: String?): WebResourceResponse? = null
    open fun onPageFinishedHook(url: String?) {}

    /**
     * This holds the view strongly and routes each progress update through notifyProgressChanged,
     * so overrides of that method apply.
     */
    class MyWebChromeClient(private val classroomWebView: ClassroomWebView) : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            classroomWebView.notifyProgressChanged(newProgress)
        }
    }

    /**
     * For each finished load, either onPageFinished or onPageLoadFailed is called, never both.
     */
    interface IPageLoadListener {
        fun onPageStarted(url: String?)

        fun onProgressChanged(progress: Int)

        fun onPageFinished(url: String?)

        fun onPageLoadFailed(url: String?)
    }

    companion object {
        // The bridge SDK's classroom set-up (configuration, page auth, global module) is installed
        // once, before the first classroom web view delegates itself to the bridge.
        init {
            ClassroomWebViewManager.init()
        }
    }
}
