/*
 * Base screen for a student in a live classroom: it writes room settings into the global config
 * and injects dependencies on attach, builds the view model, then reacts to its loading, error,
 * room-status and room-info streams. Entering the room (a room-info value) starts network
 * monitoring and stay-time tracking, and leaving or exiting reports a close type and releases
 * shared resources. Board and blackboard views arrive through board-manager observers and are
 * attached once into their containers. Blackboard visibility follows the courseware video mode.
 * Subclasses supply the layout, the view model, the injector component and the handlers for back
 * press, touch and network changes.
 */
package com.edu.npy.room.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.DisplayCutout
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer

import com.bytedance.common.utility.NetworkUtils
import com.edu.classroom.base.applog.IAppLog
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.network.ApiServerException
import com.edu.classroom.base.network.NetStatusListener
import com.edu.classroom.base.network.NetworkHelper
import com.edu.classroom.base.ntp.NtpInitializer
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.base.ui.widget.AspectRatioLayout
import com.edu.classroom.base.ui.widget.CommonDialog
import com.edu.classroom.base.utils.SharedPref
import com.edu.classroom.base.utils.TTNetStatusUtil
import com.edu.classroom.board.BoardManager
import com.edu.classroom.board.IBlackBoardStateObserver
import com.edu.classroom.board.IBoardChangeObserver
import com.edu.classroom.card.comp.EduCompManager
import com.edu.classroom.courseware.api.CoursewareManager
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.ResourceManagerImpl
import com.edu.classroom.doodle.api.IDoodleAction
import com.edu.classroom.room.RoomManager
import com.edu.classroom.teach.viewmodel.StudentBaseRoomViewModel
import com.edu.npy.answer.ui.di.NpyTextAnswerReviewFragmentInjector
import com.edu.npy.answer.ui.fragment.NpyTextAnswerReviewFragment
import com.edu.npy.aperture.ui.UserQualityFragment
import com.edu.npy.aperture.ui.student.StudentOnScreenFragment
import com.edu.npy.aperture.ui.student.StudentsFragment
import com.edu.npy.aperture.ui.student.di.StudentsFragmentInjector
import com.edu.npy.aperture.ui.student.di.StudentsOnScreenFragmentInjector
import com.edu.npy.aperture.ui.teacher.TeacherOnScreenFragment
import com.edu.npy.aperture.ui.teacher.TeacherRtcFragment
import com.edu.npy.aperture.ui.teacher.di.TeacherOnScreenFragmentInjector
import com.edu.npy.aperture.ui.teacher.di.TeacherRtcFragmentInjector
import com.edu.npy.room.R
import com.edu.npy.room.card.ui.di.CardContainerFragmentInjector
import com.edu.npy.room.live.di.BaseStudentComponent
import com.edu.npy.room.live.stimulate.di.NpyStimulateFragmentInjector
import com.edu.npy.room.live.stimulate.fragment.NpyStimulateFragment
import com.edu.npy.room.log.NpyBoardLog
import com.edu.npy.room.log.NpyClassroomLog
import com.edu.npy.room.ui.widget.TouchableConstraintLayout
import com.edu.room.base.ActionItem
import com.edu.room.base.EnterLoadingView
import com.edu.room.base.anim.FluentModeStore
import com.edu.room.base.anim.OutlineHelper
import com.edu.room.base.widget.CommonErrorPage
import com.dalridex.live.components.context.NpyApkConfigDelegate

import edu.drariza.common.ErrNo
import edu.drariza.common.Fsm
import edu.drariza.common.RoomInfo
import edu.drariza.common.VideoMode

import io.reactivex.exceptions.CompositeException

/**
 * Also acts as the injector for its child fragments: each inject call with a body forwards to the
 * subclass-provided component.
 */
