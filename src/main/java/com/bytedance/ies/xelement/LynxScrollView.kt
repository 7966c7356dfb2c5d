package com.bytedance.ies.xelement

import android.content.Context
import android.widget.ScrollView
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.UIGroup

/**
 * The "x-scroll-view" element: its children scroll vertically inside one ScrollView.
 */
class LynxScrollView(context: LynxContext) : UIGroup<ScrollView>(context) {
    override fun createView(context: Context): ScrollView {
        return ScrollView(context)
    }
}
