/*
 * Builds the settings screen as an Epoxy list driven by SettingState. onCreate sets up the layout,
 * back button and title and asks the view model for the cache size. createController rebuilds
 * every row from the current state each time the state changes: two switches whose taps go to the
 * view model, four plain rows (clear cache, special notice, about, version) that act or open
 * another page, and a log-out row. The log-out row appears only when both the state and
 * LoginApiDelegate report a logged-in user.
 */
package com.dalridex.live.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.viewModel
import com.dalridex.live.baseapp.BaseMvRxFragment2
import com.dalridex.live.baseapp.inputcontrol.simpleController
import com.dalridex.live.biz_api.login_api.LoginApiDelegate
import com.dalridex.live.setting.R
import com.dalridex.live.setting.epoxyview.LoginOutItemViewModel
import com.dalridex.live.setting.epoxyview.SettingSimpleItemViewModel
import com.dalridex.live.setting.epoxyview.SingleSwitchItemViewModel
import com.dalridex.live.setting.viewmodel.SettingState
import com.dalridex.live.setting.viewmodel.SettingViewModel
import com.dalridex.live.ui.click.onSafeClick
import com.dalridex.live.ui.recyclerview.decoration.LinearSpacingItemDecoration
import com.dallaren.android.ui.dimen.dp2px
import com.ss.android.ex.ui.mvrx.core.MvRxEpoxyController
import kotlinx.android.synthetic.main.setting_activity_setting.*

/**
 * The settings list: eye protection and sound effect switches, cache size and clearing, special
 * notice, about, version (which leads to the debug info) and, while logged in, log out.
 */
class SettingActivity : BaseMvRxFragment2() {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            // Starting from a non-Activity context, for example the application, needs a new task.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: SettingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity_setting)
        // recyclerView is read through a synthetic view property and may be null, so the spacing
        // is only added when it exists. The gap is 20 dp converted to pixels.
        recyclerView?.addItemDecoration(LinearSpacingItemDecoration(20.dp2px()))
        imgBack.onSafeClick { finish() }
        txtTitle.text = getString(R.string.setting_title)
        // Fills state.cacheSize, which the clear-cache row shows as its subtitle; until then that
        // subtitle shows whatever the initial state holds.
        viewModel.loadCacheSize(this)
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    // Runs again on each state change, so every row reflects the latest switch values, cache size
    // and login state.
    override fun createController(): MvRxEpoxyController = simpleController(viewModel) { state: SettingState ->
        SingleSwitchItemViewModel()
                .setText(getString(R.string.setting_eye_protect))
                .setOnOff(state.isProtectEyesOpen)
                .setItemClick { viewModel.toggleEyeProtect(this@SettingActivity) }
                .setStringId("eye_protect")
                .addTo(this)

        SingleSwitchItemViewModel()
                .setText(getString(R.string.setting_sound_effect))
                .setOnOff(state.isSoundOpen)
                .setItemClick { viewModel.toggleSoundEffect() }
                .setStringId("sound_effect")
                .addTo(this)

        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("clear_cache")
                    itemModel.setTitle(getString(R.string.setting_clear_cache))
                    itemModel.setSubtitle(state.cacheSize)
                    // Clearing receives the activity. The subtitle updates only as far as
                    // clearCache changes state.cacheSize.
                    itemModel.setItemClick { _ -> viewModel.clearCache(this@SettingActivity) }
                }
                .addTo(this)

        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("special_notice")
                    itemModel.setTitle(getString(R.string.setting_special_notice))
                    itemModel.setItemClick { _ -> SpecialNoticeActivity.launch(this@SettingActivity) }
                }
                .addTo(this)

        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("about")
                    itemModel.setTitle(getString(R.string.about_npy))
                    itemModel.setItemClick { _ -> AboutActivity.launch(this@SettingActivity) }
                }
                .addTo(this)

        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("version")
                    itemModel.setTitle(getString(R.string.setting_version))
                    itemModel.setSubtitle(state.versionName)
                    // The version row leads to the debug info page rather than to an about page.
                    itemModel.setItemClick { _ -> DebugInfoActivity.launch(this@SettingActivity) }
                }
                .addTo(this)

        // Both the state's flag and the live check must say logged in, so the row is hidden if
        // either says otherwise.
        if (state.isLogin && LoginApiDelegate.isLogin()) {
            LoginOutItemViewModel()
                    .itemClick {
                        // Logging out closes this screen right away; the list is not rebuilt.
                        LoginApiDelegate.logout()
                        finish()
                    }
                    .idString("login_out")
                    .let { (it as LoginOutItemViewModel).addTo(this) }
        }
    }
}
