package com.dalridex.live.setting.activity

import android.content.Context
import android.os.Bundle
import com.bytedance.router.SmartRouter
import com.dalridex.live.baseapp.BaseMvRxFragment2
import com.dalridex.live.baseapp.inputcontrol.simpleController
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate
import com.dalridex.live.protocol_api.ProtocolDelegate
import com.dalridex.live.setting.R
import com.dalridex.live.setting.epoxyview.SettingSimpleItemViewModel
import com.dalridex.live.settings_api.NpySettingsDelegate
import com.dalridex.live.ui.click.onSafeClick
import com.dalridex.live.ui.recyclerview.decoration.LinearSpacingItemDecoration
import com.dallaren.android.ui.dimen.dp2px
import com.ss.android.ex.ui.mvrx.core.MvRxEpoxyController
import kotlinx.android.synthetic.main.setting_activity_setting.*

class AboutActivity : BaseMvRxFragment2() {

    // launch only needs a Context, so callers do not need an instance of this screen.
    companion object {
        fun launch(context: Context) {
            SmartRouter.buildRoute(context, "//setting/about").open()
        }
    }


    // This screen reuses the settings layout, so recyclerView, imgBack and txtTitle come from the
    // synthetic import of that layout.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity_setting)

        // The safe call skips the spacing when the layout gives no recyclerView. The gap is 20
        // passed through dp2px.
        recyclerView?.addItemDecoration(LinearSpacingItemDecoration(20.dp2px()))

        imgBack.onSafeClick { finish() }
        // The title is set here because the shared layout's own title text is not this screen's.
        txtTitle.text=getString(R.string.about_npy)

    }


    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    // Rows show in the order they are added to the controller here. Inside this lambda `this` is
    // the controller, so the activity is reached as this@AboutActivity.
    override fun createController(): MvRxEpoxyController = simpleController(this) {
        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("user_protocol")
                    itemModel.setTitle(getString(R.string.user_protocol))
                    // The first two rows open through SettingApiDelegate. The other four pass an
                    // entry of NpySettingsDelegate.protocolList to ProtocolDelegate.
                    itemModel.setItemClick { _ -> SettingApiDelegate.launchUserProtocol(this@AboutActivity) }
                }
                .addTo(this@simpleController)

        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("privacy_protocol")
                    itemModel.setTitle(getString(R.string.privacy_protocol))
                    itemModel.setItemClick { _ -> SettingApiDelegate.launchPrivacyProtocol(this@AboutActivity) }
                }
                .addTo(this@simpleController)

        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("protect_guide")
                    itemModel.setTitle(getString(R.string.protect_guide))
                    // protocolList is read when the row is clicked, not when it is built, so it
                    // takes the value current at click time.
                    itemModel.setItemClick { _ -> ProtocolDelegate.launchProtocol(this@AboutActivity, NpySettingsDelegate.protocolList.protect_guide) }
                }
                .addTo(this@simpleController)

        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("third_part_sdk_list")
                    itemModel.setTitle(getString(R.string.third_part_sdk_list))
                    itemModel.setItemClick { _ -> ProtocolDelegate.launchProtocol(this@AboutActivity, NpySettingsDelegate.protocolList.third_part_sdk_list) }
                }
                .addTo(this@simpleController)

        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("permission_list")
                    itemModel.setTitle(getString(R.string.permission_list))
                    itemModel.setItemClick { _ -> ProtocolDelegate.launchProtocol(this@AboutActivity, NpySettingsDelegate.protocolList.permission_list) }
                }
                .addTo(this@simpleController)



        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("business_license")
                    itemModel.setTitle(getString(R.string.business_license))
                    itemModel.setItemClick { _ -> ProtocolDelegate.launchProtocol(this@AboutActivity, NpySettingsDelegate.protocolList.business_license) }
                }
                .addTo(this@simpleController)


    }

}
