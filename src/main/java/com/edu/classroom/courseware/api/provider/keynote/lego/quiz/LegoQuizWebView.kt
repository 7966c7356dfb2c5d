/*
 * Hosts a quiz page in a web view and hands bridge and media work to one of two controllers,
 * chosen by interactive version, while reporting page progress to a listener. loadLegoPage swaps
 * the controller when LegoParamsManager's version no longer matches, resets settings, loads the
 * page URL and swipes to index 0. swipeToIndex schedules a three-second reload check and a render
 * timeout check; the timeout notifies the listener and, once the bridge is ready, runs blank-page
 * detection once per index. Pending delayed checks live in a disposable set that initWebSettings
 * clears and replaces, so a reset or destroy cancels them.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.quiz

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.edu.classroom.base.gecko.WebOfflineManager
import com.edu.classroom.base.gecko.WebOfflineScene
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.keynote.lego.BaseLegoWebView
import com.edu.classroom.courseware.api.provider.keynote.lego.LegoParamsManager
import com.edu.classroom.courseware.api.provider.keynote.lego.WebMediaActionHandler
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.WebViewResourceManager
import com.edu.classroom.courseware.api.provider.keynote.logger.QuizInteractiveLogCollector
import edu.drariza.page.InteractiveVersion
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class LegoQuizWebView(
    context: Context,
    attrs: AttributeSet? = null
) : BaseLegoWebView(context, attrs), WebMediaActionHandler {

    /**
     * Null until initController or loadLegoPage runs; while null, readiness is false and media
     * calls and offline interception are skipped.
     */
    private var controller: BaseLegoQuizWebController? = null
    var quizListener: OnLegoQuizWebListener? = null
    var enableInteract = true

    /**
     * Touch is allowed only when interaction is enabled and not locked; for example, with
     * enableInteract false this stays false even after canTouch is set to true.
     */
    override var canTouch: Boolean
        get() = enableInteract && !touchLocked
        set(value) {
            canTouch2 = value
            touchLocked = !value
        }

    /**
     * Internal so SyncLegoStatusWhenStartQuizLambda can clear the lock without touching
     * enableInteract.
     */
    internal var touchLocked = false
    private var canTouch2 = false

    /**
     * Replaced rather than reused by initWebSettings, because a disposed CompositeDisposable
     * disposes anything added to it later.
     */
    private var disposables = CompositeDisposable()

    /**
     * Attaches the new controller to this view; detaching a previous one is left to the caller, as
     * loadLegoPage does.
     */
    fun initController(isLego: Boolean) {
        controller = if (isLego) {
            LegoQuizWebController()
        } else {
            OldLegoQuizWebController()
        }
        controller?.attachWebView(this)
    }

    /**
     * Falls back to false when no controller exists yet.
     */
    fun isReady(): Boolean = controller?.isBridgeReady() ?: false

    val webViewLog = QuizInteractiveLogCollector()

    /**
     * Last index that got a blank check; -1 means none, so the next check for any index proceeds.
     */
    private var currentIndex = -1

    override fun swipeToIndex(index: Int, animated: Boolean) {
        super.swipeToIndex(index, animated)
        CoursewareLog.error("LegoQuizWebView swipeToIndex index:$index")
        controller?.updateVisibility(index, animated)
        // Start time for the interval that is logged when the render timeout fires.
        val startStamp = System.currentTimeMillis()
        if (!isReady()) {
            // Reload if the page is still not ready three seconds after the swipe
            val d = Single.just(1)
                .delay(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Rechecked after the delay because the bridge may have become ready
                        // meanwhile; the empty error callback means a failure is ignored.
                        if (!isReady()) {
                            reload()
                            CoursewareLog.error("LegoQuizWebView swipeToIndex index:$index reload")
                        }
                    },
                    {

                    }
                )
            disposables.add(d)
        }
        // Whether or not the page is ready, the listener is told of the index, but only a ready
        // page gets the blank check; the last lambda resets currentIndex so detection can run
        // again for the same index.
        trySwipeTimeOutCheck(ClassroomSettingsManager.getCoreSettings().coursewareSettings()!!.legoRenderTimeOut.toLong(), {
            val interval = System.currentTimeMillis() - startStamp
            if (isReady()) {
                CoursewareLog.error("LegoQuizWebView swipeToIndex timeout index:$index interval=$interval")
                quizListener?.onPageIndexChanged(index)
                monitorBlankCheck(index)
            } else {
                onSwipeTimeout(index, interval)
            }
        }, { currentIndex = -1 })
    }

    private fun onSwipeTimeout(index: Int, interval: Long) {
        CoursewareLog.error("LegoQuizWebView swipeToIndex timeout index:$index interval=$interval")
        quizListener?.onPageIndexChanged(index)
    }

    private fun monitorBlankCheck(index: Int) {
        // Only once per index, and only while the view is visible
        if (!isShown) {
            return
        }
        if (index == currentIndex) {
            return
        }
        // Swiping to index 2 twice runs detection once, unless currentIndex was reset to -1 in
        // between.
        blankPageDetect(reloadScene = 3)
        currentIndex = index
    }

    override fun onLegoSwipeStatus(index: Int, status: String, type: String) {
        super.onLegoSwipeStatus(index, status, type)
        quizListener?.onDynamicPageSwipeStatus(index, status, type)
    }

    /**
     * Calling initWebSettings after super.destroy cancels any pending reload checks.
     */
    override fun destroy() {
        super.destroy()
        initWebSettings()
        CoursewareLog.error("LegoQuizWebView destroy")
    }

    override fun initWebSettings() {
        super.initWebSettings()
        CoursewareLog.error("LegoQuizWebView reset")
        disposables.dispose()
        disposables = CompositeDisposable()
    }

    override fun stopMedia() {
        controller?.stopMedia()
    }

    override fun setPlaying(playing: Boolean) {
        controller?.setPlaying(playing)
    }

    override fun loadLegoPage(dataUrl: String) {
        try {
            CoursewareLog.error("LegoQuizWebView changeDataUrl dataUrl:$dataUrl")
            val currentController = controller
            // A null controller yields Unknown, which is then compared with
            // LegoParamsManager.version.
            val currentVersion = when (currentController) {
                is LegoQuizWebController -> InteractiveVersion.InteractiveVersionLego
                is OldLegoQuizWebController -> InteractiveVersion.InteractiveVersionDefault
                else -> InteractiveVersion.InteractiveVersionUnknown
            }
            currentController?.stopMedia()
            // On mismatch the old controller is stopped and detached before one matching
            // LegoParamsManager.isLego() replaces it.
            if (LegoParamsManager.version != currentVersion) {
                currentController?.run {
                    stopMedia()
                    detachWebView(this@LegoQuizWebView)
                }
                initController(LegoParamsManager.isLego())
            }
            // Resetting before loading cancels delayed checks from the previous page, so they
            // cannot reload the new one.
            initWebSettings()
            loadUrl(LegoParamsManager.buildPageUrl(dataUrl, 0))
            this@LegoQuizWebView.dataUrl = dataUrl
            swipeToIndex(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBeforeBlankReload() {
        quizListener?.onQuizReady()
    }

    /**
     * Lookup order is resources matching the current data URL first, then the offline cache for
     * the controller's config type in the quiz scene, then the base implementation.
     */
    override fun interceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        setDataUrlPathFromUrl(url)?.let { return it }

        val controller = controller ?: return super.interceptRequest(view, url)

        return WebOfflineManager.intercept(controller.getCacheConfigType(), WebOfflineScene.Quiz, view, url)
            ?: super.interceptRequest(view, url)
    }

    /**
     * Returns null for empty or non-matching URLs so interception falls through, logging each
     * mismatch with the URLs involved; otherwise serves from WebViewResourceManager.
     */
    private fun setDataUrlPathFromUrl(url: String?): WebResourceResponse? {
        if (url.isNullOrEmpty()) {
            return null
        }
        if (!isCurrentDataUrl(url)) {
            CoursewareLog.error("LegoQuizWebView#interceptDataUrl, match fail", bundle = Bundle().apply {
                putString("url", url)
                putString("data_url", dataUrl)
                putString("data_url_path", dataUrlPath)
                putString("scene", "quiz")
            })
            return null
        }
        return WebViewResourceManager.interceptRequest(url)
    }

    /**
     * Each page callback keeps the base behaviour and then records the event in webViewLog.
     */
    override fun notifyPageStarted(url: String?) {
        super.notifyPageStarted(url)
        webViewLog.onPageStart(url)
    }

    override fun notifyPageLoadFailed(url: String?, errorCode: Int?, description: String?) {
        super.notifyPageLoadFailed(url, errorCode, description)
        webViewLog.onPageError(url, errorCode, description)
    }

    override fun notifyPageFinished(url: String?) {
        super.notifyPageFinished(url)
        webViewLog.onPageSuccess(url)
    }

    override fun onLegoPageLoad() {
        super.onLegoPageLoad()
        webViewLog.onPageLoad()
    }

    companion object
}
