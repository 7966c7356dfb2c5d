/*
 * Warns through overloadHint when an edit would push a TextView past its maxLines, but never
 * changes the edit. filter builds the text as it would read after the change, and exceedsMaxLines
 * estimates that text's line count from the view's measured width and paint.
 */
package com.edu.npy.answer.ui.utils

import android.text.InputFilter
import android.text.Spanned
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.ceil

/**
 * @Description 检查字符串最大的换行数
 **/

class MaxLineFilter(
    private val editText: TextView,
    private val overloadHint: () -> Unit = {}
) : InputFilter {
    companion object {
        /**
         * While this is null, PatchProxy.isSupport finds no patch, so each method runs its own
         * body.
         */
        var patchRedirect: ChangeQuickRedirect? = null
    }

    // Each newline-separated paragraph takes ceil(textWidth / measuredWidth) lines, and an empty
    // paragraph counts as one. For example, at width 300, paragraphs of 650 px and 0 px give 3 + 1
    // = 4. split always returns at least one part, so reduce never gets an empty list.
    private fun exceedsMaxLines(s: String): Boolean {
        if (PatchProxy.isSupport(
                arrayOf<Any>(s), this,
                patchRedirect, false, 12550
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf<Any>(s), this,
                patchRedirect, false, 12550
            ) as Boolean
        }
        val strings = s.split("\n")
        val lineMaxEdge = editText.measuredWidth
        // Before layout the width is 0, and then the text is never reported as too long.
        if (lineMaxEdge <= 0) {
            return false
        }
        // 按控件宽度估算每段文字占用的行数，空段落按一行计
        var maxLines = strings.map {
            val paint = editText.paint.measureText(it)
            ceil((paint / lineMaxEdge).toDouble()).toFloat().toInt()
        }.map { if (it == 0) 1 else it }.reduce { acc, i -> acc + i }
        return editText.maxLines > 0 && maxLines > editText.maxLines
    }

    /**
     * source:即将输入的文本
     * start，end 待插入文本的始末位置
     * dest：表明原内容
     * dstart，dend：原内容将被替换的始末位置
     */
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        if (PatchProxy.isSupport(
                arrayOf<Any>(
                    source,
                    Integer.valueOf(start),
                    Integer.valueOf(end),
                    dest,
                    Integer.valueOf(dstart),
                    Integer.valueOf(dend)
                ), this, patchRedirect, false, 12551
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf<Any>(
                    source,
                    Integer.valueOf(start),
                    Integer.valueOf(end),
                    dest,
                    Integer.valueOf(dstart),
                    Integer.valueOf(dend)
                ), this, patchRedirect, false, 12551
            ) as CharSequence?
        }
        // A maxLines of 0 or less means there is no limit to check.
        if (editText.maxLines <= 0) {
            return source
        }
        val head = source.toString().substring(start, end)
        val tail = dest.toString()
        // For example, dest "ab\ncd" with "\n" inserted at 2..2 gives "ab\n\ncd", which is three
        // paragraphs.
        val mergeString = tail.replaceRange(dstart, dend, head).toString()
        if (exceedsMaxLines(mergeString)) {
            overloadHint()
        }
        // The source is always passed through. Only the hint reacts to overflow.
        return source
    }
}
