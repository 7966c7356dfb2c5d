package com.bytedance.ies.xelement.pickview

import android.content.Context
import android.widget.NumberPicker
import com.bytedance.ies.xelement.localize.LocalizeAdapter
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI

/**
 * The "x-picker-view-column" element: one wheel of a picker view; its texts come from the adapter.
 */
class LynxPickerViewColumn(context: LynxContext, val localizeAdapter: LocalizeAdapter) : LynxUI<NumberPicker>(context) {
    override fun createView(context: Context): NumberPicker {
        return NumberPicker(context)
    }
}
