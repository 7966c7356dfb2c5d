/*
 * Hosts a student live classroom: it reads the room id, token and entry source from the launch
 * intent or saved state, stores them in ClassroomConfig, and then puts either a device-detection
 * fragment or the live ClassroomFragment into R.id.container. As a RoomEventListener it receives
 * room status changes. A kick-out close shows an exit prompt, and any other close shows a
 * class-over page and asks for feedback, either through a FeedbackFragment or through an
 * evaluation card, both in R.id.feedback_container. currentFragment tracks the live fragment so
 * that finish, onDestroy and key events can reach it. Every method except isImmersiveMode first
 * calls PatchProxy.proxy and skips its own body when the result reports isSupported.
 */
package com.edu.npy.room.activity

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.bytedance.bdp.bdlynxapi.BDLynxHostCallback
import com.bytedance.mpaas.app.LaunchApplication
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.log.ALogUtils
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.rxjava.async
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.base.utils.SharedPref
import com.edu.classroom.card.RoomCardManagerImpl
import com.edu.classroom.card.api.BaseCardObserver
import com.edu.classroom.card.comp.EduCompManager
import com.edu.classroom.core.Scene
import com.edu.classroom.devicedetect.DeviceDetectFragment
import com.edu.classroom.devicedetect.DeviceDetectViewModel
import com.edu.classroom.devicedetect.api.DeviceDetectResult
import com.edu.classroom.room.RoomEventListener
import com.edu.classroom.room.module.ClassroomStatus
import com.edu.classroom.room.module.CloseType
import com.edu.classroom.teach.ClassroomFragment
import com.edu.classroom.teach.ClassroomType
import com.edu.npy.room.R
import com.edu.npy.room.feedback.fragment.FeedbackFragment
import com.edu.npy.room.feedback.log.NpyFeedbackLog
import com.edu.npy.room.feedback.model.NpyFeedbackManager
import com.edu.npy.room.live.StudentLiveFragment
import com.edu.npy.room.log.NpyClassroomLog
import com.edu.npy.room.model.RefreshManager
import com.edu.room.base.ActionItem
import com.edu.room.base.feedback.LogUploader
import com.edu.room.base.widget.CommonErrorPage
import com.edu.room.base.widget.CommonInfoDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.baseapp.ImmersiveActivity
import com.dalridex.live.middleware.hotfix.HotfixDelegate
import edu.drariza.common.ClientType
import org.json.JSONObject

/**
 * Room callbacks arrive because addLiveFragment passes this activity to the ClassroomFragment
 * builder as its RoomEventListener.
 */
class NpyLiveActivity : ImmersiveActivity(), RoomEventListener {
    /**
     * Set in onCreate before anything else reads it, and "" when neither the intent nor the saved
     * state has it. It is also appended to the per-room device-check preference key.
     */
    lateinit var roomId: String
    /**
     * Stays "" unless the intent carries a non-empty enter_from extra; it is handed to the live
     * fragment as its source.
     */
    private var enterFrom = ""
    /**
     * Resolved the same way as roomId and saved with it, so a recreated activity keeps the token.
     */
    private var token = ""
    private var stopped = false
    /**
     * Last status that logRoomStatus wrote, used to drop repeated identical statuses.
     */
    private var currentStatus: ClassroomStatus? = null
    /**
     * Makes openFeedbackWithCheck run once. Only removeFeedbackFragment resets it, and only when
     * it actually finds a feedback fragment.
     */
    private var feedbackRequested = false
    private val permissionCustomDialog by lazy {
        CommonInfoDialog(this, 8)
    }
    /**
     * Together with the debug-mode check, gates the log upload in onDestroy.
     */
    val exitLogEnabled = true
    /**
     * Set by addLiveFragment or adopted in showLiveRoom. removeLiveFragment does not clear it, so
     * it keeps pointing at the last live fragment.
     */
    private var currentFragment: Fragment? = null

