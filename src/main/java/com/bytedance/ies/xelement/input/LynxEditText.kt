package com.bytedance.ies.xelement.input

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText

/**
 * The text field of the input and textarea elements.
 */
class LynxEditText(context: Context) : AppCompatEditText(context)
