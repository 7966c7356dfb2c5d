package com.bytedance.ies.xelement.overlay

import android.content.Context
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.UIGroup
import com.lynx.tasm.behavior.ui.view.AndroidView

/**
 * The "overlay"/"x-overlay" element: holds the content shown above the page.
 */
class LynxOverlayViewProxy(context: LynxContext) : UIGroup<AndroidView>(context) {
    override fun createView(context: Context): AndroidView {
        return AndroidView(context)
    }
}
