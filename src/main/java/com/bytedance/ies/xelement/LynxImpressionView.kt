package com.bytedance.ies.xelement

import android.content.Context
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.UIGroup
import com.lynx.tasm.behavior.ui.view.AndroidView

/**
 * The "x-impression-view" element: a plain container around the content whose showing is tracked.
 */
class LynxImpressionView(context: LynxContext) : UIGroup<AndroidView>(context) {
    override fun createView(context: Context): AndroidView {
        return AndroidView(context)
    }
}
