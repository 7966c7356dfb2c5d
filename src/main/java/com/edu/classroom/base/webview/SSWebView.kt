package com.edu.classroom.base.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's base web view. [isDestroyed] tells callers that still hold it after [destroy] not to
 * load into it or send it events.
 */
open class SSWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    private var destroyed = false

    fun isDestroyed(): Boolean = destroyed

    override fun destroy() {
        destroyed = true
        super.destroy()
    }
}