    /**
     * Created while the activity is built on the main thread, so the posted UI work runs on that
     * thread after the current message.
     */
    private val uiHandler: Handler = Handler()

    /**
     * When true, the feedback fragment's finish callback also finishes this activity.
     */
    private var finishAfterFeedback = false
    /**
     * True from the moment the feedback transaction is queued until the fragment reports it is
     * finished.
     */
    private var feedbackShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 13350)
                .isSupported) {
            return
        }
        // An empty or missing extra leaves enterFrom at its default "".
        val extraSource = intent.getStringExtra(enterFromKey)
        if (!TextUtils.isEmpty(extraSource)) {
            enterFrom = extraSource
        }
        // The intent takes precedence over saved state. For example, a recreated activity whose
        // intent still has room_id uses the intent value and ignores the saved one.
        roomId = when {
            intent.getStringExtra(roomIdKey) != null -> intent.getStringExtra(roomIdKey)
            savedInstanceState != null -> savedInstanceState.getString(roomIdKey)
            else -> null
        } ?: ""


        token = when {
            intent.getStringExtra(tokenKey) != null -> intent.getStringExtra(tokenKey)
            savedInstanceState != null -> savedInstanceState.getString(tokenKey)
            else -> null
        } ?: ""
        // The ids are resolved before super.onCreate, and startRoomFlow runs after it, so the flow
        // always sees the final roomId and token.
        super.onCreate(savedInstanceState)
        // Cutout mode needs API 28, matching the @TargetApi(28) on enableCutoutMode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            enableCutoutMode()
        }
        startRoomFlow()
    }

    @TargetApi(28)
    fun enableCutoutMode() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13351).isSupported) {
            return
        }
        val lp = window.attributes
        // SHORT_EDGES lets the window draw into the display cutout area along the short edges of
        // the screen.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = lp
    }

    /**
     * Persisting both values lets onCreate recover them when a later intent lacks the extras.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (PatchProxy.proxy(arrayOf<Any?>(outState), this, changeQuickRedirect, false, 13352).isSupported) {
            return
        }
        super.onSaveInstanceState(outState)
        outState.putString(roomIdKey, roomId)
        outState.putString(tokenKey, token)
    }

    /**
     * Sets the layout and pushes room id, token and the Live scene into the shared ClassroomConfig
     * before choosing which fragment to show.
     */
    fun startRoomFlow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13353).isSupported) {
            return
        }
        setContentView(R.layout.npy_room_layout)
        ClassroomConfig.instance.setRoomId(roomId)
        ClassroomConfig.instance.setToken(token)
        ClassroomConfig.instance.setScene(Scene.Live.toString())
        // Device detection runs again only when the interval has passed and this room has no successful check yet
        if (RealTime.currentTimeMillis() - SharedPref.getPreferences(applicationContext).getLong(DeviceDetectViewModel.localDeviceDetectSuccessTime, 0L) >= ClassroomSettingsManager.instance.deviceDetectInterval.value.toLong() * 3600 * 24 * 1000 && !SharedPref.getPreferences(applicationContext).getBoolean(DeviceDetectViewModel.isDeviceCanPlayRtc + roomId, false)) {
            showDeviceDetect()
        } else {
            showLiveRoom()
        }
    }

    /**
     * Marks the entry as "reenter", then replaces the live fragment with a fresh one. Removing the
     * feedback fragment first resets feedbackRequested, so feedback can be requested again after a
     * later close.
     */
    fun reenterRoom() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13354).isSupported) {
            return
        }
        QualityMonitor.setEnterType("reenter")
        removeLiveFragment()
        removeFeedbackFragment()
        addLiveFragment()
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13355).isSupported) {
            return
        }
        super.onStop()
        // Set here and cleared in onStart to mirror whether the activity is currently stopped.
        stopped = true
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13356).isSupported) {
            return
        }
        super.onStart()
        stopped = false
    }

    /**
     * Reuses a fragment already registered under the detect tag, for example one restored by the
     * fragment manager. Otherwise it creates one, whose result callback ignores canPlayRtc and
     * goes on to the live room.
     */
    private fun showDeviceDetect() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13357).isSupported) {
            return
        }
        var fragment = supportFragmentManager.findFragmentByTag(detectFragmentTag)
        if (fragment == null) {
            fragment = DeviceDetectFragment(object : DeviceDetectResult {
                override fun onResult(canPlayRtc: Boolean) {
                    showLiveRoom()
                }
            })
            intent?.let {
                if (it.extras != null) {
                    // The arguments get a copy of the launch extras, so the detection fragment
                    // sees the same room_id, token and enter_from.
                    fragment.arguments = Bundle(it.extras)
                }
            }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                    R.id.container,
                    fragment, detectFragmentTag)
            transaction.commit()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                    R.id.container,
                    fragment, detectFragmentTag)
            transaction.commit()
        }
    }

    /**
     * Records the entry as "first" and refreshes counts. A live fragment that already exists under
     * its tag is adopted as currentFragment instead of being built again.
     */
    private fun showLiveRoom() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13358).isSupported) {
            return
        }
        QualityMonitor.setEnterType("first")
        RefreshManager.refreshCounts()
        var fragment = supportFragmentManager.findFragmentByTag(liveFragmentTag)
        if (fragment == null) {
            addLiveFragment()
        }else{
            currentFragment = fragment
        }
    }

    /**
     * Builds a Mini-type student ClassroomFragment for the Live scene. replace swaps out whatever
     * is in the container, including the detection fragment.
     */
    private fun addLiveFragment() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13359).isSupported) {
            return
        }
        val fragment = ClassroomFragment.Builder(roomId)
                .setClassroomType(ClassroomType.Mini).setClientType(ClientType.ClientTypeStudentNormal)
                .setScene(Scene.Live)
                .setSource(enterFrom)
                .setToken(token)
                .setRoomEventListener(this)
                .build()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
                R.id.container,
                fragment, liveFragmentTag)
        // commit is asynchronous, so currentFragment points at the new fragment before the
        // transaction has run.
        transaction.commit()
        currentFragment = fragment
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after onSaveInstanceState, for
     * example when a room close arrives in the background.
     */
    private fun removeLiveFragment() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13360).isSupported) {
            return
        }
        val liveFragment = supportFragmentManager.findFragmentByTag(liveFragmentTag)
        liveFragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(liveFragment)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(hasFocus), this, changeQuickRedirect, false, 13361).isSupported) {
            return
        }
        super.onWindowFocusChanged(hasFocus)
        // hideSystemUi applies its flags immediately. The posted flags from hideSystemUiLater run
        // afterwards and replace them with the fuller set.
        if (hasFocus) {
            hideSystemUiLater()
            hideSystemUi()

        }

    }

    private fun hideSystemUiLater() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13362).isSupported) {
            return
        }
        uiHandler.post {
            val decorView = window.decorView
            // Sticky immersive mode with fullscreen and hidden navigation, with layout flags so
            // the content lays out as if both bars were hidden.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    fun hideSystemUi() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13363).isSupported) {
            return
        }
        val decorView = window.decorView
        when {
            // API 12 to 18 get plain hide-navigation plus fullscreen, API 19 and up get sticky
            // immersive, and API 11 or lower is left unchanged.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT -> decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    override fun onEnterRoom(result: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 13364).isSupported) {
            return
        }
        // Only logs the result's string form; entering has no other effect here.
        NpyClassroomLog.logActivityOnEnterRoom(result.toString())
    }

    override fun onExitRoom(result: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 13365).isSupported) {
            return
        }
        NpyClassroomLog.logActivityOnExitRoom()
    }

    /**
     * Every status goes to logRoomStatus. Only Close statuses that are not AfterTeaching change
     * the screen.
     */
    override fun onRoomStatusChanged(status: ClassroomStatus) {
        if (PatchProxy.proxy(arrayOf<Any?>(status), this, changeQuickRedirect, false, 13366).isSupported) {
            return
        }
        logRoomStatus(status)
        if (status != ClassroomStatus.AfterTeaching && status is ClassroomStatus.Close) {
            // On a kick-out the room is exited, the live fragment removed and the kick-out page
            // shown with status.info. The activity finishes only when the prompt's callback fires,
            // and no feedback is requested.
            if (status.reason == CloseType.KickOut) {
                (currentFragment as? StudentLiveFragment)?.exitRoom()
                removeLiveFragment()
                findViewById<CommonErrorPage>(R.id.kickOutView)?.showExitPrompt(status.info) {
                    this.finish()
                }
            } else {
                // Any other close reason shows the class-over page and then requests feedback.
                showClassOver()
                openFeedbackWithCheck()
            }
        }

    }

    /**
     * Null is ignored. A status equal to currentStatus is skipped, so repeated callbacks log a
     * change once.
     */
    private fun logRoomStatus(status: ClassroomStatus?) {
        if (PatchProxy.proxy(arrayOf<Any?>(status), this, changeQuickRedirect, false, 13367).isSupported) {
            return
        }
        status?.run {
            if (status == currentStatus) {
                return@run
            }
            NpyClassroomLog.logRoomStatus(this.code.toString())
            currentStatus = status
        }
    }


    /**
     * Exits the room on a StudentLiveFragment, removes the live fragment and shows the class-over
     * page, whose single action finishes the activity.
     */
    fun showClassOver() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13368).isSupported) {
            return
        }
        (currentFragment as? StudentLiveFragment)?.let {
            it.exitRoom()
        }
        removeLiveFragment()
        findViewById<CommonErrorPage>(R.id.classOverView)?.showClassOver("课程已结束~", ActionItem("我知道啦") {
            this@NpyLiveActivity.finish()
        })
    }

    /**
     * Has no PatchProxy guard and always reports non-immersive mode.
     */
    override fun isImmersiveMode(): Boolean {
        return false
    }

    fun openFeedbackWithCheck() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13369).isSupported) {
            return
        }
        // The flag is set before the async request, so calls made while a request is in flight
        // return here. A failed request leaves it set, so there is no retry.
        if (feedbackRequested) {
            return
        }
        feedbackRequested = true
        // `!= true` sends both a null card setting and false down the server-config path.
        if (ClassroomSettingsManager.getCoreSettings().classCardSettings()?.lynxEvaluate != true) {
            NpyFeedbackManager.getFeedbackConfig(roomId).async().subscribe({
                val result = it.is_need_evaluation
                NpyFeedbackLog.logRequest(success = true, need = result)
                // The async result can arrive after the activity is gone, so no transaction is
                // started on a destroyed fragment manager.
                if (result && !supportFragmentManager.isDestroyed) {
                    openFeedbackFragment()
                }
            }, {
                NpyFeedbackLog.logRequest(success = false)
            })
        } else {
            // Otherwise the evaluation is shown as a card in feedback_container, and the card
            // closes itself through a host method call.
            val cardManager = RoomCardManagerImpl()
            cardManager.setCompManager(EduCompManager.instance)
            cardManager.addObserver("evaluate_card", object : BaseCardObserver() {
                override fun methodCall(activity: Activity?, method: String, data: JSONObject?, callback: BDLynxHostCallback) {
                    when (method) {
                        "closeEvaluate" -> {
                            // "closeEvaluate" removes the whole feedback container from its
                            // parent; any other method name is ignored.
                            val parent = findViewById<FrameLayout>(R.id.feedback_container)?.parent
                            if (parent is ViewGroup) {
                                val removeFeedbackContainer = {
                                    parent.removeView(findViewById<FrameLayout>(R.id.feedback_container))
                                }
                                // The removal is posted to the parent instead of done inside the
                                // card's own callback.
                                parent.post {
                                    removeFeedbackContainer.invoke()
                                }
                            }
                        }
                    }
                }

            })
            cardManager.open("evaluate_card",
                    "sslocal%3A%2F%2Fmicroapp%3Fversion%3Dv2%26app_id%3Donecard%26scene%3D0%26version_type%3Dcurrent%26token%3DCARD_TOKEN_PLACEHOLDER%26bdp_card_id%3DCARD_ID_PLACEHOLDER%26bdp_group_id%3Devaluate%26tech_type%3D11%26bdpsum%3Da096573",
                    findViewById<FrameLayout>(R.id.feedback_container), null)
        }
    }

    /**
     * The "feedback" tag keeps a second FeedbackFragment from being added while one exists. The
     * fragment gets roomId as content and "classroom" as source.
     */
    fun openFeedbackFragment() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13370).isSupported) {
            return
        }
        val fragmentTag = "feedback"
        if (supportFragmentManager.findFragmentByTag(
                        fragmentTag
                ) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                    R.id.feedback_container,
                    FeedbackFragment().also {
                        it.content = roomId
                        it.source = "classroom"
                        it.finishFeedback = {
                            if (finishAfterFeedback) {
                                finish()
                            }
                            feedbackShown = false
                        }
                    }
                    , fragmentTag
            )
            // Set before commitAllowingStateLoss, which still queues the transaction if state was
            // already saved.
            feedbackShown = true
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Only when a feedback fragment is found is it removed and feedbackRequested reset.
     */
    fun removeFeedbackFragment() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13371).isSupported) {
            return
        }
        val fragmentTag = "feedback"
        supportFragmentManager.findFragmentByTag(fragmentTag)?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(it)
            transaction.commitAllowingStateLoss()
            feedbackRequested = false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestCode, permissions, grantResults), this, changeQuickRedirect, false, 13373).isSupported
        ) {
            return
        }
        // Only forwards the result to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13374).isSupported) {
            return
        }
        super.onDestroy()
        (currentFragment as? StudentLiveFragment)?.exitRoom()
        HotfixDelegate.loadRemotePatch()
        if (exitLogEnabled && !ClassroomConfig.instance.appProperty.debugMode) {
            val now = System.currentTimeMillis()
            // The upload covers the two hours before now: 2*60*60*1000 = 7,200,000 ms.
            ALogUtils.uploadALogInternal(now - 2 * 60 * 60 * 1000, now, "onexitroom")
            LogUploader.uploadLogs(LaunchApplication.getContext())
        }
    }

    /**
     * Leaves the room on a StudentLiveFragment before the activity finishes, whichever path called
     * finish.
     */
    override fun finish() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13375).isSupported) {
            return
        }
        (currentFragment as? StudentLiveFragment)?.exitRoom()
        super.finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Here the guard's result is returned as the key handling result instead of a plain early
        // return.
        val patch = PatchProxy.proxy(arrayOf<Any?>(keyCode, event), this, changeQuickRedirect, false, 13376)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        val fragment = currentFragment
        // Keys go to the current fragment when it implements View.OnKeyListener, with a null view.
        // If the fragment returns false, the activity's default handling runs.
        if (fragment == null || fragment !is View.OnKeyListener) {
            return super.onKeyDown(keyCode, event)
        }
        return if (!fragment.onKey(null, keyCode, event)) {
            super.onKeyDown(keyCode, event)
        } else true
    }

    /**
     * changeQuickRedirect is a JVM static field so PatchProxy can reach it. The tags and keys are
     * shared by the intent extras, saved state and fragment lookups.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Used both to find an existing live fragment and to register a new one, which is how
         * restored fragments are reused.
         */
        private val liveFragmentTag = "student_live"
        private val detectFragmentTag = "student_detect"
        /**
         * Used as the intent extra key and as the saved-state key, so both sources are read the
         * same way in onCreate.
         */
        private val roomIdKey = "room_id"
        private val tokenKey = "token"
        private val enterFromKey = "enter_from"
    }
}
