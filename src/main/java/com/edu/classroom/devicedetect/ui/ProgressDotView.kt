/*
 * A horizontal row of dot images, spaced by the dot_divider drawable between children. setDotNum
 * tops the row up to the requested count but never removes dots.
 */
package com.edu.classroom.devicedetect.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProgressDotView : LinearLayout {

    constructor(context: Context) : this(context, null)
    constructor (context: Context, attr: AttributeSet?) : super(context, attr) {
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5753).isSupported) {
            return
        }
        inflate(context, R.layout.view_progress_item_dot, this)
        orientation = HORIZONTAL
        // SHOW_DIVIDER_MIDDLE puts the divider only between children, not at the ends.
        dividerDrawable = context?.getDrawable(R.drawable.dot_divider)
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    fun setDotNum(num: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(num), this, changeQuickRedirect, false, 5754).isSupported) {
            return
        }
        // This count includes any children that the inflated layout added, not just dots created
        // here.
        val childCount = childCount
        if (childCount == num) {
            return
        }
        // A smaller num leaves the row unchanged, so the number of dots can only grow.
        if (childCount < num) {
            for (i in 0 until num - childCount) {
                val dot = ImageView(context)
                // -2 is LayoutParams.WRAP_CONTENT for both width and height.
                dot.layoutParams = LayoutParams(-2, -2)
                dot.background = context?.getDrawable(R.drawable.dot_bg)
                addView(dot)
            }
        }
    }

    fun setType(type: Int) {}

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
