package com.dalridex.live.homepage.activity

import com.bytedance.lego.init.monitor.LaunchPeriod
import com.bytedance.mpaas.app.LaunchTracer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.dalridex.live.baseapp.BaseMvRxFragment2
import com.dalridex.live.baseapp.inputcontrol.simpleController
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate
import com.dalridex.live.homepage.R
import com.dalridex.live.homepage.viewmodel.MainState
import com.dalridex.live.homepage.viewmodel.MainViewModel
import com.dalridex.live.ui.image.loadImgFromNetWork
import com.ss.android.ex.ui.mvrx.core.MvRxEpoxyController

/**
 * The home screen: the user's avatar, name and star count at the top, the study entrances from
 * the server's icon configuration below. Data is pulled on create and again on every later
 * resume; each entrance opens its module through MainViewModel.
 */
class MainActivity : BaseMvRxFragment2() {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: MainViewModel by viewModel()

    /**
     * True on pad layouts; the entrance toasts use the phone style when it is false.
     */
    var loadStatus: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // The main screen's launch points, as the launcher's: their startup tasks run here.
        LaunchTracer.trace(LaunchPeriod.MAIN_ONCREATE2SUPER)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.homepage_activity_main)
        loadStatus = resources.getBoolean(R.bool.is_pad_layout)

        getRecyclerView()?.layoutManager = GridLayoutManager(this, if (loadStatus) 4 else 2)
        findViewById<ImageView>(R.id.imgAvatar).setOnClickListener { viewModel.openHomeEntry(this) }
        findViewById<TextView>(R.id.txtNickName).setOnClickListener { viewModel.openHomeEntry(this) }
        findViewById<ImageView>(R.id.imgSetting).setOnClickListener { SettingApiDelegate.launchSetting(this) }

        // The entrance list follows the icon configuration: rebuilt whenever it or the museum
        // flag changes.
        viewModel.selectSubscribe(this, MainState::iconResponse, MainState::museumIsOpen) { _, _ ->
            viewModel.loadModuleIcons(1)
        }
        // The server's function-entrance check opens the museum entrance; the pending flag keeps
        // it open across the state resets of later refreshes.
        viewModel.selectSubscribe(this, MainState::isShowMuseum) { show ->
            if (show) {
                viewModel.museumOpenPending = true
                viewModel.updateMuseumFlag(true)
            }
        }
        viewModel.subscribe(this) { invalidate() }
        viewModel.pullHomeData()
        LaunchTracer.trace(LaunchPeriod.MAIN_SUPER2ONCREATEEND)
    }

    override fun onResume() {
        LaunchTracer.trace(LaunchPeriod.MAIN_ONRESUME2SUPER)
        super.onResume()
        LaunchTracer.trace(LaunchPeriod.MAIN_SUPER2ONRESUMEEND)
        // The first resume follows onCreate's pull and is skipped by the view model.
        viewModel.refreshOnResume()
    }

    private fun bindHeader(state: MainState) {
        val info = state.studentInfo
        findViewById<TextView>(R.id.txtNickName).text = info?.nickName?.ifEmpty { getString(R.string.homepage_set_nickname) }
            ?: getString(R.string.homepage_not_login)
        findViewById<TextView>(R.id.txtStarCount).text = viewModel.formatCount(state.geniusStarNum?.num ?: 0L)
        val avatar = info?.avatar
        if (!avatar.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.imgAvatar).loadImgFromNetWork(avatar)
        }
    }

    override fun createController(): MvRxEpoxyController = simpleController(viewModel) { state ->
        state.moduleIcons.forEachIndexed { index, config ->
            viewModel.buildModuleIconItem(index, this, config, this@MainActivity)
        }
    }

    override fun invalidate() {
        withState(viewModel) { bindHeader(it) }
        super.invalidate()
    }
}
