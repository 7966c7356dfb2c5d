/*
 * Loads a Cocos courseware page into a KeynoteView and keeps a native video controller in step
 * with what the courseware asks for. When the fragment is created, it watches prepareState. Once
 * the room is entered, it builds the bridge module and web view, then follows keynotePage, either
 * turning to a new page or resetting and showing a changed courseware. Load and video events come
 * back through onCourseWareState and the video callbacks. These move the shared loadStatus through
 * 200, 201, 202, 0 or an error code, and report times measured from loadStartTime. Subclasses
 * supply the layout, the KeynoteView and the visible loading and error states.
 */
package com.edu.classroom.npy.courseware_ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.classroom.classvideo.api.ClassVideoManager
import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import com.edu.classroom.courseware.api.provider.keynote.KeynoteView
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosConstant
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosLoadState
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosPrepareState
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosWebView
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosWebViewProvider
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.EnterRoomSuccess
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.GetCourseWareFail
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.ICocosLoadStateListener
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.ICocosVideoListener
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.isCocosUrlChanged
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.CocosBridgeModule
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.CourseWareJSBController
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.VideoResource
import com.edu.classroom.courseware.api.provider.keynote.logger.DefaultKeynoteLogCollector
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.npy.courseware_ui.log.CourseWareMonitor
import com.edu.classroom.npy.courseware_ui.log.NpyCourseCommonLog
import com.edu.classroom.npy.courseware_ui.viewmodel.CourseWareViewModel
import org.json.JSONException

/**
 * True only for 200, 201 and 202, the statuses set on room entry, on render and on loading hide;
 * the 0 written on LOADED does not count, so onDestroyView skips the exit event once LOADED has
 * arrived.
 */
fun Int.isSuccessCode() = this == 200 || this == 202 || this == 201

/**
 * 课件 fragment 基类
 * 需要监听课件中的视频状态控制播放与暂停
 */
abstract class BaseCourseWareFragment : Fragment(), ICocosLoadStateListener, ICocosVideoListener {

    /**
     * These must be set, by the subclass's injector in onAttach, before viewModel or
     * videoController is first read, or the lazy initialisers throw
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory<CourseWareViewModel>
    lateinit var playStatusHandler: PlayStatusHandler
    lateinit var classVideoManager: ClassVideoManager

    val viewModel: CourseWareViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[CourseWareViewModel::class.java]
    }
    abstract val layoutId: Int
    /**
     * The last page accepted by onKeynotePage; isKeynoteChanged compares incoming pages against
     * it.
     */
    var keynotePage: KeynotePage? = null
    val videoController by lazy {
        classVideoManager.getCourseWareVideoController()
    }
    /**
     * Created only in initCocosWebView, so it stays null until EnterRoomSuccess arrives.
     */
    var bridgeModule: CocosBridgeModule? = null
        private set
    /**
     * Stays 0 until EnterRoomSuccess; showCourseWareError reports failures to the monitor only
     * once it is non-zero.
     */
    private var enterRoomTime = 0L
    private var renderStartTime = 0L
    var cocosWebView: CocosWebView? = null
    private var keynoteRendered = false
    /**
     * Created on first use by getViewById and emptied in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null
    //加载课件的当前状态码
    private var loadStatus = -1000
    /**
     * Start of the interval currently being timed; room entry, render, reload and LOADING_HIDE
     * each restart it.
     */
    private var loadStartTime = System.currentTimeMillis()

