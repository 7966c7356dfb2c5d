/*
 * Probes ViewStub nodes, which always score 0 because level ignores the stub; any other view casts
 * to null.
 */
package com.bytedance.ugc.blankcheck.probes

import android.view.View
import android.view.ViewStub
import com.bytedance.ugc.blankcheck.core.ViewProbeBase

internal object ViewStubProbe : ViewProbeBase<ViewStub>() {
    override fun level(view: ViewStub): Int {
        return 0
    }

    override fun asView(view: View): ViewStub? {
        return view as? ViewStub
    }

}
