/*
 * Shows a debug screen listing build, device, screen and user facts as read-only rows, plus one
 * row that opens the classroom project mode. It reuses the settings layout and list spacing but
 * sets no title, so the title stays as the layout defines it. Each subtitle is read from
 * NpyApkConfigDelegate, GlobalInfoApiDelegate or BuildInfo when createController builds the rows.
 */
package com.dalridex.live.setting.activity

import android.content.Context
import android.os.Bundle
import com.bytedance.router.SmartRouter
import com.dalridex.live.baseapp.BaseMvRxFragment2
import com.dalridex.live.baseapp.inputcontrol.simpleController
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.living.ClassroomLivingDelegate
import com.dalridex.live.setting.R
import com.dalridex.live.setting.epoxyview.SettingSimpleItemViewModel
import com.dalridex.live.ui.recyclerview.decoration.LinearSpacingItemDecoration
import com.dalridex.live.utils.BuildInfo
import com.dallaren.android.ui.dimen.dp2px
import com.ss.android.ex.ui.mvrx.core.MvRxEpoxyController
import kotlinx.android.synthetic.main.setting_activity_setting.*

class DebugInfoActivity : BaseMvRxFragment2() {

    companion object {
        /**
         * Opens this screen by route path, so the string must match the path it is registered
         * under with the router.
         */
        fun launch(context: Context) {
            SmartRouter.buildRoute(context, "//setting/debug_info").open()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity_setting)

        recyclerView?.addItemDecoration(LinearSpacingItemDecoration(20.dp2px()))

        // A plain click listener closes the screen; unlike the about screen, no title text is set
        // here.
        imgBack.setOnClickListener { finish() }
    }

    // Only the first row has a click handler, and every later row just shows a value in its
    // subtitle.
    override fun createController(): MvRxEpoxyController = simpleController { controller ->
        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("classroom_debug")
                    // Titles on this screen are literal strings instead of string resources, so
                    // they do not follow the app's locale.
                    itemModel.setTitle("教室工程模式")
                    itemModel.setItemClick { _ -> ClassroomLivingDelegate.launchProject(this@DebugInfoActivity) }
                }
                .addTo(controller)


        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("version_name")
                    itemModel.setTitle("版本名称")
                    itemModel.setSubtitle(NpyApkConfigDelegate.versionName)
                }
                .addTo(controller)

        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("version_code")
                    itemModel.setTitle("版本号")
                    // versionCode is turned into text because the subtitle is filled with a
                    // string.
                    itemModel.setSubtitle(NpyApkConfigDelegate.versionCode.toString())

                }
                .addTo(controller)

        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("channel")
                    itemModel.setTitle("渠道号")
                    itemModel.setSubtitle(NpyApkConfigDelegate.channel)
                }
                .addTo(controller)

        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("student_id")
                    itemModel.setTitle("学生ID")
                    itemModel.setSubtitle(GlobalInfoApiDelegate.getUserId())
                }
                .addTo(controller)


        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("did")
                    itemModel.setTitle("device iD")
                    itemModel.setSubtitle(NpyApkConfigDelegate.serverDeviceId.toString())
                }
                .addTo(controller)

        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("screen info")
                    itemModel.setTitle("screen info")
                    // The metrics come from the application's resources, so width and height
                    // follow the current orientation. For example, a 1080×2340 screen at 440 dpi
                    // gives three lines: "w: 1080, h: 2340", "dpi: 440" and "density: 2.75,
                    // scaleDensity: 2.75". Here 2.75 is 440/160, and scaledDensity also multiplies
                    // in the user's font scale, which is 1.0 in this example.
                    NpyApkConfigDelegate.application.resources.displayMetrics.also {
                        itemModel.setSubtitle("w: ${it.widthPixels}, h: ${it.heightPixels}\ndpi: ${it.densityDpi}\ndensity: ${it.density}, scaleDensity: ${it.scaledDensity}")
                    }
                }
                .addTo(controller)

        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("build date")
                    itemModel.setTitle("build date")
                    itemModel.setSubtitle(BuildInfo.buildDate())
                }
                .addTo(controller)

        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("commit id")
                    itemModel.setTitle("commit id")
                    itemModel.setSubtitle(BuildInfo.commitId())
                }
                .addTo(controller)

        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("branch")
                    itemModel.setTitle("branch")
                    itemModel.setSubtitle(BuildInfo.branch())
                }
                .addTo(controller)

        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("build id")
                    itemModel.setTitle("build id")
                    // Build number and build time share one subtitle, separated by a single space.
                    itemModel.setSubtitle("${BuildInfo.buildNumber()} ${BuildInfo.buildTime()}")
                }
                .addTo(controller)

        SettingSimpleItemViewModel()
                .also { itemModel ->
                    itemModel.setDescription("class version")
                    itemModel.setTitle("class version")
                    // This value is a fixed literal, so unlike the BuildInfo rows above it stays
                    // the same from build to build until it is edited by hand.
                    itemModel.setSubtitle("2.3.0-alpha.3")
                }
                .addTo(controller)
    }
}
