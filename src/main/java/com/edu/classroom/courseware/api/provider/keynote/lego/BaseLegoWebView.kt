/*
 * Base WebView for Lego courseware pages that tracks which dynamic page is requested and which one
 * the page has confirmed, and watches for a confirmation timeout. swipeToIndex records a requested
 * index, and the page callbacks onLegoPageLoad and onLegoSwipeStatus update the confirmed index.
 * The same callbacks signal the timeout check armed by trySwipeTimeOutCheck, so that check must be
 * armed before the swipe it guards. blankPageDetect runs an asynchronous blank-screen check and
 * logs a numeric status for each outcome. Setting dataUrl keeps a normalized path that
 * isCurrentDataUrl compares against.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.network.ClassroomDebugInterceptor
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.base.utils.PageBlankDetector
import com.edu.classroom.base.utils.UriUtils
import com.edu.classroom.base.webview.ClassroomWebView
import com.edu.classroom.courseware.api.provider.CoursewareLog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.subjects.PublishSubject

import kotlin.properties.Delegates

import org.json.JSONObject

import java.util.concurrent.TimeUnit

abstract class BaseLegoWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ClassroomWebView(context, attrs) {

    /**
     * The subject and subscription exist only while a swipe timeout check is active; destroy and a
     * confirming emission dispose the subscription.
     */
    private var timeoutSubject: PublishSubject<Boolean>? = null
    private var timeoutDisposable: Disposable? = null
    open var canTouch = false
    var dataUrlPath: String? = null

    /**
     * The observer runs only on assignment, so dataUrlPath stays null until dataUrl is first set.
     */
    var dataUrl: String by Delegates.observable("") { _, _, newValue ->
        setDataUrlPathFromUrl(newValue)
    }

    /**
     * The requested page index, which is re-applied after a page load; -1 means none has been
     * requested.
     */
    var currentDynamicPageIndex = -1
    /**
     * The index last confirmed by a "success" swipe status, which can lag behind
     * currentDynamicPageIndex.
     */
    var realCurrentDynamicPageIndex = -1
    var destroyed = false
        private set
    /** 防重复触发空白检测 */
    @Volatile
    private var blankCheckRunning = false

    open fun onPageBlankResult(allGray: Boolean) {}

    /** 检测到白屏时回调，子类可重写 */
    open fun onBeforeBlankReload() {}

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false when touch is disabled leaves the event unconsumed, so it passes on
        // instead of reaching the WebView.
        return if (!canTouch) false else super.onTouchEvent(event)
    }

    open fun initWebSettings(){
        currentDynamicPageIndex = -1
        realCurrentDynamicPageIndex = -1
    }

    open fun onLegoPageLoad() {
        CoursewareLog.info("BaseLegoWebView onLegoPageLoad index:$currentDynamicPageIndex")
        // After a reload the page starts fresh, so the stored index is forced back onto it.
        if (currentDynamicPageIndex >= 0) {
            swipeToIndex(currentDynamicPageIndex, true)
        }
        // Emitting true completes an active timeout check: the subscriber disposes it and then
        // runs the success callback.
        timeoutDisposable?.let {
            if (it.isDisposed.not()) {
                timeoutSubject!!.onNext(true)
            }
        }
    }

    open fun onLegoSwipeStatus(index: Int, status: String, type: String) {
        CoursewareLog.info("BaseLegoWebView onLegoSwipeStatus index:$index status:$status type:$type")
        // Only a "success" status updates the confirmed index and completes the timeout check; any
        // other status leaves the timer running.
        if (TextUtils.equals(status, "success")) {
            realCurrentDynamicPageIndex = index
            timeoutDisposable?.let {
                if (it.isDisposed.not()) {
                    timeoutSubject!!.onNext(true)
                }
            }
        }
    }

    open fun swipeToIndex(index: Int, force: Boolean = false) {
        CoursewareLog.debug("BaseLegoWebView showIndex index:$index")
        currentDynamicPageIndex = index
    }

    /**
     * If no true arrives within timeout seconds, for example 5 seconds, the timeout operator
     * errors on the main thread and timeoutCallback runs.
     */
    fun trySwipeTimeOutCheck(timeout: Long, timeoutCallback: () -> Unit, callback: (() -> Unit)? = null) {
        // While an earlier check is still active, the call returns without arming a new one or
        // replacing its callbacks.
        if (this.stopMedia()) {
            return
        }
        timeoutSubject = PublishSubject.create()
        timeoutDisposable = timeoutSubject!!.timeout(timeout, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    if (it) {
                        timeoutDisposable!!.dispose()
                    }
                    callback?.invoke()
                }, {
                    timeoutCallback()
                })
    }

    private fun stopMedia(): Boolean {
      // True only while a swipe timeout subscription exists and has not been disposed.
      return timeoutDisposable != null && !timeoutDisposable!!.isDisposed
    }

    abstract fun loadLegoPage(dataUrl: String)

    override fun configureWebSettings(settings: WebSettings?) {
        super.configureWebSettings(settings)
        // Fixes text zoom at 100 percent for courseware pages.
        settings?.setTextZoom(100)
    }

    override fun destroy() {
        CoursewareLog.debug("BaseLegoWebView destroy")
        super.destroy()
        destroyed = true
        // Disposing stops a pending timeout callback from firing after the view is destroyed.
        timeoutDisposable?.dispose()
        timeoutDisposable = null
    }

    override fun loadUrl(url: String?) {
        CoursewareLog.info("BaseLegoWebView loadUrl url:$url")
        // Debug headers are added only when the boe flag is set and a ClassroomDebugInterceptor
        // returns a non-empty header set; otherwise the URL loads plainly.
        val isDebug = ClassroomConfig.instance.networkConfig.boe
        if (isDebug) {
            val interceptor = ClassroomConfig.instance.networkConfig.interceptors
                    ?.firstOrNull { it is ClassroomDebugInterceptor } as? ClassroomDebugInterceptor
            val debugHeaders = interceptor?.buildHeaders()
            if (debugHeaders.isNullOrEmpty()) {
                super.loadUrl(url)
            } else {
                super.loadUrl(url, interceptor?.buildHeaders())
            }
        } else {
            super.loadUrl(url)
        }
    }

    override fun reload() {
        super.reload()
        CoursewareLog.info("BaseLegoWebView reload url:${this.url}")
    }

    /**
     * 检测页面是否白屏，白屏时回调 [onBeforeBlankReload] 并上报重载场景。
     *
     * @param reloadScene 重载场景标识，用于监控打点
     * @param delayMs 延迟执行时长（秒），0 表示立即执行
     */
    fun blankPageDetect(reloadScene: Int, delayMs: Int = 0) {
        // Each logged status marks an outcome: 5 detection disabled, 4 already running, 0 blank
        // and reloading, 2 blank during a swipe check, 1 not blank, 3 error.
        if (!ClassroomSettingsManager.getCoreSettings().coursewareSettings()!!.enableBlankPageDetect) {
            monitorBlankCheck(5)
            return
        }
        if (blankCheckRunning) {
            monitorBlankCheck(4)
            return
        }
        // The flag is set before any delay, so calls made while a delayed check waits are logged
        // as status 4.
        blankCheckRunning = true

        val check = {
            val view: View = this
            PageBlankDetector.checkPageBlank(view)
                .doFinally(Action {
                    // doFinally clears the flag on both success and error, so a failed check does
                    // not block later ones.
                    blankCheckRunning = false
                }).subscribe(
                    { allGray ->
                        val result = when {
                            // A blank page is handled only when no swipe timeout check is active.
                            allGray && !stopMedia() -> {
                                onBeforeBlankReload()
                                sendBlankCheckReloadMonitor(reloadScene)
                                0
                            }
                            allGray -> 2
                            else -> 1
                        }
                        monitorBlankCheck(result)
                    },
                    { e ->
                        monitorBlankCheckError(3, e)
                    }
                )
        }

        if (delayMs > 0) {
            // delayMs counts seconds: a value of 3 posts the check after 3000 ms.
            postDelayed({ check() }, delayMs * 1000L)
        } else {
            check()
        }
    }

    private fun monitorBlankCheck(status: Int) {
        val bundle = Bundle()
        bundle.putInt("status", status)
        CoursewareLog.info("BaseLegoWebView#monitorBlankCheck", bundle)
    }

    private fun monitorBlankCheckError(errorStatus: Int, t: Throwable) {
        val bundle = Bundle()
        bundle.putInt("status", errorStatus)
        CoursewareLog.error("BaseLegoWebView#monitorBlankCheck", t, bundle)
    }

    /** 监控：记录白屏检测触发重载的事件 */
    private fun sendBlankCheckReloadMonitor(scene: Int) {
        try {
            val extra = JSONObject()
            extra.put("blank_check_reload_scene", scene)
            // Any exception while building or sending the event is ignored, so reporting cannot
            // break detection.
            ESDKMonitor.sendEvent("classroom_screenshot_service", extra)
        } catch (_: Throwable) { }
    }

    /**
     * 判断传入的 dataUrl 是否与当前页面一致（标准化后比较）
     */
    fun isCurrentDataUrl(dataUrl: String?): Boolean {
        if (dataUrl.isNullOrEmpty()) return false
        val path = dataUrlPath
        if (path.isNullOrEmpty()) return false
        // Both sides are normalized first, and an empty value on either side gives false.
        return dataUrlPath == UriUtils.instance.normalize(dataUrl)
    }

    private fun setDataUrlPathFromUrl(dataUrl: String) {
        dataUrlPath = UriUtils.instance.normalize(dataUrl)
    }

    companion object
}
