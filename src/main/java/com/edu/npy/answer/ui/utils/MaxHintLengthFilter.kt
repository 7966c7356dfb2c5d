/*
 * Caps a field's text at maxLength chars as an InputFilter. Each edit is measured against the room
 * left once the replaced range is gone, then accepted whole, cut short or dropped, and maxHint
 * runs whenever the result is shorter than the typed or pasted text.
 */
package com.edu.npy.answer.ui.utils

import android.text.InputFilter
import android.text.Spanned
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MaxHintLengthFilter(private val maxLength: Int, private val maxHint: () -> Unit = {}) :
    InputFilter {
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * source:即将输入的文本
     * start，end 待插入文本的始末位置
     * dest：表明原内容
     * dstart，dend：原内容将被替换的始末位置
     */
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (PatchProxy.isSupport(
                arrayOf<Any>(
                    source,
                    Integer.valueOf(start),
                    Integer.valueOf(end),
                    dest,
                    Integer.valueOf(dstart),
                    Integer.valueOf(dend)
                ), this, patchRedirect, false, 12549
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
                ), this, patchRedirect, false, 12549
            ) as CharSequence?
        }
        // Room left after the edit. For example, maxLength 10 and a dest of 8 chars with 2 being
        // replaced gives 10 - 6 = 4.
        val remaining = maxLength - (dest.length - (dend - dstart))
        var new: CharSequence? = " "
        //源字符串不会被修改
        if (remaining <= 0) {
            // With no room left, returning an empty string drops the whole insertion.
            new = ""
        } else if (remaining >= end - start) {
            //刚好容纳或能容纳下
            new = null
        } else {
            //仅粘贴部分
            var index = remaining + start
            //对于高代理项对字符的处理
            if (Character.isHighSurrogate(source[index - 1])) {
                // The char at index-1 is the last one kept. If it is a high surrogate, the cut
                // would split a pair, so the cut moves back by one. If nothing is left, the edit
                // is dropped without calling maxHint.
                index--
                if (index == start) {
                    return ""
                }
            }
            // With 4 chars of room, pasting "abcdef" keeps "abcd".
            new = source.subSequence(start, index)
        }
        //仅对裁剪文本进行回调
        if (new != null && new.length < source.length) {
            //回调
            maxHint()
        }
        return new
    }

}
