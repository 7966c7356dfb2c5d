package com.edu.classroom.card

import android.view.ViewGroup
import android.webkit.WebView

/**
 * Shows the page a card's schema names in a web view on top of the card.
 */
class ShowWebviewRunnable internal constructor(
    private val container: ViewGroup,
    private val roomCardManager: RoomCardManagerImpl,
    private val url: String?,
    private val cardId: String
) : Runnable {

    override fun run() {
        if (url == null) return
        val parent = container.parent as? ViewGroup ?: container
        val webView = WebView(container.context)
        parent.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView.loadUrl(url)
    }
}
