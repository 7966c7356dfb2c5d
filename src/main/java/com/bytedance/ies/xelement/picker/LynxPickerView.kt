package com.bytedance.ies.xelement.picker

import android.content.Context
import android.widget.TextView
import com.bytedance.ies.xelement.localize.LocalizeAdapter
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI

/**
 * The "picker"/"x-picker" element: the field that opens a picker; its texts come from the adapter.
 */
class LynxPickerView(context: LynxContext, val localizeAdapter: LocalizeAdapter) : LynxUI<TextView>(context) {
    override fun createView(context: Context): TextView {
        return TextView(context)
    }
}
