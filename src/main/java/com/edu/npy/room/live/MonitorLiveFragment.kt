/*
 * Runs a monitor's live classroom screen by building a scoped injection component, attaching child
 * fragments and binding them to LiveData from MonitorLiveViewModel. initView performs the setup in
 * a fixed order. Some steps look up fragments already declared in the layout by tag. Others add a
 * fragment with replace only when no fragment carries its tag, so recreating the view does not
 * stack duplicates. The monitored student's uid flows from viewModel.uidLiveData into the
 * envelope, text answer and students panels. MonitorDataManager holds the shared monitor state,
 * which is started in onEnterRoom and stopped in onDestroyView, while room status changes drive
 * the placeholder image, the bells and closing the activity.
 */
package com.edu.npy.room.live

import android.annotation.TargetApi
import android.app.Dialog
import android.os.Build
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.DisplayCutout
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProviders
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.common.utility.NetworkUtils
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.BaseComponent
import com.edu.classroom.base.network.NetworkManager
import com.edu.classroom.base.player.SoundPool
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.di.scopedComponent
import com.edu.classroom.base.ui.dialog.IDialog
import com.edu.classroom.base.ui.utils.manyAnimation
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.classroom.base.utils.DebugToast
import com.edu.classroom.base.utils.DeviceUtils
import com.edu.classroom.base.utils.SharedPref
import com.edu.classroom.card.comp.EduCompManager
import com.edu.classroom.core.DaggerLiveComponent
import com.edu.classroom.npy.courseware_ui.di.CourseWareFragmentInjector
import com.edu.classroom.npy.courseware_ui.fragment.CourseWareLiveFragment
import com.edu.classroom.npy.courseware_ui.fragment.PlaceImageFragment
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.tools.stopwatch.StopwatchData
import com.edu.classroom.tools.stopwatch.StopwatchState
import com.edu.com.edu.classroom.npy.vote.ui.di.MonitorVoteInjector
import com.edu.com.edu.classroom.npy.vote.ui.widget.MonitorVoteFragment
import com.edu.npy.answer.ui.di.MonitorTextAnswerFragmentInjector
import com.edu.npy.answer.ui.fragment.MonitorTextAnswerFragment
import com.edu.npy.answer.ui.fragment.NpyTextAnswerReviewFragment
import com.edu.npy.answer.ui.manager.ITextAnswerManager
import com.edu.npy.aperture.ui.student.MonitorStudentsFragment
import com.edu.npy.aperture.ui.student.MonitorUserStatusListener
import com.edu.npy.room.R
import com.edu.npy.room.activity.NpyMonitorActivity
import com.edu.npy.room.base.BaseStudentFragment
import com.edu.npy.room.card.ui.CardContainerFragment
import com.edu.npy.room.live.di.DaggerMonitorLiveComponent
import com.edu.npy.room.live.di.MonitorLiveComponent
import com.edu.npy.room.live.envelope.EnvelopeMonitorFragment
import com.edu.npy.room.live.envelope.di.EnvelopeMonitorFragmentInjector
import com.edu.npy.room.live.monitor.MonitorChangeStudentFragment
import com.edu.npy.room.live.monitor.MonitorStudentInfoFragment
import com.edu.npy.room.live.monitor.di.MonitorChangeStudentFragmentInjector
import com.edu.npy.room.live.monitor.di.MonitorStudentInfoFragmentInjector
import com.edu.npy.room.live.monitor.messagemonitor.MessageMonitorFragment
import com.edu.npy.room.live.monitor.messagemonitor.di.MessageMonitorFragmentInjector
import com.edu.npy.room.live.monitor.messagemonitor.model.MessageMonitorDataManager
import com.edu.npy.room.live.monitor.model.MonitorDataManager
import com.edu.npy.room.live.stimulate.api.StimulateProvider
import com.edu.npy.room.live.stimulate.fragment.NpyStimulateFragment
import com.edu.npy.room.ui.widget.CountDownTimerView
import com.edu.npy.room.ui.widget.CountUpTimerView
import com.edu.npy.room.ui.widget.TouchableConstraintLayout
import com.edu.npy.room.viewmodel.MonitorLiveViewModel
import com.edu.room.base.AlertDialogHelper
import com.edu.room.base.DialogOptionFactory
import com.edu.room.base.EnterLoadingView
import com.edu.room.base.anim.AnimationHelper
import edu.drariza.common.AuditInfo
import edu.drariza.common.Fsm
import edu.drariza.common.RoomInfo
import edu.drariza.common.UserRoomRole
import edu.drariza.stopwatch.StopwatchType
import edu.drariza.student.list.UserInClassStatus
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Implements the injector interfaces so child fragments can ask this fragment to inject them from
 * its component. It also implements MonitorUserStatusListener so the students panel can ask for a
 * user's online state and name.
 */
