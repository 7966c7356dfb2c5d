/*
 * Builds the top title bar of a student live classroom screen: back, settings, volume, refresh,
 * help and hand-up buttons, the room title and a star count. The host wires it up through the
 * on*Click setters, setManager and the LiveData factory setters. These must run before the view is
 * created, because onViewCreated reads these fields once, in initView and initRefreshManager.
 * Button appearance then follows LiveData streams for hand-up, help feedback and refresh status,
 * and each status change is logged. A Handler and an Rx subscription held in fields are released
 * in onDetach, while startTimer and stopTimer add stopwatch views to a container the caller passes
 * and animate them away.
 */
package com.edu.npy.room.live

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.bytedance.bdp.bdlynxapi.BDLynxHostCallback
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.utils.manyAnimator
import com.edu.classroom.base.ui.view.extend.afterClick
import com.edu.classroom.base.ui.widget.ClickAnimFrameLayout
import com.edu.classroom.card.api.BaseCardObserver
import com.edu.classroom.card.api.IRoomCardManager
import com.edu.classroom.card.api.RoomCardConstant
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.RoomManager
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.room.module.LiveRoomInfo
import com.edu.classroom.teach.viewmodel.NpyHandupStatus
import com.edu.npy.room.R
import com.edu.npy.room.help.log.NpyHelpLog
import com.edu.npy.room.help.log.NpyRefreshLog
import com.edu.npy.room.help.model.HelpStateManager
import com.edu.npy.room.live.stimulate.api.StimulateProvider
import com.edu.npy.room.log.NpyHandupLog
import com.edu.npy.room.model.RefreshManager
import com.edu.npy.room.model.RefreshStatus
import com.edu.npy.room.model.ScreenUtils
import com.edu.npy.room.ui.widget.CountDownTimerView
import com.edu.npy.room.ui.widget.CountUpTimerView
import com.edu.npy.room.util.HelpTipsAnimHelper
import com.edu.room.base.throttleClick
import com.edu.room.base.widget.SimpleTextToast
import com.google.gson.Gson

import edu.drariza.common.FeedbackStatus
import edu.drariza.common.UserRoomRole
import edu.drariza.stopwatch.StopwatchType

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable

import org.json.JSONObject

