package com.dalridex.live.mvrx.service

import android.content.Context
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.ss.android.ex.ui.mvrx.interfaces.IMvRxConfig

/**
 * The app's answers for the MvRx base classes, taken from the apk config.
 */
class MvRxConfigImpl : IMvRxConfig {
    override fun getContext(): Context = NpyApkConfigDelegate.context

    override fun isDebug(): Boolean = NpyApkConfigDelegate.isDebug
}
