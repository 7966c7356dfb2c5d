/*
 * Rejects a whole insert into a text field when it contains any character the pattern flags, and
 * keeps every other insert untouched.
 */
package com.edu.npy.answer.ui.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Matcher
import java.util.regex.Pattern

class ArticleEditFilter : InputFilter {
    // Matches any character outside the allowed set; such input is rejected as a whole.
    private var pattern: Pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&\$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．\n]")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val matcher: Matcher = pattern.matcher(source)

        // Returning "" drops the entire typed or pasted chunk, not just the flagged characters,
        // while returning source keeps it as is.
        return if (matcher.find()) "" else source
    }
}
