/*
 * Runs the student side of a live classroom screen. It builds a Dagger component that injects this
 * fragment and its child fragments, picks a phone or pad layout, and mounts child fragments by tag
 * in initView. It turns StudentLiveViewModel LiveData into UI such as the stopwatch, bell ring,
 * posture prompts, mic level and hand-up toasts. Room status changes drive bells and a placeholder
 * image, while network, heartbeat and mobile-traffic events drive dialogs guarded by showing
 * flags. refresh leaves the room through viewModel.exitRoom. The order of initView matters because
 * later steps read roomContainer and the title fragment. Almost every method first lets PatchProxy
 * short-circuit it.
 */
package com.edu.npy.room.live

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import android.view.DisplayCutout
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProviders
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.mpaas.app.LaunchApplication
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.BaseComponent
import com.edu.classroom.base.log.ALogUtils
import com.edu.classroom.base.network.NetworkManager
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.player.SoundPool
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.di.scopedComponent
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.classroom.base.ui.widget.AspectRatioLayout
import com.edu.classroom.base.ui.widget.BubbleLayout
import com.edu.classroom.base.utils.DebugToast
import com.edu.classroom.base.utils.DeviceUtils
import com.edu.classroom.card.api.BaseCardObserver
import com.edu.classroom.card.api.RoomCardConstant
import com.edu.classroom.card.comp.EduCompManager
import com.edu.classroom.core.DaggerLiveComponent
import com.edu.classroom.core.LiveComponent
import com.edu.classroom.npy.courseware_ui.di.CourseWareFragmentInjector
import com.edu.classroom.npy.courseware_ui.fragment.CourseWareLiveFragment
import com.edu.classroom.npy.courseware_ui.fragment.PlaceImageFragment
import com.edu.classroom.room.RoomEnvStatisticsListener
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager
import com.edu.classroom.rtc.api.OnerExtraLog
import com.edu.classroom.teach.viewmodel.NpyHandupStatus
import com.edu.classroom.teach.viewmodel.StudentBaseRoomViewModel
import com.edu.classroom.teach.viewmodel.StudentLiveViewModel
import com.edu.classroom.tools.stopwatch.StopwatchState
import com.edu.com.edu.classroom.npy.vote.ui.di.NPYVoteInjector
import com.edu.com.edu.classroom.npy.vote.ui.widget.NPYVoteFragment
import com.edu.npy.answer.ui.di.NpyTextAnswerEditFragmentInjector
import com.edu.npy.answer.ui.di.NpyTextAnswerFragmentInjector
import com.edu.npy.answer.ui.fragment.NpyTextAnswerEditFragment
import com.edu.npy.answer.ui.fragment.NpyTextAnswerFragment
import com.edu.npy.answer.ui.fragment.NpyTextAnswerReviewFragment
import com.edu.npy.answer.ui.manager.ITextAnswerManager
import com.edu.npy.aperture.ui.UserQualityFragment
import com.edu.npy.aperture.ui.student.StudentOnScreenFragment
import com.edu.npy.aperture.ui.student.StudentsFragment
import com.edu.npy.aperture.ui.utils.clamp
import com.edu.npy.cqc.ui.CqcInfoFragment
import com.edu.npy.cqc.ui.di.CqcInfoFragmentInjector
import com.edu.npy.room.R
import com.edu.npy.room.activity.NpyLiveActivity
import com.edu.npy.room.base.BaseStudentFragment
import com.edu.npy.room.bean.PypType
import com.edu.npy.room.card.ui.CardContainerFragment
import com.edu.npy.room.help.NpyHelpFragment
import com.edu.npy.room.help.di.NpyHelpFragmentInjector
import com.edu.npy.room.help.model.HelpStateManager
import com.edu.npy.room.listener.VolumeListener
import com.edu.npy.room.live.di.DaggerStudentLiveComponent
import com.edu.npy.room.live.di.StudentLiveComponent
import com.edu.npy.room.live.di.VolumeControllerFragmentInjector
import com.edu.npy.room.live.envelope.EnvelopeFragment
import com.edu.npy.room.live.envelope.di.EnvelopeFragmentInjector
import com.edu.npy.room.live.monitor.devicedata.api.DeviceDataProvider
import com.edu.npy.room.live.stimulate.api.StimulateProvider
import com.edu.npy.room.live.stimulate.fragment.NpyStimulateFragment
import com.edu.npy.room.log.NpyClassroomLog
import com.edu.npy.room.model.LiveApiManager
import com.edu.npy.room.model.RefreshManager
import com.edu.npy.room.model.ScreenUtils
import com.edu.npy.room.ui.widget.NetErrorDialog
import com.edu.npy.room.ui.widget.PypView
import com.edu.npy.room.ui.widget.PypViewForLowDev
import com.edu.npy.room.ui.widget.RoomSettingsFragment
import com.edu.npy.room.ui.widget.TouchableConstraintLayout
import com.edu.npy.room.ui.widget.ToughMic
import com.edu.npy.room.ui.widget.VolumeControllerFragment
import com.edu.npy.room.util.PypListener
import com.edu.room.base.AlertDialogHelper
import com.edu.room.base.EnterLoadingView
import com.edu.room.base.dialogOption
import com.edu.room.base.feedback.LogUploader
import com.edu.room.base.util.DensityUtil
import com.edu.room.base.util.DeviceLevelUtil
import com.edu.room.base.anim.FluentModeStore
import com.edu.room.base.util.RingViewLoader
import com.edu.room.base.widget.SimpleTextToast
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.common.FeedbackStatus
import edu.drariza.common.Fsm
import edu.drariza.common.FsmField
import edu.drariza.common.RoomInfo
import edu.drariza.common.UserPerformanceMode
import edu.drariza.common.UserRoomRole
import edu.drariza.common.UserStageStatus
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import javax.inject.Inject

/**
 * Besides hosting the room UI, it acts as the injector for its child fragments (each inject
 * override forwards to the same component), as the key listener that turns volume keys into the
 * in-room volume panel, and as the RoomEnvStatisticsListener that receives heartbeat success and
 * timeout callbacks.
 */
