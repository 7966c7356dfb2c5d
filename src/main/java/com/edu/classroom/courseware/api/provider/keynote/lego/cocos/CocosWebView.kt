/*
 * A WebView that shows keynote pages by handing each page to a controller and swiping to the
 * page's index inside one loaded document, then reports load success, failure and timeouts to a
 * listener and to log collectors. createWebController has to run first, because the page, media
 * and event calls are forwarded to the controller only through safe calls and do nothing while it
 * is null. showKeynotePage stores a start time for the page. swipeToIndex arms a one-time reload
 * and a render timeout check. onLegoSwipeStatus later takes the start time back out to report how
 * long the swipe took. interceptRequest serves resource requests from local files when preloading
 * is enabled.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.cocos

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.core.content.ContextCompat

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.courseware.api.interactive.InteractiveEventMessageReceiver
import com.edu.classroom.courseware.api.interactive.InteractiveEventMessageType
import com.edu.classroom.courseware.api.provider.CourseWareErrorMonitor
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import com.edu.classroom.courseware.api.provider.keynote.IKeynoteContentOwner
import com.edu.classroom.courseware.api.provider.keynote.KeynoteView
import com.edu.classroom.courseware.api.provider.keynote.lego.BaseLegoWebView
import com.edu.classroom.courseware.api.provider.keynote.lego.LegoDataSourceContext
import com.edu.classroom.courseware.api.provider.keynote.lego.PlaybackActionHandler
import com.edu.classroom.courseware.api.provider.keynote.lego.WebMediaActionHandler
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.ResourceManagerImpl
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.ResourceMonitor
import com.edu.classroom.courseware.api.provider.keynote.logger.DefaultKeynoteLogCollector
import com.edu.classroom.courseware.api.provider.keynote.logger.KeynoteInteractiveLogCollector

import edu.drariza.page.FileType

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

class CocosWebView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseLegoWebView(context, attrs), InteractiveEventMessageReceiver,
    IKeynoteContentOwner, PlaybackActionHandler, WebMediaActionHandler {

    companion object

    /**
     * The page last passed to showKeynotePage, which may be null. swipeToIndex does nothing while
     * it or its pageId is null, and the swipe-status and timeout callbacks compare against it to
     * decide whether to report.
     */
    private var keynotePage: KeynotePage? = null
    private var dataSourceContext: LegoDataSourceContext? = null
    private var cocosController: BaseCocosWebController? = null
    var keynoteViewListener: KeynoteView.KeynoteViewListener? = null
    /**
     * Holds the delayed reload checks. initWebSettings replaces it with a new instance because a
     * disposed CompositeDisposable immediately disposes anything added to it afterwards.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    var webViewLog: KeynoteInteractiveLogCollector = KeynoteInteractiveLogCollector("cocos")
    /**
     * Start times from elapsedRealtime, keyed by buildPageKey. showKeynotePage writes them and
     * onLegoSwipeStatus removes them, so each show is timed at most once.
     */
    private val showBeginTime: MutableMap<String, Long> by lazy {
        HashMap<String, Long>()
    }
    /**
     * Evaluated once, on first use, and only read by the error log when opening a local file
     * fails.
     */
    private val hasStoragePermission by lazy {
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Must run before pages are shown, since binding, swiping visibility and readiness all go
     * through this controller.
     */
    fun createWebController() {
        CoursewareLog.debug("CocosWebView createWebController")
        cocosController = CocosWebController()
        cocosController?.attachWebView(this)
    }

    fun setDataSourceContext(sourceContext: LegoDataSourceContext?) {
        dataSourceContext = sourceContext
    }

    override fun onEventMessage(type: InteractiveEventMessageType, msg: Any?) {
        cocosController?.onEventMessage(type, msg)
    }

    /**
     * For a non-null page, onLoaded is sent at once with -1 values; the real outcome arrives later
     * from onLegoSwipeStatus or from the timeout. A null page is reported as failure code -1.
     */
    fun showKeynotePage(page: KeynotePage?, from: String) {
        keynotePage = page
        CoursewareLog.info("CocosWebView showKeynotePage keynotePage:$page url:$url")
        DefaultKeynoteLogCollector.reportShowBegin(from)
        if (page != null) {
            // Stored before the swipe so the cost can be computed. For example, a time stored at
            // 10000 ms and a swipe status at 10450 ms give a cost of 450.
            showBeginTime[buildPageKey(page)] = SystemClock.elapsedRealtime()
            if (page != null) {
                // The data source context is handed over before binding so the controller has it
                // when the page is bound.
                cocosController?.dataSourceContext = dataSourceContext
                cocosController?.bindKeynotePage(page)
                swipeToIndex(index = page.cocosIndex)
                keynoteViewListener?.onLoaded(page.pageId, -1L, -1L)
                return
            }
        }
        DefaultKeynoteLogCollector.reportPageShowFailure(page?.pageId, -1)
        keynoteViewListener?.onLoadError(null, -1, null)
    }

    fun isReady(): Boolean {
        return cocosController?.isBridgeReady() ?: false
    }

    /**
     * Clears dataUrl, resyncs the bridge and drops any pending reload checks, so a check from an
     * earlier page cannot reload the new one.
     */
    override fun initWebSettings() {
        super.initWebSettings()
        dataUrl = ""
        cocosController?.syncBridge()
        disposables.dispose()
        disposables = CompositeDisposable()
        CoursewareLog.info("CocosWebView.reset")
    }

    override fun onLegoSwipeStatus(index: Int, status: String, type: String) {
        super.onLegoSwipeStatus(index, status, type)
        // Only a status for the currently shown page's index is handled; statuses for other
        // indexes are ignored.
        if (keynotePage != null && keynotePage?.cocosIndex == index) {
            val loadTime = showBeginTime.remove(buildPageKey(keynotePage!!)) ?: 0L
            // A missing start time gives a cost of 0 instead of the time elapsed since boot.
            val cost = if (loadTime > 0) SystemClock.elapsedRealtime() - loadTime else 0L
            // Any status other than "fail" counts as success and reports load code 0.
            if (TextUtils.equals(status, "fail")) {
                DefaultKeynoteLogCollector.reportPageShowFailure(keynotePage?.pageId, 8)
                keynoteViewListener?.onLoadError(keynotePage?.pageId, 8, Throwable("lego swipe fail , swipe index ; $index"))
            } else {
                DefaultKeynoteLogCollector.reportPageShowSuccess(keynotePage?.pageId, cost)
                keynoteViewListener?.onLoaded(keynotePage?.pageId, 0, -1)
            }
        }
    }

    /**
     * pageId is captured here so the timeout callback reports only if the same page is still shown
     * when it fires.
     */
    override fun swipeToIndex(index: Int, canTransition: Boolean) {
        keynotePage?.pageId?.let { pageId ->
            super.swipeToIndex(index, canTransition)
            cocosController?.updateVisibility(index, canTransition)
            CoursewareLog.info("CocosWebView swipeToIndex index:$index")
            // With the load check disabled, both the delayed reload and the timeout check are
            // skipped.
            if (ClassroomConfig.instance.coursewareConfig.cocosConfig.loadCheckEnabled.not()) {
                return
            }
            // Readiness is checked now and again after 3 seconds on the main thread, so a swipe
            // causes at most one reload. Errors from the delay are swallowed by the empty
            // consumer.
            if (isReady().not()) {
                // reload once if the bridge is still not ready after 3 seconds
                disposables.add(
                    Single.just(1)
                        .delay(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribe(
                            Consumer {
                                if (isReady().not()) {
                                    reload()
                                }
                            },
                            Consumer {}
                        )
                )
            }

            // The !! throws if the core settings have no courseware settings.
            val keynoteSettings = ClassroomSettingsManager.getCoreSettings().coursewareSettings()!!
            val timeLimit = keynoteSettings.cocosRenderTimeOut.toLong()
            val webView = this
            this.trySwipeTimeOutCheck(timeLimit, {
                if (webView.isReady().not()) {
                    // only report while the same page is still shown
                    if (keynotePage != null && keynotePage?.pageId == pageId) {
                        DefaultKeynoteLogCollector.reportPageShowFailure(keynotePage?.pageId, 7)
                        keynoteViewListener?.onLoadError(keynotePage?.pageId, 7, Throwable("load webview timeout , time limit : $timeLimit"))
                        // The same timeout details go to the error monitor as a bundle, with
                        // page_index falling back to 0 when the page is gone.
                        val bundle = Bundle()
                        bundle.putString("file_type", "${keynotePage?.pageType}")
                        bundle.putString("courseware_id", keynotePage?.courseWareId)
                        bundle.putString("web_addr", keynotePage?.pageWebpAddr)
                        bundle.putString("page_id", pageId)
                        bundle.putInt("page_index", keynotePage?.cocosIndex ?: 0)
                        bundle.putLong("time_out", timeLimit)
                        CourseWareErrorMonitor.monitorInteractiveTimeout(bundle)
                    }
                }
            })
        }
    }

    override fun onPageBlankResult(isBlank: Boolean) {
        cocosController?.handleType("cocos", isBlank)
    }

    /**
     * Falls back to the base handler when preloading is disabled. A null view is recorded as
     * selection type 1.
     */
    override fun interceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        if (!ResourceManagerImpl.isPreloadEnabled()) {
            return super.interceptRequest(view, url)
        }
        view ?: run {
            ResourceMonitor.recordUrlSelection(1)
            return super.interceptRequest(view, url)
        }
        if (!url.isNullOrBlank()) {
            val uri = Uri.parse(url)
            var localFile: File? = null
            var localFileStream: FileInputStream? = null
            // Recorded selection types: 2 is the interceptor or common path under forced preload,
            // 0 is the preload directory, and 1 is everything served by the base handler.
            var urlType: Int
            val localPath = CocosWebViewProvider.interceptor?.interceptDataUrl(url)
            CoursewareLog.info("CocosWebView - oriUrl - $url - localPath - $localPath")
            if (!localPath.isNullOrEmpty() && ResourceManagerImpl.isPreloadForced()) {
                // 动态Path/通用Path
                localFile = CocosWebViewProvider.getCommonResPath(localPath)
                CoursewareLog.debug("CocosWebView - customerPath - $localPath - localFile - ${localFile?.absolutePath}")
                urlType = 2
            } else {
                urlType = 1
            }
            // The preload directory is tried whenever the earlier path is missing. urlType becomes
            // 0 even if this file does not exist either.
            if (localFile?.exists() != true) {
                // 预加载区域
                localFile = File(ResourceManagerImpl.getCocosDir(view.context), uri.host + "/" + uri.path)
                urlType = 0
            }
            // 业务方自由配置拦截器查找本地文件
            if (CocosWebViewProvider.interceptor == null && localFile?.exists() != true) {
                // 业务方没有自己拦截器并且在本地没有找到文件，则查询通用文件路径
                localFile = CocosWebViewProvider.getCommonResPath(uri.path)
            }
            // A FileNotFoundException is only logged; the null stream then leads to the base
            // handler below.
            try {
                if (localFile?.exists() == true) {
                    localFileStream = FileInputStream(localFile)
                }
            } catch (e: FileNotFoundException) {
                CoursewareLog.error("CocosWebView - innerInterceptRequest - localFileStream - hasStoragePermission - $hasStoragePermission", e)
            }
            // On SDK 21 and above the response carries a status code, a wildcard CORS header and
            // utf-8. The status is 404 when isIntercept404Enabled is true and 200 otherwise. Older
            // versions use the three-argument constructor with an empty encoding.
            if (localFileStream != null) {
                try {
                    return if (Build.VERSION.SDK_INT >= 21) {
                        val noCache = if (ResourceManagerImpl.isIntercept404Enabled()) HttpURLConnection.HTTP_NOT_FOUND else HttpURLConnection.HTTP_OK
                        val headers = HashMap<String, String>()
                        headers["Access-Control-Allow-Origin"] = "*"
                        WebResourceResponse(
                            setDataUrlPathFromUrl(uri.path),
                            "utf-8",
                            noCache,
                            "OK",
                            headers,
                            localFileStream
                        )
                    } else {
                        WebResourceResponse(
                            setDataUrlPathFromUrl(uri.path),
                            "",
                            localFileStream
                        )
                    }
                } catch (e: Exception) {
                    return super.interceptRequest(view, url)
                } finally {
                    ResourceMonitor.recordUrlSelection(urlType)
                    // Requests whose URL contains index.html are also counted in otherCount.
                    if (url.contains("index.html")) {
                        ResourceMonitor.getUsage().apply {
                            otherCount += 1
                        }
                    }
                }
            } else {
                ResourceMonitor.recordUrlSelection(1)
                return super.interceptRequest(view, url)
            }
        }
        ResourceMonitor.recordUrlSelection(1)
        return super.interceptRequest(view, url)
    }

    /**
     * Maps the path's file suffix to a MIME type. For example, "/game/main.js" gives
     * "application/x-javascript". The match is case-sensitive, so ".PNG", an unknown suffix or
     * null gives an empty string.
     */
    private fun setDataUrlPathFromUrl(url: String?): String {
        var path = ""
        if (url == null) return path
        when {
            url.endsWith(".css") -> path = "text/css"
            url.endsWith(".gif") -> path = "image/gif"
            url.endsWith(".htm") || url.endsWith(".html") -> path = "text/html"
            url.endsWith(".ico") -> path = "image/x-icon"
            url.endsWith(".js") -> path = "application/x-javascript"
            url.endsWith(".json") -> path = "application/json"
            url.endsWith(".jpeg") || url.endsWith(".jpg") -> path = "image/jpeg"
            url.endsWith(".mp3") -> path = "audio/mpeg"
            url.endsWith(".mpeg") -> path = "video/mpeg"
            url.endsWith(".png") -> path = "image/png"
            url.endsWith(".svg") -> path = "image/svg+xml"
            url.endsWith(".ttf") -> path = "font/ttf"
            url.endsWith(".woff") -> path = "font/woff"
        }
        return path
    }

    /**
     * Media is stopped and the controller detached before the base destroy. Pending reload checks
     * are disposed last.
     */
    override fun destroy() {
        CoursewareLog.debug("CocosWebView destroy")
        cocosController?.let {
            it.stopMedia()
            it.detachWebView(this)
        }
        super.destroy()
        disposables.dispose()
    }

    override fun stopMedia() {
        cocosController?.stopMedia()
    }

    override fun setPlaying(playing: Boolean) {
        cocosController?.setPlaying(playing)
    }

    /**
     * initWebSettings clears dataUrl, so it is set again after loadUrl. The swipe to index 0 then
     * arms the load checks for the new document. Any exception is printed and swallowed.
     */
    override fun loadLegoPage(dataUrl: String) {
        try {
            CoursewareLog.debug("TAG, changeDataUrl dataUrl:$dataUrl")
            cocosController?.stopMedia()
            initWebSettings()
            loadUrl(CocosWebViewProvider.composeCocosUrl(dataUrl, 0))
            this.dataUrl = dataUrl
            swipeToIndex(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun notifyPageStarted(url: String?) {
        super.notifyPageStarted(url)
        webViewLog.onPageStart(url)
    }

    override fun notifyPageLoadFailed(url: String?, errorCode: Int?, desc: String?) {
        super.notifyPageLoadFailed(url, errorCode, desc)
        webViewLog.onPageLoadSuccess(url, errorCode, desc)
    }

    override fun notifyPageFinished(url: String?) {
        super.notifyPageFinished(url)
        webViewLog.onPageLoadFail(url)
    }

    override fun onLegoPageLoad() {
        super.onLegoPageLoad()
        webViewLog.reportPageLoad()
    }

    /**
     * Includes the index, so the same page id at two indexes is timed separately. For example,
     * courseware "cw1", page "p3" and index 2 give "cw1_p3_2".
     */
    private fun buildPageKey(page: KeynotePage): String {
        return page.courseWareId + "_" + page.pageId + "_" + page.cocosIndex
    }

    /**
     * Runs only for cocos pages. Each cocos_urls entry is paired with the zip_urls entry at the
     * same position, and an entry is skipped when zip_urls is shorter or that entry is empty.
     */
    fun preloadCocosResources() {
        if (keynotePage?.pageType == FileType.FileTypeCocos) {
            keynotePage?.cocosInfo?.cocos_urls?.forEachIndexed { index, requestUrl ->
                val downloadUrl = keynotePage?.cocosInfo?.zip_urls?.getOrNull(index)
                if (!downloadUrl.isNullOrEmpty()) {
                    ResourceManagerImpl.preload(downloadUrl, requestUrl)
                }
            }
        }
    }
}