    abstract val keynoteView: KeynoteView?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A layoutId of 0 inflates nothing, so the fragment has no view and a view-based
        // keynoteView resolves to null.
        return if (layoutId != 0) {
            inflater.inflate(layoutId, container, false)
        } else {
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped entirely when keynoteView is null, in which case no render or load-error
        // callbacks reach this fragment.
        keynoteView?.let {
            viewModel.coursewareManager.addInteractiveEventReceiver(it)
            it.keynoteViewListener = object : KeynoteView.KeynoteViewListener {

                override fun onLoadError(from: String?, errorCode: Int, error: Throwable?) {
                    showCourseWareError(true, errorCode)
                }

                override fun onLoaded(from: String?, firstFrameLoad: Long, totalLoad: Long) {
                    NpyCourseCommonLog.d("onRenderer - hide loading")
                    QualityMonitor.onCoursewareRender(true)
                    loadStatus = 201
                    // renderStartTime and loadStartTime get the same instant, so LOADED later
                    // reports one duration from render and another from LOADING_HIDE.
                    renderStartTime = System.currentTimeMillis().apply { loadStartTime = this }
                }

            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        CourseWareMonitor.refreshPlaybackSuffix()
        // Bound to viewLifecycleOwner so the observer is dropped with the view and not duplicated
        // when the view is recreated.
        viewModel.prepareState.observe(viewLifecycleOwner, Observer {
            onPrepareState(it)
        })
        viewModel.registerPlaybackBridges()
    }

    private fun onPrepareState(it: CocosPrepareState) {
        when (it) {
            is EnterRoomSuccess -> {
                // A non-zero enterRoomTime switches on failure monitoring; status 200 marks
                // "entered, not yet rendered".
                enterRoomTime = System.currentTimeMillis().apply { loadStartTime = this }
                loadStatus = 200
                initCocosWebView()
            }
            is GetCourseWareFail -> showCourseWareError(true, it.errorType)
        }
    }

    private fun initCocosWebView() {
        // The bridge module is created before registration; the cached web view may still be null
        // here, and onKeynotePage then registers the one taken from keynoteView.
        bridgeModule = CocosBridgeModule(this)
        cocosWebView = CocosWebViewProvider.getCachedWebView()
        viewModel.registerBridge(bridgeModule, cocosWebView)
        // Pages are only observed after room entry, so onKeynotePage never runs without a bridge
        // module.
        viewModel.keynotePage.observe(viewLifecycleOwner, Observer {
            onKeynotePage(it)
        })
    }

    private fun onKeynotePage(page: KeynotePage?) {
        NpyCourseCommonLog.d("BaseCourseWareFragment - replace - keynotePage courseWareId - ${page?.courseWareId}")
        // An unchanged courseware with a different page only updates keynotePage and shows that
        // page, with no reset, loading state or URL check.
        if (!isKeynoteChanged(page)) {
            // the same courseware: a new page only turns the view to it
            if (page != null && page != keynotePage) {
                keynotePage = page
                keynoteView?.post { keynoteView?.showKeynote(page) }
            }
            return
        }
        // keynotePage is replaced before resetState so later error reports carry the new pageId.
        keynotePage = page
        resetState()
        // Takes the first entry of cocos_urls; missing cocosInfo or an empty list gives null and
        // ends in error code 7.
        val url = page?.cocosInfo?.let {
            if (it.cocos_urls.isNullOrEmpty()) null else it.cocos_urls[0]
        }
        if (url.isNullOrEmpty()) {
            showCourseWareError(true, 7, "本节课未绑定课件资源")
            return
        }
        CourseWareMonitor.monitorLocalResource(url)
        page?.courseWareId?.let {
            // The courseWareId, not the URL, is what gets stored in CocosConstant.cocosUrl.
            CocosConstant.cocosUrl = it
        }
        // Posted so showKeynote runs on the view's thread after pending layout; if no cached web
        // view was found, the one the KeynoteView holds is registered with the bridge.
        keynoteView?.post {
            keynoteView?.showKeynote(page)
            if (cocosWebView == null) {
                cocosWebView = keynoteView?.cocosWebView
                viewModel.registerBridge(bridgeModule, cocosWebView)
            }
        }
    }

    /**
     * Both null gives false, and one null gives true. For two pages, both ids must differ;
     * example: ids A to B with the same cocos URL give false, while A to B with an old page
     * lacking cocosInfo give true.
     */
    private fun isKeynoteChanged(page: KeynotePage?): Boolean {
        if (page == null || keynotePage == null) {
            return keynotePage != page
        }
        // 课件 id 变化且 cocos 地址变化（或旧页面没有 cocos 信息）时才视为切换
        if (keynotePage?.courseWareId != page.courseWareId && (keynotePage?.cocosInfo?.let {
                    it.isCocosUrlChanged(page.cocosInfo)
                } ?: true)) {
            return true
        }
        return false
    }

    open fun resetState() {
        showLoading(true)
        videoController?.stop()
    }

    open fun showLoading(show: Boolean) {
        if (show) {
            NpyCourseCommonLog.d("showLoading")
        }
        // The video is stopped whether loading is shown or hidden, so LOADING_HIDE and LOADED also
        // stop playback.
        videoController?.stop()
    }

    open fun showCourseWareError(show: Boolean,
            errorCode: Int = -1, errorMsg: String = "") {
        // A repeat of the current code is ignored. Example: two load errors with code 5 in a row
        // log once; after refreshCourseWare sets 200, a new 5 is reported again. Because success
        // codes share this field, an error code of 200 while status is 200 is also dropped.
        if (loadStatus == errorCode) {
            return
        }
        loadStatus = errorCode
        videoController?.stop()
        if (show) {
            val log = Bundle()
            log.putString("result", "npy_cocos_load_error")
            log.putInt("error_type", errorCode)
            log.putString("error_msg", errorMsg)
            NpyCourseCommonLog.w("npy_cocos_show_result", log)
            // Failures before room entry are logged but not sent to the courseware monitor.
            if (enterRoomTime != 0L) {
                CourseWareMonitor.monitorCourseWareFailEvent(keynotePage?.pageId, errorCode, errorMsg)
            }
        }
    }

    /** The room fragments' name for [refreshCourseWare] (their reload button). */
    fun reload(from: String) = refreshCourseWare(from)

    /**
     * Resets status to 200 and restarts the timer before reloading, so the next LOADING_HIDE
     * measures from the reload. The bridge is unregistered after the view refresh.
     */
    open fun refreshCourseWare(from: String) {
        val log = Bundle()
        log.putString("from", from)
        NpyCourseCommonLog.i("npy_cocos_reload", log)
        loadStatus = 200
        loadStartTime = System.currentTimeMillis()
        showLoading(true)
        viewModel.reloadCourseware()
        keynoteView?.refresh()
        viewModel.unregisterBridge(bridgeModule, cocosWebView)
    }

    override fun onLoadState(value: Int) {
        NpyCourseCommonLog.i("getCourseWareLoadingValue - value - $value")
    }

    @Throws(JSONException::class)
    override fun onCourseWareState(state: CocosLoadState, code: Int, msg: String) {
        // This return only ends the base handling; the live subclass still logs SEEK_READY after
        // super returns.
        if (state == CocosLoadState.SEEK_READY) {
            return
        }
        when (state) {
            CocosLoadState.LOADING_HIDE -> {
                showLoading(false)
                // The courseware video listener is attached only here, so video callbacks are
                // routed to this fragment only after the loading hides.
                bridgeModule?.setCourseWareVideoListener(this)
                loadStatus = 202
                // Example: room entry at t=1000 and render at 3000 set loadStartTime to 3000; hide
                // at 4500 reports 1500, then the timer restarts at 4500.
                val costTime = System.currentTimeMillis() - loadStartTime
                CourseWareMonitor.monitorCocosPrepareEvent(0, costTime)
                loadStartTime = System.currentTimeMillis()
                CourseWareMonitor.monitorCourseWareSuccessEvent(keynoteView, keynotePage?.pageId, costTime)
                DefaultKeynoteLogCollector.reportTemplateShowNpy(costTime)
            }
            CocosLoadState.LOADED -> {
                showLoading(false)
                loadStatus = 0
                // Continuing the example, LOADED at 5000 reports 500 here and 2000 since render in
                // the next calls.
                val costTime = System.currentTimeMillis() - loadStartTime
                CourseWareMonitor.monitorCocosLoadEvent(0, costTime)
                DefaultKeynoteLogCollector.reportDataLoadNotSupported(costTime, 0)
                DefaultKeynoteLogCollector.reportDataLoadNotSupportedNpy(System.currentTimeMillis() - renderStartTime)
            }
            CocosLoadState.ERROR -> {
                // The error code is stored without showing the error UI, so a later
                // showCourseWareError with the same code is suppressed by the repeat check.
                loadStatus = code
                CourseWareMonitor.monitorCocosInnerFailEvent(code, msg)
            }
            else -> {}
        }
    }

    override fun onVideoError(url: String, vid: String) {
        NpyCourseCommonLog.i("getFirstVideoResource - url - $url - vid - $vid")
    }

    override fun onVideoResources(videoResList: List<VideoResource>) {
        NpyCourseCommonLog.i("getFirstVideoResource - videoResList - $videoResList")
        // Two lists built in the same order, with null URLs or vids turned into empty strings, so
        // index i in both refers to the same resource.
        videoController?.setVideoList(videoResList.map { it.getUrl().orEmpty() }, videoResList.map { it.getVid().orEmpty() })
    }

    override fun onVideoResult(show: Boolean, url: String, vid: String) {
        NpyCourseCommonLog.i("native_video - getCurrentVideoResource -show- $show - url - $url - vid - $vid")
    }

    override fun onVideoPlayStateChanged(play: Boolean) {
        NpyCourseCommonLog.i("native_video - getCurrentVideoStatus - play - $play")
        if (play) {
            videoController?.play()
        } else {
            videoController?.pause()
        }
    }

    override fun onVideoStart() {
        NpyCourseCommonLog.i("onCurrentVideoReload")
        // Unlike the other callbacks, this one reads videoController without a null check.
        videoController.release()
    }

    override fun onResume() {
        super.onResume()
        // Sent to whatever cocosWebView is held; before room entry that is null.
        CourseWareJSBController.sendJsEvent(
            "app.enterForeground",
            null,
            cocosWebView
        )
    }

    override fun onStop() {
        super.onStop()
        CourseWareJSBController.sendJsEvent(
                "app.enterBackground",
                null,
                cocosWebView
        )
    }

    /**
     * The keynote view, video and bridge are released first, then the exit event reports the time
     * since the last loadStartTime, but only for status 200, 201 or 202.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        keynoteView?.release()
        videoController.release()
        keynoteRendered = false
        viewModel.unregisterBridge(bridgeModule, cocosWebView)
        if (loadStatus.isSuccessCode()) {
            CourseWareMonitor.monitorExitClassRoom(loadStatus,
                    System.currentTimeMillis() - loadStartTime)
        }
        clearViewCache()
    }

    /**
     * Looks up ids lazily and caches them per id. A missing id is stored as null and looked up
     * again on the next call, and null is returned when the fragment has no view.
     */
    open fun getViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache =
                HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val rootView = this@BaseCourseWareFragment.view ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    open fun clearViewCache() {
        // Cleared on view destruction so views from a destroyed hierarchy are not returned after
        // the view is recreated.
        viewCache?.clear()
    }

    companion object

}
