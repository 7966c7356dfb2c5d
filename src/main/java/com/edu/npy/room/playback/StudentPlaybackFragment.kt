/*
 * Runs the student classroom playback screen. It picks a layout from the screen ratio, builds a
 * scoped dependency component, and attaches child fragments for courseware, text answers, voting
 * and envelopes. When the card-container setting is on, a room lifecycle listener pushes
 * EnterRoomInfo into enterRoomLiveData, and its observer opens a card with room, user and uid
 * data. Clicker states from fieldStatusData drive a text-answer card through showAnswerCard and
 * cardManager method calls. playStatusWrapper is registered in onCreate and removed in onDestroy,
 * and it shares the seeking flag to skip one loading callback after a seek.
 */
package com.edu.npy.room.playback

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.DisplayCutout
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProviders

import com.bytedance.bdp.bdlynxapi.BDLynxHostCallback
import com.bytedance.common.utility.NetworkUtils
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.BaseComponent
import com.edu.classroom.base.network.ApiServerException
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.permission.PermissionActivityCompat
import com.edu.classroom.base.permission.PermissionsManager
import com.edu.classroom.base.permission.PermissionsResultAction
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.base.ui.di.scopedComponent
import com.edu.classroom.base.ui.view.extend.gone
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.classroom.base.utils.EnvironmentUtils
import com.edu.classroom.base.utils.TTNetStatusUtil
import com.edu.classroom.card.api.BaseCardObserver
import com.edu.classroom.card.api.RoomCardConstant
import com.edu.classroom.card.comp.EduCompManager
import com.edu.classroom.core.DaggerPlaybackComponent
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.npy.courseware_ui.fragment.CourseWarePlaybackFragment
import com.edu.classroom.playback.PlayStatusWrapper
import com.edu.classroom.playback.utils.PlaybackLog
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.teach.viewmodel.StudentBaseRoomViewModel
import com.edu.classroom.teach.viewmodel.StudentPlaybackViewModel
import com.edu.com.edu.classroom.npy.vote.ui.di.NpyVotePlaybackFragmentInjector
import com.edu.com.edu.classroom.npy.vote.ui.widget.NpyVotePlaybackFragment
import com.edu.npy.answer.ui.di.NpyPlaybackTextAnswerFragmentInjector
import com.edu.npy.answer.ui.fragment.NpyPlaybackTextAnswerFragment
import com.edu.npy.answer.ui.fragment.NpyTextAnswerReviewFragment
import com.edu.npy.answer.ui.manager.ITextAnswerManager
import com.edu.npy.aperture.ui.student.data.ApertureUidProvider
import com.edu.npy.aperture.ui.teacher.di.CourseWarePlaybackFragmentInjector
import com.edu.npy.room.base.BaseStudentFragment
import com.edu.npy.room.card.ui.CardContainerFragment
import com.edu.npy.room.live.di.BaseStudentComponent
import com.edu.npy.room.live.envelope.EnvelopePlaybackFragment
import com.edu.npy.room.live.envelope.di.EnvelopePlaybackFragmentInjector
import com.edu.npy.room.log.NpyClassroomLog
import com.edu.npy.room.model.ScreenUtils
import com.edu.npy.room.playback.di.DaggerStudentPlaybackComponent
import com.edu.npy.room.playback.di.PlaybackMaskFragmentInjector
import com.edu.npy.room.playback.di.StudentPlaybackComponent
import com.edu.npy.room.playback.fragment.StudentPlaybackMaskFragment
import com.edu.npy.room.ui.widget.TouchableConstraintLayout
import com.edu.npy.room.R
import com.edu.room.base.ActionItem
import com.edu.room.base.AlertDialogHelper
import com.edu.room.base.DialogOptionFactory
import com.edu.room.base.EnterLoadingView
import com.edu.room.base.anim.DensityUtils
import com.edu.room.base.widget.CommonErrorPage
import com.edu.room.base.widget.RoomLoadingView
import com.edu.room.base.widget.showLoading
import com.google.gson.Gson
import com.lynx.react.bridge.JavaOnlyArray
import com.ss.ttvideoengine.TTVideoEngine

import edu.drariza.common.ErrNo
import edu.drariza.common.FsmField
import edu.drariza.common.RoomInfo

import io.reactivex.Completable

import java.io.File
import java.util.ArrayList

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the child-fragment injector interfaces, so each child is injected from the same
 * studentComponent() instance the host uses.
 */
