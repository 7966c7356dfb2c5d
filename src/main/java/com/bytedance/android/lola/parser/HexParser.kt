/*
 * Reads a run of hexadecimal digits from a string range and returns the value together with the
 * index where reading stopped; ColorParser uses that index to tell how many digits a hex color
 * has.
 */
package com.bytedance.android.lola.parser

class HexParser {
    companion object {
        /**
         * Returns null when the range is empty, no digit is read, or the value exceeds 32 bits;
         * "#1a2" with start 1 and end 4 gives (0x1a2, 4).
         */
        fun parseHexDigits(input: String, start: Int, end: Int): Pair<Int, Int>? {
            if (start >= end) {
                return null
            }
            var i = start
            var result: Long = 0

            while (i < end) {
                val char = input[i].code
                if (char in 48..57) {
                    // 0-9
                    result = result * 16L + (char - 48)
                } else if (char in 65..70) {
                    // A-F
                    result = result * 16L + (char - 65 + 10)
                } else if (char in 97..102) {
                    //a-f
                    result = result * 16L + (char - 97 + 10)
                } else {
                    break
                }
                // Accumulating in a Long lets this check catch overflow before toInt, which keeps
                // the low 32 bits, so 0xffffffff becomes -1.
                if (result > 0xffffffffL) {
                    return null
                }
                i++
            }
            return if (i == start) {
                null
            } else {
                result.toInt() to i
            }
        }
    }
}
