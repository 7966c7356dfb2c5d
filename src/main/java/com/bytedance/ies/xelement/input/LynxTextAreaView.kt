package com.bytedance.ies.xelement.input

import android.content.Context
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI

/**
 * The textarea element: a text field of several lines.
 */
open class LynxTextAreaView(context: LynxContext) : LynxUI<LynxEditText>(context) {
    override fun createView(context: Context): LynxEditText {
        return LynxEditText(context).apply { setSingleLine(false) }
    }
}
