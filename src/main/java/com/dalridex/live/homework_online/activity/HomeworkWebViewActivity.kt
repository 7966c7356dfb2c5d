/*
 * Hosts the online homework board web page and covers it with a Lottie loading overlay until two
 * things have both happened: the page reports it has finished, and the intro segment of the
 * animation has ended. The flags isPageFinished and isLoadingCancelable are shared between
 * hideLoading and the animator listener, and whichever runs second removes the overlay and sends
 * app.on_loading_finish to the page. Back presses open a non-cancelable leave dialog whose two
 * buttons each report a different event to the page before the activity stays or closes. The
 * SoundManager is stopped on pause and released on destroy.
 */
package com.dalridex.live.homework_online.activity

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.common.utility.DeviceUtils
import com.bytedance.sdk.bridge.BridgeManager
import com.dalridex.live.homework_online.R
import com.dalridex.live.homework_online.bridge.HomeworkOnlineBridge
import com.dalridex.live.homework_online.bridge.StatusHandler
import com.dalridex.live.monitor.DevWebViewPageLoadEventHelper
import com.dalridex.live.sound.SoundManager
import com.dalridex.live.ui.dialog.NpyCommonWithIconDialog
import com.dalridex.live.utils.dp
import com.dalridex.live.webview.WebViewActivity
import com.dalridex.live.webview.offline.OfflineState
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.dimen.dp2px
import com.dallaren.android.ui.dimen.setMarginBottom
import com.dallaren.android.ui.dimen.setMarginLeft
import com.dallaren.android.ui.dimen.setMarginTop
import org.json.JSONObject

/**
 *
 * 线上作业题板页
 */
class HomeworkWebViewActivity : WebViewActivity(), StatusHandler {
    /**
     * Built lazily on the first back press. The confirm button ("continue exercise") sends
     * app.cancel and keeps the page open. The cancel button ("quit") sends app.confirm and
     * app.on_close, then finishes the activity. Both buttons stop any playing sound.
     */
    private val leaveDialog: NpyCommonWithIconDialog by lazy {
        val title = getString(R.string.homework_leave_dialog_title)
        val content = getString(R.string.homework_leave_dialog_content)
        val confirmText = getString(R.string.continue_exercise)
        val cancelText = getString(R.string.quit)
        NpyCommonWithIconDialog.Builder()
            .setTitle(title)
            .setContent(content)
            .setConfirmText(confirmText)
            .setCancelText(cancelText)
            .setIconRes(R.drawable.common_dialog_icon_cry)
            .setConfirmListener {
                val jsonObject = JSONObject()
                jsonObject.put("action", "exit")
                sendJsEvent("app.cancel", jsonObject.toString())
                soundManager.stop()

                it.dismiss()
            }
            .setCancelListener {
                val jsonObject = JSONObject()
                jsonObject.put("action", "exit")
                sendJsEvent("app.confirm", jsonObject.toString())

                sendJsEvent("app.on_close")
                soundManager.stop()

                it.dismiss()
                finish()
            }
            .build(this)
    }
    /**
     * Set in setupBackButton; handleBack reads it, so the base class must call setupBackButton
     * before any back press reaches handleBack.
     */
    private lateinit var ivBack : ImageView

    /**
     * Both flags start false in showLoading, and the overlay is removed only once both are true.
     * isPageFinished is set by hideLoading; isLoadingCancelable is set when the intro animation
     * ends.
     */
    private var isPageFinished = false
    private var isLoadingCancelable = false

    /**
     * A non-null value means an overlay is currently attached; removeLoadingView clears both views
     * back to null.
     */
    private var loadingRootView : View? = null
    private var loadingView: LottieAnimationView? = null

    private val soundManager: SoundManager by lazy {
        SoundManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.dalridex.live.homework_online.activity.HomeworkWebViewActivity", "onCreate", true);
        super.onCreate(savedInstanceState)

        LogDelegator.i("HomeworkWebView", "进入线上作业题板页")
        // Shows the overlay immediately so that it covers the page before any load callback
        // arrives.
        showLoading()
        ActivityAgent.onTrace("com.dalridex.live.homework_online.activity.HomeworkWebViewActivity", "onCreate", false);
    }

    override fun setupBackButton() {
        super.setupBackButton()

        ivBack = findViewById(R.id.ivBack)

        // Pad layouts get a larger back button with wider margins: 60dp with 40dp margins, against
        // 48dp with 32dp.
        if (resources.getBoolean(R.bool.is_pad_layout)) {
            ivBack.layoutParams.width = 60.dp
            ivBack.layoutParams.height = 60.dp
            ivBack.setMarginTop(40.dp)
            ivBack.setMarginLeft(40.dp)
        } else {
            ivBack.layoutParams.width = 48.dp
            ivBack.layoutParams.height = 48.dp
            ivBack.setMarginTop(32.dp)
            ivBack.setMarginLeft(32.dp)
        }
    }

    override fun registerBridge() {
        // Registration is tied to the activity lifecycle, so no manual unregister appears here.
        BridgeManager.register(HomeworkOnlineBridge(this), lifecycle)
    }

    /**
     * Back is ignored while the back button is hidden; otherwise it only opens the leave dialog
     * and never closes the activity directly.
     */
    override fun handleBack() {
        if (ivBack.isShown) {
            showLeaveDialog()
        }
    }

