/*
 * Hosts the museum game and the mall in one web page, and registers a bridge so the page can
 * switch between them. A mall jump loads the mall URL in non-fullscreen mode. A game jump first
 * asks the server for the rule restriction. A restriction type of 1 loads the game in fullscreen,
 * and any other type opens GameRestrictActivity and finishes this activity. Each page load shows
 * loading views and schedules a task that hides them after 10 seconds. onDestroy removes that task
 * and cancels any pending rule check.
 */
package com.dalridex.live.museum_game.activity

import android.content.Context
import android.os.Handler
import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder
import com.bytedance.npy_student_api.v1_check_rule_restrict.Pb_NpyStudentApiCheckRuleRestrictV1
import com.bytedance.router.SmartRouter
import com.bytedance.sdk.bridge.BridgeManager
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.biz_api.mall_api.MallApiDelegate
import com.dalridex.live.biz_api.mall_api.MallSourceTags
import com.dalridex.live.monitor.ClickStimulateGameEventHelper
import com.dalridex.live.museum_game.bridge.JumpHandler
import com.dalridex.live.museum_game.bridge.MuseumGameBridge
import com.dalridex.live.ui.animation.ExchangeType
import com.dalridex.live.webview.WebViewActivity
import com.dalridex.live.webview.bridge.ExchangeLottieHelper
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class MuseumGameActivity : WebViewActivity(), JumpHandler {

    /**
     * Set before each load and read by openUrl and onFocusGained. It is true for the game and
     * false for the mall.
     */
    private var fullscreen = true

    override fun registerBridge() {
        BridgeManager.register(MuseumGameBridge(this), lifecycle)
    }

    override fun openMall() {
        // Cleared before loading, so openUrl and onFocusGained treat the mall as a normal,
        // non-fullscreen page.
        fullscreen = false
        loadUrl(MallApiDelegate.getMallUrl(true, MallSourceTags.museumGameFrom))
    }

    override fun openMuseumGame() {
        // The request runs on the network scheduler and its result is handled on the main thread.
        // The subscription is kept in disposables so onDestroy can cancel it.
        disposables.add(StudentApiRx.checkRuleRestrictV1().invoke(Pb_NpyStudentApiCheckRuleRestrictV1.CheckRuleRestrictV1Request())
            .subscribeOn(PrekScheduler.network())
            .observeOn(PrekScheduler.main())
            .subscribe(Consumer { response ->
                val urlBuilder = UrlBuilder(response.data.museumUrl)
                urlBuilder.addParam("enter_from", "store")
                val fullMuseumUrl = urlBuilder.build()
                val restrictType = response.data.restrictType

                // Restrict type 1 allows entering the game, any other value shows the restriction page
                if (restrictType == 1) {
                    fullscreen = true
                    loadUrl(fullMuseumUrl)
                } else {
                    GameRestrictActivity.launch(this, restrictType)
                    finish()
                }

                // Maps the type to the logged value; for example, 3 gives fail_course and an
                // unknown type gives an empty string. This runs after the branch, so the event is
                // logged even when the activity has just been finished.
                val stimulateFrom = when (restrictType) {
                    1 -> "enter"
                    2 -> "fail_over"
                    3 -> "fail_course"
                    4 -> "fail_relax"
                    else -> ""
                }

                ClickStimulateGameEventHelper.logClickStimulateGame(
                    "store",
                    stimulateFrom
                )
            }, Consumer {
                // On failure only an error is logged. No page is loaded and the activity stays
                // open.
                LogDelegator.e("MuseumGameActivity", "调用 检测博物馆规则限制 失败")
            }))
    }

    override fun showExchangeResult(
        type: ExchangeType,
        photo: String,
        id: String,
        name: String
    ) {
        // A building exchange shows a success dialog and reopens the game through the rule check
        // when the dialog completes. Any other type shows the pendant exchange.
        if (type == ExchangeType.EXCHANGE_BUILDING_SUCCESS) {
            presenter.showBuildingSuccessDialog(photo, name, getWebContainer()) {
                openMuseumGame()
            }
        } else {
            presenter.exchangePendant(photo, id, name, getWebContainer())
        }
    }

    override fun openUrl(url: String) {
        loadWebPage(url, if (fullscreen) "fullscreen" else "")
        if (fullscreen) showFullscreenLoading()

        // Every call posts another copy of delayedHideTask, and the pending copies are removed
        // only in onDestroy.
        handler.postDelayed(delayedHideTask, 10000)
    }

    override fun onFocusGained() {
        // Only a non-fullscreen load hides its loading view on focus. A fullscreen load waits for
        // delayedHideTask.
        if (!fullscreen) hideLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(delayedHideTask)
        disposables.dispose()
    }

    private val disposables = CompositeDisposable()

    // One handler for posting and removing, so the pending task is really cancelled
    private val handler = Handler()

    /**
     * Hides both the normal and the fullscreen loading views, whichever mode was used.
     */
    private val delayedHideTask = Runnable {
        hideLoading()
        hideFullscreenLoading()
    }

    private val presenter = ExchangeLottieHelper(this)

    companion object {
        fun launch(context: Context, url: String) {
            // The route and the key_url parameter name must match what the web view host reads.
            SmartRouter.buildRoute(context, "//museum_game/activity_museum").withParam("key_url", url).open()
        }
    }

}
