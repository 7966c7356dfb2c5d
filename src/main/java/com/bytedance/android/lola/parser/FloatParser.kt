/*
 * Turns a decimal literal with an optional sign, fraction and exponent into a Float, and returns
 * NaN on failure. Digits are gathered into a Long mantissa. A decimal exponent comes from the
 * point's offset and the zero counts, and the mantissa is then scaled by lookup tables. The end of
 * the parsed text is kept in position for the caller to read afterwards, and no whitespace is
 * skipped.
 */
package com.bytedance.android.lola.parser

class FloatParser {
    private var position: Int = 0
    fun getPosition(): Int = this.position

    // Parses a float from str[start, end); on success getPosition() points just past the number
    fun parse(str: String, start: Int, end: Int): Float {
        position = start
        if (position >= end) return Float.NaN
        // sign is 1 after a leading '-' and 0 otherwise.
        var sign = 0
        when (str[position]) {
            '-' -> { sign = 1; position++ }
            '+' -> { sign = 0; position++ }
        }
        val num_start = position
        var digit: Int
        var num: Long = 0L
        var exp = 0
        // zero_count counts zeros before the first non-zero digit; zero_count2 counts zeros after
        // it that are not yet folded into num.
        var zero_count = 0
        var zero_count2 = 0
        var period = 0
        var n = 0
        var frac_start = 0
        while (position < end) {
            digit = str[position].code
            when {
                digit == '0'.code -> {
                    // leading zeros are skipped, later zeros are held back until a non-zero digit follows
                    if (n == 0) zero_count++ else zero_count2++
                }
                digit in ('1'.code..'9'.code) -> {
                    n += zero_count2
                    while (zero_count2 > 0) {
                        // 922337203685477580 is Long.MAX_VALUE / 10, so another multiply by ten
                        // past it would overflow; the number is rejected instead.
                        if (num > 922337203685477580L) return Float.NaN
                        num *= 10L
                        zero_count2--
                    }
                    if (num > 922337203685477580L) return Float.NaN
                    digit -= '0'.code
                    num = num * 10L + digit
                    n++
                    if (num < 0L) return Float.NaN
                }
                digit == '.'.code && period == 0 -> {
                    period = 1
                    // Offset of the point from the first digit, used for the exponent: in "12.5"
                    // it is 2.
                    frac_start = position - num_start
                }
                else -> break
            }
            position++
        }
        if (period != 0 && position == frac_start + 1) return Float.NaN
        // With no non-zero digit, a run of zeros such as "0.0" parses as zero, while no digit at
        // all fails.
        if (n == 0) {
            if (zero_count == 0) return Float.NaN
            n = 1
        }
        // With a point, "12.5" gives num 125, n 3, exp 2 - 0 - 3 = -1, and "0.05" gives num 5, exp
        // 1 - 2 - 1 = -2. Without a point only held-back trailing zeros count, so "1200" gives num
        // 12, exp 2. Trailing zeros in a fraction are dropped.
        exp = if (period != 0) frac_start - zero_count - n else zero_count2
        if (position < end) {
            when {
                str[position] == 'E' || str[position] == 'e' -> {
                    position++
                    if (position == end) return Float.NaN
                    var exp_neg = 0
                    var no_exp = false
                    when (str[position]) {
                        '-' -> {
                            exp_neg = 1
                            position++
                        }
                        '+' -> position++
                        in '0'..'9' -> {}
                        else -> {
                            // not an exponent: the 'e' is left unconsumed
                            position--
                            no_exp = true
                        }
                    }
                    if (!no_exp) {
                        val exp2 = position
                        var exp2_val = 0
                        while (position < end && str[position] in '0'..'9') {
                            val digit2 = str[position].code
                            if (exp2_val > 922337203685477580L) return Float.NaN
                            exp2_val = exp2_val * 10 + (digit2 - '0'.code)
                            position++
                        }
                        if (position == exp2) return Float.NaN
                        // Exponent digits adjust exp directly, so "1.5e3" gives num 15 and exp -1
                        // + 3 = 2.
                        if (exp_neg != 0) exp -= exp2_val else exp += exp2_val
                    }
                }
                else -> {}
            }
        }
        // n + exp counts the integer digits. Since n is at least 1 here, this bound keeps a
        // positive exp at most 38, within POWERS_OF_TEN.
        if (n + exp > 39 || n + exp < -44) return Float.NaN
        var ret = num.toFloat()
        if (num != 0L) {
            when {
                exp > 0 -> ret *= POWERS_OF_TEN[exp]
                exp < 0 -> {
                    // The table ends at -38, so the scaling is split into 1e-20 and the rest; the
                    // range check keeps exp at -45 or above, which leaves at most 25 after the
                    // shift.
                    if (exp < -38) {
                        ret *= 1e-20f
                        exp += 20
                    }
                    ret *= NEGATIVE_POWERS_OF_TEN[-exp]
                }
            }
        }
        return if (sign != 0) -ret else ret
    }

    companion object {
        private val POWERS_OF_TEN = floatArrayOf(
            1e0f, 1e1f, 1e2f, 1e3f, 1e4f, 1e5f, 1e6f, 1e7f, 1e8f, 1e9f,
            1e10f, 1e11f, 1e12f, 1e13f, 1e14f, 1e15f, 1e16f, 1e17f, 1e18f, 1e19f,
            1e20f, 1e21f, 1e22f, 1e23f, 1e24f, 1e25f, 1e26f, 1e27f, 1e28f, 1e29f,
            1e30f, 1e31f, 1e32f, 1e33f, 1e34f, 1e35f, 1e36f, 1e37f, 1e38f
        )
        private val NEGATIVE_POWERS_OF_TEN = floatArrayOf(
            1e-0f, 1e-1f, 1e-2f, 1e-3f, 1e-4f, 1e-5f, 1e-6f, 1e-7f, 1e-8f, 1e-9f,
            1e-10f, 1e-11f, 1e-12f, 1e-13f, 1e-14f, 1e-15f, 1e-16f, 1e-17f, 1e-18f, 1e-19f,
            1e-20f, 1e-21f, 1e-22f, 1e-23f, 1e-24f, 1e-25f, 1e-26f, 1e-27f, 1e-28f, 1e-29f,
            1e-30f, 1e-31f, 1e-32f, 1e-33f, 1e-34f, 1e-35f, 1e-36f, 1e-37f, 1e-38f
        )
    }
}
