/*
 * Stores two on/off user settings, eye protection and sound effects, in the npy_setting_sp
 * preference file. Getters read with fixed defaults, and setters write through one editor created
 * at initialization. Each method first lets PatchProxy take over the call, and the getters then
 * return its result.
 */
package com.dalridex.live.setting.prefs

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.components.context.NpyApkConfigDelegate

object SettingPrefs :
    com.bytedance.mpaas.sp.MpaasSharedPreferences(NpyApkConfigDelegate.context, "npy_setting_sp", 1) {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val IS_PROTECT_EYE_OPEN = "is_protect_eye_open"
    private const val IS_SOUND_EFFECT_OPEN = "is_sound_effect_open"

    /**
     * Created once when the object initializes and shared by both setters.
     */
    private val editor = edit()

    fun isProtectEyeOpen(): Boolean {
        val patch =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23548)
        return if (patch.isSupported) {
            // The patched result must be a Boolean, or this cast throws.
            patch.result as Boolean
        } else getBoolean(IS_PROTECT_EYE_OPEN, false)
    }

    fun setProtectEyeOpen(isOpen: Boolean) {
        if (PatchProxy.proxy(
                    arrayOf<Any>((if (isOpen) 1 else 0).toByte()),
                    this,
                    changeQuickRedirect,
                    false,
                    23549
                ).isSupported
        ) {
            return
        }
        editor.putBoolean(IS_PROTECT_EYE_OPEN, isOpen)
    }

    fun isSoundEffectOpen(): Boolean {
        val patch =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23550)
        return if (patch.isSupported) {
            patch.result as Boolean
        } else getBoolean(
            IS_SOUND_EFFECT_OPEN,
            true
        )
    }

    fun setSoundEffectOpen(isOpen: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>((if (isOpen) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                23551
            ).isSupported
        ) {
            return
        }
        editor.putBoolean(IS_SOUND_EFFECT_OPEN, isOpen)
    }
}
