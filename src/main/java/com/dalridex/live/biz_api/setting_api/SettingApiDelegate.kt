/*
 * Singleton that forwards each SettingApi call, both screen launches and switch reads or writes,
 * to the implementation the service manager holds.
 */
package com.dalridex.live.biz_api.setting_api

import android.content.Context

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object SettingApiDelegate : SettingApi {

    /**
     * Fetched once, on first access; a null lookup makes the !! throw there.
     */
    private val delegate: SettingApi = ServiceManagerExt.getService(SettingApi::class)!!

    override fun isEyeProtectOpen(): Boolean {
        return delegate.isEyeProtectOpen()
    }

    override fun isSoundEffectOpen(): Boolean {
        return delegate.isSoundEffectOpen()
    }

    override fun launchAbout(context: Context) {
        delegate.launchAbout(context)
    }

    /**
     * Kotlin bars default values on overrides, so launchPrivacyProtocol(context) here still gets
     * useRouter = true from the interface.
     */
    override fun launchPrivacyProtocol(context: Context, useRouter: Boolean) {
        delegate.launchPrivacyProtocol(context, useRouter)
    }

    override fun launchSetting(context: Context) {
        delegate.launchSetting(context)
    }

    override fun launchSpecialNotice(context: Context) {
        delegate.launchSpecialNotice(context)
    }

    /**
     * Same inherited default applies here: omitting useRouter passes true.
     */
    override fun launchUserProtocol(context: Context, useRouter: Boolean) {
        delegate.launchUserProtocol(context, useRouter)
    }

    override fun setEyeProtectOpen(isOpen: Boolean) {
        delegate.setEyeProtectOpen(isOpen)
    }

    override fun setSoundEffectOpen(isOpen: Boolean) {
        delegate.setSoundEffectOpen(isOpen)
    }
}
