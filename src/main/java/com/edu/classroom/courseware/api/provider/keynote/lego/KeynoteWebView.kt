/*
 * Hosts keynote interactive pages in a web view and passes page display, media and bridge events
 * to a controller chosen by Lego version. showKeynotePage records a start time keyed by
 * courseware, page and index, hands the page to the controller and swipes to its interactive
 * index. onLegoSwipeStatus later takes that start time back to report success with a duration, or
 * failure. swipeToIndex schedules a three-second reload retry while the bridge is not ready, plus
 * a settings-driven timeout check that either reloads or reports a timeout. Resource requests go
 * first to the data-URL cache, then to offline storage, then to the base handler.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.edu.classroom.base.gecko.WebOfflineManager
import com.edu.classroom.base.gecko.WebOfflineScene
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.courseware.api.interactive.InteractiveEventMessageReceiver
import com.edu.classroom.courseware.api.interactive.InteractiveEventMessageType
import com.edu.classroom.courseware.api.provider.CourseWareErrorMonitor
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import com.edu.classroom.courseware.api.provider.keynote.IKeynoteContentOwner
import com.edu.classroom.courseware.api.provider.keynote.KeynoteView
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.WebViewResourceManager
import com.edu.classroom.courseware.api.provider.keynote.lego.old.OldLegoKeynoteWebController
import com.edu.classroom.courseware.api.provider.keynote.logger.DefaultKeynoteLogCollector
import com.edu.classroom.courseware.api.provider.keynote.logger.KeynoteInteractiveLogCollector
import edu.drariza.page.InteractiveVersion
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.json.JSONException

class KeynoteWebView(context: Context, attrs: AttributeSet? = null) : BaseLegoWebView(context, attrs), InteractiveEventMessageReceiver, IKeynoteContentOwner, PlaybackActionHandler, WebMediaActionHandler {

    /**
     * The page currently shown; while it is null, swipeToIndex returns at once.
     */
    private var keynotePage: KeynotePage? = null
    private var dataSourceContext: LegoDataSourceContext? = null
    /**
     * Set by createWebController; every method that delegates to it does nothing while it is null.
     */
    private var webController: BaseKeynoteLegoWebController? = null
    /**
     * Last page id handled by reloadIfChanged, so repeated timeout checks for the same page start
     * only one blank-page detection; the second callback of trySwipeTimeOutCheck in swipeToIndex
     * clears it.
     */
    private var pendingUrl: String? = null

    /**
     * initWebSettings replaces this instead of reusing it, because a disposed CompositeDisposable
     * immediately disposes anything added to it later.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    var keynoteViewListener: KeynoteView.KeynoteViewListener? = null

    var webViewLog = KeynoteInteractiveLogCollector()
        set(value) {
            field = value
        }

    /**
     * Maps buildPageKey to elapsedRealtime at show time; onLegoSwipeStatus removes the entry, so a
     * second status for the same page reports a duration of 0.
     */
    private val showBeginTime: MutableMap<String, Long> by lazy { HashMap<String, Long>() }

    /**
     * Attaches the new controller to this view; callers that switch controllers detach the old one
     * first, as loadLegoPage does.
     */
    fun createWebController(userLegoNewVersion: Boolean) {
        CoursewareLog.debug("KeynoteWebView createWebController userLegoNewVersion:$userLegoNewVersion")
        webController = if (userLegoNewVersion) LegoKeynoteWebController()
        else OldLegoKeynoteWebController()
        webController?.setWebView(this)
    }

    fun setDataSourceContext(dataSourceContext: LegoDataSourceContext?) {
        this.dataSourceContext = dataSourceContext
    }

    override fun onEventMessage(type: InteractiveEventMessageType, message: Any?) {
        webController?.onEventMessage(type, message)
    }

    fun showKeynotePage(keynotePage: KeynotePage?, from: String) {
        if (currentDynamicPageIndex >= 0) {
            stopMedia()
        }
        this.keynotePage = keynotePage
        CoursewareLog.info("KeynoteWebView showKeynotePage keynotePage:$keynotePage url:$url")
        QualityMonitor.reportPreCoursewareDuration()
        DefaultKeynoteLogCollector.reportShowBegin(from)
        if (keynotePage != null) {
            // The start time is stored under a key such as "c1_p2_3", and onLegoSwipeStatus reads
            // it to compute the show duration.
            showBeginTime[buildPageKey(keynotePage)] = SystemClock.elapsedRealtime()

            // The data source context is passed again on every show, so the controller always uses
            // the one last set through setDataSourceContext.
            webController?.apply {
                setDataSourceContext(dataSourceContext)
                showPage(keynotePage)
            }

            swipeToIndex(keynotePage.interactiveIndex)
            // Reports loaded at once with -1 codes; the swipe status callback reports again later,
            // with 0 or with error code 8.
            keynoteViewListener?.onLoaded(keynotePage.pageId, -1, -1)
        } else {
            DefaultKeynoteLogCollector.reportPageShowFailure(null, -1)

            keynoteViewListener?.onLoadError(null, -1, null)
        }
    }

    fun isReady(): Boolean {
        // Returns false both when there is no controller and when its bridge is not ready.
        return webController?.isBridgeReady() ?: false
    }

    override fun initWebSettings() {
        super.initWebSettings()
        dataUrl = ""
        webController?.syncBridge()
        // Disposing here cancels the delayed reload retries that swipeToIndex scheduled for the
        // previous page.
        disposables.dispose()
        disposables = CompositeDisposable()
        CoursewareLog.info("KeynoteWebView.reset")
    }

    override fun onLegoSwipeStatus(index: Int, status: String, type: String) {
        super.onLegoSwipeStatus(index, status, type)
        keynotePage?.let { page ->
            if (page.interactiveIndex == index) {
                // remove gives null when no start was recorded, which makes begin 0 and the
                // duration 0; for example, begin 1000 and now 1800 gives 800 ms.
                val begin = showBeginTime.remove(buildPageKey(page)) ?: 0L
                val duration = if (begin <= 0) 0L else {
                    SystemClock.elapsedRealtime() - begin
                }

                // Only the exact status "fail" counts as a failure; any other status is reported
                // as success.
                if (TextUtils.equals(status, "fail")) {
                    DefaultKeynoteLogCollector.reportPageShowFailure(keynotePage?.pageId, 8)

                    keynoteViewListener?.onLoadError(keynotePage?.pageId, 8, Throwable("lego swipe fail , swipe index ; $index"))
                } else {
                    DefaultKeynoteLogCollector.reportPageShowSuccess(keynotePage?.pageId, duration)

                    keynoteViewListener?.onLoaded(keynotePage?.pageId, 0, -1)
                }
            }
        }
    }

    override fun swipeToIndex(index: Int, force: Boolean) {
        // With no page, nothing is swiped, no retry is scheduled and no timeout is armed.
        val pageId = keynotePage?.pageId ?: return
        super.swipeToIndex(index, force)

        webController?.updateVisibility(index, force)

        CoursewareLog.info("KeynoteWebView swipeToIndex index:$index")

        // 如果webview准备不好，重试
        if (!isReady()) {
            // After 3 seconds on the main thread, reloads the view unless the bridge has become
            // ready by then; errors are ignored.
            val disposable = Single.just(1)
                    .delay(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe( {
                        if (isReady()) return@subscribe
                        reload()
                    }, { throwable: Throwable? -> })
            disposables.add(disposable)
        }

        // 如果loadUrl长时间没有回调，主动上报超时
        val timeLimitSeconds = ClassroomSettingsManager.getCoreSettings().coursewareSettings()!!.legoRenderTimeOut.toLong()
        // The check acts only if the same page is still shown: a ready bridge leads to
        // reloadIfChanged, otherwise a timeout is reported. The second callback resets pendingUrl.
        trySwipeTimeOutCheck(timeLimitSeconds, {
            if (keynotePage != null && keynotePage?.pageId == pageId) {
                if (isReady()) {
                    reloadIfChanged(pageId)
                } else {
                    reportLoadTimeout(timeLimitSeconds)
                }
            }
        }, {
            pendingUrl = null
        })
    }

    /**
     * Reports failure code 7 to the log collector and the listener, then sends the page details
     * and the time limit to the error monitor.
     */
    private fun reportLoadTimeout(timeLimitSeconds: Long) {
        this.keynotePage?.let {
            DefaultKeynoteLogCollector.reportPageShowFailure(it.pageId, 7)

            keynoteViewListener?.onLoadError(it.pageId, 7, Throwable("load webview timeout , time limit : $timeLimitSeconds"))

            val bundle = Bundle().apply {
                putString("file_type", it.pageType.toString())
                putString("courseware_id", it.courseWareId)
                putString("web_addr", it.pageWebpAddr)
                putString("page_id", it.pageId)
                putInt("page_index", it.interactiveIndex)
                putLong("time_out", timeLimitSeconds)
            }
            CourseWareErrorMonitor.monitorInteractiveTimeout(bundle)
        }
    }

    // 只在页面可见且pageId变化时触发
    private fun reloadIfChanged(pageId: String?) {
        // isShown is false when this view or any of its ancestors is not visible, so hidden views
        // skip blank detection.
        if (!isShown) {
            return
        }
        if (pageId == pendingUrl) {
            return
        }
        // Runs blank-page detection with reload scene 1, then records the page id so later checks
        // for the same page return early.
        blankPageDetect(reloadScene = 1)
        pendingUrl = pageId
    }

    override fun destroy() {
        CoursewareLog.debug("KeynoteWebView destroy")
        // Media is stopped and the controller detached before the base destroy tears down the web
        // view.
        webController?.stopMedia()
        webController?.detachWebView(this)
        super.destroy()
        disposables.dispose()
    }

    override fun stopMedia() {
        webController?.stopMedia()
    }

    override fun setPlaying(playing: Boolean) {
        webController?.setPlaying(playing)
    }

    override fun loadLegoPage(dataUrl: String) {
        try {
            CoursewareLog.debug("TAG, changeDataUrl dataUrl:$dataUrl")

            // Maps the current controller type to the version it serves; a null controller maps to
            // unknown, so a controller is created whenever the stored version is known.
            val version = when (webController) {
                is LegoKeynoteWebController -> InteractiveVersion.InteractiveVersionLego
                is OldLegoKeynoteWebController -> InteractiveVersion.InteractiveVersionDefault
                else -> InteractiveVersion.InteractiveVersionUnknown
            }
            webController?.stopMedia()
            // When the stored version differs, the old controller is stopped, detached and
            // replaced by one matching LegoParamsManager.isLego().
            if (LegoParamsManager.version != version) {
                webController?.stopMedia()
                webController?.detachWebView(this)
                createWebController(LegoParamsManager.isLego())
            }

            // Settings are reset after any controller swap, so syncBridge runs on the new
            // controller.
            initWebSettings()
            val url = LegoParamsManager.buildPageUrl(dataUrl, 0)
            loadUrl(url)

            // dataUrl is assigned only after initWebSettings, because that call clears it;
            // interceptDataUrl compares requests against it.
            this.dataUrl = dataUrl
            swipeToIndex(0)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onBeforeBlankReload() {
        super.onBeforeBlankReload()

        // Reloads from the first interactive data URL at the page's current index; nothing happens
        // when the page or its URL list is missing.
        keynotePage?.let { page ->
            page.interactiveInfo?.interactive_data_urls?.firstOrNull()?.let {  url ->
                tryReload(url, page.interactiveIndex)
            }
        }
    }

    override fun onPageBlankResult(result: Boolean) {
        // Passes the blank-check result to the controller under the "lego" type.
        webController?.handleType("lego", result)
    }

    private fun tryReload(interactiveUrl: String?, index: Int) {
        CoursewareLog.debug("KeynoteWebView tryReload interactiveUrl:$interactiveUrl index:$index")
        if (interactiveUrl.isNullOrEmpty()) {
            return
        }
        val url = LegoParamsManager.buildPageUrl(interactiveUrl, index)
        initWebSettings()
        loadUrl(url)
        // Calls the base swipe directly with force, which skips this class's retry and settings
        // timeout. A fixed 30-second check then reports code 7 if the bridge is still not ready.
        super.swipeToIndex(index, true)

        dataUrl = interactiveUrl
        trySwipeTimeOutCheck(30, {
            if (!isReady()) {
                keynoteViewListener?.onLoadError(keynotePage?.pageId, 7, Throwable())
            }
        })
    }

    override fun notifyPageStarted(url: String?) {
        super.notifyPageStarted(url)
        webViewLog.onPageStart(url)
    }

    override fun notifyPageLoadFailed(url: String?, errorCode: Int?, errorMsg: String?) {
        super.notifyPageLoadFailed(url, errorCode, errorMsg)
        webViewLog.onPageLoadSuccess(url, errorCode, errorMsg)
    }

    override fun notifyPageFinished(url: String?) {
        super.notifyPageFinished(url)
        webViewLog.onPageLoadFail(url)
    }

    @Throws(JSONException::class)
    override fun onLegoPageLoad() {
        super.onLegoPageLoad()
        webViewLog.reportPageLoad()
    }

    /**
     * For example, courseware "c1", page "p2" and index 3 give "c1_p2_3".
     */
    private fun buildPageKey(keynotePage: KeynotePage): String = "${keynotePage.courseWareId}_${keynotePage.pageId}_${keynotePage.interactiveIndex}"

    override fun interceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // A non-null response from the data-URL cache is returned first; otherwise the offline
        // manager is asked using the controller's cache config, and the base handler is the last
        // fallback.
        interceptDataUrl(url).takeIf { it != null }?.run { return this }

        webController?.run {
            return WebOfflineManager.interceptRequest(getCacheConfigType(), WebOfflineScene.Keynote, view, url) ?: return super.interceptRequest(view, url)
        }
        // Reached only when there is no controller, so the offline lookup is skipped.
        return super.interceptRequest(view, url)
    }

    private fun interceptDataUrl(url: String?): WebResourceResponse? {
        if (url == null || url.isEmpty()) {
            return null
        }
        // Only requests for the current data URL go to the preload manager; any other non-empty
        // URL is logged with the data URL and its path, and null is returned.
        return if (isCurrentDataUrl(url)) {
            WebViewResourceManager.interceptRequest(url)
        } else {
            CoursewareLog.error("KeynoteWebView#interceptDataUrl, match fail", bundle =  Bundle().apply {
                putString("url", url)
                putString("data_url", dataUrl)
                putString("data_url_path", dataUrlPath)
                putString("scene", "keynote")
            })
            null
        }
    }

    companion object
}
