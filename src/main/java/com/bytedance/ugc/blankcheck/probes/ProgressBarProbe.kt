/*
 * Probes ProgressBar nodes: asView casts or yields null, and level scores only progressDrawable
 * via MapRule.level, leaving the bar's other drawables out.
 */
package com.bytedance.ugc.blankcheck.probes

import android.view.View
import android.widget.ProgressBar
import com.bytedance.ugc.blankcheck.core.MapRule
import com.bytedance.ugc.blankcheck.core.ViewProbeBase

internal object ProgressBarProbe : ViewProbeBase<ProgressBar>() {
    override fun level(view: ProgressBar): Int {
        return MapRule.level(view.progressDrawable)
    }

    override fun asView(view: View): ProgressBar? {
        return view as? ProgressBar
    }
}
