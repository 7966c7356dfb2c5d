/*
 * Binds a KeynoteWebView to a Lego web controller and resyncs the bridge whenever the view is
 * attached or detached. Subclasses supply page display and the cache config type.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego

import androidx.annotation.CallSuper
import com.edu.classroom.base.gecko.GeckoCacheConfigType
import com.edu.classroom.courseware.api.interactive.InteractiveEventMessageReceiver
import com.edu.classroom.courseware.api.provider.entity.KeynotePage

/**
 * 控制 Native 与 Lego Web 通信
 */
abstract class BaseKeynoteLegoWebController : BaseLegoWebController()
    , InteractiveEventMessageReceiver
    , PlaybackActionHandler
    , WebMediaActionHandler {
    // Writable only through setWebView and detachWebView.
    var webView: KeynoteWebView? = null
        private set
    var dataSourceContext: LegoDataSourceContext? = null

    @CallSuper
    open fun setWebView(webView: KeynoteWebView) {
        this.webView = webView
        syncBridge()
    }

    @CallSuper
    open fun detachWebView(webView: KeynoteWebView) {
        // Syncing before clearing lets syncBridge overrides still reach the view being detached.
        syncBridge()
        this.webView = null
    }

    abstract fun showPage(page: KeynotePage)

    abstract fun getCacheConfigType(): GeckoCacheConfigType

    companion object

}
