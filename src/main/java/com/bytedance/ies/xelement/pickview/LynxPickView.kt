package com.bytedance.ies.xelement.pickview

import android.content.Context
import android.widget.LinearLayout
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.UIGroup

/**
 * The "x-picker-view" element: lays its picker columns side by side.
 */
class LynxPickView(context: LynxContext) : UIGroup<LinearLayout>(context) {
    override fun createView(context: Context): LinearLayout {
        return LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    }
}
