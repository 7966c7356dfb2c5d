/*
 * Settings screen state. The switch defaults read stored preferences only when a state is built
 * without them, as copy keeps the existing values, and cacheSize is empty until a size reducer
 * fills it.
 */
package com.dalridex.live.setting.viewmodel

import com.airbnb.mvrx.MvRxState
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate
import com.dalridex.live.components.context.NpyApkConfigDelegate

data class SettingState(
    val isSoundOpen: Boolean = SettingApiDelegate.isSoundEffectOpen(),
    val isProtectEyesOpen: Boolean = SettingApiDelegate.isEyeProtectOpen(),
    val versionName: String = NpyApkConfigDelegate.versionName,
    val cacheSize: String = "",
    val isLogin: Boolean = true
) : MvRxState
