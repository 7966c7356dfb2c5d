/*
 * Drops an edit only when its text is exactly one space. Returning null keeps all other input,
 * including longer text that holds spaces.
 */
package com.dalridex.live.login.input

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter to prevent entering spaces
 */
class SpaceInputFilter : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int, 
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        if (source == " ") {
            return ""
        }
        return null
    }
}
