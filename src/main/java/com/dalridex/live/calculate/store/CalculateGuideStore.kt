package com.dalridex.live.calculate.store

import com.bytedance.mpaas.sp.MpaasSharedPreferences
import com.dalridex.live.components.context.NpyApkConfigDelegate

/**
 * Whether the calculate home guide has been shown on this device (it shows once).
 */
object CalculateGuideStore : MpaasSharedPreferences(NpyApkConfigDelegate.context, "calculate_guide_sp", 1) {

    fun isShown(): Boolean = getBoolean("home_guide_shown", false)

    fun setShown(shown: Boolean) {
        edit().putBoolean("home_guide_shown", shown).apply()
    }
}