class StudentPlaybackFragment : BaseStudentFragment(),
    NpyVotePlaybackFragmentInjector, NpyPlaybackTextAnswerFragmentInjector,
    CourseWarePlaybackFragmentInjector, EnvelopePlaybackFragmentInjector, PlaybackMaskFragmentInjector {
    /**
     * Each lazy holds a single child instance, so every getter call returns the same object that
     * the init methods commit.
     */
    private val courseWarePlaybackFragmentLazy by lazy {
        CourseWarePlaybackFragment()
    }

    private val textAnswerPlaybackFragmentLazy by lazy {
        NpyPlaybackTextAnswerFragment()
    }

    private val envelopePlaybackFragmentLazy by lazy {
        EnvelopePlaybackFragment()
    }
    /**
     * Set by injectSelf through studentComponent(); createViewModel reads it, and reading it
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<StudentPlaybackViewModel>

    @Inject
    lateinit var answerManager: ITextAnswerManager

    /**
     * onCreate uses this right after super.onCreate, so injection must already have happened by
     * that point.
     */
    @Inject
    lateinit var playStatusHandler: PlayStatusHandler

    /**
     * Written by the room lifecycle listener in initCardContainer and observed there; each new
     * value opens the card container again.
     */
    private var enterRoomLiveData = MutableLiveData<EnterRoomInfo>()

    /**
     * Uses the pad layout only when the ratio lies strictly between 1/padRatio and padRatio. For
     * example, with a padRatio of 1.5, a ratio of 1.33 gives the pad layout and 2.0 gives the
     * phone layout. activity!! throws if the fragment is not attached.
     */
    override fun layoutId(): Int {
        val ratio = ScreenUtils.getScreenRatio(activity!!)
        return if (ratio > 1 / ScreenUtils.getPadRatio() && ratio < ScreenUtils.getPadRatio()) {
            R.layout.npy_playback_classroom_layout_pad
        } else {
            R.layout.npy_playback_classroom_layout
        }
    }

    /**
     * Scoped to this fragment, so repeated calls return the same StudentPlaybackViewModel instance
     * while the fragment's store lives.
     */
    override fun createViewModel(): StudentBaseRoomViewModel {
        return ViewModelProviders.of(this, viewModelFactory)[StudentPlaybackViewModel::class.java]
    }

    override fun injectSelf() {
        studentComponent().injectPlaybackFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playStatusHandler.onPlayStatusStart(playStatusWrapper)
    }

    /**
     * Both values are sent in whole seconds by integer division, so a duration of 125,900 ms is
     * reported as 125. The two clock reads are separate calls.
     */
    override fun reportExitClass(type: String) {
        val leaveTime = RealTime.currentTimeMillis()
        val duration = RealTime.currentTimeMillis() - onEnterRoomTime
        appLog.onEvent(
            "sdkclass_exit_class", bundleOf(
                "leave_time" to leaveTime / 1000,
                "duration" to duration / 1000,
                "type" to type
            )
        )
    }

    override val component: BaseStudentComponent
        get() {
            return studentComponent()
        }

    override fun getEnterLoading(): EnterLoadingView? {
        return view?.findViewById(R.id.enterLoadingView)
    }

    override fun getRoomView(): TouchableConstraintLayout? {
        return view?.findViewById(R.id.classroomRootView)
    }

    /**
     * Order matters here. Window insets use DisplayCutout, which exists only from API 28 (P).
     * registerCompManager runs before initCardContainer, so cardManager has its comp manager
     * before any card is opened.
     */
    override fun initView() {
        super.initView()
        initTitleFragment()
        initCourseWareFragment()
        initNetworkEngine()
        initTextAnswerFragment()
        initVoteFragment()
        initEnvelopeFragment()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setupWindowInsets()
        }
        registerCompManager()
        initCardContainer()
    }

    /**
     * Keeps roomInfo so getRoomInfo can put it into the card init data.
     */
    override fun onEnterRoom(roomInfo: RoomInfo) {
        super.onEnterRoom(roomInfo)
        this.roomInfo = roomInfo
    }

    private fun initCardContainer() {
        val cardId = "npy_card_container"
        // The card container is wired only when the setting is explicitly true; null settings skip
        // it entirely.
        if (ClassroomSettingsManager.getCoreSettings().classCardSettings()?.cardContainerEnabled() == true) {
            roomManager.addRoomLifecycleListener(object : RoomLifecycleListener {
                override fun onEnterRoom(result: EnterRoomInfo): Completable {
                    // LiveData.setValue must run on the main thread. The listener completes
                    // immediately, so it does not delay room entry.
                    getEnterRoomLiveData().value = result
                    return Completable.complete()
                }

                override fun onExitRoom(): Completable {
                    return Completable.complete()
                }
            })
            // Observed with the fragment as owner. Every entered room first makes transparent_card
            // visible, then builds the init JSON and opens the card.
            enterRoomLiveData.observe(this, Observer<EnterRoomInfo> {
                view?.findViewById<FrameLayout>(R.id.transparent_card)?.visibility = View.VISIBLE
                val initData = JSONObject()
                // The room info is encoded and then serialized to a JSON string, so the card
                // receives a string value rather than a nested object.
                if (getRoomInfo() != null) {
                    initData.put(RoomCardConstant.getRoomInfo(), Gson().toJson(getRoomInfo()?.encode()))
                }
                roomManager?.roomUserBaseInfo
                    ?.value?.let { initData.put(RoomCardConstant.getUserInfo(), Gson().toJson(it.encode())) }
                // The monitor uid key is added only when a uid exists.
                ApertureUidProvider.getUid()?.let {
                    initData.put(RoomCardConstant.getMonitorUid(), ApertureUidProvider.getUid())
                }

                (viewModel as? StudentPlaybackViewModel)?.cardManager?.addObserver(cardId, object : BaseCardObserver() {
                    override fun onOpenSuccess() {
                        view?.findViewById<FrameLayout>(R.id.transparent_card)?.visibility = View.VISIBLE
                        super.onOpenSuccess()
                    }

                    override fun methodCall(
                        activity: Activity?,
                        method: String,
                        params: JSONObject?,
                        callback: BDLynxHostCallback
                    ) {
                        if (RoomCardConstant.getRequestPermissions() == method) {
                            val permissions: MutableList<String> = ArrayList<String>()
                            val array: JSONArray? = params?.optJSONArray(RoomCardConstant.getPermissions())
                            // A missing array gives length 0, so an empty permission list is
                            // requested.
                            val length: Int = array?.length() ?: 0

                            for (index in 0 until length) {
                                if (array != null) {
                                    array.optString(index)?.let { permissions.add(it) }
                                }
                            }
                            // Both outcomes go through callback.onSuccess with a boolean result
                            // flag; a denial also carries the denied permission's name.
                            PermissionsManager.getInstance().requestPermissions(
                                this@StudentPlaybackFragment,
                                permissions.toTypedArray(),
                                object : PermissionsResultAction() {
                                    override fun onGranted() {
                                        val object4 = JSONObject()
                                        object4.put(RoomCardConstant.getResult(), true)
                                        callback.onSuccess(object4)
                                    }

                                    override fun onDenied(permission: String?) {
                                        val object5 = JSONObject()
                                        object5.put(RoomCardConstant.getResult(), false)
                                        object5.put("name", permission)
                                        callback.onSuccess(object5)
                                    }
                                })
                        } else if (RoomCardConstant.getCheckPermission() == method) {
                            // With null params no callback is sent at all.
                            if (params != null) {
                                params.optString(RoomCardConstant.getPermission())?.let {
                                    // A return of 0 is PackageManager.PERMISSION_GRANTED;
                                    // context!! throws if the fragment is detached.
                                    if (PermissionActivityCompat.checkSelfPermission(this@StudentPlaybackFragment.context!!, it) == 0) {
                                        val object3 = JSONObject()
                                        object3.put(RoomCardConstant.getResult(), true)
                                        callback.onSuccess(object3)
                                    } else {
                                        val object3 = JSONObject()
                                        object3.put(RoomCardConstant.getResult(), false)
                                        callback.onSuccess(object3)
                                    }
                                }
                            }
                        }
                    }
                })
                (viewModel as? StudentPlaybackViewModel)?.cardManager?.open(
                    cardId,
                    "sslocal%3A%2F%2Fmicroapp%3Fversion%3Dv2%26app_id%3DYOUR_APP_ID%26scene%3D0%26version_type%3Dcurrent%26token%3DYOUR_TOKEN%26bdp_card_id%3Dlc3921de3c2e2d2627%26bdp_group_id%3Dcard_container%26tech_type%3D11%26bdpsum%3Df6891ee",
                    view?.findViewById<FrameLayout>(R.id.transparent_card)!!,
                    initData
                )
            })
        }
    }

    fun getRoomInfo(): RoomInfo? {
        return roomInfo
    }

    fun getEnterRoomLiveData(): MutableLiveData<EnterRoomInfo> {
        return enterRoomLiveData
    }

    /**
     * Adds the vote fragment only when no fragment is already registered under the tag, so a
     * restored fragment is not added twice.
     */
    private fun initVoteFragment() {
        val voteFragment = childFragmentManager.findFragmentByTag("fragment_vote") as? NpyVotePlaybackFragment
        if (voteFragment == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.vote_container, NpyVotePlaybackFragment(), "fragment_vote").commit()
        }
    }

    /**
     * Set when loading starts and read when it ends, in loadingStatus.
     */
    private var loadingStartTime: Long = 0

    /**
     * clickerBegun records that ClickerBegin was seen, and sceneChanged becomes true once sceneTag
     * differs from answerText and is never reset. lastStatus holds the last status handled.
     */
    private fun observeClicker() {
        // view!! throws if the view is gone. The width check that follows detects a root that has
        // not yet been laid out.
        val measuredWidth = view?.findViewById<TouchableConstraintLayout>(R.id.classroomRootView)!!.measuredWidth
        // Each retry looks the view up again 200 ms later, and nothing is observed until the width
        // is non-zero.
        if (measuredWidth == 0) {
            // Retry until the root view has been measured
            view!!.findViewById<TouchableConstraintLayout>(R.id.classroomRootView).postDelayed({
                observeClicker()
            }, 200L)
            return
        }
        // These locals are captured by the observer lambda, so they persist across emissions for
        // the life of that observer.
        var clickerBegun = false
        var sceneChanged = false
        var lastStatus: FsmField.FieldStatus = FsmField.FieldStatus.FieldStatusUnknown
        (viewModel as? StudentPlaybackViewModel)?.fieldStatusData?.observe(viewLifecycleOwner, Observer<FsmField.FieldStatus> {
            // Drops a repeated status while the scene is unchanged. For example, ClickerBegin
            // delivered twice with sceneTag equal to the answer text is ignored the second time.
            if ((viewModel as? StudentPlaybackViewModel)?.sceneTag == (viewModel as? StudentPlaybackViewModel)?.getAnswerText() && lastStatus == it) {
                return@Observer
            }
            if ((viewModel as? StudentPlaybackViewModel)?.sceneTag != (viewModel as? StudentPlaybackViewModel)?.getAnswerText()) {
                sceneChanged = true
            }
            when (it) {
                FsmField.FieldStatus.ClickerBegin -> {
                    clickerBegun = true
                    // Shows the card as still answering; sceneChanged forces a fresh card fragment
                    // in showAnswerCard.
                    showAnswerCard(false, sceneChanged)
                    // removeObservers(owner) clears every observer this owner holds on
                    // textAnswerData, so repeated ClickerBegin events leave exactly one active
                    // observer.
                    if ((viewModel as? StudentPlaybackViewModel)?.textAnswerData?.hasObservers() == true) {
                        (viewModel as? StudentPlaybackViewModel)?.textAnswerData?.removeObservers(viewLifecycleOwner)
                    }
                    (viewModel as? StudentPlaybackViewModel)?.textAnswerData?.observe(viewLifecycleOwner, Observer<Boolean> {
                        // true sends submitAnswer to the text-answer card, and false sends
                        // showAnswering.
                        if (it) {
                            (viewModel as? StudentPlaybackViewModel)?.cardManager?.callMethod(RoomCardConstant.getCardTextAnswer(), "submitAnswer", JavaOnlyArray())
                        } else {
                            (viewModel as? StudentPlaybackViewModel)?.cardManager?.callMethod(RoomCardConstant.getCardTextAnswer(), "showAnswering", JavaOnlyArray())
                        }
                    })
                }
                FsmField.FieldStatus.ClickerClose -> {
                    (viewModel as? StudentPlaybackViewModel)?.cardManager?.callMethod(RoomCardConstant.getCardTextAnswer(), "closeAnswer", JavaOnlyArray())
                }
                FsmField.FieldStatus.ClickerFinish -> {
                    // A finish with no prior begin shows the card in its stopped state. stopAnswer
                    // is sent 400 ms after the card fragment is committed; otherwise stopAnswer
                    // goes out at once.
                    if (!clickerBegun) {
                        showAnswerCard(true, sceneChanged)
                        view!!.findViewById<TouchableConstraintLayout>(R.id.classroomRootView).postDelayed({
                            (viewModel as? StudentPlaybackViewModel)?.cardManager?.callMethod(RoomCardConstant.getCardTextAnswer(), "stopAnswer", JavaOnlyArray())
                        }, 400)
                    } else {
                        (viewModel as? StudentPlaybackViewModel)?.cardManager?.callMethod(RoomCardConstant.getCardTextAnswer(), "stopAnswer", JavaOnlyArray())
                    }
                }
                else -> {
                }
            }
            // Updated for every status that was not dropped, including ones the when ignores.
            lastStatus = it
        })
    }

    /**
     * Builds the card's layout parameters in dp from the root and page container sizes.
     * paramsUpdate becomes isAnswerStop, and autoClose forces a new card fragment.
     */
    private fun showAnswerCard(paramsUpdate: Boolean, autoClose: Boolean) {
        val clickerParams = JSONObject()
        // 需要先计算一下
        try {
            // The !! throws if the view or pageContainer is missing. That exception is not a
            // JSONException, so it is not caught below.
            val height: Int = view?.findViewById<ConstraintLayout>(R.id.pageContainer)!!.measuredHeight
            val dimen20Height: Float = DensityUtils.dpToPx(ClassroomConfig.getInstance().context, 20f).toFloat()
            val loc = IntArray(2)
            // loc receives the page container's top-left corner in window coordinates.
            view!!.findViewById<ConstraintLayout>(R.id.pageContainer).getLocationInWindow(loc)

            view!!.findViewById<TouchableConstraintLayout>(R.id.classroomRootView).apply {
                if (measuredWidth == 0) {
                    measure(Int.MIN_VALUE, Int.MIN_VALUE)
                }
            }
            // The right margin is the root width minus the page's left edge and width, converted
            // to dp, plus 10. For example, root 2000 px, left 200 px and page 1600 px leave 200
            // px, which is converted to dp and then increased by 10.
            clickerParams.put("btnMarginRight", DensityUtils.pxToDp(ClassroomConfig.getInstance().context, (view!!.findViewById<TouchableConstraintLayout>(R.id.classroomRootView).measuredWidth - loc[0] - view!!.findViewById<ConstraintLayout>(R.id.pageContainer).measuredWidth).toFloat()) + 10f)
            // Same calculation for the bottom: the space below the page container in dp, plus 10.
            clickerParams.put("btnMarginBottom", 10f + DensityUtils.pxToDp(ClassroomConfig.getInstance().context, (view!!.findViewById<TouchableConstraintLayout>(R.id.classroomRootView).measuredHeight - loc[1] - view!!.findViewById<ConstraintLayout>(R.id.pageContainer).measuredHeight).toFloat()))
            // Float division gives a percentage string. For example, page 1000 px, 20 dp = 60 px
            // and root 1200 px give (1000 − 60) / 1200 × 100 ≈ 78.33.
            clickerParams.put("maxHeightRate", ((view!!.findViewById<ConstraintLayout>(R.id.pageContainer).measuredHeight - DensityUtils.dpToPx(ClassroomConfig.getInstance().context, 20f).toFloat()) / view!!.findViewById<TouchableConstraintLayout>(R.id.classroomRootView).measuredHeight * 100).toString())

            clickerParams.put("clickerId", (viewModel as? StudentPlaybackViewModel)?.getAnswerText())
            clickerParams.put("isAnswerStop", paramsUpdate)
            // Seconds elapsed since the answer time. With no view model or answer time, both
            // operands are the current time, so the value is 0.
            clickerParams.put("timeInterval", (RealTime.currentTimeMillis() - ((viewModel as? StudentPlaybackViewModel)?.getAnswerTime() ?: RealTime.currentTimeMillis())) / 1000)

        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        var cardFragment = childFragmentManager.findFragmentByTag("fragment_card")
        // A new card fragment is built only when none exists or autoClose is set. Recording
        // sceneTag here makes later checks in observeClicker see the current answer text as the
        // active scene.
        if (cardFragment == null || autoClose) {
            (viewModel as? StudentPlaybackViewModel)?.sceneTag = (viewModel as? StudentPlaybackViewModel)?.getAnswerText() ?: ""
            cardFragment = CardContainerFragment(object : BaseCardObserver() {
                // Posted to the container so the removal runs as a fresh transaction after the
                // card reports its result; it removes whatever fragment holds the tag at that
                // moment.
                override fun onResult(params: JSONObject?) {
                    view!!.findViewById<FragmentContainerView>(R.id.textAnswerCardContainer).post {
                        val transaction = childFragmentManager.beginTransaction()
                        val fragment = childFragmentManager.findFragmentByTag("fragment_card")
                        fragment?.let { transaction.remove(it) }
                        transaction.commit()
                    }
                }
            })
            val args = Bundle()
            args.putString(RoomCardConstant.getRoomCardId(), RoomCardConstant.getCardTextAnswer())
            args.putString(
                RoomCardConstant.getRoomCardUrl(),
                "sslocal%3A%2F%2Fmicroapp%3Fversion%3Dv2%26app_id%3DYOUR_APP_ID%26scene%3D0%26version_type%3Dcurrent%26token%3DYOUR_TOKEN%26bdp_card_id%3Dlcec290b34fbb33f34%26bdp_group_id%3Dsale_card%26tech_type%3D11%26bdpsum%3D152fdf4"
            )
            args.putString(
                RoomCardConstant.getRoomCardParams(), clickerParams.toString()
            )
            // clickerParams reaches the card only through these arguments. When an existing
            // fragment is reused, it keeps its original arguments.
            cardFragment.arguments = args
        }

        // replace commits either the reused or the new fragment under the same tag.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.textAnswerCardContainer, cardFragment, "fragment_card").commit()
    }

    /**
     * The comp manager is handed to cardManager only when EduCompManager has an instance.
     */
    private fun registerCompManager() {
        EduCompManager.instance?.let {
            (viewModel as? StudentPlaybackViewModel)?.cardManager?.setCompManager(it)
        }
    }

    /**
     * The cutout is applied in a post, after the current layout pass. The insets are returned
     * unconsumed, so children still receive them.
     */
    fun setupWindowInsets() {
        view!!.findViewById<TouchableConstraintLayout>(R.id.classroomRootView).setOnApplyWindowInsetsListener { _, windowInsets ->
            view!!.findViewById<TouchableConstraintLayout>(R.id.classroomRootView).post {
                setDisplayCutout(windowInsets.displayCutout)
            }
            windowInsets
        }
    }

    /**
     * For example, a cutout of left 80 and right 0 with aspect_container padding 24/24 gives
     * originPadding 24, safeInsetL 80 and safeInsetR 24. Both containers then get those horizontal
     * paddings, with top and bottom kept. A null cutout yields 0 and changes nothing.
     */
    override fun setDisplayCutout(displayCutout: DisplayCutout?): Boolean {
        val safeInsetLeft = displayCutout?.safeInsetLeft ?: 0
        val safeInsetRight = displayCutout?.safeInsetRight ?: 0
        var originPadding = Math.min(
            view?.findViewById<ConstraintLayout>(R.id.aspect_container)?.paddingLeft ?: 0,
            view?.findViewById<ConstraintLayout>(R.id.aspect_container)?.paddingRight ?: 0
        )
        val safeInsetLR = Math.max(safeInsetLeft, safeInsetRight)
        val safeInsetL = Math.max(safeInsetLeft, originPadding)
        val safeInsetR = Math.max(safeInsetRight, originPadding)
        hasLiuhai = safeInsetLR > 0
        if (hasLiuhai) {
            view?.findViewById<ConstraintLayout>(R.id.aspect_container)?.setPadding(safeInsetL, view?.findViewById<ConstraintLayout>(R.id.aspect_container)?.paddingTop ?: 0, safeInsetR, view?.findViewById<ConstraintLayout>(R.id.aspect_container)?.paddingBottom ?: 0)
            view?.findViewById<FragmentContainerView>(R.id.titleContainer)?.setPadding(safeInsetL, view?.findViewById<FragmentContainerView>(R.id.titleContainer)?.paddingTop ?: 0, safeInsetR, view?.findViewById<FragmentContainerView>(R.id.titleContainer)?.paddingBottom ?: 0)
        }
        // Returns whether any side inset was positive; the same value is kept in hasLiuhai.
        return hasLiuhai
    }

    /**
     * The answer manager is initialized before the fragment is added. The run block commits the
     * lazy instance only when no fragment holds the tag, then returns that instance.
     */
    private fun initTextAnswerFragment() {
        answerManager.init()

        val textAnswerReviewFragment =
            childFragmentManager.findFragmentByTag("fragment_text_answer_review") as? NpyTextAnswerReviewFragment

        val textAnswerFragment = childFragmentManager.findFragmentByTag("fragment_text_answer") as? NpyPlaybackTextAnswerFragment
            ?: run {
                childFragmentManager.beginTransaction()
                    .replace(R.id.text_answer_container, getTextAnswerPlaybackFragment(), "fragment_text_answer").commit()
                getTextAnswerPlaybackFragment()
            }
    }

    /**
     * Creates a video cache folder under the cache directory and starts the engine's data loader
     * there. Any failure, including null settings hit by the !!, is logged, and the loader stays
     * unstarted.
     */
    private fun initNetworkEngine() {
        try {
            val file = EnvironmentUtils.getCacheDirectory(context!!.applicationContext, true)
            val videoFile = File(file, "classVideoPreloader")
            videoFile.mkdirs()
            TTVideoEngine.setStringValue(0, videoFile.absolutePath)
            TTVideoEngine.setIntValue(161, ClassroomSettingsManager.getCoreSettings().classVideoSettings()!!.dataLoaderMaxCacheSize())
            TTVideoEngine.startDataLoader(context?.applicationContext)
            PlaybackLog.info("initTTVideoEngine - startDataLoader success")
        } catch (e: Exception) {
            PlaybackLog.warn("initTTVideoEngine - startDataLoader fail - e - $e")
            e.printStackTrace()
        }
    }

    /**
     * Only configures a title fragment already registered under the tag. Back presses route to
     * handleBackPress, and the title follows room_name from roomManager.roomInfo.
     */
    fun initTitleFragment() {
        val titleFragment = childFragmentManager.findFragmentByTag("fragment_title") as? StudentPlaybackTitleFragment
        titleFragment?.apply {
            setOnBackListener {
                this@StudentPlaybackFragment.handleBackPress()
            }
            setTitleLiveDataFactory {
                Transformations.map(this@StudentPlaybackFragment.roomManager.roomInfo) { it.room_name }
            }
        }
    }

    /**
     * Added only once per tag; the lazy getter keeps the instance stable.
     */
    private fun initCourseWareFragment() {
        if (childFragmentManager.findFragmentByTag("courseWare") == null) {
            childFragmentManager.beginTransaction().replace(R.id.courseWareContainer, getCourseWarePlaybackFragment(), "courseWare").commit()
        }
    }

    private fun initEnvelopeFragment() {
        if (childFragmentManager.findFragmentByTag("envelope") == null) {
            childFragmentManager.beginTransaction().replace(R.id.envelope_playback_placeholder, getEnvelopePlaybackFragment(), "envelope").commit()
        }
    }

    /**
     * The cast is unchecked, so whatever is registered under "fragment_mask" must be a
     * StudentPlaybackMaskFragment or a ClassCastException follows.
     */
    override fun handleRootViewTouchEvent(ev: MotionEvent) {
        childFragmentManager.findFragmentByTag("fragment_mask")?.let {
            (it as StudentPlaybackMaskFragment).onMaskTouch(ev)
        }
    }

    /**
     * shouldShowLeaveDialog returns false, so this logs false and finishes the activity directly.
     */
    override fun handleBackPress() {
        NpyClassroomLog.logHandleBackPlayback(shouldShowLeaveDialog())
        if (shouldShowLeaveDialog()) {
            showLeaveDialog()
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Any non-Wi-Fi network asks for the traffic dialog, which applies its own guards. Switching
     * back to Wi-Fi dismisses a dialog that is showing.
     */
    override fun handleMobileTrafficWarning(networkType: NetworkUtils.NetworkType) {
        if (!networkType.isWifi()) {
            showMobileTrafficDialog()
        } else if (trafficDialog?.isShowing == true) {
            trafficDialog!!.dismiss()
        }
    }

    override fun injectMaskFragment(fragment: StudentPlaybackMaskFragment) {
        studentComponent().injectMaskFragment(fragment)
    }

    /**
     * confirmDialog is captured by both listeners before it is assigned; it is set before show, so
     * clicks see the created dialog. Errors from show are swallowed.
     */
    private fun showLeaveDialog() {
        var confirmDialog: Dialog? = null
        val option1 = DialogOptionFactory.create {
            title(getString(R.string.give_up))
            listerner {
                confirmDialog?.dismiss()
                requireActivity().finish()
                onLeaveRoomEvent("on_class")
                view?.gone()
            }
        }
        val option2 = DialogOptionFactory.create {
            title(getString(R.string.keep_going))
            listerner {
                confirmDialog?.dismiss()
                view?.gone()
            }
        }
        val option = AlertDialogHelper.Option(
            content = getString(R.string.leave_during_classroom_hint),
            title = "",
            option1 = option1,
            option2 = option2
        )

        val context = activity
        if (context != null) {
            confirmDialog = AlertDialogHelper.createDialog(context, option)
            try {
                confirmDialog?.show()
            } catch (e: Throwable) {

            }
        }
    }

    /**
     * seeking is shared with playStatusWrapper. mobileTrafficAllowed, once set by the continue
     * option, suppresses all later traffic dialogs, and mobileWarningShown blocks duplicates while
     * one is up.
     */
    private var seeking = false
    private var mobileTrafficAllowed = false
    private var mobileWarningShown = false
    private var trafficDialog: Dialog? = null
    private var roomInfo: RoomInfo? = null

    private fun shouldShowLeaveDialog(): Boolean {
        return false
    }

    /**
     * Returns when the user already allowed mobile data, a dialog is already up, or the fragment
     * is detached.
     */
    private fun showMobileTrafficDialog() {
        if (mobileTrafficAllowed || mobileWarningShown || isDetached) {
            return
        }
        val option1 = DialogOptionFactory.create {
            title(getString(R.string.net_give_up))
            listerner {
                trafficDialog?.dismiss()
                requireActivity().finish()
            }
        }
        val option2 = DialogOptionFactory.create {
            title(getString(R.string.keep_going))
            listerner {
                mobileTrafficAllowed = true
                trafficDialog?.dismiss()
            }
        }
        val trafficOption = AlertDialogHelper.Option(
            content = getString(R.string.mobile_net_hint),
            title = "",
            option1 = option1,
            option2 = option2,
            cancelable = false
        )
        val context = activity
        if (context != null) {
            trafficDialog = AlertDialogHelper.createDialog(context, trafficOption)
            // Resetting the flag on dismiss lets a later non-Wi-Fi change show the dialog again,
            // unless the user chose to continue.
            trafficDialog?.setOnDismissListener {
                mobileWarningShown = false
            }
            mobileWarningShown = true
            try {
                trafficDialog?.show()
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Unregisters the wrapper that onCreate registered, so its callbacks stop touching this
     * fragment's view.
     */
    override fun onDestroy() {
        super.onDestroy()
        playStatusHandler.onPlayStatusStop(playStatusWrapper)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (context != null) {
            // The color string is in #AARRGGBB form as parsed by Color.parseColor.
            view!!.findViewById<RoomLoadingView>(R.id.seeking_loading_layout).setTextColor(Color.parseColor("#e6ffffff"))
        }
    }

    /**
     * The start time is taken when loading begins. On finish, only durations under 10 × 60 × 1000
     * = 600,000 ms are reported, so a gap of 12 minutes is dropped.
     */
    override fun loadingStatus(loading: Boolean) {
        super.loadingStatus(loading)
        if (loading) {
            loadingStartTime = System.currentTimeMillis()
        } else {
            val duration = System.currentTimeMillis() - loadingStartTime
            if (duration < 10 * 60 * 1000) {
                val obj = JSONObject().put("playback_enter_loading_duration", duration)
                ESDKMonitor.sendEvent("classroom_playback_service", null, obj)
            }
        }

    }

    override fun showErrorView(throwable: Throwable) {
        var errTips = ""
        // An IllegalStateException with exactly that message maps to not-ready, an
        // ApiServerException maps to load failure, and everything else counts as a network outage.
        val type = if (throwable is IllegalStateException && "playback is not ready" == throwable.message) {
            "playback_not_ready"
        } else if (throwable is ApiServerException) {
            "load_fail"
        } else {
            "network_outage"
        }
        // Server errors supply their own number and tips; other throwables get a code from
        // TTNetStatusUtil.
        val errNo: Int = if (throwable is ApiServerException) {
            errTips = throwable.errTips
            throwable.errNo
        } else {
            TTNetStatusUtil.getErrorCode(throwable, arrayOfNulls<String>(1))
        }
        NpyClassroomLog.logEnterRoomFail(throwable.toString())

        var actionItem: ActionItem? = null

        // Not-ready offers only closing the activity, while a network outage offers a retry that
        // re-enters the room and shows loading.
        if (type == "playback_not_ready") {
            errTips = "回放未生成"
            actionItem = ActionItem("我知道啦", {
                activity?.finish()
            })
        } else if (type == "network_outage") {
            errTips = "请检查网络后重试"
            actionItem = ActionItem("重新加载", {
                NpyClassroomLog.logRetryEnterRoom()
                QualityMonitor.setEnterType("reenter")
                viewModel.enterRoom()
                showLoadingView()
                appLog.onEvent("sdkclass_reload", bundleOf("type" to type))
            })
        } else {
            // Audit violations keep the server tips and only offer leaving the classroom.
            if (errNo == ErrNo.ROOM_AUDIT_VIOALATION.value || errNo == ErrNo.PLAYBACK_AUDIT_VIOALATION.value) {
                actionItem = ActionItem("退出教室", {
                    activity?.finish()
                })
            } else if (errNo == ErrNo.Room_Already_Close.value) {
                getEnterLoading()?.hideLoading()
                view?.findViewById<CommonErrorPage>(R.id.commonErrorPage)?.visibility = View.VISIBLE
                view?.findViewById<CommonErrorPage>(R.id.commonErrorPage)
                    ?.showClassOver("课程已结束~", ActionItem("我知道啦", {
                        activity?.finish()
                    }))
                return
            } else {
                errTips = "教室加载失败啦～"
                actionItem = ActionItem("重新加载", {
                    NpyClassroomLog.logRetryEnterRoom()
                    QualityMonitor.setEnterType("reenter")
                    viewModel.enterRoom()
                    showLoadingView()
                    appLog.onEvent("sdkclass_reload", bundleOf("type" to type))
                })
            }
        }
        // Every remaining case hides the entry loading and shows the failure page with the chosen
        // tips and action.
        getEnterLoading()?.hideLoading()
        view?.findViewById<CommonErrorPage>(R.id.commonErrorPage)?.visibility = View.VISIBLE
        view?.findViewById<CommonErrorPage>(R.id.commonErrorPage)?.showFailure(errTips, actionItem)

    }

    override fun inject(fragment: CourseWarePlaybackFragment) {
        studentComponent().inject(fragment)
    }

    override fun inject(fragment: NpyPlaybackTextAnswerFragment) {
        studentComponent().inject(fragment)
    }

    override fun inject(f: CardContainerFragment) {
        studentComponent().inject(f)
    }

    /**
     * Delegates to inject4 on the component.
     */
    override fun inject(fragment: NpyVotePlaybackFragment) {
        studentComponent().inject4(fragment)
    }

    override fun inject(f: EnvelopePlaybackFragment) {
        studentComponent().inject(f)
    }

    /**
     * Built once per scope. The playback component uses timestamp 0 and is handed to
     * EduCompManager before the student component that depends on it is built. roomId, scene,
     * clientType, token and source must already be set when this is first read.
     */
    private val componentLazy by scopedComponent {
        val playbackComponent = DaggerPlaybackComponent.builder()
            .baseComponent(BaseComponent.baseComponent)
            .roomId(roomId)
            .timestamp(0L)
            .scene(scene).clientType(clientType)
            .token(token)
            .build()
        EduCompManager.instance.setPlaybackComponent(playbackComponent)
        DaggerStudentPlaybackComponent.builder()
            .baseComponent(BaseComponent.baseComponent)
            .playbackComponent(playbackComponent)
            .roomId(roomId)
            .source(source)
            .build()
    }

    private fun getCourseWarePlaybackFragment(): CourseWarePlaybackFragment {
        return courseWarePlaybackFragmentLazy
    }

    private fun getTextAnswerPlaybackFragment(): NpyPlaybackTextAnswerFragment {
        return textAnswerPlaybackFragmentLazy
    }

    private fun getEnvelopePlaybackFragment(): EnvelopePlaybackFragment {
        return envelopePlaybackFragmentLazy
    }

    fun studentComponent(): StudentPlaybackComponent {
        return componentLazy
    }

    /**
     * Network loss is ignored in playback.
     */
    override fun handleNetLoss(isAvailable: Boolean) {

    }

    /**
     * Created during construction, so it exists before onCreate registers it with
     * playStatusHandler.
     */
    private val playStatusWrapper = object : PlayStatusWrapper() {
        override fun onSeek(teacherId: String, type: Int, time: Long) {
            super.onSeek(teacherId, type, time)
            // Marks that the next loading callback belongs to this seek.
            seeking = true
        }

        override fun onLoadingChanged(loading: Boolean) {
            super.onLoadingChanged(loading)
            // The first loading callback after a seek is skipped
            if (seeking) {
                seeking = false
                return
            }
            if (loading) {
                view?.findViewById<RoomLoadingView>(R.id.seeking_loading_layout)?.let { it.showLoading() }
            } else {
                view?.findViewById<RoomLoadingView>(R.id.seeking_loading_layout)?.hideLoading()
            }
        }
    }
}
