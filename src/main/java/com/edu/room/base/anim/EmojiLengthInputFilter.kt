package com.edu.room.base.anim

import android.text.InputFilter
import android.text.Spanned
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Caps text length with each character above U+FFFF (a surrogate pair) counted as one, so an emoji
 * uses one unit of maxLength.
 */
class EmojiLengthInputFilter(private val maxLength: Int) : InputFilter {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val proxy = PatchProxy.proxy(arrayOf(source, start, end, dest, dstart, dend), this, changeQuickRedirect, false, 16509)
        if (proxy.isSupported) {
            return proxy.result as CharSequence?
        }
        // Current length minus the range being replaced; e.g. maxLength 10, dest "abcdefgh" gives
        // destLength 8 and last 2.
        val destLength = lengthWithEmoji(dest.toString()) - Character.codePointCount(dest, dstart, dend)
        val sourceEmojiLength = countEmoji(source.toString())
        val last = maxLength - destLength
        val value: CharSequence? = when {
            last <= 0 -> {
                ""
            }
            last >= end - start -> { // Less than max, accept all
                null
            }
            else -> {
                // Never cut past the end of the inserted text
                var endPos = minOf(if (Character.codePointCount(source, start, end) <= last) end else Character.offsetByCodePoints(source, start, last), end)
                if (source.length >= endPos && Character.isHighSurrogate(source[endPos - 1])) {
                    endPos -= 1 // Ignores high surrogate if any
                    if (endPos == start) {
                        // No room for a character as it'll break the surrogate pair
                        // leaving only the high surrogate
                        return ""
                    }
                }
                source.subSequence(start, endPos)
            }
        }
        return value
    }
}
