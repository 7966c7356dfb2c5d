/*
 * Probes ImageView nodes: asView casts any View to ImageView or yields null, and level scores its
 * current drawable through MapRule.level.
 */
package com.bytedance.ugc.blankcheck.probes

import android.view.View
import android.widget.ImageView
import com.bytedance.ugc.blankcheck.core.MapRule
import com.bytedance.ugc.blankcheck.core.ViewProbeBase

internal object ImageViewProbe : ViewProbeBase<ImageView>() {
    override fun level(view: ImageView): Int {
        return MapRule.level(view.drawable)
    }

    override fun asView(view: View): ImageView? {
        return view as? ImageView
    }
}
