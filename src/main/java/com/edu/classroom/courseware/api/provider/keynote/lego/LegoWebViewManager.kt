/*
 * Caches prebuilt lego web views so a page can open with content already loading. On the first
 * call, preload creates one keynote view and, when quiz is enabled in config, one quiz view, each
 * loading page 0 of the data URL. Later calls reload existing views whose data URL differs.
 * getKeynoteView hands out the cached keynote view once and builds fresh ones afterwards. release
 * destroys the cached views and empties the tracking list.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego

import android.content.Context
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.keynote.lego.quiz.LegoQuizWebView

object LegoWebViewManager {
    /**
     * Every view created here, cached or handed out, is tracked so updateUrl can retarget them
     * all.
     */
    private val webViews = arrayListOf<BaseLegoWebView>()

    private var keynoteWebView: KeynoteWebView? = null
    private var quizWebView: LegoQuizWebView? = null
    private var isNewVersion: Boolean? = null

    @Synchronized
    fun preload(context: Context, dataUrl: String?, templateUrl: String?) {
        // Nothing is built without a data URL; a non-empty template updates LegoParamsManager
        // before any URL is built.
        if (dataUrl.isNullOrEmpty()) return
        if (!templateUrl.isNullOrEmpty()) {
            LegoParamsManager.setTemplateUrl(templateUrl)
        }

        // 已有WebView时只更新数据地址，否则新建并缓存
        val reset = webViews.isEmpty()
        val isNewVersion = LegoParamsManager.isLego()
        val quizEnable = ClassroomConfig.get().coursewareConfig.legoConfig.quizEnabled
        CoursewareLog.debug("lego webview preload")
        // Views are created only while none are tracked, so no new keynote view is built even if
        // getKeynoteView already took the cached one.
        if (keynoteWebView == null && reset) {
            KeynoteWebView(context).apply {
                loadUrl(LegoParamsManager.buildPageUrl(dataUrl, 0))
                createWebController(isNewVersion)
                CoursewareLog.debug("LegoWebViewManager preload keynote isNewVersion:$isNewVersion url:$url")
                this.dataUrl = dataUrl
                webViews.add(this)
                this@LegoWebViewManager.keynoteWebView = this
            }
        }
        if (quizEnable && quizWebView == null && reset) {
            LegoQuizWebView(context).apply {
                loadUrl(LegoParamsManager.buildPageUrl(dataUrl, 0))
                initController(isNewVersion)
                CoursewareLog.debug("LegoWebViewManager preload quiz isNewVersion:$isNewVersion url:$url")
                this.dataUrl = dataUrl
                webViews.add(this)
                this@LegoWebViewManager.quizWebView = this
            }
        }
        // On later calls, existing views keep their instance and reload only when their data URL
        // differs.
        if (!reset) {
            updateUrl(context, templateUrl, dataUrl)
        }
        LegoWebViewManager.isNewVersion = isNewVersion
    }

    fun updateUrl(context: Context, templateUrl: String?, initialDataUrl: String) {
        if (!templateUrl.isNullOrEmpty()) {
            LegoParamsManager.setTemplateUrl(templateUrl)
        }
        CoursewareLog.debug("LegoWebViewManager updateUrl initialDataUrl:$initialDataUrl")
        webViews.forEach {
            if (initialDataUrl != it.dataUrl) {
                it.loadLegoPage(initialDataUrl)
            }
        }
    }

    /**
     * Returns the preloaded view at most once by clearing the cache; afterwards each call builds
     * and tracks a new view for page 0.
     */
    fun getKeynoteView(context: Context, initialDataUrl: String): KeynoteWebView {
        keynoteWebView?.run {
            keynoteWebView = null // 缓存的WebView只复用一次
            CoursewareLog.debug("LegoWebViewManager getKeynoteView cache isNewVersion:${LegoParamsManager.isLego()} url:$url")
            return this
        }
        return KeynoteWebView(context).apply {
            val url = LegoParamsManager.buildPageUrl(initialDataUrl, 0)
            loadUrl(url)
            createWebController(LegoParamsManager.isLego())
            CoursewareLog.debug("LegoWebViewManager getKeynoteView new isNewVersion:${LegoParamsManager.isLego()} url:$url")
            this.dataUrl = initialDataUrl
            webViews.add(this)
        }
    }

    /**
     * Only the two cached views are destroyed; views already returned by getKeynoteView are just
     * dropped from the list, and isNewVersion is left as is.
     */
    @Synchronized
    fun release() {
        webViews.clear()
        quizWebView?.destroy()
        keynoteWebView?.destroy()
        quizWebView = null
        keynoteWebView = null
    }
}
