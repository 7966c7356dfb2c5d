/*
 * Service-manager contract for launching the settings-related screens and for reading and writing
 * the sound-effect and eye-protection switches.
 */
package com.dalridex.live.biz_api.setting_api

import android.content.Context

import com.bytedance.news.common.service.manager.IService

interface SettingApi : IService {
    // 启动关于页面
    fun launchAbout(context: Context)

    // 启动设置页面
    fun launchSetting(context: Context)

    // 特殊提示
    fun launchSpecialNotice(context: Context)

    // 启动隐私协议
    fun launchPrivacyProtocol(context: Context, useRouter: Boolean = true)

    // 启动用户协议
    fun launchUserProtocol(context: Context, useRouter: Boolean = true)

    // 是否开启音效
    fun isSoundEffectOpen(): Boolean

    // 是护眼模式
    fun isEyeProtectOpen(): Boolean

    // 护眼模式设置
    fun setEyeProtectOpen(isOpen: Boolean)

    // 音效设置
    fun setSoundEffectOpen(isOpen: Boolean)
}
