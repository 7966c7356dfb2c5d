/*
 * Extends a multi-line text input view with extra settable props: focusing on demand, rejecting
 * input outside a fixed character set, toggling long-press, and trimming input that exceeds a
 * length or line limit while showing a toast. Each limit is enforced by an InputFilter appended to
 * the edit view's filter array. The emoji and length setters keep a reference to their filter, so
 * a later call can swap out their own filter without touching others. The length limit is read
 * when max-length-toast is applied, so toast-max-length must be set first.
 */
package com.edu.classroom.card.element

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.widget.Toast
import com.bytedance.ies.xelement.StringUtils
import com.bytedance.ies.xelement.input.LynxEditText
import com.bytedance.ies.xelement.input.LynxTextAreaView
import com.lynx.react.bridge.Dynamic
import com.lynx.react.bridge.ReadableType
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.LynxProp
import java.util.regex.Pattern
import kotlin.math.ceil
import kotlin.math.floor

class CardEduTextArea(context: LynxContext) : LynxTextAreaView(context) {

    /**
     * Raw limit from the toast-max-length prop, kept until setmaxLenghtToast reads it as a string
     * or number.
     */
    private var toastMaxLength: Dynamic? = null

    private var emojiInputFilter: InputFilter? = null

    private var maxLengthToastFilter: InputFilter? = null

    override fun createView(context: Context): LynxEditText {
        return super.createView(context)
    }

    @LynxProp(name = "showkeyboard")
    fun requestFocus(show: Boolean) {
        if (show) {
            this.view.isFocusable = true
            this.view.isFocusableInTouchMode = true
            this.view.requestFocus()
        }
    }

