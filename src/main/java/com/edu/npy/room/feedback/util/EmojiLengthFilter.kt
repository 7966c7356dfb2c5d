package com.edu.npy.room.feedback.util

import android.text.InputFilter
import android.text.Spanned
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Caps input at maxLength, counting each supplementary code point (two chars) as one character.
 */
class EmojiLengthFilter constructor(private val maxLength: Int) : InputFilter {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val proxy: PatchProxyResult
        // An installed patch reporting isSupported supplies the result, and the body below is
        // skipped.
        proxy =
            PatchProxy.proxy(
                arrayOf(source, Integer.valueOf(start), Integer.valueOf(end), dest, Integer.valueOf(dstart), Integer.valueOf(dend)),
                this,
                changeQuickRedirect,
                false,
                10607
            )
        return if (proxy.isSupported) {
            proxy.result as CharSequence?
        } else {
            // Room left once dest[dstart, dend) is replaced, each emoji counting as one character
            var keepOriginalLength = maxLength - (dest.toString().lengthWithEmoji() - Character.codePointCount(dest, dstart, dend))
            val toString = source.toString()
            val countEmoji = toString.countEmoji()

            if (keepOriginalLength <= 0) {
                return ""
            }
            // Null tells InputFilter to accept source unchanged.
            if (keepOriginalLength >= Character.codePointCount(source, start, end)) {
                return null
            }
            // Turns the budget into an end index in source, widened by one char per pair kept. E.g.
            // max 10, dest 8 chars, source "xyz": budget 2 keeps "xy".
            keepOriginalLength = Character.offsetByCodePoints(source, start, keepOriginalLength)
            // Never end on a lone high surrogate; if dropping it empties the cut, insert nothing.
            if (Character.isHighSurrogate(source[keepOriginalLength - 1]) && --keepOriginalLength == start) {
                ""
            } else source.subSequence(start, keepOriginalLength)
        }
    }
}
