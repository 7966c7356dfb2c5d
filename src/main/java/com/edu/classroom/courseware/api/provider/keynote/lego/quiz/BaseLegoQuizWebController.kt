/*
 * Abstract base for quiz web controllers that keeps the attached LegoQuizWebView and two flags
 * that subclasses read when they signal page changes. attachWebView stores the view and then calls
 * syncBridge, while detachWebView calls syncBridge before clearing the view, so the subclass reset
 * always runs while a view is still set.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.quiz

import com.edu.classroom.base.gecko.GeckoCacheConfigType
import com.edu.classroom.courseware.api.provider.keynote.lego.BaseLegoWebController
import com.edu.classroom.courseware.api.provider.keynote.lego.WebMediaActionHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class BaseLegoQuizWebController : BaseLegoWebController(), WebMediaActionHandler {

    var webView: LegoQuizWebView? = null
        private set

    var isReady: Boolean = false

    /**
     * Starts true; LegoQuizWebController sends it as should_recover and clears it once isReady is
     * true.
     */
    var isShouldRecover = true

    open fun attachWebView(webView: LegoQuizWebView) {

        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, quickRedirect, false, 5143).isSupported) {
            return
        }
        this.webView = webView
        syncBridge()
    }

    open fun detachWebView(webView: LegoQuizWebView) {

        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, quickRedirect, false, 5144).isSupported) {
            return
        }
        syncBridge()
        this.webView = null
    }

    abstract fun sendStatus(status: String)

    abstract fun getCacheConfigType(): GeckoCacheConfigType

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