class MonitorLiveFragment : BaseStudentFragment(), CourseWareFragmentInjector,
                            MonitorVoteInjector, MonitorTextAnswerFragmentInjector,
                            MonitorUserStatusListener, EnvelopeMonitorFragmentInjector,
                            MonitorChangeStudentFragmentInjector,
                            MonitorStudentInfoFragmentInjector,
                            MessageMonitorFragmentInjector {
                                    
    /**
     * Lazily created instances that are used only when no fragment with the matching tag already
     * exists in childFragmentManager, so each is built at most once per MonitorLiveFragment
     * object.
     */
    private val courseWareLiveFragment: CourseWareLiveFragment by lazy {
        CourseWareLiveFragment()
    }

    private val textAnswerLiveFragment: MonitorTextAnswerFragment by lazy {
        MonitorTextAnswerFragment()
    }

    private val envelopeMonitorFragment: EnvelopeMonitorFragment by lazy {
        EnvelopeMonitorFragment()
    }

    @Inject
    lateinit var answerManager: ITextAnswerManager
    
    /**
     * Set by the room lifecycle listener registered in initCardContainer; observing it delays
     * adding the card container until room entry has delivered an EnterRoomInfo.
     */
    var enterRoomInfo = MutableLiveData<EnterRoomInfo>()
    private var cqcDialog: Dialog? = null

    private var studentInfoFragment: MonitorStudentInfoFragment? = null
    private var changeStudentFragment: MonitorChangeStudentFragment? = null
    private var studentsFragment: MonitorStudentsFragment? = null

    // 初始化监听的学生
    // "last" 上一次监听学生
    var initMonitorUid = ""

    /**
     * Built on first access within its scope. It first builds the live component from the room
     * parameters and hands it to EduCompManager, then builds the monitor component on top of that
     * live component. injectSelf and every inject override read this property, so the first of
     * those calls triggers the whole chain.
     */
    override val component: MonitorLiveComponent by scopedComponent {
        val liveComponent = DaggerLiveComponent.builder()
                .baseComponent(BaseComponent.baseComponent)
                .source(source)
                .roomId(roomId)
                .scene(scene)
                .clientType(clientType)
                .token(token)
                .build()
        EduCompManager.instance.setLiveComponent(liveComponent)
        DaggerMonitorLiveComponent.builder()
                .baseComponent(BaseComponent.baseComponent)
                .liveComponent(liveComponent)
                .roomId(roomId)
                .source(source)
                .build()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<MonitorLiveViewModel>

    var mRoomInfo: RoomInfo? = null
    private var fsmAlarmTask: CountDownTimer? = null
    /**
     * Prevents a second room listener and a second observer from being registered if
     * initCardContainer runs again.
     */
    private var cardContainerInitialized = false

    override fun handleNetLoss(isAvailable: Boolean) {
    }

    override fun handleRootViewTouchEvent(ev: MotionEvent) {
    }

    override fun getBoardContainerView(): FrameLayout? {
        return view?.findViewById(R.id.doodleContainer)
    }

    /**
     * Unlike the nullable getters around it, this uses requireView, so calling it while no view
     * exists throws IllegalStateException.
     */
    override fun getBlackboardContainerView(): FrameLayout {
        return requireView().findViewById(R.id.blackboardContainer)
    }

    override fun getRoomView(): TouchableConstraintLayout? {
        return view?.findViewById(R.id.classroomRootView)
    }

    override fun layoutId(): Int {
        return R.layout.monitor_live_classroom
    }

    override fun createViewModel(): MonitorLiveViewModel {
        // Scoped to this fragment, so repeated calls return the same view model; viewModelFactory
        // must already be set by injectSelf.
        return ViewModelProviders.of(this, viewModelFactory).get(MonitorLiveViewModel::class.java)
    }

    override fun injectSelf() {
        component.inject(this)
    }

    override fun getEnterLoading(): EnterLoadingView? {
        return view?.findViewById(R.id.enterLoadingView)
    }

    /**
     * needShowLeaveDialog returns false, so as written a back press finishes the activity
     * directly.
     */
    override fun handleBackPress() {
        if (needShowLeaveDialog()) {
            showLeaveDialog()
        } else {
            activity?.finish()
        }
    }

    override fun handleMobileTrafficWarning(networkType: NetworkUtils.NetworkType) {
        networkType.isWifi()
    }

    /**
     * Runs after the base view setup. initTitleFragment comes first because it caches the
     * change-student and student-info panels that later click handlers use. setVideoVolume
     * receives -1 when no volume was saved and then falls back to the phone's current ratio. The
     * cutout listener needs API 28, and the card container is wired last.
     */
    override fun initView() {
        super.initView()
        
        initTitleFragment()
        initCourseWareView()
        setVideoVolume(getVolumeValueSp())
        initStimulateFragment()
        initMonitorFragment()
        initStudentsFragment()
        initTextAnswerFragment()
        initVoteFragment()
        initEnvelope()
        // DisplayCutout exists from API 28, which matches the @RequiresApi on initCutoff.
        if (Build.VERSION.SDK_INT >= 28) {
            initCutoff()
        }

        initCQC()
        initStopWatch()
        initRing()
        bingLynx()

        initCardContainer()

    }

    /**
     * Hands the EduCompManager instance to the view model's card manager. The elvis return handles
     * a null instance, and the safe cast makes this a no-op for any other view model type.
     */
    private fun bingLynx() {
        val cardManager = EduCompManager.instance ?: return
        (viewModel as? MonitorLiveViewModel)?.cardManager?.setCompManager(cardManager)
    }
    private fun initCardContainer() {
        // Acts only when the class card setting is enabled, and only on the first call per
        // fragment.
        if (ClassroomSettingsManager.getCoreSettings().classCardSettings()?.isEnabled() == true && !cardContainerInitialized) {
            cardContainerInitialized = true
            val zone = "npy_card_container"
            // The listener only records the room info and completes at once, so room entry is not
            // held up by it.
            roomManager.addRoomLifecycleListener(object : RoomLifecycleListener{
                override fun onEnterRoom(info: EnterRoomInfo): Completable {
                    enterRoomInfo.value = info
                    return Completable.complete()
                }

                override fun onExitRoom(): Completable {
                    return Completable.complete()
                }

            })
            // Observed with the fragment itself as owner rather than viewLifecycleOwner, so this
            // single observer survives view recreation, which fits the one-time flag above.
            enterRoomInfo.observe(this, Observer {
                // The tag check keeps a repeated room entry, such as after refresh, from replacing
                // an existing card container.
                if (childFragmentManager.findFragmentByTag(zone) == null) {
                    childFragmentManager.beginTransaction().let { transaction ->
                        transaction.replace(R.id.card_container, CardContainerFragment(), zone)
                        transaction.commit()
                    }
                }
            })
        }
    }
    /**
     * Adds the vote panel only when none with the tag exists, for example after the fragment
     * manager restored one.
     */
    private fun initVoteFragment() {
        val voteFragment =
                childFragmentManager.findFragmentByTag("fragment_vote") as? MonitorVoteFragment
        if (null == voteFragment) {
            childFragmentManager.beginTransaction().let {
                it.replace(R.id.vote_container, MonitorVoteFragment(), "fragment_vote")
                it.commit()
            }
        }
    }

    /**
     * Called when the room moves into BeforeTeaching; returns early if the placeholder is already
     * shown.
     */
    private fun initPlaceImageFragment() {
        val existFragment = childFragmentManager.findFragmentByTag("fragment_place")
        if (existFragment is PlaceImageFragment) {
            return
        }
        childFragmentManager.beginTransaction().let {
            it.replace(R.id.place_container, PlaceImageFragment(), "fragment_place")
            it.commit()
        }
    }

    /**
     * Commits even when no placeholder is found, which leaves an empty transaction.
     */
    private fun removePlaceImageFragment() {
        childFragmentManager.beginTransaction().let {
            val existFragment = childFragmentManager.findFragmentByTag("fragment_place")
            if (existFragment != null) {
                it.remove(existFragment)
            }
            it.commit()
        }
    }

    /**
     * An interrupt shows the teacher warning text when the auditor is the room teacher and the
     * student warning text otherwise, each prefixed with the user name and a colon. A recovery
     * shows a fixed message after the name.
     */
    private fun initCQC() {
        val monitorViewModel = viewModel as? MonitorLiveViewModel
        monitorViewModel?.interruptAudit?.observe(viewLifecycleOwner, Observer<AuditInfo> { auditInfo ->
            if (auditInfo.audit_role == UserRoomRole.UserRoomRoleRoomTeacher) {
                showStudentCQCDialog("中断", auditInfo.user_name + ":" + auditInfo.tea_warn_tips)
            } else {
                showStudentCQCDialog("中断", auditInfo.user_name + ":" + auditInfo.stu_warn_tips)
            }
        })

        monitorViewModel?.recoverAudit?.observe(viewLifecycleOwner, Observer<AuditInfo> { auditInfo ->
            showStudentCQCDialog("恢复", auditInfo.user_name + ": 已解除屏蔽")
        })
    }

    /**
     * An OFF state animates the timers away and an ON state adds a timer view; any other state is
     * ignored. Each ON update appends another view, and stopTimer clears all of them when its
     * animation ends.
     */
    private fun initStopWatch() {
        (viewModel as? MonitorLiveViewModel)?.stopwatch?.observe(viewLifecycleOwner, Observer { stopwatch: StopwatchData ->
            if (stopwatch.state == StopwatchState.STOPWATCH_STATE_OFF) {
                stopTimer()
            } else if (stopwatch.state == StopwatchState.STOPWATCH_STATE_ON) {
                startTimer(stopwatch.type, stopwatch.beginTimeStamp, stopwatch.duration)
            }
        })
    }

    /**
     * Every emission replays the ring animation; the emitted value itself is not read.
     */
    private fun initRing() {
        viewModel?.ringData?.observe(viewLifecycleOwner, Observer { isSwitch ->
            view?.findViewById<LottieAnimationView>(R.id.npy_ring)?.let {
                AnimationHelper.showLottie(it, R.raw.ring)
            }
        })
    }
    /**
     * Re-runs on each resume, so the message monitor's stored messages are cleared and its
     * listeners registered again whenever the screen returns.
     */
    override fun onResume() {
        super.onResume()
        if (MessageMonitorDataManager.enableMessageMonitor) {
            initMessageMonitorView()
        }
    }

    /**
     * Passes each cutout to setDisplayCutout and returns the insets unchanged, so child views
     * still receive them.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    fun initCutoff() {
        requireView()
                .findViewById<TouchableConstraintLayout>(R.id.classroomRootView)
                .setOnApplyWindowInsetsListener { _, insets ->
                    setDisplayCutout(insets.displayCutout)
                    return@setOnApplyWindowInsetsListener insets
                }
    }

    /**
     * The title and the two panels are declared in the monitor's layout and found by their tags.
     */
    fun initTitleFragment() {
        // Both panels are stored in fields because the title's click handlers below read them
        // later.
        val titleFragment =
                childFragmentManager.findFragmentByTag("fragment_title")
                        as? MonitorLiveTitleFragment

        changeStudentFragment =
            childFragmentManager.findFragmentByTag("fragment_change_student") as?  MonitorChangeStudentFragment

        studentInfoFragment =
            childFragmentManager.findFragmentByTag("fragment_student_info") as?  MonitorStudentInfoFragment

        titleFragment?.apply {
            onBackClick {
                handleBackPress()
            }
            onRefreshClick {
                // Saves the change-student panel's state before refresh exits the room and enters
                // it again.
                changeStudentFragment?.saveCurrState()
                refresh()
            }

            // Showing one panel always hides the other, so at most one of the two is visible after
            // a click.
            onChangeStudentClick {
                //隐藏个人信息页面
                studentInfoFragment?.hideRootView()
                //显示切换学生页面
                changeStudentFragment?.showRootView()
            }

            onStudentInfoClick {
                //隐藏切换学生页面
                changeStudentFragment?.hideRootView()
                //显示个人信息
                studentInfoFragment?.showRootView()
            }
            // The title follows roomManager.roomInfo through a mapping to room_name, so it updates
            // whenever new room info arrives.
            setTitleFromRoomInfo{
                Transformations.map(roomManager.roomInfo){
                    it.room_name
                }
            }
        }
    }

    /**
     * Adds the courseware only when no fragment is tagged courseWare.
     */
    private fun initCourseWareView() {
        val fragment = childFragmentManager.findFragmentByTag("courseWare")
        if (fragment == null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.courseWareContainer, courseWareLiveFragment, "courseWare")
            transaction.commit()
        }
        // The listener returns false, so it consumes no touches on the cover view.
        requireView().findViewById<FrameLayout>(R.id.monitor_courseware_cover)
            .setOnTouchListener { _, event ->
                return@setOnTouchListener false
            }
    }

    /**
     * Exits the room with the reason "refresh", then asks the hosting NpyMonitorActivity to enter
     * again. Under any other host activity only the exit happens.
     */
    fun refresh() {
        viewModel.exitRoom(false, null, "refresh")
        (activity as? NpyMonitorActivity)?.enterRoom()
    }

    fun initStimulateFragment() {
        val stimulateFragment =
                childFragmentManager.findFragmentByTag("fragment_stimuate") as? NpyStimulateFragment
        // The star view is supplied lazily as the stimulate fragment's own view, read whenever the
        // lambda is called.
        stimulateFragment?.setStarViewFunc { stimulateFragment?.view }
    }

    /**
     * Maps initMonitorUid onto MonitorDataManager.initSwitchUid. An empty value clears it, "last"
     * keeps whatever it already holds, and any other value is copied in; for example "1001" sets
     * initSwitchUid to "1001". Acts only when the change-student panel exists, and then also
     * resets the star count to 0.
     */
    fun initMonitorFragment() {
        val fragmentInTab =
                childFragmentManager.findFragmentByTag("fragment_change_student") as? MonitorChangeStudentFragment
        if (fragmentInTab != null) {
            when (initMonitorUid) {
                "" -> {
                    MonitorDataManager.initSwitchUid = ""
                }
                "last" -> {
                }
                else -> {
                    MonitorDataManager.initSwitchUid = initMonitorUid
                }
            }
            StimulateProvider.postStarNum(0)
        }
    }

    /**
     * Uses the tagged fragment if present, otherwise commits the lazy instance under that tag. The
     * uid lambda reads MonitorDataManager.currUid each time it is called rather than once here.
     */
    private fun initEnvelope() {
        val fragment = childFragmentManager.findFragmentByTag("envelope") as? EnvelopeMonitorFragment
                ?: childFragmentManager.beginTransaction().let {
                    it.replace(R.id.envelope_playback_placeholder, envelopeMonitorFragment, "envelope")
                    it.commit()
                    envelopeMonitorFragment
                }

        fragment?.getUidFunc = { MonitorDataManager.currUid }
        // The second element of each uidLiveData pair is pushed in as the monitored user id.
        viewModel.uidLiveData.observe(viewLifecycleOwner, Observer {
            fragment.monitorUserId = it.second
        })
    }
    /**
     * Stops any running answer in the manager before the panel is found or attached.
     */
    private fun initTextAnswerFragment() {

        answerManager.stopAnswer()
        val fragmentInTab = childFragmentManager.findFragmentByTag("fragment_text_answer_review") as?  NpyTextAnswerReviewFragment

        val fragment = childFragmentManager.findFragmentByTag("fragment_text_answer") as? MonitorTextAnswerFragment
                ?: childFragmentManager.beginTransaction().let {
                    it.replace(R.id.text_answer_container, textAnswerLiveFragment, "fragment_text_answer")
                    it.commit()
                    textAnswerLiveFragment
                }

       // As with the envelope, the uid is read from MonitorDataManager at call time, and later uid
       // changes arrive through the observer below.
       fragment?.getUidFunc = { MonitorDataManager.currUid }

        viewModel.uidLiveData.observe(viewLifecycleOwner, Observer {
            fragment?.answer = it.second
        })
    }

    /**
     * Clears stored messages, registers the panel's message listeners, and makes a long press on
     * the activity's star_layout open the panel. A repeated call replaces the earlier long-click
     * listener rather than adding one.
     */
    private fun initMessageMonitorView() {
        if (!MessageMonitorDataManager.enableMessageMonitor) return
        MessageMonitorDataManager.cleanMessage()
        val messageMonitorFragment =
                childFragmentManager.findFragmentByTag("fragment_message_monitor") as? MessageMonitorFragment
        messageMonitorFragment?.let { fragment ->
            fragment.registerMessageListeners()
            fragment.activity?.findViewById<ConstraintLayout>(R.id.star_layout)?.setOnLongClickListener {
                fragment.showRootView()
                return@setOnLongClickListener true
            }
        }
    }

    /**
     * Registers this fragment as the status listener so the students panel can call isUserOffline
     * and getUserName, and keeps its currentUid in step with the monitored uid.
     */
    fun initStudentsFragment() {
        studentsFragment =
                childFragmentManager.findFragmentByTag("fragment_students") as? MonitorStudentsFragment
        studentsFragment?.let {
            it.setMonitorUserStatusListener(this)
        }
        viewModel.uidLiveData.observe(viewLifecycleOwner, Observer {
            studentsFragment?.currentUid = it.second
        })
    }

    /**
     * Stores the room info, starts monitoring, and in debug builds only starts a watchdog for
     * missing state messages.
     */
    override fun onEnterRoom(roomInfo: RoomInfo) {
        super.onEnterRoom(roomInfo)

        this.mRoomInfo = roomInfo

        if (ClassroomConfig.instance.getDebugConfig().isDebug) {
            // Int.MAX_VALUE milliseconds is about 24.8 days, so in practice the timer just ticks
            // every 10 seconds until it is cancelled.
            this.fsmAlarmTask = object : CountDownTimer(Int.MAX_VALUE.toLong(), 10000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (!NetworkManager.isConnected()) {
                        return
                    }

                    if (activity == null || activity!!.isFinishing) {
                        cancel()
                        return
                    }

                    val context = ClassroomConfig.instance.getContext()
                    // Compares uptime clocks, so fsmTimestamp must come from
                    // SystemClock.uptimeMillis. For example, fsmTimestamp 50,000 and uptime 61,000
                    // give 11,000, which is more than 10,000, so the toast shows.
                    if (SystemClock.uptimeMillis() - viewModel.fsmTimestamp > 10 * 1000) {
                        DebugToast.showToast(context, "无状态消息数据！")
                    }
                }

                override fun onFinish() {

                }
            }
        }

        // Monitoring starts in every build; fsmAlarmTask stays null outside debug, so the start
        // call does nothing there.
        MonitorDataManager.startMonitor()
        fsmAlarmTask?.start()
    }

    private fun reloadCourseWare() {
        courseWareLiveFragment?.reload("handle_reload")
    }

    /**
     * Acts only when the status differs from currentRoomStatus, and stores the new status before
     * super is called. Close reports leaving, removes the placeholder and finishes the activity
     * 3000 ms later unless it is already finishing; that delay is posted on the room view, so
     * nothing is posted if the view is gone. The bells ring only on the direct transitions
     * BeforeTeaching to DuringTeaching and DuringTeaching to AfterTeaching, so entering a class
     * already in progress plays no start bell.
     */
    override fun onRoomStatusChange(status: Fsm.RoomStatus) {
        if (currentRoomStatus != status) {
            when (status) {
                Fsm.RoomStatus.Close -> {
                    onLeaveRoomEvent("off_class")

                    removePlaceImageFragment()
                    val roomView = getRoomView()
                    roomView?.postDelayed({
                        activity?.let {
                            if (!it.isFinishing) {
                                it.finish()
                            }
                        }
                    }, 3000)
                }
                Fsm.RoomStatus.BeforeTeaching -> {
                    if (currentRoomStatus.value != Fsm.RoomStatus.BeforeTeaching.value) {
                        initPlaceImageFragment()
                    }
                }
                Fsm.RoomStatus.DuringTeaching -> {
                    if (currentRoomStatus.value == Fsm.RoomStatus.BeforeTeaching.value) {
                        removePlaceImageFragment()
                        SoundPool.getInstance().play(R.raw.class_bell_start)
                    }
                }
                Fsm.RoomStatus.AfterTeaching -> {
                    if (currentRoomStatus.value == Fsm.RoomStatus.DuringTeaching.value) {
                        removePlaceImageFragment()
                        SoundPool.getInstance().play(R.raw.class_bell_end)
                    }
                }
                else -> {
                }
            }

            currentRoomStatus = status
        }

        super.onRoomStatusChange(status)
    }

    /**
     * Each inject override delegates to the same scoped component that injected this fragment.
     */
    override fun inject(fragment: CourseWareLiveFragment) {
        component.inject(fragment)
    }

    override fun inject(f: MonitorVoteFragment) {
        component.inject(f)
    }

    override fun inject(f: MonitorTextAnswerFragment) {
        component.inject(f)
    }

    override fun inject(f: EnvelopeMonitorFragment) {
        component.inject(f)
    }

    override fun inject(fragment: MonitorChangeStudentFragment) {
        component.inject(fragment)
    }

    override fun inject(fragment: MonitorStudentInfoFragment) {
        component.inject(fragment)
    }

    override fun inject(messageMonitorFragment: MessageMonitorFragment) {
        component.inject(messageMonitorFragment)
    }

    /**
     * Stops monitoring, cancels the watchdog, and saves the current music volume ratio so the next
     * initView restores it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MonitorDataManager.stopMonitor()
        fsmAlarmTask?.cancel()
        val volumeValue = DeviceUtils.getMusicVolumeRatio(context)
        saveVolumeValueSp(volumeValue.toFloat())
    }

    override fun inject(f: CardContainerFragment) {
        component.inject(f)
    }

    private fun showHelpDialog() {
        UiConfig.instance.getToast().show(requireContext(), "求助!!")
    }

    /**
     * Each side's padding becomes the larger of the cutout's safe inset and the smaller of
     * aspect_container's existing side paddings. For example, a left inset of 80, a right inset of
     * 0 and side paddings of 40 and 40 give extraWidth 40, safeLeft 80 and safeRight 40. When both
     * insets are 0 nothing changes and false is returned; otherwise the title container gets the
     * same side padding, and both views keep their top and bottom padding.
     */
    @TargetApi(Build.VERSION_CODES.P)
    override fun setDisplayCutout(displayCutout: DisplayCutout?): Boolean {
        val left = displayCutout?.safeInsetLeft ?: 0
        val right = displayCutout?.safeInsetRight ?: 0

        val extraPaddingLeft = view?.findViewById<ConstraintLayout>(R.id.aspect_container)?.paddingLeft ?: 0
        val extraPaddingRight = view?.findViewById<ConstraintLayout>(R.id.aspect_container)?.paddingRight ?: 0

        val extraWidth = Math.min(extraPaddingLeft, extraPaddingRight)

        val safeLeft = Math.max(left, extraWidth)
        val safeRight = Math.max(right, extraWidth)

        hasLiuhai = left > 0 || right > 0

        if (hasLiuhai) {
            view?.findViewById<ConstraintLayout>(R.id.aspect_container)?.apply {
                setPadding(safeLeft,
                        view?.findViewById<ConstraintLayout>(R.id.aspect_container)?.paddingTop ?: 0,
                        safeRight,
                        view?.findViewById<ConstraintLayout>(R.id.aspect_container)?.paddingBottom ?: 0)
            }
            view?.findViewById<FragmentContainerView>(R.id.titleContainer)?.apply {
                setPadding(safeLeft,
                        view?.findViewById<FragmentContainerView>(R.id.titleContainer)?.paddingTop ?: 0,
                        safeRight,
                        view?.findViewById<FragmentContainerView>(R.id.titleContainer)?.paddingBottom ?: 0)
            }
        }

        return hasLiuhai
    }

    /**
     * The positive button dismisses the dialog, finishes the activity and reports the leave with
     * "on_class"; the negative button only dismisses. activity!! throws if the fragment is not
     * attached.
     */
    private fun showLeaveDialog() {
        UiConfig.instance.getDialog().create(IDialog.Builder(activity!!)
                .setPositiveTextRes(R.string.give_up)
                .setNegativeTextRes(R.string.keep_going)
                .setTitleRes(R.string.leave_during_classroom_hint)
                .setPositiveListener(object : IDialog.OnClickListener {
                    override fun onClick(dialog: DialogFragment) {
                        dialog.dismiss()
                        requireActivity().finish()
                        onLeaveRoomEvent("on_class")
                    }
                })
                .setNegativeListener(object : IDialog.OnClickListener {
                    override fun onClick(dialog: DialogFragment) {
                        dialog.dismiss()
                    }
                }))
                .show(childFragmentManager, "dialog_leave_classroom")
    }

    /**
     * The click lambda captures the dialog variable before it is assigned, so it dismisses
     * whichever dialog is created below. cqcDialog points at the dialog currently shown and is
     * cleared when that dialog is dismissed. Errors from show are printed and swallowed, and
     * nothing happens when no activity is attached.
     */
    private fun showStudentCQCDialog(title: String, msg: String) {
        var dialog: Dialog? = null
        val opt = AlertDialogHelper.P2Option(title, msg, DialogOptionFactory.create {
            dialog?.dismiss()
        }, false)
        activity?.let {
            dialog = AlertDialogHelper.createP2Dialog(it, opt)
            dialog?.setOnDismissListener {
                cqcDialog = null
            }
            cqcDialog = dialog
            try {
                dialog!!.show()
            } catch (t: Throwable) {
                t.printStackTrace()
            }

        }
    }

    /**
     * Both the away and the unknown status count as offline.
     */
    override fun isUserOffline(uid: String): Boolean {
        val userState = MonitorDataManager.getUserState(uid)
        return userState == UserInClassStatus.UserInClassStatusAway || userState == UserInClassStatus.UserInClassStatusUnknown
    }

    /**
     * Returns an empty string when the manager has no name for the uid.
     */
    override fun getUserName(uid: String): String {
        return MonitorDataManager.getUserName(uid) ?: ""
    }

    /**
     * -1 marks that no volume was saved, and the phone's current volume ratio is used in its
     * place. The chosen value is persisted and then applied to the music stream.
     */
    fun setVideoVolume(value: Float) {
        var value = value
        value = if (value != -1F) value else DeviceUtils.getPhoneVolumeRatio(context)

        saveVolumeValueSp(value)
        DeviceUtils.setMusicVolumeRatio(context, value)
    }

    private fun saveVolumeValueSp(seekBarValue: Float) {
        context?.let {
            SharedPref.getSharedPreferences(it).edit()
                    .putFloat("npy_volume_value", seekBarValue)
                    .apply()
        }
    }

    /**
     * Returns -1 when no value is stored under the key or when no context is attached.
     */
    private fun getVolumeValueSp(): Float {
        context?.let {
            return SharedPref.getSharedPreferences(it).getFloat("npy_volume_value", -1F)
        }

        return -1F
    }

    private fun needShowLeaveDialog() = false

    /**
     * Builds a countdown or count-up view from the server start time; any other stopwatch type
     * adds nothing. activity!! requires the fragment to be attached.
     */
    fun startTimer(timerType: StopwatchType, startTime: Long, timerDuration: Long) {
        val childView = when (timerType) {
            StopwatchType.StopwatchTypeCountDown -> {
                CountDownTimerView(activity!!, null).apply {
                    startCountdown(startTime, timerDuration)
                }
            }
            StopwatchType.StopwatchTypeCountUp  -> {
                CountUpTimerView(activity!!, null).apply {
                    startTimer(startTime)
                }
            }
            else -> null
        }
        val timerContainer = view?.findViewById<FrameLayout>(R.id.count_timer_container)
        childView?.let { timerContainer?.addView(it) }
    }

    /**
     * Runs only when the timer container has children. Each child is pivoted at its bottom center
     * so scaling grows upward from its base.
     */
    fun stopTimer() {
        val timerContainer = view?.findViewById<FrameLayout>(R.id.count_timer_container)
        if (timerContainer != null && timerContainer.childCount > 0) {
            timerContainer.children.forEach {
                val location = IntArray(2)
                it.getLocationOnScreen(location)
                it.pivotX = it.width.toFloat() / 2
                it.pivotY = it.height.toFloat()
            }
            // The sequence jumps to -400 while doubling in size, shrinks back to normal within 100
            // ms, rises to -420 and then drops to 200, all under a 600 ms linear setting. The
            // container is emptied only when the whole animation ends.
            manyAnimation {
                        targets = timerContainer.children.toList()
                        parentSet {
                            animator {
                                sequentially {
                                    animator {
                                        "translationY"(  0f, -400f)
                                        "scaleX"(2f)
                                        "scaleY"(2f)
                                    }
                                    animator{
                                        "scaleX"(1f)
                                        "scaleY"(1f)
                                        duration = 100
                                    }
                                    animator {
                                        "translationY"(-400f, -420f)
                                    }
                                    animator {
                                        "translationY"(-420f, 200f)
                                    }
                                    duration = 600
                                    interpolator = LinearInterpolator()
                                    doEnd{ timerContainer.removeAllViews() }
                                }

                            }
                        }

                    }.start()
        }
    }
}
