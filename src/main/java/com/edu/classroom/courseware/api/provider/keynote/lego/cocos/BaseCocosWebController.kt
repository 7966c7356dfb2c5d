/*
 * Abstract base for controllers that drive a CocosWebView while also taking interactive, playback
 * and web media events; subclasses supply how a keynote page is bound. On attach the view is
 * stored before syncBridge runs, and on detach syncBridge runs before the view is cleared, so both
 * syncs see the view.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.cocos

import com.edu.classroom.courseware.api.interactive.InteractiveEventMessageReceiver
import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import com.edu.classroom.courseware.api.provider.keynote.lego.BaseLegoWebController
import com.edu.classroom.courseware.api.provider.keynote.lego.LegoDataSourceContext
import com.edu.classroom.courseware.api.provider.keynote.lego.PlaybackActionHandler
import com.edu.classroom.courseware.api.provider.keynote.lego.WebMediaActionHandler

abstract class BaseCocosWebController : BaseLegoWebController(), InteractiveEventMessageReceiver, PlaybackActionHandler, WebMediaActionHandler {

    /**
     * Only attachWebView and detachWebView change this, so it is null until the first attach and
     * again after detach.
     */
    var webView: CocosWebView? = null
        private set

    var dataSourceContext: LegoDataSourceContext? = null

    abstract fun bindKeynotePage(keynotePage: KeynotePage)

    open fun attachWebView(webView: CocosWebView) {
        this.webView = webView
        syncBridge()
    }

    open fun detachWebView(webView: CocosWebView) {
        syncBridge()
        this.webView = null
    }

}
