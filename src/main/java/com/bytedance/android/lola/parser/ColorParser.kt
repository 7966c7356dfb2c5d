/*
 * Turns a CSS-style color string into a packed ARGB int. parseColor dispatches on the text: a
 * leading '#' goes to the hex path, which reads digits with HexParser and picks an expansion by
 * digit count; "rgb(", "rgba(" and "hsl" prefixes go to component parsers built on FloatCursor;
 * anything else is looked up in the lowercase named-color table. Every path falls back to opaque
 * black 0xff000000 for input it cannot read, so callers get a color rather than an error.
 * clampChannel is shared by the rgb and hsl paths to round and bound each channel to 0..255.
 */
package com.bytedance.android.lola.parser

import java.util.Locale

class ColorParser {
    companion object {
        /**
         * Keys are lowercase, matching the lowercased input in parseColor; lookup is exact, so
         * surrounding spaces or other extra characters miss and yield black. "transparent" is the
         * one entry with zero alpha.
         */
        private val namedColors: Map<String, Int> = HashMap<String, Int>(47).apply {
            put("aliceblue", 0xfff0f8ff.toInt())
            put("antiquewhite", 0xfffaebd7.toInt())
            put("aqua", 0xff00ffff.toInt())
            put("aquamarine", 0xff7fffd4.toInt())
            put("azure", 0xfff0ffff.toInt())
            put("beige", 0xfff5f5dc.toInt())
            put("bisque", 0xffffe4c4.toInt())
            put("black", 0xff000000.toInt())
            put("blanchedalmond", 0xffffebcd.toInt())
            put("blue", 0xff0000ff.toInt())
            put("blueviolet", 0xff8a2be2.toInt())
            put("brown", 0xffa52a2a.toInt())
            put("burlywood", 0xffdeb887.toInt())
            put("cadetblue", 0xff5f9ea0.toInt())
            put("chartreuse", 0xff7fff00.toInt())
            put("chocolate", 0xffd2691e.toInt())
            put("coral", 0xffff7f50.toInt())
            put("cornflowerblue", 0xff6495ed.toInt())
            put("cornsilk", 0xfffff8dc.toInt())
            put("crimson", 0xffdc143c.toInt())
            put("cyan", 0xff00ffff.toInt())
            put("darkblue", 0xff00008b.toInt())
            put("darkcyan", 0xff008b8b.toInt())
            put("darkgoldenrod", 0xffb8860b.toInt())
            put("darkgray", 0xffa9a9a9.toInt())
            put("darkgreen", 0xff006400.toInt())
            put("darkgrey", 0xffa9a9a9.toInt())
            put("darkkhaki", 0xffbdb76b.toInt())
            put("darkmagenta", 0xff8b008b.toInt())
            put("darkolivegreen", 0xff556b2f.toInt())
            put("darkorange", 0xffff8c00.toInt())
            put("darkorchid", 0xff9932cc.toInt())
            put("darkred", 0xff8b0000.toInt())
            put("darksalmon", 0xffe9967a.toInt())
            put("darkseagreen", 0xff8fbc8f.toInt())
            put("darkslateblue", 0xff483d8b.toInt())
            put("darkslategray", 0xff2f4f4f.toInt())
            put("darkslategrey", 0xff2f4f4f.toInt())
            put("darkturquoise", 0xff00ced1.toInt())
            put("darkviolet", 0xff9400d3.toInt())
            put("deeppink", 0xffff1493.toInt())
            put("deepskyblue", 0xff00bfff.toInt())
            put("dimgray", 0xff696969.toInt())
            put("dimgrey", 0xff696969.toInt())
            put("dodgerblue", 0xff1e90ff.toInt())
            put("firebrick", 0xffb22222.toInt())
            put("floralwhite", 0xfffffaf0.toInt())
            put("forestgreen", 0xff228b22.toInt())
            put("fuchsia", 0xffff00ff.toInt())
            put("gainsboro", 0xffdcdcdc.toInt())
            put("ghostwhite", 0xfff8f8ff.toInt())
            put("gold", 0xffffd700.toInt())
            put("goldenrod", 0xffdaa520.toInt())
            put("gray", 0xff808080.toInt())
            put("green", 0xff008000.toInt())
            put("greenyellow", 0xffadff2f.toInt())
            put("grey", 0xff808080.toInt())
            put("honeydew", 0xfff0fff0.toInt())
            put("hotpink", 0xffff69b4.toInt())
            put("indianred", 0xffcd5c5c.toInt())
            put("indigo", 0xff4b0082.toInt())
            put("ivory", 0xfffffff0.toInt())
            put("khaki", 0xfff0e68c.toInt())
            put("lavender", 0xffe6e6fa.toInt())
            put("lavenderblush", 0xfffff0f5.toInt())
            put("lawngreen", 0xff7cfc00.toInt())
            put("lemonchiffon", 0xfffffacd.toInt())
            put("lightblue", 0xffadd8e6.toInt())
            put("lightcoral", 0xfff08080.toInt())
            put("lightcyan", 0xffe0ffff.toInt())
            put("lightgoldenrodyellow", 0xfffafad2.toInt())
            put("lightgray", 0xffd3d3d3.toInt())
            put("lightgreen", 0xff90ee90.toInt())
            put("lightgrey", 0xffd3d3d3.toInt())
            put("lightpink", 0xffffb6c1.toInt())
            put("lightsalmon", 0xffffa07a.toInt())
            put("lightseagreen", 0xff20b2aa.toInt())
            put("lightskyblue", 0xff87cefa.toInt())
            put("lightslategray", 0xff778899.toInt())
            put("lightslategrey", 0xff778899.toInt())
            put("lightsteelblue", 0xffb0c4de.toInt())
            put("lightyellow", 0xffffffe0.toInt())
            put("lime", 0xff00ff00.toInt())
            put("limegreen", 0xff32cd32.toInt())
            put("linen", 0xfffaf0e6.toInt())
            put("magenta", 0xffff00ff.toInt())
            put("maroon", 0xff800000.toInt())
            put("mediumaquamarine", 0xff66cdaa.toInt())
            put("mediumblue", 0xff0000cd.toInt())
            put("mediumorchid", 0xffba55d3.toInt())
            put("mediumpurple", 0xff9370db.toInt())
            put("mediumseagreen", 0xff3cb371.toInt())
            put("mediumslateblue", 0xff7b68ee.toInt())
            put("mediumspringgreen", 0xff00fa9a.toInt())
            put("mediumturquoise", 0xff48d1cc.toInt())
            put("mediumvioletred", 0xffc71585.toInt())
            put("midnightblue", 0xff191970.toInt())
            put("mintcream", 0xfff5fffa.toInt())
            put("mistyrose", 0xffffe4e1.toInt())
            put("moccasin", 0xffffe4b5.toInt())
            put("navajowhite", 0xffffdead.toInt())
            put("navy", 0xff000080.toInt())
            put("oldlace", 0xfffdf5e6.toInt())
            put("olive", 0xff808000.toInt())
            put("olivedrab", 0xff6b8e23.toInt())
            put("orange", 0xffffa500.toInt())
            put("orangered", 0xffff4500.toInt())
            put("orchid", 0xffda70d6.toInt())
            put("palegoldenrod", 0xffeee8aa.toInt())
            put("palegreen", 0xff98fb98.toInt())
            put("paleturquoise", 0xffafeeee.toInt())
            put("palevioletred", 0xffdb7093.toInt())
            put("papayawhip", 0xffffefd5.toInt())
            put("peachpuff", 0xffffdab9.toInt())
            put("peru", 0xffcd853f.toInt())
            put("pink", 0xffffc0cb.toInt())
            put("plum", 0xffdda0dd.toInt())
            put("powderblue", 0xffb0e0e6.toInt())
            put("purple", 0xff800080.toInt())
            put("rebeccapurple", 0xff663399.toInt())
            put("red", 0xffff0000.toInt())
            put("rosybrown", 0xffbc8f8f.toInt())
            put("royalblue", 0xff4169e1.toInt())
            put("saddlebrown", 0xff8b4513.toInt())
            put("salmon", 0xfffa8072.toInt())
            put("sandybrown", 0xfff4a460.toInt())
            put("seagreen", 0xff2e8b57.toInt())
            put("seashell", 0xfffff5ee.toInt())
            put("sienna", 0xffa0522d.toInt())
            put("silver", 0xffc0c0c0.toInt())
            put("skyblue", 0xff87ceeb.toInt())
            put("slateblue", 0xff6a5acd.toInt())
            put("slategray", 0xff708090.toInt())
            put("slategrey", 0xff708090.toInt())
            put("snow", 0xfffffafa.toInt())
            put("springgreen", 0xff00ff7f.toInt())
            put("steelblue", 0xff4682b4.toInt())
            put("tan", 0xffd2b48c.toInt())
            put("teal", 0xff008080.toInt())
            put("thistle", 0xffd8bfd8.toInt())
            put("tomato", 0xffff6347.toInt())
            put("turquoise", 0xff40e0d0.toInt())
            put("violet", 0xffee82ee.toInt())
            put("wheat", 0xfff5deb3.toInt())
            put("white", 0xffffffff.toInt())
            put("whitesmoke", 0xfff5f5f5.toInt())
            put("yellow", 0xffffff00.toInt())
            put("yellowgreen", 0xff9acd32.toInt())
            put("transparent", 0x00000000)
        }

        fun parseColor(value: String): Int {
            // Empty input returns opaque black instead of throwing on the index access below.
            if (value.isEmpty()) {
                return 0xff000000.toInt()
            }

            // The hex check runs on the raw string; HexParser accepts both letter cases, so no
            // lowercasing is needed on this path.
            if (value[0] == '#') {
                return parseHexColor(value)
            }

            // Locale.US keeps lowercasing independent of the device locale, so prefixes and color
            // names compare the same everywhere.
            val color = value.lowercase(Locale.US)
            val isRgba = color.startsWith("rgba(")
            val isRgb = color.startsWith("rgb(")
            val isHsla = color.startsWith("hsla(")
            // This prefix has no "(", so "hsla(" also matches it; the isHsla flag alone decides
            // whether five or four characters are stripped.
            val isHsl = color.startsWith("hsl")
            if (isRgba || isRgb) {
                // The original, not lowercased, string is passed; only the fixed-length prefix is
                // cut off, so its letter case does not matter.
                return parseRgbColor(value, isRgba)
            } else if (isHsl || isHsla) {
                return parseHslColor(color, isHsla)
            }

            return lookupNamedColor(color)
        }

        /**
         * Parses hue, saturation and lightness, plus opacity for hsla, then builds the color with
         * hslToArgb. Each parseSeparatedFloat call is handed the preceding component. Only the
         * last component is checked for NaN, together with a closing ')', before a result is
         * produced; otherwise opaque black is returned.
         */
        private fun parseHslColor(value: String, isHsla: Boolean): Int {
            val cursor = FloatCursor(
                value.substring(
                    when (isHsla) {
                        true -> 5
                        false -> 4
                    }
                )
            )
            cursor.skipWhitespace()
            var hue = cursor.parseNextFloat()
            var saturation = cursor.parseSeparatedFloat(hue)
            // A '%' after saturation or lightness is optional and consumed only when a number was
            // read; the values are treated as percentages either way.
            if (!saturation.isNaN()) {
                cursor.consumeChar('%')
            }
            val lightness = cursor.parseSeparatedFloat(saturation)
            if (!lightness.isNaN()) {
                cursor.consumeChar('%')
            }
            if (isHsla) {
                val opacity = cursor.parseSeparatedFloat(lightness)
                cursor.skipWhitespace()
                if (opacity.isNaN() ||
                    !cursor.consumeChar(')')
                ) {
                    return 0xff000000.toInt()
                }
                // Opacity is a 0..1 fraction scaled by 256 and clamped: 0.5 gives alpha 128
                // (0x80), while 1.0 gives 256, which clamps to 255.
                return (clampChannel(opacity * 256) shl 24) or hslToArgb(hue, saturation, lightness)
            }
            cursor.skipWhitespace()
            if (lightness.isNaN() ||
                !cursor.consumeChar(')')
            ) {
                return 0xff000000.toInt()
            }
            // hslToArgb returns only the RGB bits, so full alpha is ORed in here.
            val alpha = 0xFF shl 24
            return (hslToArgb(
                hue,
                saturation,
                lightness
            )) or alpha
        }

        /**
         * Same structure as parseHslColor, but each channel may be a plain 0..255 number or a
         * percentage, and for rgba the fourth value is an opacity fraction placed in the top byte.
         */
        private fun parseRgbColor(
            value: String,
            isRgba: Boolean
        ): Int {
            val cursor = FloatCursor(
                value.substring(
                    when (isRgba) {
                        true -> 5
                        false -> 4
                    }
                )
            )
            cursor.skipWhitespace()
            var red = cursor.parseNextFloat()
            if (!red.isNaN()) {
                if (cursor.consumeChar('%')) {
                    // Percentages map through 256: 50% becomes 128, and 100% becomes 256, which
                    // clampChannel later bounds to 255.
                    red = 256 * red / 100f
                }
            }
            var green = cursor.parseSeparatedFloat(red)
            if (!green.isNaN()) {
                if (cursor.consumeChar('%')) {
                    green = 256 * green / 100f
                }
            }
            var blue = cursor.parseSeparatedFloat(green)
            if (!blue.isNaN()) {
                if (cursor.consumeChar('%')) {
                    blue = 256 * blue / 100f
                }
            }
            if (isRgba) {
                val opacity = cursor.parseSeparatedFloat(blue)
                cursor.skipWhitespace()
                if (opacity.isNaN() ||
                    !cursor.consumeChar(')')
                ) {
                    return 0xff000000.toInt()
                }
                // Example: rgba(255, 0, 0, 0.5) gives alpha 128 and red 255, yielding 0x80ff0000.
                return (clampChannel(opacity * 256) shl 24) or (clampChannel(red) shl 16) or (clampChannel(green) shl 8) or clampChannel(blue)
            }
            cursor.skipWhitespace()
            if (blue.isNaN() ||
                !cursor.consumeChar(')')
            ) {
                return 0xff000000.toInt()
            }
            val alpha = 0xFF shl 24
            return (alpha) or (clampChannel(red) shl 16) or (clampChannel(green) shl 8) or clampChannel(blue)
        }

        /**
         * Names missing from the table fall back to opaque black.
         */
        private fun lookupNamedColor(value: String) = namedColors[value] ?: 0xff000000.toInt()

        /**
         * Reads hex digits starting after '#'. HexParser stops at the first non-hex character, so
         * the length test sees only the leading run of digits, and "#fff" followed by other text
         * is still read as #fff. Runs longer than eight digits either overflow inside HexParser
         * and return null, or fall to the else branch; both give black.
         */
        private fun parseHexColor(value: String): Int {
            val digits = HexParser.parseHexDigits(value, 1, value.length)
            digits ?: return 0xff000000.toInt()
            val result = digits.first
            // digits.second is the end index, so it counts the leading '#'
            return when (digits.second) {
                // End indexes 9, 7, 5 and 4 correspond to 8, 6, 4 and 3 hex digits.
                9 -> spreadByte(result)
                7 -> withOpaqueAlpha(result)
                5 -> expandRgbaHex(result)
                4 -> expandShortHex(result)
                else -> 0xff000000.toInt()
            }
        }

        /**
         * Bounds to 0..255 and rounds to the nearest int, e.g. 127.5 becomes 128 and -3 becomes 0.
         * A NaN fails both comparisons and reaches Math.round, which returns 0 for NaN.
         */
        private fun clampChannel(value: Float): Int {
            return when {
                value < 0 -> 0
                value > 255 -> 255
                else -> Math.round(value)
            }
        }

        // #RGB -> opaque ARGB
        private fun expandShortHex(digits: Int): Int {
            // Each nibble is duplicated into a full byte: 0xabc becomes 0xffaabbcc, with the red
            // nibble shifted by 8 and 12, green by 8 and 4, and blue by 4 and 0.
            val r = digits and 0xf00
            val g = digits and 0xf0
            val b = digits and 0xf
            return 0xff000000.toInt() or (r shl 8) or (r shl 12) or (g shl 8) or (g shl 4) or (b shl 4) or b
        }

        /**
         * Converts hue in degrees and saturation and lightness in percent to RGB bits with zero
         * alpha. Hue is wrapped into 0..360 and divided into 60-degree sextants; for -90 the
         * remainder is -90, plus 360 gives 270, so 4.5. Saturation and lightness are clamped to
         * 0..1.
         */
        private fun hslToArgb(hue: Float, saturation: Float, lightness: Float): Int {
            val hueNormalized = ((if (hue >= 0f) hue % 360f else hue % 360f + 360f) / 60f)
            var satNormalized = saturation / 100f
            var mul = lightness / 100f
            if (satNormalized < 0f) {
                satNormalized = 0f
            } else if (satNormalized > 1f) {
                satNormalized = 1f
            }
            if (mul < 0f) {
                mul = 0f
            } else if (mul > 1f) {
                mul = 1f
            }
            // temp2 is the upper and temp1 the lower channel value; hsl(0, 100%, 50%) gives temp2
            // = 0.5 × 2 = 1 and temp1 = 0.
            var temp2 = if (mul <= 0.5f) {
                mul * (1.0f + satNormalized)
            } else {
                mul + satNormalized - mul * satNormalized
            }
            var temp1 = 2.0f * mul - temp2

            // Red and blue sample two sextants (120 degrees) either side of green. Continuing the
            // example: red samples 2 and returns temp2 = 1, green samples 0 and returns 0, blue
            // samples -2, wraps to 4 and returns temp1 = 0.
            val r = hueToChannel(temp1, temp2, hueNormalized + 2.0f)
            val g = hueToChannel(temp1, temp2, hueNormalized)
            val b = hueToChannel(temp1, temp2, hueNormalized - 2.0f)

            // Scaling by 256 and clamping maps 1.0 to 255, so the example yields 0xff0000.
            return clampChannel(r * 256.0f) shl 16 or (clampChannel(g * 256.0f) shl 8) or clampChannel(b * 256.0f)
        }

        /**
         * Piecewise channel curve over sextants: rising from temp1 to temp2 on 0..1, flat at temp2
         * on 1..3, falling back on 3..4, and flat at temp1 on 4..6. Inputs from hslToArgb lie in
         * -2..8, so a single wrap by 6 in either direction brings them into 0..6.
         */
        private fun hueToChannel(temp1: Float, temp2: Float, hueValue: Float): Float {
            var hue = hueValue
            if (hue < 0f) {
                hue += 6f
            }
            if (hue >= 6) {
                hue -= 6f
            }
            if (hue < 1) {
                return temp1 + (temp2 - temp1) * hue
            }
            if (hue < 3) {
                return temp2
            }
            if (hue < 4) {
                return temp1 + (temp2 - temp1) * (4f - hue)
            }
            return temp1
        }

        // #RGBA -> ARGB
        private fun expandRgbaHex(digits: Int): Int {
            // Each nibble is doubled and alpha moves to the top byte: 0xabcd (#abcd) becomes
            // 0xddaabbcc.
            val r = digits and 0xf000
            val g = digits and 0xf00
            val b = digits and 0xf0
            val a = digits and 0xf
            return (a shl 24) or (a shl 28) or (r shl 8) or (r shl 4) or (g shl 4) or g or b or (b shr 4)
        }

        // #RRGGBB -> opaque ARGB
        private fun withOpaqueAlpha(digits: Int): Int {
            // Six digits fit in the low 24 bits, so ORing sets full alpha: 0x123456 becomes
            // 0xff123456.
            return 0xff000000.toInt() or digits
        }

        // #RRGGBBAA -> AARRGGBB
        private fun spreadByte(digits: Int): Int {
            // Moves the trailing alpha byte to the top: 0x11223344 becomes 0x44112233; ushr keeps
            // a set top bit from being sign-extended into the red byte.
            return (digits ushr 8) or (digits shl 24)
        }
    }
}
