/*
 * Parses a CSS-like font shorthand into a FontStyle and builds an Android Typeface from a family
 * name, a style and a numeric weight. The two entry points are independent: parseFontStyle only
 * fills fields, and createTypeface only reads its arguments.
 */
package com.bytedance.android.lola.parser

import android.graphics.Typeface

class FontParser {
    companion object {
        private val fontWeights = HashMap<String, Int>(13).apply {
            put("normal", 400)
            put("bold", 700)
            put("bolder", 1)
            put("lighter", -1)
            put("100", 100)
            put("200", 200)
            put("300", 300)
            put("400", 400)
            put("500", 500)
            put("600", 600)
            put("700", 700)
            put("800", 800)
            put("900", 900)
        }

        /**
         * Tokens are split on single spaces and classified one at a time; later tokens overwrite
         * earlier ones, and unmatched tokens, including empty ones from repeated spaces, are
         * ignored. "italic bold 16px sans-serif" gives style italic, weight 700, size 16 and
         * family sans-serif.
         */
        fun parseFontStyle(fontStyle: String): FontStyle {
            val style = FontStyle()
            val fontTypes = fontStyle.split(" ")
            for (i in fontTypes.indices) {
                // Any token containing "px" is taken as the size; if what remains after removing
                // "px" is not a number, toFloat throws NumberFormatException.
                if (fontTypes[i].contains("px")) {
                    val fontSize = fontTypes[i].replace("px", "")
                    style.size = fontSize.toFloat()
                } else if (fontTypes[i] == "small-caps") {
                    // small-caps is ignored
                } else if (fontTypes[i] == "italic" || fontTypes[i] == "normal") {
                    // "normal" is caught here first, so it sets the style and never reaches the
                    // weight table's "normal" entry.
                    style.style = fontTypes[i]
                } else if (lookupWeight(fontTypes[i]) != null) {
                    style.weight = lookupWeight(fontTypes[i])
                } else if (fontTypes[i] == "serif" || fontTypes[i] == "sans-serif" || fontTypes[i] == "cursive" || fontTypes[i] == "monospace" || fontTypes[i] == "fantasy") {
                    style.family = fontTypes[i]
                }

            }
            return style
        }

        private fun lookupWeight(name: String) = fontWeights[name]

        /**
         * Weights above 500 select bold, so 500 stays regular and 600 is bold; only "italic"
         * selects italic. fantasy and cursive use the sans-serif family, and any unrecognized name
         * uses serif.
         */
        fun createTypeface(fontName: String, fontStyle: String, fontWeight: Int): Typeface {
            val style = fontStyle == "italic"
            val face = when {
                fontWeight > 500 && style -> {
                    Typeface.BOLD_ITALIC
                }
                fontWeight > 500 -> {
                    Typeface.BOLD
                }
                style -> {
                    Typeface.ITALIC
                }
                else -> {
                    Typeface.NORMAL
                }
            }
            return when (fontName) {
                "serif" -> Typeface.create(Typeface.SERIF, face)
                "sans-serif" -> Typeface.create(Typeface.SANS_SERIF, face)
                "monospace" -> Typeface.create(Typeface.MONOSPACE, face)
                "fantasy" -> Typeface.create(Typeface.SANS_SERIF, face)
                "cursive" -> Typeface.create(Typeface.SANS_SERIF, face)
                else -> Typeface.create(Typeface.SERIF, face)
            }
        }
    }

    /**
     * Defaults apply when the shorthand lacks a matching token; a null weight or size means none
     * was given.
     */
    class FontStyle {
        var style: String = "normal"
        var family: String = "serif"
        var weight: Int? = null
        var size: Float? = null
    }

}