import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class StudentLiveTitleFragment : Fragment() {

    /**
     * Callbacks set by the on*Click methods below. Each is invoked with a null-safe call, so an
     * unset one leaves its button doing nothing beyond the click animation.
     */
    var backClickListener: (() -> Unit)? = null
    var settingsClickListener: (() -> Unit)? = null
    var refreshClickListener: (() -> Unit)? = null
    /**
     * Kept apart from refreshClickListener: it runs only when the feedback card calls its
     * "room_refresh" method.
     */
    var refreshFunc: (() -> Unit)? = null
    var helpClickListener: (() -> Unit)? = null
    var handupClickListener: (() -> Unit)? = null
    /**
     * Read only when initView runs, so a LiveData supplied after the view exists is never
     * observed.
     */
    var roomNameLiveData: LiveData<String>? = null
    var handupStatusLiveData: LiveData<NpyHandupStatus>? = null
    var starLiveData: LiveData<Int>? = null

    val isOpenTimer: Boolean = true

    /**
     * Latest room name received; the per-second clock tick reads this field, so it always shows
     * the newest name.
     */
    var tvTitle: String = ""
    /**
     * Clock subscription used in test environments. It is replaced on each new title and disposed
     * in onDetach.
     */
    var disposable: Disposable? = null

    /**
     * Created lazily for the delayed help-tip hide; its pending posts are removed in onDetach.
     */
    var handler: Handler? = null

    /**
     * Filled by the room lifecycle listener on entering a room; its observer opens the feedback
     * card.
     */
    var enterRoomInfo = MutableLiveData<EnterRoomInfo>()

    /**
     * Both stay null until setManager is called. With a null room manager, no lifecycle listener
     * is added and the feedback card is never opened.
     */
    var cardManager : IRoomCardManager? = null
    var mRoomManager: RoomManager? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // activity!! throws if the fragment is not attached. The range test is symmetric: with a
        // max ratio of 2.0, ratios 1.5 and 0.67 both pick the pad layout, while 2.2 picks the
        // phone layout.
        val ratio = ScreenUtils.getScreenRatio(activity!!)
        val isPadSituation = ratio > 1 / ScreenUtils.getMaxRatio() &&
                ratio < ScreenUtils.getMaxRatio()
        val layoutRes = if (isPadSituation) R.layout.npy_live_classroom_title_layout_pad
        else R.layout.npy_live_classroom_title_layout
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initRefreshManager. In its non-waiting branch, the refresh status
        // observer installs its own click listener, which replaces the throttled one set in
        // initView.
        initView()
        initRefreshManager()
    }

    override fun onResume() {
        super.onResume()
        // Requests the star count on each resume; the value arrives through
        // StimulateProvider.geniusStar, which initView observes.
        StimulateProvider.getGineusStar()
    }

    /**
     * Shows the title followed by the RealTime clock as HH:mm:ss, e.g. "Math" becomes "Math
     * 09:05:01". Does nothing once the view is gone.
     */
    private fun getRealTime(tvTitleStr: String) {
        val sysTime = RealTime.now()
        val format = SimpleDateFormat("HH:mm:ss").format(sysTime)
        val tvTitle = view?.findViewById<TextView>(R.id.tv_npy_live_title)
        tvTitle?.text = tvTitleStr + ' ' + format
    }

    fun initView() {
        requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_volume).setOnClickListener {
            volumeClickListener?.invoke()
            it.afterClick()
        }

        requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_title_back).setOnClickListener {
            backClickListener?.invoke()
            it.afterClick()
        }

        requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_setting).setOnClickListener {
            settingsClickListener?.invoke()
            it.afterClick()
        }

        // With the lynxHelp setting on, the help button's children and background are removed, and
        // the frame hosts the feedback card instead of acting as a plain click target.
        if(ClassroomSettingsManager.getCoreSettings().classCardSettings()?.lynxHelp == true) {
            // the help button becomes the host of the feedback card
            var seekhelpFl = view?.findViewById<FrameLayout>(R.id.btn_seekhelp)
            seekhelpFl?.removeAllViews()
            seekhelpFl?.background = null

            // The listener only forwards the enter-room info into enterRoomInfo, so the card is
            // opened from an observer bound to the view lifecycle.
            mRoomManager?.addRoomLifecycleListener(object : RoomLifecycleListener {
                override fun onEnterRoom(info: EnterRoomInfo): Completable {
                    enterRoomInfo.value = info
                    return Completable.complete()
                }

                override fun onExitRoom(): Completable {
                    return Completable.complete()
                }
            })

            enterRoomInfo.observe(viewLifecycleOwner, Observer {
                val data = JSONObject()
                // The encoded user state is added as JSON only for a LiveRoomInfo with a non-null
                // userState; otherwise the card receives an empty object.
                if (it is LiveRoomInfo && it.userState != null) {
                    data.put(RoomCardConstant.getEnterUserState(), Gson().toJson(it.userState?.encode()))
                }

                // Every enterRoomInfo emission registers another "feedback" observer and opens the
                // card again.
                cardManager?.addObserver("feedback", object : BaseCardObserver() {
                    override fun methodCall(activity: Activity?, method: String, params: JSONObject?, callback: BDLynxHostCallback) {
                        if (method == "room_refresh") {
                            var seekhelpView = seekhelpFl
                            // Posting to the host view runs refreshFunc on the main thread after
                            // the card callback returns. Other method names are ignored.
                            seekhelpView?.post {
                                refreshFunc?.invoke()
                            }
                        }
                    }
                })

                seekhelpFl?.let {
                    // Opens the card from a fixed encoded URL inside the emptied help frame,
                    // passing the enter data built above.
                    cardManager?.open("feedback", "sslocal%3A%2F%2Fmicroapp%3Fversion%3Dv2%26app_id%3DYOUR_APP_ID%26scene%3D0%26version_type%3Dcurrent%26token%3DYOUR_TOKEN%26bdp_card_id%3Dlc06a2e1bf10484913%26bdp_group_id%3Dfeedback_ui_330%26tech_type%3D11%26bdpsum%3D268d5b1", it, data)

                }
            })
        } else {
            requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_seekhelp).setOnClickListener {
                helpClickListener?.invoke()
                it.afterClick()
            }
        }

        requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_refresh).setOnClickListener(
            throttleClick {
                // Forwards the click only while RefreshManager reports a refresh in progress; the
                // click animation runs either way.
                if (RefreshManager.isRefreshing()) {
                    refreshClickListener?.invoke()
                }
                it.afterClick()
            }
        )

        requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_handup)
            .setOnClickListener(throttleClick {
                handupClickListener?.invoke()
                it.afterClick()
            })

        // The environments listed below get a ticking clock after the title; every other
        // environment shows the plain title.
        this.roomNameLiveData?.observe(viewLifecycleOwner, Observer {
            tvTitle = it
            val envName = ClassroomConfig.instance.getEnv().getName()
            // test environments show a ticking clock after the title
            if (envName == "official_zhongce" ||
                envName == "dev"
                || envName == "local_test"
            ) {
                getRealTime(it)
                // Disposing first keeps a single ticker alive when the title changes again.
                disposable?.dispose()
                disposable = Flowable.interval(1, TimeUnit.SECONDS).applySchedulers().subscribe {
                    getRealTime(tvTitle)
                }
            } else {
                requireView().findViewById<TextView>(R.id.tv_npy_live_title)?.text = tvTitle
            }
        })

        // Hand-up state drives the icon, alpha and touch handling, and each state is logged after
        // the view is updated.
        this.handupStatusLiveData?.observe(viewLifecycleOwner, Observer {
            when (it) {
                NpyHandupStatus.STASTUS_HANDUP -> {
                    requireView().findViewById<ImageView>(R.id.btn_handup_inner)
                        ?.setImageResource(R.drawable.icon_hand_up)
                    requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_handup).alpha = 1.0f
                    requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_handup).isClickable =
                        true
                    // Returning false lets touches reach normal click handling, so the throttled
                    // click listener fires.
                    requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_handup).setOnTouchListener { _, _ ->
                        false
                    }
                }
                NpyHandupStatus.STASTUS_HANDDOWN -> {
                    requireView().findViewById<ImageView>(R.id.btn_handup_inner)
                        ?.setImageResource(R.drawable.icon_hand)
                    requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_handup).alpha = 1.0f
                    requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_handup).isClickable =
                        true
                    requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_handup).setOnTouchListener { _, _ ->
                        false
                    }
                }
                else -> {
                    requireView().findViewById<ImageView>(R.id.btn_handup_inner)
                        ?.setImageResource(R.drawable.icon_hand)
                    requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_handup).alpha = 0.4f
                    requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_handup).isClickable =
                        false
                    // Returning true consumes every touch, so the button stays inert at 0.4 alpha
                    // even though its click listener remains set.
                    requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_handup).setOnTouchListener { _, _ ->
                        true
                    }
                }
            }

            val bundle = Bundle()
            bundle.putString("handupState", it.toString())
            NpyHandupLog.logHandupStatus(bundle)
        })

        val tvLiveTitle: TextView? = requireView().findViewById(R.id.tv_npy_live_title)
        tvLiveTitle?.typeface = UiConfig.instance.getFontSupport().getTypeface()

        val tvAwardCount: TextView = requireView().findViewById(R.id.tv_npy_live_award_count)
        tvAwardCount.typeface = UiConfig.instance.getFontSupport().getTypeface()

        StimulateProvider.geniusStar.observe(viewLifecycleOwner, Observer {
            val tvAwardCount = requireView().findViewById<TextView>(R.id.tv_npy_live_award_count)
            // Counts above 99 are capped, e.g. 100 shows "99+" and 99 shows "99".
            val showText = if (it > 99) "99+" else "$it"
            tvAwardCount.text = showText
        })

        // While processing, the help button stays clickable but dimmed and only shows a toast. Any
        // other status restores full alpha and the help callback.
        HelpStateManager.getFeedbackStatus().observe(viewLifecycleOwner, Observer {
            when (it) {
                FeedbackStatus.FeedbackStatusProcessing -> {
                    // supervisors, and room teachers while open, see the loading animation first
                    if (HelpStateManager.getRole() == UserRoomRole.UserRoomRoleSupervisor ||
                        (HelpStateManager.getRole() == UserRoomRole.UserRoomRoleRoomTeacher &&
                                HelpStateManager.isOpen())
                    ) {
                        playHelpTipsShowingAnim()

                        if (handler == null) {
                            handler = Handler()
                        }

                        // Uses view? rather than requireView, because the view may be destroyed
                        // within those 3 seconds. onDetach also drops this pending post.
                        handler?.postDelayed({
                            hideHelpTipsShowingAnim()
                            view?.findViewById<ClickAnimFrameLayout>(R.id.btn_seekhelp)?.isClickable =
                                true
                            view?.findViewById<ImageView>(R.id.btn_seekhelp_inner)?.alpha =
                                0.4f
                            view?.findViewById<ClickAnimFrameLayout>(R.id.btn_seekhelp)
                                ?.setOnClickListener {
                                    SimpleTextToast(activity).show("技术老师正在处理，耐心等一下吧~")
                                }
                        }, 3000)
                    } else {
                        requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_seekhelp)?.isClickable =
                            true
                        requireView().findViewById<ImageView>(R.id.btn_seekhelp_inner)?.alpha = 0.4f
                        requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_seekhelp)
                            ?.setOnClickListener {
                                SimpleTextToast(activity).show("技术老师正在处理，耐心等一下吧~")
                            }
                    }
                }
                else -> {
                    // In lynxHelp mode the inner image was removed with the frame's children, so
                    // the safe calls on it are skipped quietly.
                    requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_seekhelp).isClickable = true
                    requireView().findViewById<ImageView>(R.id.btn_seekhelp_inner)?.alpha = 1.0f
                    requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_seekhelp)
                        .setOnClickListener {
                            helpClickListener?.invoke()
                            it.afterClick()
                        }
                }
            }
            val bundle = Bundle()
            bundle.putString("status", it.toString())
            NpyHelpLog.logHelpStatus(bundle)
        })

    }

    private fun initRefreshManager() {
        // Waiting disables and dims the refresh button. Any other status enables it with a plain
        // listener that calls refreshClickListener without the isRefreshing check.
        RefreshManager.getRefreshStatus().observe(viewLifecycleOwner, Observer {

            when (it) {
                RefreshStatus.REFRESH_STATUS_WAITIG -> {
                    requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_refresh).let {
                        it.isClickable = false
                        it.alpha = 0.4f
                    }
                }
                else -> {
                    requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_refresh).let {
                        it.isClickable = true
                        it.alpha = 1f
                        it.setOnClickListener { view ->
                            refreshClickListener?.invoke()
                            view.afterClick()
                        }
                    }
                }
            }
            val bundle = Bundle()
            bundle.putString("status", it.toString())
            NpyRefreshLog.logRefreshStatus(bundle)

        })
    }

    var volumeClickListener: (() -> Unit)? = null

    fun onVolumeClick(block: () -> Unit) {
        this.volumeClickListener = block
    }

    /**
     * Must be called before onViewCreated for the lynxHelp path to register its room listener and
     * open the card.
     */
    fun setManager(manager: IRoomCardManager, roomManager: RoomManager) {
        cardManager = manager
        mRoomManager = roomManager
    }

    fun onBackClick(block: () -> Unit) {
        this.backClickListener = block
    }

    fun onSettingsClick(block: () -> Unit) {
        this.settingsClickListener = block
    }

    fun onRefreshClick(block: () -> Unit) {
        this.refreshClickListener = block
    }

    fun onRefreshFunc(block: () -> Unit) {
        this.refreshFunc = block
    }

    fun onHelpClick(block: () -> Unit) {
        this.helpClickListener = block
    }

    fun onHandupClick(block: () -> Unit) {
        this.handupClickListener = block
    }

    /**
     * The factory is invoked at once and only its result is kept.
     */
    fun setTitleFromRoomInfo(factory: () -> LiveData<String>) {
        this.roomNameLiveData = factory.invoke()
    }

    /**
     * Like the title setter, it must run before the view is created for the hand-up observer to be
     * attached.
     */
    fun setHandupStateLiveData(factory: () -> LiveData<NpyHandupStatus>) {
        this.handupStatusLiveData = factory.invoke()
    }

    /**
     * Returns the distance from the help button's right edge minus half the title button size to
     * the settings button's right edge. For example, help right 500 and size 80 give 460, and
     * settings right 600 returns 140. Returns null when either button is missing.
     */
    fun getHelpRight(): Int? {
        val leftSplitSpace =
            view?.findViewById<ClickAnimFrameLayout>(R.id.btn_seekhelp)?.run {
                val spaceEndPoint = this.right
                spaceEndPoint - (this@StudentLiveTitleFragment.resources.getDimension(R.dimen.title_btn_size) / 2).toInt()
            }
        return leftSplitSpace?.let {
            view?.findViewById<ClickAnimFrameLayout>(R.id.btn_setting)?.run {
                this.right - it
            }
        }
    }

    /**
     * Both ends come from the settings button, so the result reduces to half the title button
     * size, truncated: 81 px gives 40.
     */
    fun getSettingsBtnRight(): Int? {
        val leftSplitSpace =
            view?.findViewById<ClickAnimFrameLayout>(R.id.btn_setting)?.run {
                val spaceEndPoint = this.right
                spaceEndPoint - (this@StudentLiveTitleFragment.resources.getDimension(R.dimen.title_btn_size) / 2).toInt()
            }
        return leftSplitSpace?.let {
            view?.findViewById<ClickAnimFrameLayout>(R.id.btn_setting)?.run {
                this.right - it
            }
        }
    }

    /**
     * Returns half the settings button width in pixels, or 0 when the view or the button is
     * absent.
     */
    fun getSettingsBtnWidth(): Int {
        view?.findViewById<ClickAnimFrameLayout>(R.id.btn_setting) ?: return 0
        return requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_setting).width.div(
            2
        )
    }

    /**
     * Swaps the help icon for the loading dots and makes the button unclickable. The dots animate
     * only if all three exist.
     */
    private fun playHelpTipsShowingAnim() {
        val btnSeekHelpInner: ImageView? =
            requireView().findViewById<ImageView>(R.id.btn_seekhelp_inner)
        if (btnSeekHelpInner?.visibility == View.VISIBLE) {
            btnSeekHelpInner.visibility = View.GONE
        }

        val btnSeekHelpLoading: LinearLayout? =
            requireView().findViewById<LinearLayout>(R.id.btn_seekhelp_loading)
        if (btnSeekHelpLoading?.visibility != View.VISIBLE) {
            btnSeekHelpLoading?.visibility = View.VISIBLE
        }

        requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_seekhelp).isClickable = false
        val dotOne: View? = requireView().findViewById<View>(R.id.seekhelp_dot_one)
        val dotTwo: View? = requireView().findViewById<View>(R.id.seekhelp_dot_two)
        val dotThree: View? = requireView().findViewById<View>(R.id.seekhelp_dot_three)
        if (dotOne == null || dotTwo == null || dotThree == null) {
            return
        }

        HelpTipsAnimHelper.startTipsAnimation(dotOne, dotTwo, dotThree)
    }

    /**
     * Reverses playHelpTipsShowingAnim. It uses view? lookups, so it does nothing after the view
     * is destroyed.
     */
    private fun hideHelpTipsShowingAnim() {
        val dotOne: View? = view?.findViewById<View>(R.id.seekhelp_dot_one)
        dotOne?.clearAnimation()
        val dotTwo: View? = view?.findViewById<View>(R.id.seekhelp_dot_two)
        dotTwo?.clearAnimation()
        val dotThree: View? = view?.findViewById<View>(R.id.seekhelp_dot_three)
        dotThree?.clearAnimation()

        val btnSeekHelpInner: ImageView? =
            view?.findViewById<ImageView>(R.id.btn_seekhelp_inner)
        if (btnSeekHelpInner?.visibility != View.VISIBLE) {
            btnSeekHelpInner?.visibility = View.VISIBLE
        }

        val btnSeekHelpLoading: LinearLayout? =
            view?.findViewById<LinearLayout>(R.id.btn_seekhelp_loading)
        if (btnSeekHelpLoading?.visibility == View.VISIBLE) {
            btnSeekHelpLoading?.visibility = View.GONE
        }
    }

    /**
     * Drops pending help-tip posts and stops the clock ticker when the fragment leaves its
     * activity.
     */
    override fun onDetach() {
        super.onDetach()

        handler?.removeCallbacksAndMessages(null)
        handler = null
        disposable?.dispose()

    }

    /**
     * Adds a countdown or count-up view to the container. A null container, or any other stopwatch
     * type, adds nothing; activity!! throws when the fragment is detached.
     */
    fun startTimer(timerType: StopwatchType, startTime:Long, timerDuration: Long, container: ViewGroup? = null) {
        container ?: return
        val timerView = when(timerType) {
            StopwatchType.StopwatchTypeCountDown -> CountDownTimerView(activity!!, null).apply { startCountdown(startTime, timerDuration) }
            StopwatchType.StopwatchTypeCountUp -> CountUpTimerView(activity!!, null).apply { startTimer(startTime) }
            else -> null
        }

        timerView?.let {
            container.addView(it)
        }
    }

    /**
     * Does nothing for a null or empty container.
     */
    fun stopTimer(container: ViewGroup? = null) {
        container?.let { viewGroup ->
            if (viewGroup.childCount > 0) {
                viewGroup.children.forEach {
                    val viewLocation = IntArray(2)
                    it.getLocationOnScreen(viewLocation)

                    // Setting the pivot at the bottom centre makes each view shrink toward its
                    // bottom edge.
                    it.pivotX = it.width.toFloat() / 2
                    it.pivotY = it.height.toFloat()
                }

                // animate the timer views out, then remove them
                manyAnimator {
                    // All children scale from 1 to 0 together, linearly, over 590 ms. Removal
                    // waits for onEnd, so the views stay until the animation finishes.
                    anAnimator {
                        targets(viewGroup.children.toList())
                        scaleX(floatArrayOf(1f, 0f))
                        scaleY(floatArrayOf(1f, 0f))
                        interpolator(LinearInterpolator())
                        duration(590)
                    }

                    onEnd {
                        viewGroup.removeAllViews()
                    }
                }.start()
            }
        }
    }

}