    @LynxProp(name = "emoji-enable")
    fun setEmojiEnable(enable: Boolean) {
        // Removes only the filter this method installed earlier, matched by identity, so filters
        // added by other props stay in place.
        emojiInputFilter?.let { old -> mView.filters = mView.filters.filter { it !== old }.toTypedArray() }
        emojiInputFilter = null
        if (!enable) {
            val emojiFilter = InputFilter { source, start, end, dest, dstart, dend ->
                val pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&\$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜\ufe41\ufe42｀．\n]")
                val matcher = pattern.matcher(source)
                if (matcher.find()) "" else source
            }
            // Rejects the whole inserted chunk if any character falls outside the allowed set;
            // a later call replaces this filter.
            mView.filters += emojiFilter
            emojiInputFilter = emojiFilter
        }
    }

    @LynxProp(name = "long-click-enable")
    fun setLongClickEnable(enable: Boolean) {
        mView?.isLongClickable = enable
    }

    @LynxProp(name = "toast-max-length")
    fun setToastMaxLength(toastMaxLength: Dynamic?) {
        // A null value keeps the previously stored limit.
        this.toastMaxLength = toastMaxLength ?: return
    }

    @LynxProp(name = "max-length-toast")
    fun setmaxLenghtToast(desc: String) {
        // Drops the old length filter first, so a call that exits early leaves no length limit at
        // all.
        maxLengthToastFilter?.let { old -> mView.filters = mView.filters.filter { it !== old }.toTypedArray() }
        maxLengthToastFilter = null
        if (StringUtils.isNotEmpty(desc) && toastMaxLength != null) {

            val toastText = Toast.makeText(mContext, desc, Toast.LENGTH_LONG)
            var noSpaceLenght = when (toastMaxLength?.type) {
                ReadableType.String -> toastMaxLength?.asString().toString().toInt()
                ReadableType.Int -> toastMaxLength?.asInt()
                ReadableType.Number -> toastMaxLength?.asInt()
                else -> null
            } ?: 0
            if (noSpaceLenght == 0) return
            val emojiFilter = InputFilter { source, start, end, dest, dstart, dend ->

                var keep = noSpaceLenght - (dest.length - (dend - dstart))
                var output = if (keep <= 0) {
                    ""
                } else if (keep >= end - start) {
                    null // keep original
                } else {
                    // Turns the count into an end index within source, e.g. start 0, keep 2 cuts
                    // at index 2.
                    keep += start
                    // Backs off one char if the cut would split a surrogate pair; if nothing
                    // remains, the insertion is dropped.
                    if (Character.isHighSurrogate(source[keep - 1])) {
                        --keep
                        if (keep == start) {
                            return@InputFilter ""
                        } else source.subSequence(start, keep)
                    } else {
                        source.subSequence(start, keep)
                    }
                }
                // The toast fires whenever the input is shortened, including the empty result; it
                // is not shown again while it is still visible.
                if(output!=null && output.length < source.length){
                    toastText.setText(desc)
                    var isToastShown = toastText.view?.isShown == true
                    if(!isToastShown){
                        toastText.show()
                    }
                }
                output
            }
            mView.filters += emojiFilter
            maxLengthToastFilter = emojiFilter
        }
    }

    @LynxProp(name = "max-line-toast")
    fun maxLineToast(desc: String) {
        if (StringUtils.isNotEmpty(desc)) {
            val toastText = Toast.makeText(mContext, desc, Toast.LENGTH_LONG)
            val inputFilterMaxLineAdapter = object : InputFilter {
                // Returns true when the text would need more lines than maxLines. Each
                // newline-separated segment counts as ceil(textWidth / viewWidth) lines, and at
                // least one, e.g. 250px of text in a 100px view counts 3. It returns false before
                // layout, when the width is 0.
                fun fitsMaxLines(s: String): Boolean {
                    if (mView.measuredWidth == 0) return false
                    val lines = s.split("\n")
                    val totalHeight = lines.map {
                        val contentHeight = (mView.paint.measureText(it)
                                / mView.measuredWidth)

                        ceil(contentHeight).toInt()
                    }.map {
                        if (it == 0) 1 else it
                    }.reduce { acc, i ->
                        acc + i
                    }
                    return totalHeight > mView.maxLines
                }

                override fun filter(
                    source: CharSequence,
                    start: Int,
                    end: Int,
                    dest: Spanned,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    // A non-positive line limit lets everything through.
                    if (mView.maxLines <= 0) return source
                    if (mView.measuredWidth != 0) {
                        if (mView != null) {
                            if (mView.maxLines == Int.MAX_VALUE) {
                                // No line limit set: allow enough lines for 200 full-width characters
                                val fontPxCount = floor(mView.measuredWidth / (mView.paint.measureText("我") / 1f))
                                var maxLines = (ceil(200f / fontPxCount) + 1f).toInt()
                                mView?.maxLines = maxLines
                            }
                        }
                    }
                    var keep = source
                    val next = dest.toString().replaceRange(
                        dstart, dend, source.toString().substring(start, end)
                    )
                    // Runs only when the full insertion is too tall.
                    if (fitsMaxLines(next)) {
                        var l = start
                        var r = end
                        // Binary search for the longest prefix that still fits. r always marks a
                        // prefix that is too tall, and the loop stops when r = l+1. For "abcd":
                        // mid 2 is tested, then 1 or 3.
                        while (l < r-1) {
                            val mid = (l + r) / 2
                            val next = dest.toString().replaceRange(
                                dstart, dend, source.toString().substring(start, mid)
                            )
                            if (fitsMaxLines(next)) r = mid else l = mid
                        }
                        // Keeps source[start, l). When l == start, the whole insertion is dropped.
                        keep = source.toString().substring(start, l)
                        toastText.setText(desc)
                        var isToastShown = toastText.view?.isShown == true
                        if(!isToastShown){
                            toastText.show()
                        }
                    }
                    return keep
                }
            }

            // Appended without removing any earlier line filter, so repeated calls stack filters.
            mView.filters += inputFilterMaxLineAdapter
        }
    }
}
