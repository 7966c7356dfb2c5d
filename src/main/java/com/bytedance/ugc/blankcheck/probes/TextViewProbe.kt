/*
 * Probes TextView nodes; level is binary, 0 when the text string counts as empty under
 * UGCTools.isEmpty and 1 otherwise.
 */
package com.bytedance.ugc.blankcheck.probes

import android.view.View
import android.widget.TextView
import com.bytedance.ugc.blankcheck.core.ViewProbeBase
import com.bytedance.ugc.glue.UGCTools

internal object TextViewProbe : ViewProbeBase<TextView>() {
    override fun level(view: TextView): Int {
        return if (UGCTools.isEmpty(view.text?.toString())) 0 else 1
    }

    override fun asView(view: View): TextView? {
        return view as? TextView
    }
}
