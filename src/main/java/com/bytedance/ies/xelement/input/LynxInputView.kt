/*
 * Maps the input element to a LynxEditText that Lynx creates on demand and limits to a single
 * line.
 */
package com.bytedance.ies.xelement.input

import android.content.Context
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI

/**
 * The "input"/"x-input" element: a one-line text field.
 */
class LynxInputView(context: LynxContext) : LynxUI<LynxEditText>(context) {
    override fun createView(context: Context): LynxEditText {
        // setSingleLine(true) keeps the text on one line.
        return LynxEditText(context).apply { setSingleLine(true) }
    }
}
