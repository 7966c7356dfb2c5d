package com.dalridex.live.calculate.data

import com.bytedance.mpaas.sp.MpaasSharedPreferences
import com.dalridex.live.components.context.NpyApkConfigDelegate

/**
 * Whether the hand-writing guide of the answer page has been gone through on this device.
 */
object GuideTracker : MpaasSharedPreferences(NpyApkConfigDelegate.context, "calculate_guide_sp", 1) {

    fun isGuideShown(): Boolean = getBoolean("answer_guide_shown", false)

    fun setGuideShown(shown: Boolean) {
        edit().putBoolean("answer_guide_shown", shown).apply()
    }
}