abstract class BaseStudentFragment : BaseQualityFragment(0), NpyTextAnswerReviewFragmentInjector,
    StudentsFragmentInjector,
    StudentsOnScreenFragmentInjector,
    TeacherOnScreenFragmentInjector,
    TeacherRtcFragmentInjector,
    CardContainerFragmentInjector, NpyStimulateFragmentInjector {

    /**
     * Assigned in onViewCreated, so it is unusable before the view exists; exitRoom checks
     * isInitialized for that reason.
     */
    lateinit var viewModel: StudentBaseRoomViewModel
    /**
     * The lateinit managers are expected to be filled by injectSelf during onAttach, before
     * anything reads them.
     */
    lateinit var appLog: IAppLog
    lateinit var roomManager: RoomManager
    lateinit var coursewareManager: CoursewareManager
    lateinit var boardManager: BoardManager

    /**
     * Called with the current close type from onLeaveRoomEvent and onDestroyView, and with
     * "backstage" one second after onStop.
     */
    open fun reportExitClass(type: String) {}
    abstract fun setDisplayCutout(displayCutout: DisplayCutout?): Boolean
    abstract fun handleBackPress()
    abstract fun getRoomView(): TouchableConstraintLayout?
    abstract fun layoutId(): Int
    abstract val component: BaseStudentComponent
    abstract fun handleNetLoss(isAvailable: Boolean)
    abstract fun handleMobileTrafficWarning(netStatusType: NetworkUtils.NetworkType)
    abstract fun getEnterLoading(): EnterLoadingView?
    abstract fun handleRootViewTouchEvent(event: MotionEvent)
    abstract fun createViewModel(): StudentBaseRoomViewModel
    abstract fun injectSelf()

    var errorDialog: CommonDialog? = null
    /**
     * Snapshot of hashCode taken in onViewCreated and passed to every lifecycle log so log lines
     * from one fragment instance can be matched.
     */
    var mHashCode = 0

    //当前用户是否进过教室
    var onEnterRoomTime = 0L
    //用户停留教室时长
    var stayTime: Long = 0
    /**
     * Set only in onEnterRoom and passed to viewModel.exitRoom, which tells the view model whether
     * the room was actually entered.
     */
    private var onEnterRoomSuccess = false
    var hasAllowMobileTraffic = false
    //退出教室
    var hasExitRoom = false
    //是否进入教室失败
    var enterRoomError = false
    //是否为刘海屏
    var hasLiuhai = false

    /**
     * Not written by the code here; room status changes reach subclasses through
     * onRoomStatusChange instead.
     */
    var currentRoomStatus: Fsm.RoomStatus = Fsm.RoomStatus.Unknown

    /**
     * Remembered so that a blackboard view attached later can re-apply the visibility chosen
     * earlier by the video mode.
     */
    var blackboardShow = false
    /**
     * One-shot guards: after the first board view is attached, later board-change callbacks are
     * ignored.
     */
    private var hasAddDoodleView = false
    private var hasAddBlackboardView = false

    /**
     * Close type reported on view destruction; stays "close" unless onLeaveRoomEvent maps a leave
     * reason to another value.
     */
    var type = "close"
    /**
     * Start of the current visible period; onStop subtracts it from the current time to report
     * stay time.
     */
    private var onFragmentStartTime = 0L

    /**
     * Nullable lookup, so layouts without a doodle container simply skip board attachment.
     */
    open fun getBoardContainerView(): FrameLayout? {
        return view?.findViewById<FrameLayout>(R.id.doodleContainer)
    }

    /**
     * Uses requireView, so it must only be called while the view exists.
     */
    open fun getBlackboardContainerView(): FrameLayout {
        return requireView().findViewById<FrameLayout>(R.id.blackboardContainer)
    }

    /**
     * Order matters: config values are set first, injectSelf must run before roomManager is used,
     * and the room event listener is added only when the base class provides one.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ClassroomConfig.instance.roomId = roomId
        ClassroomConfig.instance.token = token
        ClassroomConfig.instance.scene = scene.toString()

        injectSelf()
        roomEventListener?.let {
            roomManager.addRoomEventListener(it)
        }

        // Registered with this fragment as owner, so the back callback is active only while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
        // NTP time is initialized once; RealTime.currentTimeMillis is used for every stay-time
        // calculation below.
        if (!RealTime.isInitialized()) {
            NtpInitializer.initialize()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before initView, which subscribes to its LiveData streams.
        viewModel = createViewModel()
        lifecycle.addObserver(viewModel)

        initView()

        // Captured here rather than each time so the logged identifier is the same for the whole
        // view lifetime.
        mHashCode = hashCode()
        NpyClassroomLog.instance.logViewCreated(mHashCode)
    }

    override fun onStart() {
        super.onStart()
        // Cancels a pending backstage report, so returning within one second of onStop reports
        // nothing.
        handler.removeMessages(ISBACKSTAGE)
        onFragmentStartTime = RealTime.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Stay time is reported only after the room was entered; for example a start at 10000 ms
        // and a stop at 70000 ms sends stay_time 60000.
        if (onEnterRoomTime > 0) {
            val stayTime = RealTime.currentTimeMillis() - onFragmentStartTime
            appLog.onEvent("sdkclass_stay_class", bundleOf("stay_time" to stayTime))
            onFragmentStartTime = 0L
        }

        // The backstage report is delayed by 1000 ms; onStart or onDestroyView removes the message
        // if either runs first.
        handler.sendMessageDelayed(handler.obtainMessage(ISBACKSTAGE), 1000)

        NpyClassroomLog.instance.logStop(mHashCode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The network listener and the room-status observer are removed explicitly: the listener
        // is global and the status observer uses observeForever, so neither is tied to the view
        // lifecycle.
        NetworkHelper.removeListener(networkListener)
        reportExitClass(type)
        handler.removeMessages(ISBACKSTAGE)
        viewModel.roomStatusData.removeObserver(roomStatusObserver)

        NpyClassroomLog.instance.logDestroyView(mHashCode)
    }

    /**
     * Hides the error page before showing the enter loading view again; used by the retry actions
     * in showErrorView.
     */
    fun showLoadingView() {
        view?.findViewById<CommonErrorPage>(R.id.commonErrorPage)?.apply {
            visibility = View.GONE
        }
        getEnterLoading()?.showLoading()
    }

    open fun onRoomStatusChange(roomStatus: Fsm.RoomStatus) {

    }

    open fun loadingStatus(show: Boolean) {

    }

    /**
     * Subclasses overriding this must call super, or the LiveData subscriptions and board setup
     * below are skipped.
     */
    open fun initView() {
        initRootViewTouchListener()

        // Loading is forwarded to subclasses for both values, but the enter loading view is hidden
        // only on false.
        viewModel.loadingData.observe(viewLifecycleOwner, Observer {
            loadingStatus(it)
            if (!it) {
                getEnterLoading()?.hideLoading()
            }
        })

        // An error marks the entry as failed, shows the error page and logs a failed enter result.
        viewModel.errorData.observe(viewLifecycleOwner, Observer {
            enterRoomError = true
            showErrorView(it)
            NpyClassroomLog.instance.logEnterLiveResult("fail", scene, token, it.message, clientType)
        })
        // observeForever keeps status updates flowing regardless of lifecycle state; the matching
        // removal is in onDestroyView.
        viewModel.roomStatusData.observeForever(roomStatusObserver)
        // A room-info value means entry succeeded: the error flag is cleared, both timestamps are
        // set so onStop and onLeaveRoomEvent start counting, and the network listener is added
        // before onEnterRoom runs.
        viewModel.roomInfo.observe(viewLifecycleOwner, Observer {
            NpyClassroomLog.instance.logEnterLiveResult("success", scene, token, "", clientType)
            enterRoomError = false
            onEnterRoomTime = RealTime.currentTimeMillis()
            onFragmentStartTime = RealTime.currentTimeMillis()
            NetworkHelper.addListener(networkListener)
            onEnterRoom(it)
        })

        initDoodle()
    }

    private fun initRootViewTouchListener() {
        // Every touch on the room view is forwarded to handleRootViewTouchEvent, while
        // canDispatchTouch always answers false.
        getRoomView()?.dispatchTouchEventListener = object : AspectRatioLayout.SimpleDispatchTouchEventListener {
            override fun canDispatchTouch(): Boolean {
                return false
            }

            override fun onDispatchTouchEvent(event: MotionEvent) {
                handleRootViewTouchEvent(event)
            }
        }
    }

    override fun qualityLayoutId(): Int {
        return -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId(), container, false)
    }

    /**
     * The quality panel is supported only in admin mode and only when the "rtc_panel_switch"
     * preference is true; it defaults to false.
     */
    override fun isSupportQuality(): Boolean {
        return NpyApkConfigDelegate.isAdminMode && SharedPref.getSharedPreferences(ClassroomConfig.instance.context)
            .getBoolean("rtc_panel_switch", false)
    }

    override fun inject(fragment: StudentsFragment) {
        component.inject(fragment)
    }

    override fun inject(fragment: StudentOnScreenFragment) {
        component.inject(fragment)
    }

    override fun inject(fragment: TeacherRtcFragment) {
        component.inject(fragment)
    }

    override fun inject(fragment: TeacherOnScreenFragment) {
        component.inject(fragment)
    }

    override fun inject(fragment: UserQualityFragment) {

    }

    override fun inject(fragment: NpyStimulateFragment) {
        component.inject(fragment)
    }

    override fun inject(fragment: NpyTextAnswerReviewFragment) {
        component.inject(fragment)
    }

    /**
     * Overrides should call super so the success flag and the exit guard are reset and
     * ResourceManagerImpl is paused; exitRoom resumes it.
     */
    open fun onEnterRoom(roomInfo: RoomInfo) {
        onEnterRoomSuccess = true
        hasExitRoom = false
        ResourceManagerImpl.pause()
    }

    /**
     * Does nothing unless the room was entered; resetting onEnterRoomTime to 0 makes a second call
     * a no-op and stops onStop from reporting stay time.
     */
    open fun onLeaveRoomEvent(data: String) {
        if (onEnterRoomTime <= 0) {
            return
        }
        // Maps the leave reason: "off_class" gives "finish", "on_class" gives "close", and any
        // other string gives "backstage".
        type = when (data) {
            "off_class" -> "finish"
            "on_class" -> "close"
            else -> "backstage"
        }
        reportExitClass(type)
        onEnterRoomTime = 0
        FluentModeStore.clear()

        NpyClassroomLog.instance.logLeaveRoom(scene, token);
    }

    /**
     * Registers one observer per container: the first puts board views into the doodle container,
     * the second puts them into the blackboard container.
     */
    private fun initDoodle() {
        if (getBoardContainerView() != null) {
            boardManager?.registerBoardObserver(object : IBoardChangeObserver {
                override fun onBoardViewChanged(id: String, boardView: View, doodleAction: IDoodleAction) {
                    addBoardToContainer(boardView)
                }
            })
        }

        if (getBlackboardContainerView() != null) {
            boardManager?.registerBoardObserver(object : IBoardChangeObserver {
                override fun onBoardViewChanged(id: String, boardView: View, doodleAction: IDoodleAction) {
                    addBlackBoardToContainer(boardView)
                    // After attaching, the clip outline is applied and the stored blackboardShow
                    // is re-applied, so a visibility chosen before the view arrived still holds.
                    OutlineHelper.applyClipOutline(boardView, context)
                    toggleBlackboardShow(blackboardShow)
                }
            }, object : IBlackBoardStateObserver {
                override fun onBlackBoardStateChanged(show: Boolean) {

                }
            })
        }

        // Video mode drives blackboard visibility: VideoModeRoomBoard shows it, VideoModeBoard and
        // VideoModeHuman hide it, and any other mode leaves it unchanged.
        coursewareManager.getVideoModeLiveData().observe(viewLifecycleOwner, Observer {
            when (it) {
                VideoMode.VideoModeRoomBoard -> {
                    toggleBlackboardShow(true)
                }
                VideoMode.VideoModeBoard,
                VideoMode.VideoModeHuman -> {
                    toggleBlackboardShow(false)
                }
                else -> {
                }
            }
        })

    }


    /**
     * Stores the flag, sets the container to VISIBLE or GONE, and logs the operation with "show"
     * as "true" or "false".
     */
    fun toggleBlackboardShow(show: Boolean) {
        blackboardShow = show
        getBlackboardContainerView()?.visibility = if (show) View.VISIBLE else View.GONE
        NpyBoardLog.logBlackboardOps(Bundle().apply {
            putString("show", show.toString())
        })
    }

    /**
     * Only the first board view is attached; it is first detached from any earlier parent because
     * Android forbids adding a view that already has one.
     */
    private fun addBoardToContainer(boardView: View) {
        if (hasAddDoodleView) {
            return
        }

        // View has been added to container before
        if (boardView.parent != null) {
            (boardView.parent as ViewGroup).removeView(boardView)
        }

        // Any existing children are cleared so the container holds just the board view, stretched
        // to match the parent.
        getBoardContainerView()?.apply {
            removeAllViews()
        }
        getBoardContainerView()?.apply {
            addView(boardView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
        hasAddDoodleView = true
    }

    /**
     * Same one-time attach as addBoardToContainer, guarded by its own flag and targeting the
     * blackboard container.
     */
    private fun addBlackBoardToContainer(boardView: View) {
        if (hasAddBlackboardView) {
            return
        }

        if (boardView.parent != null) {
            (boardView.parent as ViewGroup).removeView(boardView)
        }

        getBlackboardContainerView()?.apply {
            removeAllViews()
        }
        getBlackboardContainerView()?.apply {
            addView(boardView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
        hasAddBlackboardView = true
    }

    /**
     * The page type depends only on whether the throwable itself is an ApiServerException, while
     * the error code may also come from one wrapped inside a CompositeException.
     */
    open fun showErrorView(throwable: Throwable) {
        val code: Int
        var errTips = ""
        val isApiServerException = throwable is ApiServerException
        val type = if (isApiServerException) "load_fail" else "network_outage"

        val apiServerException = when (throwable) {
            is CompositeException -> throwable.exceptions.find { it is ApiServerException }
            else -> if (isApiServerException) throwable else null
        }

        // With an API error, its errTips and errNo are used, and -1 stands in when the cast fails;
        // otherwise the code comes from TTNetStatusUtil.
        if (apiServerException != null) {
            val e = apiServerException as? ApiServerException
            errTips = e?.errTips ?: ""
            code = e?.errNo ?: -1
        } else {
            code = TTNetStatusUtil.getErrorCode(throwable, arrayOfNulls<String>(1))
        }
        NpyClassroomLog.instance.logEnterRoomFail(throwable.toString())

        // Branches in order: network outage gives a retry action, audit violation codes give an
        // exit action, a closed room shows the class-over page and returns early, and anything
        // else gives a retry with a load-failure tip.
        val actionItem = when {
            // For example, a plain IOException yields type "network_outage", so the tip shows the
            // TTNet code and the button retries entry.
            type == "network_outage" -> {
                errTips = "请检查网络后重试($code)"
                ActionItem("重新加载") {
                    NpyClassroomLog.instance.logRetryEnterRoom()
                    QualityMonitor.setEnterType("reenter")
                    // Retry order: log, mark the enter type as a re-entry, ask the view model to
                    // enter again, switch back to the loading view, then report the reload event.
                    viewModel.retryEnterRoom()
                    showLoadingView()
                    appLog.onEvent("sdkclass_reload", bundleOf("type" to type))
                }
            }
            code == ErrNo.ROOM_AUDIT_VIOALATION.value || code == ErrNo.PLAYBACK_AUDIT_VIOALATION.value -> {
                ActionItem("退出教室") {
                    activity?.finish()
                }
            }
            // A closed room skips the failure page and its tip; it hides loading, shows the
            // class-over message and finishes the activity when the user confirms.
            code == ErrNo.Room_Already_Close.value -> {
                val actionItem = ActionItem("我知道啦") {
                    activity?.finish()
                }
                getEnterLoading()?.hideLoading()
                view?.findViewById<CommonErrorPage>(R.id.commonErrorPage)?.apply {
                    visibility = View.VISIBLE
                }
                view?.findViewById<CommonErrorPage>(R.id.commonErrorPage)?.showClassOver("课程已结束~", actionItem)
                return
            }
            else -> {
                errTips = "教室加载失败啦($code)～"
                ActionItem("重新加载") {
                    NpyClassroomLog.instance.logRetryEnterRoom()
                    QualityMonitor.setEnterType("reenter")
                    viewModel.retryEnterRoom()
                    showLoadingView()
                    appLog.onEvent("sdkclass_reload", bundleOf("type" to type))
                }
            }
        }
        // Shared tail for the other branches: hide loading, show the error page and fill it with
        // the tip and action.
        getEnterLoading()?.hideLoading()

        view?.findViewById<CommonErrorPage>(R.id.commonErrorPage)?.apply {
            visibility = View.VISIBLE
        }
        view?.findViewById<CommonErrorPage>(R.id.commonErrorPage)?.showFailure(
            errTips, actionItem
        )
    }

    /**
     * Runs at most once until onEnterRoom resets the guard; the view model call is skipped when
     * the view was never created, but the resources are still resumed and released.
     */
    open fun exitRoom(callback: (() -> Unit)? = null) {
        NpyClassroomLog.instance.logExitRoomCallback(hasExitRoom, mHashCode, ::viewModel.isInitialized)

        if (hasExitRoom) {
            return
        }
        hasExitRoom = true

        if (::viewModel.isInitialized) {
            viewModel.exitRoom(onEnterRoomSuccess, callback)
        }
        ResourceManagerImpl.resume()
        EduCompManager.instance.release()
    }

    private val roomStatusObserver = object : Observer<Fsm.RoomStatus> {
        override fun onChanged(roomStatus: Fsm.RoomStatus) {
            onRoomStatusChange(roomStatus)
        }
    }

    /**
     * Bound to the main looper, so the delayed backstage report runs on the UI thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg?.what == ISBACKSTAGE) {
                reportExitClass("backstage")
            }
        }
    }

    /**
     * This is evaluated when the fragment is constructed.
     */
    val currentUid = ClassroomConfig.instance.accountInfo.userIdProvider.invoke()
    /**
     * Starts as UNKNOWN so the first real status always counts as a change and triggers a handler.
     */
    private var lastNetworkType = NetworkUtils.NetworkType.UNKNOWN

    /**
     * Acts only when the network type changes: for example, going from WIFI to an unavailable type
     * calls handleNetLoss(true), and a later move to an available type calls
     * handleMobileTrafficWarning and then handleNetLoss(false).
     */
    private val networkListener = object : NetStatusListener {
        override fun onNetStatusChanged(networkType: NetworkUtils.NetworkType) {
            // Events arriving after the fragment is detached or its view is gone are dropped and
            // do not update lastNetworkType.
            if (context == null || view == null) return
            if (lastNetworkType != networkType) {
                if (networkType.isAvailable()) {
                    handleMobileTrafficWarning(networkType)
                    handleNetLoss(false)
                } else {
                    handleNetLoss(true)
                }
            }
            lastNetworkType = networkType
        }
    }

    companion object {
        /**
         * Message code for the delayed backstage report; it is posted in onStop and removed in
         * onStart and onDestroyView.
         */
        val ISBACKSTAGE = 1

    }
}
