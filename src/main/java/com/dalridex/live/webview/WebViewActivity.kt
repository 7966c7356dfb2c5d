package com.dalridex.live.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalridex.live.ui.animation.AnimationOverlay
import com.dalridex.live.ui.animation.ExchangeType
import com.dalridex.live.ui.animation.ShakeCount
import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.dalridex.live.webview.bridge.AppJsBridgeModule
import com.dalridex.live.webview.bridge.BridgeHandler
import com.dalridex.live.webview.bridge.LottieBridgeModule
import com.dalridex.live.webview.offline.OfflineState
import org.json.JSONObject

/**
 * The base of the app's web screens: one WebView under a back button and loading views. Extras:
 * "key_url" (the page), "key_type" (a WebViewType value, reported as the page tag) and
 * "key_show_back". Subclasses hook in through registerBridge, loadContent, openUrl, the page
 * callbacks and the exchange result.
 */
open class WebViewActivity : AppCompatActivity(), BridgeWebView, BridgeHandler {

    companion object {
        const val TAG = "WebView"
        const val KEY_URL = "key_url"
        const val KEY_TYPE = "key_type"
        const val KEY_SHOW_BACK = "key_show_back"

        /** With a request code above zero and an Activity context the page is opened for a result. */
        fun launch(context: Context, url: String, type: String = WebViewType.DEFAULT.value,
                   showBackIcon: Boolean = true, requestCode: Int = 0) {
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_SHOW_BACK, showBackIcon)
            if (requestCode > 0 && context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    protected val url: String by lazy { intent.getStringExtra(KEY_URL) ?: "" }
    private val type: String by lazy { intent.getStringExtra(KEY_TYPE) ?: WebViewType.DEFAULT.value }
    private val showBack: Boolean by lazy { intent.getBooleanExtra(KEY_SHOW_BACK, true) }

    private lateinit var webContainer: ViewGroup
    private lateinit var webView: WebView
    private lateinit var loadingContainer: ViewGroup
    private lateinit var loadingView: TextView
    private lateinit var fullscreenLoadingView: View
    private lateinit var backView: ImageView

    private var loadStartTime = 0L
    private var currentUrl = ""
    private var fullscreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = screenOrientation()
        setContentView(R.layout.webview_activity)
        webContainer = findViewById(R.id.webContainer)
        webView = findViewById(R.id.webView)
        loadingContainer = findViewById(R.id.loadingContainer)
        loadingView = findViewById(R.id.webLoading)
        fullscreenLoadingView = findViewById(R.id.webFullscreenLoading)
        backView = findViewById(R.id.ivBack)
        initViews()
        setupBackButton()
        initWebView()
        registerJsBridge()
        registerBridge()
        loadContent()
    }

    /** Landscape like the rest of the app; -1 leaves the orientation to the device. */
    open fun screenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

    open fun initViews() {}

    open fun setupBackButton() {
        backView.visibility = if (showBack) View.VISIBLE else View.GONE
        backView.setOnClickListener { handleBack() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        JsBridgeManager.delegateWebView(webView, lifecycle)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Log.i(TAG, "onPageStarted $url")
                onPageStart(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Log.i(TAG, "onPageFinished $url, cost ${System.currentTimeMillis() - loadStartTime}")
                this@WebViewActivity.onPageFinished()
            }
        }
    }

    /** The app-wide bridge modules of every web page: the page calls them through its web view. */
    open fun registerJsBridge() {
        JsBridgeManager.registerModule(LottieBridgeModule(this), webView)
        JsBridgeManager.registerModule(AppJsBridgeModule(this), webView)
    }

    /** The page's own bridge modules. */
    open fun registerBridge() {}

    open fun loadContent() {
        loadUrl(url)
    }

    open fun loadUrl(url: String?) {
        startLoadUrl(url)
    }

    /** An empty url loads nothing. */
    fun startLoadUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            Log.e(TAG, "empty url")
            return
        }
        loadStartTime = System.currentTimeMillis()
        openUrl(url)
    }

    open fun openUrl(url: String) {
        loadWebPage(url, "")
    }

    /** Mode "fullscreen" hides the back button while the page shows. */
    fun loadWebPage(url: String, mode: String) {
        fullscreen = mode == "fullscreen"
        backView.visibility = if (showBack && !fullscreen) View.VISIBLE else View.GONE
        currentUrl = url
        OfflineState.update(url)
        webView.loadUrl(url)
    }

    open fun onPageStart(url: String?) {
        showLoading()
    }

    open fun onPageFinished() {
        hideLoading()
    }

    /** Called each time the window gains focus. */
    open fun onFocusGained() {}

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) onFocusGained()
    }

    /** Back goes back in the page's history first, then closes the screen. */
    open fun handleBack() {
        if (webView.canGoBack()) webView.goBack() else finish()
    }

    override fun onBackPressed() {
        handleBack()
    }

    fun getWebView(): WebView = webView

    fun getWebContainer(): ViewGroup = webContainer

    fun loadingContainer(): ViewGroup = loadingContainer

    fun loadStartTime(): Long = loadStartTime

    fun pageTag(): String = type

    fun currentUrl(): String = currentUrl

    fun sendJsEvent(event: String, data: String = "{}") {
        sendEvent(event, data)
    }

    /** Delivers the event to the page's bridge as an event message. */
    override fun sendEvent(event: String, data: String) {
        val message = JSONObject()
            .put("__msg_type", "event")
            .put("__event_id", event)
            .put("__params", if (data.isEmpty()) JSONObject() else JSONObject(data))
        webView.evaluateJavascript("window.JSBridge && window.JSBridge._handleMessageFromApp($message)", null)
    }

    override fun showBackBtn() {
        backView.visibility = View.VISIBLE
    }

    override fun hideBackBtn() {
        backView.visibility = View.GONE
    }

    override fun showLoading(content: String, type: String) {
        if (content.isNotEmpty()) loadingView.text = content
        loadingView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    fun showFullscreenLoading() {
        fullscreenLoadingView.visibility = View.VISIBLE
    }

    fun hideFullscreenLoading() {
        fullscreenLoadingView.visibility = View.GONE
    }

    override fun showDialog(type: ExchangeType, photo: String, id: String, name: String) {
        showExchangeResult(type, photo, id, name)
    }

    /** Exchange results of the mall and the museum game; other pages show none. */
    open fun showExchangeResult(type: ExchangeType, photo: String, id: String, name: String) {}

    /** The reward stars play over the page; the page is answered when they are done. */
    override fun showRewardAnimation(count: ShakeCount, callback: () -> Unit) {
        AnimationOverlay.showRewardStars(count, webContainer, callback)
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
