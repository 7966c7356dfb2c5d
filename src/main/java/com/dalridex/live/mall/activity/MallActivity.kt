/*
 * Hosts the mall web page as a WebViewActivity subclass and handles the exchange results the page
 * reports. The companion's launch opens the same "//mall/activity_mall" route for both page types;
 * only the URL and the presence of a web view type differ. When a building exchange succeeds, a
 * dialog is shown, and its callback requests a rule-restriction check on the network scheduler.
 * The response decides whether the museum game or a restriction page opens, then the mall finishes
 * and a click event is logged. The pending subscription is kept in a field so that onDestroy can
 * dispose it.
 */
package com.dalridex.live.mall.activity

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder
import com.bytedance.npy_student_api.v1_check_rule_restrict.Pb_NpyStudentApiCheckRuleRestrictV1
import com.bytedance.router.SmartRouter
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.biz_api.mall_api.MallApiDelegate
import com.dalridex.live.biz_api.museum_game_api.MuseumGameApiDelegate
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate
import com.dalridex.live.components.network.NetworkConst
import com.dalridex.live.mall.R
import com.dalridex.live.mall.plugin.MallPageType
import com.dalridex.live.monitor.ClickStimulateGameEventHelper
import com.dalridex.live.ui.animation.ExchangeType
import com.dalridex.live.webview.WebViewActivity
import com.dalridex.live.webview.WebViewType
import com.dalridex.live.webview.bridge.ExchangeLottieHelper
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.dallaren.android.ui.dimen.dp2px
import com.dallaren.android.ui.dimen.setMarginLeft
import com.dallaren.android.ui.dimen.setMarginTop
import io.reactivex.disposables.Disposable

class MallActivity : WebViewActivity() {
    companion object {
        /**
         * The main page takes its URL from MallApiDelegate using museumIsOpen and enterFrom, while
         * the detail page builds its own URL from pendantId; the detail route passes only key_url,
         * not key_type.
         */
        fun launch(context: Context, type: MallPageType, enterFrom: String = "", museumIsOpen: Boolean = false, pendantId: String = "") {
            if (type == MallPageType.MAIN_PAGE) {
                SmartRouter.buildRoute(context, "//mall/activity_mall")
                    .withParam("key_url", MallApiDelegate.getMallUrl(museumIsOpen, enterFrom))
                    .withParam("key_type", WebViewType.MALL.value)
                    .open()
            } else if (type == MallPageType.DETAIL_PAGE) {
                // The sound parameter carries the current sound-effect setting and props_id
                // carries the pendant id, both inserted unencoded, so pendantId "42" ends the URL
                // with "&props_id=42".
                val detailUrl = "${NetworkConst.getBaseUrl()}/student/mobile/v3/mall-detail?sound=${SettingApiDelegate.isSoundEffectOpen()}&props_id=$pendantId"
                SmartRouter.buildRoute(context, "//mall/activity_mall")
                    .withParam("key_url", detailUrl)
                    .open()
            }
        }
    }

    /**
     * Built with this activity; it shows the building success dialog and performs pendant
     * exchanges.
     */
    private val presenter = ExchangeLottieHelper(this)
    private var backButton: ImageView? = null
    /**
     * Held so that onDestroy can cancel a check that is still running when the activity ends.
     */
    private var ruleRestrictDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogDelegator.i("WebView", "onCreate 进入商城页面")
    }

    override fun initViews() {
        super.initViews()
        // Forces the back button to a 48dp square, offset 32dp from the top and 40dp from the
        // left, after the superclass has set up its views.
        backButton = findViewById(R.id.ivBack) as ImageView
        backButton!!.layoutParams.width = 48.dp2px()
        backButton!!.layoutParams.height = 48.dp2px()
        backButton!!.apply {
            setMarginTop(32.dp2px())
            setMarginLeft(40.dp2px())
        }
    }

    /**
     * Only EXCHANGE_BUILDING_SUCCESS goes through the dialog and restriction check; every other
     * type goes to exchangePendant, which is the only path that uses id.
     */
    override fun showExchangeResult(type: ExchangeType, photo: String, id: String, name: String) {
        // 建造兑换成功：先检查博物馆游戏限制，再跳转并关闭商城
        if (type == ExchangeType.EXCHANGE_BUILDING_SUCCESS) {
            presenter.showBuildingSuccessDialog(photo, name, getWebContainer()) {
                val request = Pb_NpyStudentApiCheckRuleRestrictV1.CheckRuleRestrictV1Request()
                // The check starts only after the dialog invokes its callback; on error the
                // failure is only logged, so the mall stays open and nothing is launched.
                ruleRestrictDisposable = StudentApiRx.getCheckRuleRestrict()
                    .invoke(request)
                    .subscribeOn(PrekScheduler.network())
                    .subscribe({ response ->
                        val data = response.data
                        // The museum URL from the response is tagged with enter_from=store before
                        // it is used.
                        val builder = UrlBuilder(data.museumUrl)
                        builder.addParam("enter_from", "store")
                        val finalUrl = builder.build()
                        val restrictType: Int = data.restrictType
                        // A value of 1 opens the museum game with finalUrl; any other value,
                        // including ones with no event name below, opens the restriction page with
                        // that value.
                        if (restrictType == 1) {
                            MuseumGameApiDelegate.launchMuseumGame(this@MallActivity, finalUrl)
                        } else {
                            MuseumGameApiDelegate.launchGameRestrictPage(
                                this@MallActivity,
                                restrictType
                            )
                        }
                        // The mall closes whichever page was opened, and the event is logged after
                        // finish.
                        finish()

                        // Maps 1 to 4 onto event names; any other restrictType logs an empty event
                        // name.
                        val eventName: String = when (restrictType) {
                            1 -> "enter"
                            2 -> "fail_over"
                            3 -> "fail_course"
                            4 -> "fail_relax"
                            else -> ""
                        }
                        ClickStimulateGameEventHelper.logClickStimulateGame("store", eventName)
                    }, { e ->
                        LogDelegator.i("WebView", "checkRuleRestrict error: ${e.message}")
                    })
            }
        } else {
            presenter.exchangePendant(photo, id, name, getWebContainer())
        }
    }

    override fun onDestroy() {
        // Disposed before super so that the response callback cannot launch pages or finish an
        // activity that is being destroyed.
        ruleRestrictDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * onResume, onStart and onWindowFocusChanged only delegate to the superclass.
     */
    override fun onResume() {

        super.onResume()
    }

    override fun onStart() {

        super.onStart()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {

        super.onWindowFocusChanged(hasFocus)
    }
}
