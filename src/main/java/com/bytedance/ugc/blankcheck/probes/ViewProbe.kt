/*
 * Probes exact View instances only; level ignores the view entirely and scores 0, whatever
 * background or size it has.
 */
package com.bytedance.ugc.blankcheck.probes

import android.view.View
import com.bytedance.ugc.blankcheck.core.ViewProbeBase

internal object ViewProbe : ViewProbeBase<View>() {
    override fun level(view: View): Int {
        return 0
    }

    // 只匹配 View 本身，不匹配其子类
    override fun asView(view: View): View? {
        return if (view.javaClass.isAssignableFrom(View::class.java)) view else null
    }

}