    private fun showLeaveDialog() {
        if (!leaveDialog.isShowing()) {
            // Not cancelable, so the dialog can only be closed through one of its two buttons.
            leaveDialog.setCancelable(false)
            leaveDialog.show()

            sendJsEvent("app.back")
            soundManager.play(
                key = 14
            )
        }
    }

    /**
     * A new page start shows the overlay only when none is attached. An overlay that is already
     * present keeps its flags instead of being reset.
     */
    override fun onPageStart(url: String?) {
        if (!hasLoadingView()) {
            showLoading()
        }
    }

    private fun showLoading() {
        isPageFinished = false
        isLoadingCancelable = false

        LogDelegator.i(
            "HomeworkWebView",
            "线上作业题板页showLoading, isPageFinished:$isPageFinished, isLoadingCancelable:$isLoadingCancelable"
        )

        addLoadingView()
    }

    /**
     * Example: if the page finishes while the intro frames 0–180 are still playing, this only
     * records isPageFinished, and the animator listener removes the overlay later. If the intro
     * has already ended and is looping, this call removes the overlay itself.
     */
    override fun hideLoading() {
        isPageFinished = true

        LogDelegator.i(
            "HomeworkWebView",
            "线上作业题板页hideLoading, isPageFinished:$isPageFinished, isLoadingCancelable:$isLoadingCancelable"
        )

        if (isPageFinished && isLoadingCancelable) {
            removeLoadingView()

            sendJsEvent("app.on_loading_finish")
        }
    }

    private fun hasLoadingView(): Boolean {
        return loadingRootView != null
    }

    /**
     * Inflates the overlay into loadingContainer() with attachToRoot set to true. The root is then
     * looked up by id, because the inflate result is the container rather than the overlay.
     */
    private fun addLoadingView() {
        if (!hasLoadingView()) {
            val inflater = LayoutInflater.from(this)

            inflater.inflate(R.layout.anim_homework_online_loading, loadingContainer(), true)

            loadingRootView = loadingContainer().findViewById(R.id.homeworkOnlineLoadingRoot)
            loadingView = loadingRootView?.findViewById(R.id.homeworkOnlineLoadingView)
            loadingView?.apply {
                if (DeviceUtils.isPad(this@HomeworkWebViewActivity)) {
                    val bottomMargin = 15.dp2px()
                    setMarginBottom(bottomMargin)
                }
                // Plays the intro frames 0–180 once; its end decides whether to finish loading or
                // switch to the loop.
                setMinAndMaxFrame(0, 180)
                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        soundManager.play(key = 15, onComplete = null)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isLoadingCancelable = true

                        LogDelegator.i(
                            "HomeworkWebView",
                            "loadingView onAnimationEnd, isPageFinished:$isPageFinished, isLoadingCancelable:$isLoadingCancelable"
                        )

                        // The page is already done, so the overlay can go as soon as the intro
                        // ends.
                        if (isLoadingCancelable && isPageFinished) {
                            removeLoadingView()
                            this@HomeworkWebViewActivity.sendJsEvent("app.on_loading_finish")
                        } else {
                            loadingView?.let {
                                // 循环动画
                                it.removeAllAnimatorListeners()
                                it.setMinAndMaxFrame(180, 359)
                                it.repeatCount = LottieDrawable.INFINITE
                                it.playAnimation()
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                playAnimation()
            }
        }
    }

    private fun removeLoadingView() {
        LogDelegator.i("HomeworkWebView", "HomeworkWebViewActivity hideCustomLoading")

        // Guarded so that repeated calls from hideLoading and the listener are no-ops once the
        // overlay is gone.
        if (hasLoadingView()) {
            // 移除loadingView
            loadingView?.cancelAnimation()
            loadingContainer().removeView(loadingRootView)

            loadingRootView = null
            loadingView = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Any playing effect stops when the activity leaves the foreground.
        soundManager.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        soundManager.release()
    }

    fun onReady() {
    }

    override fun handleStatus(status: String) {
        // Elapsed time in milliseconds since the load started, truncated to Int. It is reported
        // together with an offline flag of 1 or 0, the page tag and the current URL.
        val time = (System.currentTimeMillis() - loadStartTime()).toInt()
        DevWebViewPageLoadEventHelper.logDevWebviewOnpageload(
            time,
            if (OfflineState.useOffline()) 1 else 0,
            pageTag(),
            currentUrl()
        )

        LogDelegator.d(
            "WebView",
            "onPageLoad, loadUrlTime: $time, useOffline: ${OfflineState.useOffline()}, url: ${currentUrl()}"
        )
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.dalridex.live.homework_online.activity.HomeworkWebViewActivity", "onResume", true);
        super.onResume()
        ActivityAgent.onTrace("com.dalridex.live.homework_online.activity.HomeworkWebViewActivity", "onResume", false);
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.dalridex.live.homework_online.activity.HomeworkWebViewActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onStart() {
        ActivityAgent.onTrace("com.dalridex.live.homework_online.activity.HomeworkWebViewActivity", "onStart", true);
        super.onStart()
        ActivityAgent.onTrace("com.dalridex.live.homework_online.activity.HomeworkWebViewActivity", "onStart", false);
    }

    companion object
}
