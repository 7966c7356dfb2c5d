/*
 * Implements SettingApi by plain forwarding. The launch methods open the setting, notice and about
 * activities, or pass a protocolList entry and the caller's useRouter flag to ProtocolDelegate.
 * The eye-protect and sound-effect calls read and write SettingPrefs, and the class itself keeps
 * no state.
 */
package com.dalridex.live.setting.plugin

import android.content.Context
import com.dalridex.live.biz_api.setting_api.SettingApi
import com.dalridex.live.protocol_api.ProtocolDelegate
import com.dalridex.live.setting.activity.AboutActivity
import com.dalridex.live.setting.activity.SettingActivity
import com.dalridex.live.setting.activity.SpecialNoticeActivity
import com.dalridex.live.setting.prefs.SettingPrefs
import com.dalridex.live.settings_api.NpySettingsDelegate

class SettingPlugin : SettingApi {
    override fun launchSetting(context: Context) {
        SettingActivity.launch(context)
    }

    override fun launchSpecialNotice(context: Context) {
        SpecialNoticeActivity.launch(context)
    }

    override fun launchAbout(context: Context) {
        AboutActivity.launch(context)
    }

    /**
     * The user_protocol entry is read from NpySettingsDelegate on each call rather than held in
     * this class.
     */
    override fun launchUserProtocol(context: Context, useRouter: Boolean) {
        ProtocolDelegate.launchProtocol(
            context,
            NpySettingsDelegate.protocolList.user_protocol,
            useRouter
        )
    }

    override fun launchPrivacyProtocol(context: Context, useRouter: Boolean) {
        ProtocolDelegate.launchProtocol(
            context,
            NpySettingsDelegate.protocolList.privacy_protocol,
            useRouter
        )
    }

    override fun isEyeProtectOpen(): Boolean {
        return SettingPrefs.isProtectEyeOpen()
    }

    /**
     * Only the stored preference changes here, and open screens are not switched by this call.
     */
    override fun setEyeProtectOpen(isOpen: Boolean) {
        SettingPrefs.setProtectEyeOpen(isOpen)
    }

    override fun isSoundEffectOpen(): Boolean {
        return SettingPrefs.isSoundEffectOpen()
    }

    override fun setSoundEffectOpen(isOpen: Boolean) {
        SettingPrefs.setSoundEffectOpen(isOpen)
    }
}
