/*
 * Shows a web page in a swipe-back WebView screen, with the URL passed under the extra key "url".
 * The companion launch method starts the activity through SmartRouter or a plain Intent. onCreate
 * reads that URL, configures the WebView, attaches the JS bridge and loads the page. webxView
 * keeps the view until onDestroy tears it down. Lifecycle methods report to ActivityAgent for
 * tracing.
 */
package com.dalridex.live.protocol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.common.utility.reflect.Reflect
import com.bytedance.router.SmartRouter
import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.baseapp.ImmersiveActivity
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.webview.bridge.BridgeManager
import com.dalridex.live.webview.client.DefaultWebViewClient
import kotlinx.android.synthetic.main.protocol_activity_protocol.*

class ProtocolWebActivity : ImmersiveActivity() {

    // Set in onCreate and cleared in onDestroy, so it is null once teardown has run.
    private var webxView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The trace opens before the patch check, so an early patch return still closes it with
        // false.
        ActivityAgent.onTrace("com.dalridex.live.protocol.ProtocolWebActivity", "onCreate", true)
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 23149).isSupported) {
            ActivityAgent.onTrace("com.dalridex.live.protocol.ProtocolWebActivity", "onCreate", false)
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.protocol_activity_protocol)
        // webView is the layout view reached through the synthetic import. It is kept here so
        // onDestroy tears down the same instance.
        webxView = webView

        val url = intent.getStringExtra("url")

        // Settings, client and bridge are all in place before loadUrl, so the first page load
        // already runs with them.
        webView.configureWebView()
        webView.setWebViewClient(DefaultWebViewClient(null))
        JsBridgeManager.delegateWebView(webView)
        BridgeManager.addInterface(NpyApkConfigDelegate.isDebug)
        webView.loadUrl(url)

        imgBack.setOnClickListener {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 23155).isSupported) {
                return@setOnClickListener
            }
            finish()
        }
        ActivityAgent.onTrace("com.dalridex.live.protocol.ProtocolWebActivity", "onCreate", false)
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    // Written as a WebView extension, so this is the view. The patch check therefore passes the
    // activity explicitly as its target.
    private fun WebView.configureWebView() {
        if (PatchProxy.proxy(arrayOf<Any?>(this), this@ProtocolWebActivity, changeQuickRedirect, false, 23150).isSupported) {
            return
        }

        this.removeJavascriptInterface("searchBoxJavaBridge_")
        this.removeJavascriptInterface("accessibilityTraversal")
        this.removeJavascriptInterface("accessibility")

        val webSettings = this.settings
        webSettings.allowFileAccess = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.javaScriptEnabled = false

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.pluginState = WebSettings.PluginState.ON

        // Combined with useWideViewPort, pages lay out on a wide viewport and are zoomed out to
        // fit the screen width.
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        webSettings.domStorageEnabled = true

        webSettings.textZoom = 100
        // Any throwable here is only printed, and configuration goes on with the remaining
        // settings.
        try {
            webSettings.setMediaPlaybackRequiresUserGesture(false)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // File access stays off; JavaScript is turned back on through reflection
        Reflect.on(this.settings)
            .call("setAllowFileAccess", arrayOf<Class<*>>(java.lang.Boolean.TYPE), false)
        Reflect.on(this.settings)
            .call(
                "setAllowFileAccessFromFileURLs",
                arrayOf<Class<*>>(java.lang.Boolean.TYPE),
                false
            )
        Reflect.on(this.settings).call(
            "setAllowUniversalAccessFromFileURLs",
            arrayOf<Class<*>>(java.lang.Boolean.TYPE),
            false
        )

        // This call runs after the direct javaScriptEnabled = false above, and the later write
        // decides the final value.
        Reflect.on(this.settings)
            .call("setJavaScriptEnabled", arrayOf<Class<*>>(java.lang.Boolean.TYPE), true)

        webSettings.setAppCacheEnabled(true)
        webSettings.setDatabaseEnabled(true)
        webSettings.setGeolocationEnabled(true)
        webSettings.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // getDir creates the named private directories if they are missing; mode 0 is
        // MODE_PRIVATE.
        webSettings.setAppCachePath(getDir("appcache", 0).absolutePath)
        webSettings.setDatabasePath(getDir("databases", 0).absolutePath)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23151).isSupported) {
            return
        }
        super.onDestroy()

        // The view is detached from its parent before destroy, as Android requires for WebView.
        // Loading is stopped and JavaScript turned off before history, content and child views are
        // cleared.
        webxView?.run {
            (parent as? ViewGroup)?.removeView(this)
            stopLoading()
            settings.javaScriptEnabled = false
            clearHistory()
            clearView()
            removeAllViews()
            destroy()
            // Both calls are only hints to the runtime; they do not force collection.
            System.gc()
            System.runFinalization()
        }

        // Dropping the reference lets the destroyed WebView be collected.
        webxView = null
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.dalridex.live.protocol.ProtocolWebActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.dalridex.live.protocol.ProtocolWebActivity", "onResume", false)
    }

    override fun onStart() {
        ActivityAgent.onTrace("com.dalridex.live.protocol.ProtocolWebActivity", "onStart", true)
        super.onStart()
        ActivityAgent.onTrace("com.dalridex.live.protocol.ProtocolWebActivity", "onStart", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.dalridex.live.protocol.ProtocolWebActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Both paths put the URL under the "url" extra that onCreate reads. The router path
         * resolves "//protocol/activity_protocol", while the other path names this class directly.
         */
        fun launch(context: Context, url: String, useRouter: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(context, url, (if (useRouter) 1 else 0).toByte()), this, changeQuickRedirect, false, 23154).isSupported) {
                return
            }
            if (useRouter) {
                SmartRouter.buildRoute(context, "//protocol/activity_protocol")
                    .withParam("url", url)
                    .open()
            } else {
                val intent = Intent(context, ProtocolWebActivity::class.java)
                intent.putExtra("url", url)
                context.startActivity(intent)
            }
        }

    }

}