class StudentLiveFragment : BaseStudentFragment(),
  View.OnKeyListener,
  CourseWareFragmentInjector,
  RoomEnvStatisticsListener,
  NPYVoteInjector,
  NpyTextAnswerEditFragmentInjector,
  NpyTextAnswerFragmentInjector,
  CqcInfoFragmentInjector,
  NpyHelpFragmentInjector,
  VolumeControllerFragmentInjector,
  EnvelopeFragmentInjector {

  /**
   * Each lazy child fragment is created once, on first access, and that single instance is reused.
   * volumeControllerFragment, for example, is mounted by initVolumeController and later driven by
   * onKeyDown and volumeControllerCloseTask, so all three must refer to this same object.
   */
  private val courseWareLiveFragment: CourseWareLiveFragment by lazy { CourseWareLiveFragment() }
  private val volumeControllerFragment: VolumeControllerFragment by lazy { VolumeControllerFragment() }
  private val settingsFragment: RoomSettingsFragment by lazy { RoomSettingsFragment() }
  private val textAnswerLiveFragment: NpyTextAnswerFragment by lazy { NpyTextAnswerFragment() }
  /**
   * Assigned only in onEnterRoom when the test config is enabled, so it stays null otherwise. It
   * is cancelled in onDestroyView.
   */
  private var fsmAlarmTask: CountDownTimer? = null
  /**
   * Each showing flag is set to true just before its dialog's show() and reset by that dialog's
   * dismiss listener. The show methods check the flag first, so a second call while the dialog is
   * up does nothing.
   */
  private var isMobileTrafficDialogShowing = false
  private var isEnvStatisticsErrorShowing = false
  private var isNetLossDialogShowing = false
  /**
   * Built on the first showNetLossDialog call and reused afterwards, unlike mobileTrafficDialog,
   * which is rebuilt on every show.
   */
  private var netLossDialog: Dialog? = null
  internal var mobileTrafficDialog: Dialog? = null
  private var envStatisticsErrorDialog: Dialog? = null
  private var mRoomInfo: RoomInfo? = null
  /**
   * Written by the rotate-info observer in initMic and read by the volume observer next to it. It
   * starts as true, so volume levels can drive the mic view before the first rotate-info value
   * arrives.
   */
  private var curDefaultScreenUserEnableAudio = true
  private var simpleTextToast: SimpleTextToast? = null
  /**
   * Dismissed in onDestroyView.
   */
  internal var mFluentDialog: Dialog? = null

  /**
   * While true, showMobileTrafficDialog returns at once, so no traffic warning appears.
   */
  internal var isMobileNetAllowed = false

  /**
   * Disposed at the start of every refresh that goes ahead, before the room is exited.
   */
  internal var refreshDisposable: Disposable? = null

  /**
   * These three fields are set only by component.inject(this) in injectSelf. Reading
   * answerManager, viewModelFactory or roomEnvStatisticsManager before that call throws an
   * uninitialized-property exception.
   */
  @Inject
  lateinit var answerManager: ITextAnswerManager
  @Inject
  lateinit var viewModelFactory: ViewModelFactory<StudentLiveViewModel>
  @Inject
  lateinit var roomEnvStatisticsManager: IRoomEnvStatisticsManager

  /**
   * Null until onEnterRoom stores the RoomInfo of the first entered room. Each later entry
   * overwrites it.
   */
  fun getMRoomInfo(): RoomInfo? {
    return mRoomInfo
  }

  fun setMRoomInfo(mRoomInfo: RoomInfo?) {
    this.mRoomInfo = mRoomInfo
  }

  /**
   * Filled by the room lifecycle listener that initCardContainer registers, and observed there to
   * mount the card container. Replacing it through the setter does not move observers that were
   * attached to the old LiveData object.
   */
  private var enterRoomInfo: MutableLiveData<EnterRoomInfo> = MutableLiveData()

  /**
   * Starts as true and is overwritten from FluentModeStore.isHintShown() at the end of initView.
   */
  internal var hasShowedFluentModeDialog = true

  fun getEnterRoomInfo(): MutableLiveData<EnterRoomInfo> = enterRoomInfo

  fun setEnterRoomInfo(enterRoomInfo: MutableLiveData<EnterRoomInfo>) {
    this.enterRoomInfo = enterRoomInfo
  }

  /**
   * The same LiveComponent instance is handed to EduCompManager and used as the parent of
   * StudentLiveComponent. bingLynx later reads EduCompManager.instance, and this builder is
   * the only place here that calls init.
   */
  override val component: StudentLiveComponent by scopedComponent {
    // source, roomId, scene, clientType and token come from the base fragment. They must hold the
    // current room's values when this block first runs.
    val liveComponent: LiveComponent = DaggerLiveComponent.builder()
      .baseComponent(BaseComponent.baseComponent)
      .source(source)
      .roomId(roomId)
      .scene(scene)
      .clientType(clientType)
      .token(token)
      .build()
    EduCompManager.instance.setLiveComponent(liveComponent)
    // The student component takes only roomId and source directly. Everything else it needs
    // reaches it through the parent liveComponent built above.
    DaggerStudentLiveComponent.builder()
      .baseComponent(BaseComponent.baseComponent)
      .liveComponent(liveComponent)
      .roomId(roomId)
      .source(source)
      .build()
  }

  /**
   * The phone and pad layouts use different ids for the timer container, so the phone id is tried
   * first and the pad id second. With the pad layout chosen by layoutId, the first lookup gives
   * null and the pad container is returned. The result is null when neither id is found or the
   * view is gone.
   */
  private fun getTimerContainer(): FrameLayout? {
    // As in every method guarded this way, when PatchProxy reports isSupported, the value it
    // returns is used and the body below never runs; otherwise execution falls through to the
    // normal code.
    val result = PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14267)
    if (result.isSupported) {
      return result.result as FrameLayout?
    }
    var timeContainer = view?.findViewById<FrameLayout>(R.id.count_timer_container)
    if (timeContainer == null) {
      timeContainer = view?.findViewById<FrameLayout>(R.id.count_timer_container_pad)
    }
    return timeContainer
  }

  override fun getRoomView(): TouchableConstraintLayout? {
    val result = PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14280)
    return if (result.isSupported) {
      result.result as TouchableConstraintLayout?
    } else view?.findViewById(R.id.classroomRootView)
  }

  /**
   * Chooses the pad layout only when the screen ratio lies strictly between 1/getHighRatio() and
   * getHighRatio(). If getHighRatio() returned 1.5, a ratio of 1.33 falls inside (0.67, 1.5) and
   * gets the pad layout, while 2.0 keeps the phone layout. activity!! throws if the fragment is
   * not attached.
   */
  override fun layoutId(): Int {
    val result = PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14281)
    if (result.isSupported) {
      return result.result as Int
    }
    var screenId = R.layout.npy_live_classroom_layout
    val ratio = ScreenUtils.getRatio(activity!!)
    if (ratio > (1f / ScreenUtils.getHighRatio())
        && ratio < ScreenUtils.getHighRatio()) {
      screenId = R.layout.npy_live_classroom_layout_pad
    }
    return screenId
  }

  /**
   * viewModelFactory must already be injected. The result is a StudentLiveViewModel typed as the
   * base class, which is why later code casts viewModel back, mostly with as?.
   */
  override fun createViewModel(): StudentBaseRoomViewModel {
    val result = PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14282)
    return if (result.isSupported) {
      result.result as StudentBaseRoomViewModel
    } else ViewModelProviders.of(this, viewModelFactory).get(StudentLiveViewModel::class.java)
  }

  override fun getEnterLoading(): EnterLoadingView? {
    val result = PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14283)
    return if (result.isSupported) result.result as EnterLoadingView? else view?.findViewById(R.id.enterLoadingView)
  }

  /**
   * Reading component goes through the scopedComponent delegate, whose block builds both Dagger
   * components and hands the live one to EduCompManager.
   */
  override fun injectSelf() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14284).isSupported) {
      return
    }
    component.inject(this)
  }

  /**
   * Every inject override in this class passes the child fragment to the same
   * StudentLiveComponent, so all children share one set of room-scoped bindings.
   */
  override fun inject(fragment: CourseWareLiveFragment) {
    if (PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 14285).isSupported) {
      return
    }
    component.inject(fragment)
  }

  override fun inject(fragment: NpyHelpFragment) {
    if (PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 14286).isSupported) {
      return
    }
    component.inject(fragment)
  }

  override fun inject(fragment: NpyTextAnswerFragment) {
    if (PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 14287).isSupported) {
      return
    }
    component.inject(fragment)
  }


  override fun inject(fragment: NpyTextAnswerEditFragment) {
    if (PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 14288).isSupported) {
      return
    }
    component.inject(fragment)
  }


  override fun inject(fragment: NPYVoteFragment) {
    if (PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 14289).isSupported) {
      return
    }
    component.inject(fragment)
  }

  override fun inject(fragment: CqcInfoFragment) {
    if (PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 14290).isSupported) {
      return
    }
    component.inject(fragment)
  }

  /**
   * Every touch on the room root is forwarded to the base class's quality handling. Nothing else
   * is done with it here.
   */
  override fun handleRootViewTouchEvent(ev: MotionEvent) {
    if (PatchProxy.proxy(arrayOf<Any>(ev), this, changeQuickRedirect, false, 14291).isSupported) {
      return
    }
    handleTouchEventForQuality(ev)
  }

  /**
   * The leave confirmation is shown only while the room is DuringTeaching. In any other status the
   * activity finishes right away. The title bar's back button also ends up here.
   */
  override fun handleBackPress() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14292).isSupported) {
      return
    }
    val showDialog = needShowLeaveDialog()
    NpyClassroomLog.logHandleBackLive(showDialog)
    if (showDialog) {
      showLeaveDialog()
      return
    } else {
      activity?.finish()
    }
  }

  /**
   * When isAvailable is true, the mobile-traffic dialog is dismissed before the net-loss dialog is
   * shown, so this path never leaves both on screen. When isAvailable is false, only the net-loss
   * dialog is hidden.
   */
  override fun handleNetLoss(isAvailable: Boolean) {
    if (PatchProxy.proxy(arrayOf(isAvailable), this, changeQuickRedirect, false, 14293).isSupported) {
      return
    }
    if (isAvailable) {
      // 弹屏时杀掉流量弹窗
      if (mobileTrafficDialog != null && mobileTrafficDialog!!.isShowing) {
        isMobileTrafficDialogShowing = false
        mobileTrafficDialog!!.dismiss()
      }
      showNetLossDialog()
    } else {
      hideNetLossDialog()
    }
  }

  /**
   * The fluent-mode state is reported once per view creation, after the base class has done its
   * own setup.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 14294).isSupported) {
      return
    }
    super.onViewCreated(view, savedInstanceState)
    reportFluentModeState()
  }

  override fun handleMobileTrafficWarning(
    networkType: NetworkUtils.NetworkType
  ) {
    if (PatchProxy.proxy(arrayOf(networkType), this, changeQuickRedirect, false, 14295).isSupported) {
      return
    }
    // Shows the dialog when networkType.isWifi() is false and hides it otherwise.
    if (!networkType.isWifi()) {
      // showMobileTrafficDialog still applies its own guards. It does nothing when mobile data was
      // allowed, when the dialog is already showing, or when the fragment is detached.
      showMobileTrafficDialog()
    } else {
      hideMobileTrafficDialog()
    }
  }

  override fun initView() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14296).isSupported) {
      return
    }
    super.initView()
    // The toast is created before initHandup, whose failure observers call it.
    simpleTextToast = SimpleTextToast(activity)
    // Both lookups use as?, so a missing or differently typed fragment gives null. In that case
    // handleMark finds no video view and takes no screenshots.
    mStudentsFragment = childFragmentManager.findFragmentByTag("studentsFragment") as? StudentsFragment
    mStudentOnScreenFragment = childFragmentManager.findFragmentByTag("studentScreenContainer") as? StudentOnScreenFragment
    registerRoomEnvStatisticsListener()
    // initTitleFragment must run before initHelpFragment, because it sets roomContainer, which the
    // help fragment receives.
    initTitleFragment()
    initCourseWareView()
    initStimulateFragment()
    initHelpFragment()
    initTextAnswerFragment()
    initRefreshFunc()
    initHandup()
    initVolumeController()
    initSettingsFragment()
    initVoteFragment()
    initCqcFragment()
    initMark()
    initNpyPYP()
    initRing()
    // DisplayCutout and WindowInsets.getDisplayCutout exist only from API 28, so the cutout
    // listener is installed only on those versions.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      initCutoff()
    }
    // bingLynx reads EduCompManager.instance, which receives its live component when the component
    // delegate is built during injectSelf.
    bingLynx()
    initCardFragment()
    initStopWatch()
    initCardContainer()
    initMic()
    hasShowedFluentModeDialog = FluentModeStore.isHintShown()
  }

  /**
   * The card container is mounted only when the core settings enable it; a null settings object
   * counts as disabled. The lifecycle listener pushes each EnterRoomInfo into enterRoomInfo, and
   * the observer mounts one CardContainerFragment per tag, so a second room entry does not add a
   * duplicate.
   */
  private fun initCardContainer() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14297).isSupported) {
      return
    }
    val enableTest = ClassroomSettingsManager.getCoreSettings().classCardSettings()?.isCardContainerEnabled() == true
    if (enableTest) {
      var cardContainerTag = "npy_card_container"
      roomManager.addRoomLifecycleListener(object : RoomLifecycleListener {
        // Completes immediately so this listener never delays room entry. onExitRoom likewise
        // completes at once and leaves enterRoomInfo unchanged.
        override fun onEnterRoom(info: EnterRoomInfo): Completable {
          val result = PatchProxy.proxy(arrayOf<Any>(info), this, changeQuickRedirect, false, 14383)
          if (result.isSupported) {
            return result.result as Completable
          }
          enterRoomInfo.value = info
          return Completable.complete()
        }

        override fun onExitRoom(): Completable {
          val result = PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14384)
          if (result.isSupported) {
            return result.result as Completable
          }
          return Completable.complete()
        }
      })

      enterRoomInfo.observe(this, Observer {
        // 进房后挂载卡片容器
        if (childFragmentManager.findFragmentByTag(cardContainerTag) == null) {
          childFragmentManager.apply {
            beginTransaction().apply {
              // This container is also used by handleLynxTextAnswer under the tag "fragment_card".
              // Because replace swaps out whatever the container holds, mounting one removes the
              // other.
              replace(R.id.textAnswerCardContainer, CardContainerFragment(BaseCardObserver()), cardContainerTag)
              commit()
            }
          }
        }
      })
    }
  }

  /**
   * The comp manager is passed to roomCardManager only when EduCompManager.instance is non-null
   * and viewModel is a StudentLiveViewModel. Otherwise nothing is bound.
   */
  private fun bingLynx() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14298).isSupported) {
      return
    }
    val compManager = EduCompManager.instance
    if (compManager != null) {
      (viewModel as? StudentLiveViewModel)?.roomCardManager?.setCompManager(compManager)
    }
  }

  /**
   * The listener forwards the cutout from each insets pass to setDisplayCutout and returns the
   * insets unchanged. view!! requires the view to exist, which holds when initView runs.
   */
  fun initCutoff() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14299).isSupported) {
      return
    }
    val rootViewListener = object : View.OnApplyWindowInsetsListener {
      override fun onApplyWindowInsets(v: View?, insets: WindowInsets): WindowInsets {
        return insets.apply { setDisplayCutout(displayCutout) }
      }
    }
    view!!.findViewById<TouchableConstraintLayout>(R.id.classroomRootView)
        .setOnApplyWindowInsetsListener(rootViewListener)
  }

  /**
   * Computes side paddings from the cutout's safe insets and the aspect container's current
   * paddings. With a left inset of 80, a right inset of 0 and container paddings of 24/24: breadth
   * is 24, pl is 80, l is 80 and r is 24, so both the container and the title get left 80 and
   * right 24, and the method returns true. A null cutout gives pl = 0, which leaves all padding
   * untouched and returns false.
   */
  override fun setDisplayCutout(displayCutout: DisplayCutout?): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(displayCutout), this, changeQuickRedirect, false, 14300)
    if (result.isSupported) {
      return result.result as Boolean
    }
    val leftPadding = displayCutout?.safeInsetLeft ?: 0
    val rightPadding = displayCutout?.safeInsetRight ?: 0

    val containerLeftPadding = view?.findViewById<ConstraintLayout>(R.id.aspect_container)?.paddingLeft ?: 0
    val containerRightPadding = view?.findViewById<ConstraintLayout>(R.id.aspect_container)?.paddingRight ?: 0

    // The smaller existing side padding becomes a floor for both sides. A repeated call after the
    // paddings were raised to 80/24 still finds breadth 24 and yields the same result.
    val breadth = Math.min(containerLeftPadding, containerRightPadding)

    val pl = Math.max(leftPadding, rightPadding)
    val l = Math.max(leftPadding, breadth)
    val r = Math.max(rightPadding, breadth)
    hasLiuhai = pl > 0

    if (hasLiuhai) {
      val viewGroup = view?.findViewById<ConstraintLayout>(R.id.aspect_container)
      if (viewGroup != null) {
        viewGroup.setPadding(l, viewGroup.paddingTop, r, viewGroup.paddingBottom)
      }
      // 标题栏也需要做相应的缩进
      val titleGroup = view?.findViewById<FragmentContainerView>(R.id.titleContainer)
      if (titleGroup != null) {
        titleGroup.setPadding(l, titleGroup.paddingTop, r, titleGroup.paddingBottom)
      }
    }
    return hasLiuhai
  }

  /**
   * Each new screenshotId value triggers handleMark. The observer is tied to viewLifecycleOwner,
   * so it stops with the view.
   */
  private fun initMark() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14301).isSupported) {
      return
    }
    val markLive = (viewModel as? StudentLiveViewModel)?.screenshotId
    markLive?.observe(viewLifecycleOwner, Observer {
      if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 14401).isSupported) {
        return@Observer
      }
      handleMark(it)
    })
  }

  /**
   * Nothing is captured until the Completable is subscribed. doOnSubscribe then posts the capture
   * to the view's message queue, so drawToBitmap runs on the UI thread. drawToBitmap throws when
   * the view is not laid out; that exception, like a compression failure, is routed to onError. On
   * success, slot 0 of ss holds the JPEG at quality 80, Base64-encoded without line breaks.
   */
  private fun shotClassRoomView(view: View, ss: Array<String>): Completable {
    val result = PatchProxy.proxy(arrayOf<Any>(view, ss), this, changeQuickRedirect, false, 14302)
    if (result.isSupported) {
      return result.result as Completable
    }
    val completableSubject = CompletableSubject.create()
    return completableSubject.doOnSubscribe {
      view.post {
        try {
          val stream = ByteArrayOutputStream()
          view.drawToBitmap().compress(Bitmap.CompressFormat.JPEG, 80, stream)
          ss[0] = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
          completableSubject.onComplete()
        } catch (e: Exception) {
          completableSubject.onError(e)
        }
      }
    }
  }

  private var mStudentsFragment: StudentsFragment? = null
  private var mStudentOnScreenFragment: StudentOnScreenFragment? = null

  /**
   * Same capture as shotClassRoomView, but it writes the student's video view into slot 1 of ss.
   * Each shot therefore owns its own slot and never overwrites the other.
   */
  private fun shotStudentVideoView(view: View, ss: Array<String>): Completable {
    val result = PatchProxy.proxy(arrayOf<Any>(view, ss), this, changeQuickRedirect, false, 14303)
    if (result.isSupported) {
      return result.result as Completable
    }
    val completableSubject = CompletableSubject.create()
    return completableSubject.doOnSubscribe {
      view.post {
        try {
          val stream = ByteArrayOutputStream()
          view.drawToBitmap().compress(Bitmap.CompressFormat.JPEG, 80, stream)
          ss[1] = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
          completableSubject.onComplete()
        } catch (e: Exception) {
          completableSubject.onError(e)
        }
      }
    }
  }

  /**
   * When this student's own video is on screen (isSelfOnScreen), the view comes from the on-screen
   * fragment; otherwise it is the self tile in the students list. Both the video view and
   * roomContainer must be non-null, or nothing happens. mergeArray subscribes both shots,
   * completes when both have completed, and reports the first error, with uniqId in each log line.
   */
  private fun handleMark(uniqId: String) {
    if (PatchProxy.proxy(arrayOf(uniqId), this, changeQuickRedirect, false, 14304).isSupported) {
      return
    }
    val videoView = if (mStudentsFragment?.isSelfOnScreen() == true) {
      mStudentOnScreenFragment?.getViewOfUser()
    } else {
      mStudentsFragment?.getSelfVideoView()
    }
    val room = roomContainer
    if (videoView != null && room != null) {
      val ss = Array(2) { "" }
      val classRoomShot = shotClassRoomView(room, ss)
      val videoShot = shotStudentVideoView(videoView, ss)
      Completable.mergeArray(classRoomShot, videoShot).subscribe({
        Log.i("StudentLiveFragment", "mark shots finished: $uniqId")
      }, {
        Log.w("StudentLiveFragment", "mark shots failed: $uniqId", it)
      })
    }
  }

  /**
   * The stopwatch is applied to the title fragment. OFF stops the timer, ON starts it with the
   * type, start timestamp and duration, and any other state is ignored. The observer expects
   * non-null values and does nothing when the title fragment is not found by tag.
   */
  private fun initStopWatch() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14305).isSupported) {
      return
    }
    (viewModel as? StudentLiveViewModel)?.stopwatchLiveData?.observe(viewLifecycleOwner, Observer {
      if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 14408).isSupported) {
        return@Observer
      }
      val titleFragment = childFragmentManager.findFragmentByTag("fragment_title")
      val title = titleFragment as? StudentLiveTitleFragment
      if (title != null) {
        if (it!!.state == StopwatchState.STOPWATCH_STATE_OFF) {
          title.stopTimer(getTimerContainer())
        } else if (it.state == StopwatchState.STOPWATCH_STATE_ON) {
          title.startTimer(it.type, it.beginTimeStamp, it.duration, getTimerContainer())
        }
      }
    })
  }

  /**
   * observeForever is not bound to any lifecycle, so onDestroyView removes ringObserver
   * explicitly. That removal only works because the same field instance is used in both places.
   */
  private fun initRing() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14306).isSupported) {
      return
    }
    viewModel.ringData.observeForever(ringObserver)
  }

  /**
   * Every emitted value plays the ring, whether it is true or false. Low-level devices load it
   * into a static ImageView and others into a Lottie view. A missing view skips the load.
   */
  private val ringObserver = object : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
      if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 14425).isSupported) {
        return
      }
      if (DeviceLevelUtil.isLowDevice()) {
        val ring = view?.findViewById<ImageView>(R.id.static_ring)
        ring?.let {
          RingViewLoader.load(it, R.raw.ring)
        }
      } else {
        val ring = view?.findViewById<LottieAnimationView>(R.id.npy_ring)
        ring?.let {
          RingViewLoader.load(it, R.raw.ring)
        }
      }

    }
  }

  /**
   * A fresh vote fragment is added only when none is found under the tag. Fragments the manager
   * already holds, for example after recreation, are not duplicated. initCqcFragment and
   * initCourseWareView use the same check.
   */
  private fun initVoteFragment() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14307).isSupported) {
      return
    }
    val voteFragment = childFragmentManager.findFragmentByTag("fragment_vote")
    val voteTrans = voteFragment as? NPYVoteFragment
    if (voteTrans == null) {
      childFragmentManager.apply {
        beginTransaction().apply {
          val insertFragment = NPYVoteFragment()
          replace(R.id.vote_container, insertFragment, "fragment_vote")
          commit()
        }
      }
    }
  }

  /**
   * Runs when the room enters BeforeTeaching from another status. removePlaceImageFragment takes
   * it away on later transitions.
   */
  private fun initPlaceImageFragment() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14308).isSupported) {
      return
    }
    val placeFragment = childFragmentManager.findFragmentByTag("fragment_place")
    val placeTrans = placeFragment as? PlaceImageFragment
    if (placeTrans == null) {
      childFragmentManager.apply {
        beginTransaction().apply {
          val insertFragment = PlaceImageFragment()
          replace(R.id.place_container, insertFragment, "fragment_place")
          commit()
        }
      }
    }
  }

  /**
   * Unlike the tag-checked fragments, the volume panel is replaced on every call, without a tag.
   * Panel touch, panel click and the start of dragging either slider all cancel the pending
   * auto-close that onKeyDown posts, so the panel stays open while the user works with it.
   * Progress and stop callbacks do nothing.
   */
  private fun initVolumeController() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14309).isSupported) {
      return
    }
    childFragmentManager.apply {
      beginTransaction().apply {
        replace(R.id.volume_controller_container, volumeControllerFragment)
        commit()
      }
    }

    volumeControllerFragment.setOnPanelTouch {
      volumeHandler.removeCallbacksAndMessages(null)
    }

    volumeControllerFragment.setOnPanelClick {
      volumeHandler.removeCallbacksAndMessages(null)
    }

    volumeControllerFragment.setTeacherVolumeListener(object : VolumeListener {
      override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (PatchProxy.proxy(arrayOf<Any>(seekBar), this, changeQuickRedirect, false, 14420).isSupported) {
          return
        }
        volumeHandler.removeCallbacksAndMessages(null)
      }

      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar) {
      }
    })

    volumeControllerFragment.setAnimatorVolumeListener(object : VolumeListener {
      override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (PatchProxy.proxy(arrayOf<Any>(seekBar), this, changeQuickRedirect, false, 14421).isSupported) {
          return
        }
        volumeHandler.removeCallbacksAndMessages(null)
      }

      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar) {
      }
    })

  }

  /**
   * Bound to the main looper. Within this class only volumeControllerCloseTask is posted to it, so
   * removeCallbacksAndMessages(null) cancels exactly that pending close.
   */
  private val volumeHandler = Handler(Looper.getMainLooper())

  private val volumeControllerCloseTask = Runnable {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14450).isSupported) {
      return@Runnable
    }
    volumeControllerFragment.closeControlPage()
  }

  /**
   * A Smooth mode value takes effect only if the store says fluent mode is off and the device
   * supports fluent mode. It then shows the tip, turns the store on and reports the event. A
   * Normal value takes effect only while the store is on. A repeated Smooth therefore finds the
   * store already on and is skipped.
   */
  private fun initSettingsFragment() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14310).isSupported) {
      return
    }
    childFragmentManager.apply {
      beginTransaction().apply {
        replace(R.id.settings_container, settingsFragment)
        commit()
      }
    }
    (viewModel as? StudentLiveViewModel)?.performanceMode?.observe(this, Observer {
      if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 14406).isSupported) {
        return@Observer
      }
      if (it == UserPerformanceMode.UserPerformanceModeSmooth
          && !FluentModeStore.isFluentModeOn() && DeviceLevelUtil.isFluentModeAvailable()) {
        showFluentModeTips()
        FluentModeStore.setFluentModeOn(true)
        val paramsJson = JSONObject().put("teacher_help_fluent_state", it.value)
        ESDKMonitor.reportEvent("classroom_fluent_service", paramsJson, null)
      } else if (it == UserPerformanceMode.UserPerformanceModeNormal
          && FluentModeStore.isFluentModeOn()) {
        FluentModeStore.setFluentModeOn(false)
        val paramsJson = JSONObject().put("teacher_help_fluent_state", it.value)
        ESDKMonitor.reportEvent("classroom_fluent_service", paramsJson, null)
      }
    })
  }

  private fun initCqcFragment() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14311).isSupported) {
      return
    }
    val cqcFragment = childFragmentManager.findFragmentByTag("fragment_cqc")
    val cqcTrans = cqcFragment as? CqcInfoFragment
    if (cqcTrans == null) {
      childFragmentManager.apply {
        beginTransaction().apply {
          val insertFragment = CqcInfoFragment()
          replace(R.id.cqcContainer, insertFragment, "fragment_cqc")
          commit()
        }
      }
    }
  }


  /**
   * Each of the three PypType values maps to a prompt text and a raw animation for onPyp. Any
   * other value shows nothing.
   */
  private fun initNpyPYP() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14312).isSupported) {
      return
    }
    (viewModel as? StudentLiveViewModel)?.pypLiveData?.observe(this, Observer {
      if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 14404).isSupported) {
        return@Observer
      }
      when (it) {
        PypType.PypTypeAdjustPosture -> {
          onPyp("小朋友，\n小背挺直坐端正哦~", R.raw.sit_upright)
        }
        PypType.PypTypeEmptyHand -> {
          onPyp("小朋友，两手空空哦~", R.raw.nothing_in_hands)
        }
        PypType.PypTypePayAttention -> {
          onPyp("小朋友，注意听讲哦~", R.raw.listen_serious)
        }
        else -> {}
      }
    })
  }

  /**
   * While the root view's width is still 0 (not yet measured), the method re-posts itself every
   * 200 ms on that view. A null width, when the view or root is missing, is not equal to 0, so it
   * falls through to the null-view check instead of retrying.
   */
  private fun initCardFragment() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14313).isSupported) {
      return
    }
    val width = view?.findViewById<TouchableConstraintLayout>(R.id.classroomRootView)?.measuredWidth
    if (width == 0) {
      view?.findViewById<TouchableConstraintLayout>(R.id.classroomRootView)
          ?.postDelayed({
            if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14392).isSupported) {
              return@postDelayed
            }
            initCardFragment()
          }, 200)
      return
    }
    if (view == null) {
      return
    }

    // The card shows at a clicker's begin, hears its finish (stopAnswer) and close (closeAnswer).
    (viewModel as? StudentLiveViewModel)?.fieldStatus?.observe(viewLifecycleOwner,
        StudentLiveFragmentInitCardFragment2(this, Ref.ObjectRef(), Ref.BooleanRef()))
  }

  /**
   * Builds the layout JSON for the text-answer card and mounts it. With a root 2000 px wide,
   * pageContainer at x 200 and 1600 px wide, btnMarginRight is px2dp(200) + 10. At density 2, a
   * page height of 1000 and a root height of 1200 give maxHeightRate (1000 - 40) / 1200 * 100 =
   * "80.0". timeInterval is the seconds since the text-answer time, or 0 when none is known.
   */
  internal fun handleLynxTextAnswer(isAnswerStop: Boolean) {
    if (PatchProxy.proxy(arrayOf(isAnswerStop), this, changeQuickRedirect, false, 14314).isSupported) {
      return
    }
    val width = view?.findViewById<TouchableConstraintLayout>(R.id.classroomRootView)
    val height = view?.findViewById<ConstraintLayout>(R.id.pageContainer)
    if (width == null || height == null) {
      return
    }
    val parent = JSONObject()

    try {
      /**
       * btnMarginRight是文本集答控件在视频页的右边距。
       * btnMarginBottom是文本集答控件在视频页的底边距。
       * maxHeightRate是最大高度占视频页高度的百分比。
       */
      val topXY = IntArray(2)
      val cardLocationOnScreen = view!!.findViewById<ConstraintLayout>(R.id.pageContainer)
      cardLocationOnScreen.getLocationInWindow(topXY)
      val videoRegion = view!!.findViewById<TouchableConstraintLayout>(R.id.classroomRootView)
      videoRegion.run {
        if (measuredWidth == 0) {
          view!!.findViewById<TouchableConstraintLayout>(R.id.classroomRootView).measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST)
        }
      }
      parent.put("btnMarginRight", DensityUtil.px2dp(ClassroomConfig.getInstance().getContext(), view!!.findViewById<TouchableConstraintLayout>(R.id.classroomRootView).measuredWidth - topXY[0] - view!!.findViewById<ConstraintLayout>(R.id.pageContainer).measuredWidth) + 10)
      parent.put("btnMarginBottom", DensityUtil.px2dp(ClassroomConfig.getInstance().getContext(), view!!.findViewById<TouchableConstraintLayout>(R.id.classroomRootView).measuredHeight - topXY[1] - view!!.findViewById<ConstraintLayout>(R.id.pageContainer).measuredHeight) + 10)
      val mineHeight = view!!.findViewById<ConstraintLayout>(R.id.pageContainer).measuredHeight
      val reduceHeight = DensityUtil.dp2px(ClassroomConfig.getInstance().getContext(), 20f)
      val maxHeight = (mineHeight - reduceHeight).toFloat()
      parent.put("maxHeightRate", (maxHeight / view!!.findViewById<TouchableConstraintLayout>(R.id.classroomRootView).measuredHeight * 100).toString())
      parent.put("clickerId", (viewModel as? StudentLiveViewModel)?.getTextAnswerId())
      parent.put("isAnswerStop", isAnswerStop)
      parent.put("timeInterval", (RealTime.currentTimeMillis() - ((viewModel as? StudentLiveViewModel)?.getTextAnswerTime() ?: RealTime.currentTimeMillis())) / 1000)
      parent.put("clickStartTime", (viewModel as? StudentLiveViewModel)?.getTextAnswerTime() ?: RealTime.currentTimeMillis())

    } catch (e: JSONException) {
      // A JSONException is only printed. The card is still built with whatever keys were added
      // before the failure.
      e.printStackTrace()
    }
    // Arguments are set only when the card is created here. An existing "fragment_card" is
    // re-committed with the arguments it was first given.
    var card = childFragmentManager.findFragmentByTag("fragment_card")
    if (card == null) {
      // When the card reports a result, it removes itself by its tag. The next call then creates a
      // new card with fresh data.
      card = CardContainerFragment(object : BaseCardObserver() {
        override fun onResult(params: JSONObject?) {
          childFragmentManager.findFragmentByTag("fragment_card")?.let { cardFragment ->
            childFragmentManager.beginTransaction().apply {
              remove(cardFragment)
              commit()
            }
          }
        }
      })
      val bundle = Bundle()
      // The card receives its type, schema and the JSON built above as strings under keys supplied
      // by RoomCardConstant.
      bundle.putString(RoomCardConstant.getCardTypeKey(), RoomCardConstant.getLynxCardType())
      bundle.putString(RoomCardConstant.getSchemaKey(), "sslocal%3A%2F%2Fmicroapp%3Fversion%3Dv2%26app_id%3DYOUR_APP_ID%26scene%3D0%26version_type%3Dcurrent%26token%3DYOUR_TOKEN%26bdp_card_id%3DYOUR_CARD_ID%26bdp_group_id%3Dsale_card%26tech_type%3D11%26bdpsum%3D152fdf4")
      bundle.putString(RoomCardConstant.getDataKey(), parent.toString())
      card.arguments = bundle
    }
    childFragmentManager.apply {
      beginTransaction().apply {
        replace(R.id.textAnswerCardContainer, card, "fragment_card")
        commit()
      }
    }
  }

  /**
   * Set to the fragment's root view in initTitleFragment. handleMark captures it, the help
   * fragment receives it, and showFluentModeDialog posts on it, so all three depend on
   * initTitleFragment having run.
   */
  private var roomContainer: View? = null
  /**
   * Connects the title fragment's buttons and data sources to this fragment. Every call is skipped
   * when the title fragment is absent. setManager uses a hard cast of viewModel, which throws if
   * the view model is not a StudentLiveViewModel.
   */
  fun initTitleFragment() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14315).isSupported) {
      return
    }
    roomContainer = view
    val titleFragment = childFragmentManager.findFragmentByTag("fragment_title")
    val title = (titleFragment as? StudentLiveTitleFragment)
    title?.onVolumeClick {
      if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14409).isSupported) {
        return@onVolumeClick
      }
      volumeControllerFragment.openControlPage()
    }
    title?.onBackClick {
      if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14410).isSupported) {
        return@onBackClick
      }
      NpyClassroomLog.logRoomExit()
      handleBackPress()
    }
    title?.onSettingsClick {
      if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14411).isSupported) {
        return@onSettingsClick
      }
      settingsFragment.openSettings()
    }
    title?.onHelpClick {
      if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14412).isSupported) {
        return@onHelpClick
      }
      helpFragment?.show()
    }

    title?.setManager((viewModel as StudentLiveViewModel).roomCardManager, roomManager)
    title?.onHandupClick {
      if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14413).isSupported) {
        return@onHandupClick
      }
      (viewModel as? StudentLiveViewModel)?.toggleHandUp() // 举手手放下
    }
    // The click is logged first. The refresh report is sent only when refresh() actually ran, that
    // is, when RefreshManager allowed it. onRefreshFunc below follows the same rule.
    title?.onRefreshClick {
      if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14414).isSupported) {
        return@onRefreshClick
      }
      NpyClassroomLog.logRefreshEvent()
      if (refresh()) {
        RefreshManager.report("sdkclass_click_refresh",
            bundleOf("room_id" to ClassroomConfig.getInstance().getRoomId(), "refresh_type" to "self"))
      }
    }
    title?.onRefreshFunc {
      if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14415).isSupported) {
        return@onRefreshFunc
      }
      if (refresh()) {
        RefreshManager.report("sdkclass_click_refresh",
            bundleOf("room_id" to ClassroomConfig.getInstance().getRoomId(), "refresh_type" to "self"))
      }
    }

    // The title follows room_name through a mapped LiveData, so it updates whenever
    // roomManager.roomInfo changes.
    title?.setTitleFromRoomInfo {
      val result = PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14416)
      if (result.isSupported) {
        @Suppress("UNCHECKED_CAST")
        return@setTitleFromRoomInfo result.result as LiveData<String>
      }
      return@setTitleFromRoomInfo Transformations.map(roomManager.roomInfo) {
        it.room_name
      }
    }
    title?.setHandupStateLiveData {
      val result = PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14417)
      if (result.isSupported) {
        @Suppress("UNCHECKED_CAST")
        return@setHandupStateLiveData result.result as MutableLiveData<NpyHandupStatus>
      }
      (viewModel as StudentLiveViewModel).handupStatus
    }
  }

  /**
   * Closes every dialog this fragment may have open, so none stays over the room while it is
   * re-entered.
   */
  private fun hideShowingDialogForRefresh() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14316).isSupported) {
      return
    }
    hideEnvStatisticsErrorDialog()
    hideNetLossDialog()
    hideMobileTrafficDialog()
    leaveDialog?.dismiss()
  }

  private var leaveDialog: Dialog? = null
  /**
   * Returns false with no side effects when RefreshManager.canRefresh() is false. Otherwise it
   * logs, disposes the previous refresh subscription, hides the open dialogs, and exits the room
   * with the "refresh" position, in that order, and returns true.
   */
  internal fun refresh(): Boolean {
    val result = PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14317)
    if (result.isSupported) {
      return result.result as Boolean
    }
    var isRefreshed = false
    if (RefreshManager.canRefresh()) {
      NpyClassroomLog.logRoomRefresh()
      isRefreshed = true
      refreshDisposable?.dispose()
      hideShowingDialogForRefresh()
      viewModel.exitRoom(false, StudentLiveFragmentRefresh1(this), "refresh")
    }
    return isRefreshed
  }

  /**
   * After registration, heartbeat results come back through onHeartBeatTimeOut and
   * onHeartBeatSuccess.
   */
  private fun registerRoomEnvStatisticsListener() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14318).isSupported) {
      return
    }
    roomEnvStatisticsManager.addListener(this)
  }

  /**
   * The stimulate fragment gets a supplier of its own view. When no fragment is found under the
   * tag, nothing is wired.
   */
  fun initStimulateFragment() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14319).isSupported) {
      return
    }
    val stimulateFragment = childFragmentManager.findFragmentByTag("fragment_stimuate")
    val stimulateLiveFragment = (stimulateFragment as? NpyStimulateFragment)
    stimulateLiveFragment?.setStarViewFunc { stimulateLiveFragment.view }
  }

  /**
   * Toasts appear only for failed hand-up or hand-down results. A true value shows nothing.
   */
  private fun initHandup() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14320).isSupported) {
      return
    }
    (viewModel as? StudentLiveViewModel)?.handUpResult?.observe(viewLifecycleOwner, Observer {
      if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 14397).isSupported) {
        return@Observer
      }
      if (!it) {
        simpleTextToast?.show("举手失败，请重试")
      }
    })
    (viewModel as? StudentLiveViewModel)?.handDownResult?.observe(viewLifecycleOwner, Observer {
      if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 14398).isSupported) {
        return@Observer
      }
      if (!it) {
        simpleTextToast?.show("手放下失败，请重试")
      }
    })
    (viewModel as? StudentLiveViewModel)?.observeApertureInfo(viewLifecycleOwner)
  }

  private var helpFragment: NpyHelpFragment? = null
  /**
   * The refresh callback and room container are wired only when the help fragment is found by tag.
   * The feedback observer reacts only to Processing, handled by a supervisor or room teacher, when
   * shouldShowTips allows it. It may upload logs first, then shows the bubble.
   */
  private fun initHelpFragment() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14321).isSupported) {
      return
    }
    val helpFragment = childFragmentManager.findFragmentByTag("fragment_help")
    val helpLiveFragment = (helpFragment as? NpyHelpFragment)
    if (helpLiveFragment != null) {
      this.helpFragment = helpLiveFragment
      this.helpFragment?.setRoomContainer(roomContainer)
      helpLiveFragment.setRefreshFunc {
        val result = PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14399)
        if (result.isSupported) {
          return@setRefreshFunc result.result as Boolean
        }
        val ret = refresh()
        if (ret) {
          // 上报判断点击反馈 按钮后是否允许刷新
          RefreshManager.report("sdkclass_click_refresh",
              bundleOf("room_id" to ClassroomConfig.getInstance().getRoomId(), "refresh_type" to "self"))
        }
        ret
      }
    }
    HelpStateManager.getFeedbackStatus().observe(viewLifecycleOwner, Observer {
      if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 14400).isSupported) {
        return@Observer
      }
      if (it == FeedbackStatus.FeedbackStatusProcessing) {
        if (HelpStateManager.getProcessorRole() == UserRoomRole.UserRoomRoleSupervisor || HelpStateManager.getProcessorRole() == UserRoomRole.UserRoomRoleRoomTeacher) {
          if (HelpStateManager.shouldShowTips()) {
            if (activity is NpyLiveActivity && (activity as NpyLiveActivity).exitLogEnabled && !ClassroomConfig.getInstance().getLogConfig().isAutoUploadEnabled()) {
              val endTime = System.currentTimeMillis()
              // 2 * 3600 * 1000 = 7,200,000 ms, so the uploaded window covers the two hours before
              // now.
              val startTime = endTime - 2 * 3600 * 1000
              ALogUtils.uploadALogInternal(startTime, endTime, "onexitroom")
              LogUploader.uploadLogs(LaunchApplication.getContext())
            }
            showHelpTips()
          }
        }
      }
    })
  }

  private fun initTextAnswerFragment() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14322).isSupported) {
      return
    }
    // answerManager must be injected and initialised before the answer fragment is mounted. Only
    // the "fragment_text_answer" tag decides whether textAnswerLiveFragment is added.
    answerManager.init()
    var textAnswerFragment = childFragmentManager.findFragmentByTag("fragment_text_answer_edit")
    var editLiveFragment = (textAnswerFragment as? NpyTextAnswerEditFragment)
    textAnswerFragment = childFragmentManager.findFragmentByTag("fragment_text_answer_review")
    var reviewLiveFragment = (textAnswerFragment as? NpyTextAnswerReviewFragment)
    textAnswerFragment = childFragmentManager.findFragmentByTag("fragment_text_answer")
    var answerLiveFragment = (textAnswerFragment as? NpyTextAnswerFragment)
    if (answerLiveFragment == null) {
      childFragmentManager.apply {
        beginTransaction().apply {
          replace(R.id.text_answer_container, textAnswerLiveFragment, "fragment_text_answer")
          commit()
        }
      }
    }
  }

  private fun initCourseWareView() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14323).isSupported) {
      return
    }
    val fragment = childFragmentManager.findFragmentByTag("courseWare")
    if (fragment == null) {
      childFragmentManager.apply {
        beginTransaction().apply {
          replace(R.id.courseWareContainer, courseWareLiveFragment, "courseWare")
          commit()
        }
      }
    }
  }

  /**
   * The view model can trigger refresh through this callback. Unlike the title path, its boolean
   * result is discarded and no refresh report is sent.
   */
  private fun initRefreshFunc() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14324).isSupported) {
      return
    }
    (viewModel as? StudentLiveViewModel)?.refrshFunc = setRefreshFunc@{
      if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14405).isSupported) {
        return@setRefreshFunc
      }
      refresh()
    }
  }

  /**
   * Runs on every room entry, refresh included. It stores the RoomInfo and sets the class type
   * from sign_up_threshold: "20" gives npy_big_class, while "15" or an unparsable string such as
   * "abc" (read as 0) gives npy_class.
   */
  override fun onEnterRoom(roomInfo: RoomInfo) {
    if (PatchProxy.proxy(arrayOf<Any>(roomInfo), this, changeQuickRedirect, false, 14325).isSupported) {
      return
    }
    super.onEnterRoom(roomInfo)
    mRoomInfo = roomInfo
    StimulateProvider.getGineusStar()
    OnerExtraLog.getExtraInfo().setClassType(if ((roomInfo.sign_up_threshold.toIntOrNull() ?: 0) > 15) "npy_big_class" else "npy_class")

    val enableTest = ClassroomConfig.getInstance().getTestConfig().isEnabled()
    if (enableTest) {
      // 启动计时器，检测fsm卡顿问题
      fsmAlarmTask = object : CountDownTimer(Integer.MAX_VALUE.toLong(), 10000) {
        override fun onTick(millisUntilFinished: Long) {
          if (PatchProxy.proxy(arrayOf<Any>(millisUntilFinished), this, changeQuickRedirect, false, 14422).isSupported) {
            return
          }
          if (!NetworkManager.isNetworkAvailable()) {
            return
          }
          val activity = activity
          if (activity != null && !activity.isFinishing) {
            val context = ClassroomConfig.getInstance().getContext()
            val now = SystemClock.uptimeMillis()
            val last = viewModel.fsmTimestamp
            if (now - last > 1000 * 10) {
              DebugToast.show(context, "无状态消息数据！")
              return
            }
          } else {
            // 页面销毁，停止
            cancel()
            return
          }
        }

        override fun onFinish() {

        }
      }
    }
    DeviceDataProvider.startMonitor(activity!!.applicationContext)
    // fsmAlarmTask is null unless the test config was enabled, so start() is skipped otherwise.
    // The fluent-mode tip is scheduled on each entry.
    fsmAlarmTask?.start()
    showFluentModeDialog()
  }

  override fun onLeaveRoomEvent(position: String) {
    if (PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 14326).isSupported) {
      return
    }
    super.onLeaveRoomEvent(position)

  }

  override fun qualityLayoutId(): Int = R.id.studentQualityContainer

  private fun reloadCourseWare() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14327).isSupported) {
      return
    }
    courseWareLiveFragment.reload("handle_reload")
  }

  /**
   * Side effects run only when the status actually changes, and bells depend on the previous
   * status. BeforeTeaching to DuringTeaching removes the placeholder and plays the start bell,
   * while AfterTeaching to DuringTeaching plays nothing. currentRoomStatus is updated before super
   * runs, and super is called even for a repeated status.
   */
  override fun onRoomStatusChange(status: Fsm.RoomStatus) {
    if (PatchProxy.proxy(arrayOf<Any>(status), this, changeQuickRedirect, false, 14328).isSupported) {
      return
    }
    if (currentRoomStatus != status) {
      when (status) {
        Fsm.RoomStatus.Close -> {
          onLeaveRoomEvent("off_class")
          removePlaceImageFragment()
        }
        Fsm.RoomStatus.AfterTeaching -> {
          // The enums are compared through their value fields, so the previous status is matched
          // by number.
          if (currentRoomStatus.value == Fsm.RoomStatus.DuringTeaching.value) {
            ringWithSetMediaVolume(R.raw.class_bell_end)
            NpyClassroomLog.logRoomRing("end_teach")
            removePlaceImageFragment()

            // 下课发送服务端日志
            val paramsJson = JSONObject().put("feedback_should_enter", 0)
            ESDKMonitor.reportEvent("classroom_feedback_service", paramsJson, null)
          }
        }
        Fsm.RoomStatus.DuringTeaching -> {
          if (currentRoomStatus.value == Fsm.RoomStatus.BeforeTeaching.value) {
            removePlaceImageFragment()
            ringWithSetMediaVolume(R.raw.class_bell_start)
            NpyClassroomLog.logRoomRing("start_teach")
          }

        }
        Fsm.RoomStatus.BeforeTeaching -> {
          if (currentRoomStatus.value != Fsm.RoomStatus.BeforeTeaching.value) {
            initPlaceImageFragment()
          }
        }
        else -> {}
      }
      currentRoomStatus = status
    }
    super.onRoomStatusChange(status)
  }

  override fun inject(fragment: UserQualityFragment) {
    if (PatchProxy.proxy(arrayOf(fragment), this, changeQuickRedirect, false, 14329).isSupported) {
      return
    }
    component.inject(fragment)
  }

  /**
   * Undoes what initView and onEnterRoom set up outside the view lifecycle. It removes the forever
   * observer, cancels the timer, drops pending tip removals and the fluent dialog, then logs the
   * current media and call volumes.
   */
  override fun onDestroyView() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14330).isSupported) {
      return
    }
    super.onDestroyView()
    viewModel.ringData.removeObserver(ringObserver)
    fsmAlarmTask?.cancel()
    helpHandler?.removeCallbacksAndMessages(null)
    helpHandler = null
    mFluentDialog?.dismiss()
    NpyClassroomLog.logMediaVolume(DeviceUtils.getCurMediaVolume(context).toFloat())
    NpyClassroomLog.logCallVolume(DeviceUtils.getCurPhoneVolume(context).toFloat())
  }

  private fun ringWithSetMediaVolume(resId: Int) {
    // 上下课铃声
    if (PatchProxy.proxy(arrayOf<Any>(resId), this, changeQuickRedirect, false, 14331).isSupported) {
      return
    }
    // Low-level devices skip the class bell entirely.
    if (DeviceLevelUtil.isLowDevice()) {
      return
    }
    SoundPool.getInstance().play(resId, false)
  }

  private fun needShowLeaveDialog(): Boolean {
    val result = PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14332)
    return if (result.isSupported) {
      result.result as Boolean
    } else currentRoomStatus == Fsm.RoomStatus.DuringTeaching
  }

  /**
   * The transaction is committed even when no placeholder fragment exists, in which case it
   * changes nothing.
   */
  private fun removePlaceImageFragment() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14333).isSupported) {
      return
    }
    val transaction = childFragmentManager.beginTransaction()
    val placeFragment = childFragmentManager.findFragmentByTag("fragment_place")
    if (placeFragment != null) {
      transaction.remove(placeFragment)
    }
    transaction.commit()
  }

  private fun showHelpDialog() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14334).isSupported) {
      return
    }
    UiConfig.getInstance().getToast().show(requireContext(), "求助!!")
  }

  /**
   * Returns early while the dialog is flagged as showing or the fragment has no activity. The
   * dialog's button action is empty, and any exception thrown by show() is swallowed.
   */
  private fun showNetLossDialog() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14335).isSupported) {
      return
    }
    if (isNetLossDialogShowing) {
      return
    }

    if (activity == null) {
      return
    }

    if (netLossDialog == null) {
      netLossDialog = NetErrorDialog(activity!!, getString(R.string.net_error_loss), getString(R.string.net_error_loss_btn)) {

      }.apply {
        setOnDismissListener { isNetLossDialogShowing = false }
      }
    }
    isNetLossDialogShowing = true
    try {
      netLossDialog?.show()
    } catch (e: Throwable) {
    }
  }

  private fun showEnvStatisticsErrorDialog() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14336).isSupported) {
      return
    }
    if (isEnvStatisticsErrorShowing) {
      return
    }

    if (activity == null) {
      return
    }
    NpyClassroomLog.logHeartbeatErrorAlert()
    if (envStatisticsErrorDialog == null) {
      // Unlike the net-loss dialog, the button here logs the reload and calls refresh, which in
      // turn hides this dialog through hideShowingDialogForRefresh.
      envStatisticsErrorDialog = NetErrorDialog(activity!!, getString(R.string.net_error_envStatistics), getString(R.string.net_error_envStatistics_btn)) {
        NpyClassroomLog.logHeartbeatErrorReload()
        refresh()
      }.apply {
        setOnDismissListener { isEnvStatisticsErrorShowing = false }
      }
    }
    isEnvStatisticsErrorShowing = true
    try {
      envStatisticsErrorDialog?.show()
    } catch (e: Throwable) {
    }
  }

  /**
   * Dismisses only while the showing flag is set. The dialog's dismiss listener then clears that
   * flag.
   */
  private fun hideEnvStatisticsErrorDialog() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14337).isSupported) {
      return
    }
    if (envStatisticsErrorDialog == null) {
      return
    }
    if (isEnvStatisticsErrorShowing) {
      envStatisticsErrorDialog?.dismiss()
    }
  }

  private fun hideNetLossDialog() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14338).isSupported) {
      return
    }
    if (isNetLossDialogShowing) {
      netLossDialog?.dismiss()
    }
  }

  /**
   * Both buttons only hide the dialog. cancelable = false keeps back and outside taps from closing
   * it. A new dialog is built on every call that passes the guards.
   */
  private fun showMobileTrafficDialog() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14339).isSupported) {
      return
    }
    if (isMobileNetAllowed || isMobileTrafficDialogShowing || this.isDetached) {
      return
    }
    val dialogProp = AlertDialogHelper.DialogProp(
        getString(R.string.mobile_net_hint),
        content = "",
        positiveClickListener = dialogOption {
          hideMobileTrafficDialog()
        },
        negativeClickListener = dialogOption {
          hideMobileTrafficDialog()
        },
        cancelable = false
    )
    if (activity == null) {
      return
    }
    mobileTrafficDialog = AlertDialogHelper.create(activity!!, dialogProp).apply {
      setOnDismissListener { isMobileTrafficDialogShowing = false }
    }
    isMobileTrafficDialogShowing = true
    try {
      mobileTrafficDialog?.show()
    } catch (e: Throwable) {
    }
  }

  /**
   * Checks the dialog's own isShowing rather than the flag. The dismiss listener then resets
   * isMobileTrafficDialogShowing.
   */
  private fun hideMobileTrafficDialog() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14340).isSupported) {
      return
    }
    if (mobileTrafficDialog != null && mobileTrafficDialog!!.isShowing) {
      mobileTrafficDialog!!.dismiss()
    }
  }

  /**
   * Shared by the help and fluent-mode tips for their delayed removal. It is created lazily with
   * Handler(), which binds to the calling thread's looper, and is nulled in onDestroyView after
   * its pending removals are cleared.
   */
  private var helpHandler: Handler? = null
  /**
   * Inflates a bubble of fixed width, anchored to the right of the title and just below it, and
   * inserts it at child index 3 of the root. It is removed 3 s later. The triangle offset is the
   * negated help-button position. A null getHelpRight() returns from the whole method.
   */
  private fun showHelpTips() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14341).isSupported) {
      return
    }
    val titleFragment = childFragmentManager.findFragmentByTag("fragment_title")
    val title = (titleFragment as? StudentLiveTitleFragment)
    var helpTip: View?
    title?.let {
      val helpRight = it.getHelpRight() ?: return
      val helpRightValue = helpRight
      helpTip = LayoutInflater.from(context).inflate(R.layout.npy_help_tips, null)
      val helpBubble = helpTip!!.findViewById<BubbleLayout>(R.id.help_bubble)
      val layoutParams = ConstraintLayout.LayoutParams(resources.getDimension(R.dimen.help_tips_width).toInt(),
          ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        endToEnd = R.id.titleContainer
        topToBottom = R.id.titleContainer
      }
      helpTip!!.layoutParams = layoutParams
      helpBubble.setTriangleOffset(-helpRightValue)
      view?.findViewById<TouchableConstraintLayout>(R.id.classroomRootView)
          ?.addView(helpTip, 3)
      if (helpHandler == null) {
        helpHandler = Handler()
      }
      helpHandler?.postDelayed({
        view?.findViewById<TouchableConstraintLayout>(R.id.classroomRootView)?.removeView(helpTip)
      }, 3000)
    }
  }

  /**
   * Waits 300 ms before showing the tip. When roomContainer is null, nothing is posted.
   */
  private fun showFluentModeDialog() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14342).isSupported) {
      return
    }
    roomContainer?.postDelayed({ showFluentModeTips() }, 300)
  }

  /**
   * The triangle offset is the negated sum of the settings button width, half the width gap
   * between root and title, and the title's right padding. With a root 2000 px wide, a title 1800
   * px wide, a button 60 px wide and padding 24, it is -60 - 100 - 24 = -184. The tip is removed
   * after 3 s through helpHandler.
   */
  private fun showFluentModeTips() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14343).isSupported) {
      return
    }
    val titleFragment = childFragmentManager.findFragmentByTag("fragment_title")
    val title = (titleFragment as? StudentLiveTitleFragment)
    var fluentModeTips: View?
    title?.let {
      val settingsBtnRight = it.getSettingsBtnRight() ?: return@let
      fluentModeTips = LayoutInflater.from(context).inflate(R.layout.npy_fluent_mode_tips, null)
      val fluentBubble = fluentModeTips!!.findViewById<BubbleLayout>(R.id.fluent_bubble)
      val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        endToEnd = R.id.classroomRootView
        topToBottom = R.id.titleContainer
      }
      fluentModeTips!!.layoutParams = layoutParams
      val margin = context?.resources?.getDimension(R.dimen.classroom_root_margin)
      val ratio = ScreenUtils.getRatio(activity!!)
      val highRatio = ScreenUtils.getHighRatio()
      val containerPadding = view!!.findViewById<FragmentContainerView>(R.id.titleContainer).paddingRight

      val topContainerMargin = (view!!.findViewById<TouchableConstraintLayout>(R.id.classroomRootView).width - view!!.findViewById<FragmentContainerView>(R.id.titleContainer).width) / 2
      val leftMargin = -it.getSettingsBtnWidth() - topContainerMargin - containerPadding
      fluentBubble.setTriangleOffset(leftMargin)
      view?.findViewById<TouchableConstraintLayout>(R.id.classroomRootView)
          ?.addView(fluentModeTips, 3)
      if (helpHandler == null) {
        helpHandler = Handler()
      }
      helpHandler?.postDelayed({
        view?.findViewById<TouchableConstraintLayout>(R.id.classroomRootView)?.removeView(fluentModeTips)
      }, 3000)
    }
  }

  /**
   * The mic view is shown only when the user's audio is open, the user is not on a bottom default
   * or bottom position stage, and the device is not low-level. Volume levels are clamped to 0..100
   * before being applied (130 becomes 100, -5 becomes 0) and are ignored while the mic is
   * disabled.
   */
  private fun initMic() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14344).isSupported) {
      return
    }
    (viewModel as? StudentLiveViewModel)?.userInfoManager?.getUserInfo(currentUid)?.getRotateInfoLiveData()?.observe(this, Observer {
      if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 14402).isSupported) {
        return@Observer
      }
      val stageStatus = when (it.stageStatus) {
        UserStageStatus.UserStageStatusOnBottomDefaultStage -> 0
        UserStageStatus.UserStageStatusOnBottomPositionStage -> 0
        else -> 1
      }
      curDefaultScreenUserEnableAudio = it.isAudioOpen() && stageStatus != 0
      if (curDefaultScreenUserEnableAudio && !DeviceLevelUtil.isLowDevice()) {
        view?.findViewById<ToughMic>(R.id.npy_mic)?.show()
      } else {
        view?.findViewById<ToughMic>(R.id.npy_mic)?.hide()
      }
    })
    (viewModel as? StudentLiveViewModel)?.apertureProvider?.getVolume(currentUid)?.observe(viewLifecycleOwner, Observer {
      if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 14403).isSupported) {
        return@Observer
      }
      val curlyNum = clamp(it.toInt(), 0, 100)
      if (curDefaultScreenUserEnableAudio && !DeviceLevelUtil.isLowDevice()) {
        view?.findViewById<ToughMic>(R.id.npy_mic)?.setLevel(curlyNum)
      }
    })
  }

  /**
   * Multiplies by the system display density and truncates, so 10 at density 2.0 gives 20 and 3 at
   * density 1.5 gives 4.
   */
  private fun toDp(dp: Int): Int {
    val result = PatchProxy.proxy(arrayOf<Any>(dp), this, changeQuickRedirect, false, 14345)
    if (result.isSupported) {
      return result.result as Int
    }
    val scale = Resources.getSystem().displayMetrics.density
    return (dp * scale).toInt()
  }

  /**
   * The dialog variable is captured by both button lambdas, which read it after create assigns it.
   * Confirming dismisses the dialog and finishes the activity. Dismissal clears leaveDialog, so
   * the dismiss in hideShowingDialogForRefresh then has nothing to act on.
   */
  private fun showLeaveDialog() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14346).isSupported) {
      return
    }
    var dialog: Dialog? = null
    val propV2 = AlertDialogHelper.DialogProp(
        getString(R.string.leave_during_classroom_hint),
        content = "",
        positiveClickListener = dialogOption {
          dialog?.dismiss()
          activity?.finish()
        },
        negativeClickListener = dialogOption {
          dialog?.dismiss()
        }
    )
    if (activity == null) {
      return
    }
    dialog = AlertDialogHelper.create(activity!!, propV2).apply {
      setOnDismissListener {
        leaveDialog = null
      }
    }
    leaveDialog = dialog
    try {
      dialog?.show()
    } catch (e: Throwable) {
    }
  }

  /**
   * Nothing is reported until roomInfo is known. leave_time is measured in seconds from the
   * scheduled end, which is stored in seconds: leaving 10 minutes early gives -600. duration
   * counts the seconds since onEnterRoomTime.
   */
  override fun reportExitClass(type: String) {
    if (PatchProxy.proxy(arrayOf<Any>(type), this, changeQuickRedirect, false, 14347).isSupported) {
      return
    }
    val roomInfo = roomManager.roomInfo.value ?: return
    val leaveTime = RealTime.currentTimeMillis() - roomInfo.scheduled_end_ts * 1000
    val lessonDuration = RealTime.currentTimeMillis() - onEnterRoomTime
    appLog.onEvent("sdkclass_exit_class", bundleOf(
        "leave_time" to leaveTime / 1000,
        "duration" to lessonDuration / 1000,
        "type" to type
    ))
  }


  /**
   * A heartbeat timeout shows the reload dialog, which stays guarded against duplicates.
   */
  override fun onHeartBeatTimeOut() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14348).isSupported) {
      return
    }
    showEnvStatisticsErrorDialog()
  }

  /**
   * A successful heartbeat hides the reload dialog, if it is showing.
   */
  override fun onHeartBeatSuccess() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14349).isSupported) {
      return
    }
    hideEnvStatisticsErrorDialog()
  }

  override fun inject(fragment: CardContainerFragment) {
    if (PatchProxy.proxy(arrayOf(fragment), this, changeQuickRedirect, false, 14350).isSupported) {
      return
    }
    component.inject(fragment)
  }

  /**
   * The event action is not checked, so both down and up events of a volume key reach onKeyDown.
   */
  override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(v, keyCode, event), this, changeQuickRedirect, false, 14351)
    return if (result.isSupported) {
      result.result as Boolean
    } else onKeyDown(keyCode)
  }

  /**
   * A volume key opens the panel, applies the key, and restarts a 2 s auto-close by clearing any
   * earlier pending close first. Returning true consumes the key. If anything throws, false is
   * returned and the key is left to the system.
   */
  private fun onKeyDown(keyCode: Int): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any>(keyCode), this, changeQuickRedirect, false, 14352)
    return if (result.isSupported) {
      result.result as Boolean
    } else when (keyCode) {
      KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP -> {
        try {
          //  首先展示音频条
          volumeControllerFragment.openControlPage()
          volumeControllerFragment.handleVolumeKey(keyCode)
          volumeHandler.removeCallbacksAndMessages(null)
          volumeHandler.postDelayed(volumeControllerCloseTask, 2000)
          true // 屏蔽掉系统的音频面板
        } catch (exception: Exception) {
          false
        }
      }
      else -> false
    }
  }

  /**
   * Created on the first onPyp call, added once to the aspect root, and reused by every later
   * prompt.
   */
  private var pypView: PypListener? = null
  private fun onPyp(title: String, rid: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(title, rid), this, changeQuickRedirect, false, 14353).isSupported) {
      return
    }
    // Without the aspect root there is nowhere to attach the prompt, so nothing is shown.
    val aspectRootLayout = view?.findViewById<AspectRatioLayout>(R.id.aspect_root) ?: return
    if (pypView == null) {
      pypView = if (DeviceLevelUtil.isLowDevice()) {
        PypViewForLowDev(requireContext())
      } else {
        PypView(requireContext())
      }
      val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        bottomToBottom = R.id.pageContainer
        endToEnd = R.id.pageContainer
        bottomMargin = resources.getDimension(R.dimen.courseware_padding).toInt()
        marginEnd = resources.getDimension(R.dimen.courseware_padding).toInt()
      }
      pypView?.setLayoutParams(params)
      aspectRootLayout.addView(pypView as View?)
      // The view starts shifted down by the hand size. showTitle then presents the given text and
      // raw animation.
      pypView?.setTranslationY(resources.getDimension(R.dimen.pyp_hand_size))
    }
    pypView!!.showTitle(title, rid)
  }

  override fun inject(fragment: VolumeControllerFragment) {
    if (PatchProxy.proxy(arrayOf(fragment), this, changeQuickRedirect, false, 14354).isSupported) {
      return
    }
    component.inject(fragment)
  }

  override fun inject(fragment: EnvelopeFragment) {
    if (PatchProxy.proxy(arrayOf(fragment), this, changeQuickRedirect, false, 14355).isSupported) {
      return
    }
    component.inject(fragment)
  }

  /**
   * 上报流畅模式状态
   */
  private fun reportFluentModeState() {
    if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 14356).isSupported) {
      return
    }
    // The local FluentModeStore flag decides which mode is sent. The request runs on the io
    // scheduler, and both callbacks are empty, so results and errors are ignored.
    val performanceMode = if (FluentModeStore.isFluentModeOn()) UserPerformanceMode.UserPerformanceModeSmooth else UserPerformanceMode.UserPerformanceModeNormal
    LiveApiManager.reportPerformanceMode(ClassroomConfig.getInstance().getRoomId(), performanceMode).subscribeOn(Schedulers.io()).subscribe({

    }, {

    })
  }

  companion object {
    /**
     * Every PatchProxy.proxy call in this class passes this field. It is null unless something
     * assigns it.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
