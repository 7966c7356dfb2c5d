/*
 * Walks a trimmed string of numbers, reading floats one at a time with a shared FloatParser and
 * moving a single position index past each one it reads. Callers alternate parseNextFloat or
 * parseSeparatedFloat with consumeChar or consumeComma. NaN marks a failed read and leaves the
 * position where it was.
 */
package com.bytedance.android.lola.parser

class FloatCursor(str: String) {
    private val floatParser = FloatParser()
    private val text: String
    private val length: Int
    private var position: Int = 0

    init {
        // trim leading and trailing control/space characters
        var start = 0
        var end = str.length - 1
        var started = false
        // Moves start forward past chars up to ' ' until a visible one is found, then moves end
        // back the same way; for "  1 2\n" the text becomes "1 2".
        while (start <= end) {
            val char = if (!started) str[start] else str[end]
            if (!started) {
                if (char > ' ') started = true else start++
            } else {
                if (char <= ' ') end-- else break
            }
        }
        text = str.subSequence(start, end + 1).toString()
        length = text.length
    }

    fun skipWhitespace() {
        while (position < length && isWhitespace(text[position].code)) {
            position++
        }
    }

    fun consumeComma(): Boolean {
        skipWhitespace()
        if (position == length) return false
        if (text[position] != ',') return false
        position++
        skipWhitespace()
        return true
    }

    fun parseNextFloat(): Float {
        val value = floatParser.parse(text, position, length)
        if (!value.isNaN()) {
            // Position moves only on success, so after a failed parse the caller is still at the
            // same spot.
            position = floatParser.getPosition()
        }
        return value
    }

    fun parseSeparatedFloat(value: Float): Float {
        // Passes on an earlier failure. Otherwise the comma is optional, and consumeComma skips
        // whitespace around it either way.
        if (value.isNaN()) return Float.NaN
        consumeComma()
        return parseNextFloat()
    }

    fun consumeChar(c: Char): Boolean {
        val matched = position < length && text[position] == c
        if (matched) {
            position++
        }
        return matched
    }

    fun isWhitespace(char: Int) = char == ' '.code || char == '\n'.code || char == '\r'.code || char == '\t'.code
}
