/*
 * A LinearLayout whose measured size can be capped. onMeasure shrinks the incoming width and
 * height specs to the limits set by setMaxWidthAndHeight while keeping the parent's measure mode,
 * then lets LinearLayout measure as usual.
 */
package com.bytedance.bdp.appbase.auth.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class MaxWHLinearLayout : LinearLayout {

    /**
     * A value of zero or less means no limit, which is also the state before setMaxWidthAndHeight
     * is ever called.
     */
    private var maxWidth = 0
    private var maxHeight = 0

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun setMaxWidthAndHeight(maxWidth: Int, maxHeight: Int) {
        this.maxWidth = maxWidth
        this.maxHeight = maxHeight
        // New limits only take effect on the next measure pass, which is why a layout is
        // requested.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // For example, with maxWidth 600 an AT_MOST 1080 spec becomes AT_MOST 600, while a spec of
        // 500 is left unchanged. The height is clamped the same way.
        val measureWidth = if (maxWidth > 0 && widthSize > maxWidth) {
            maxWidth
        } else {
            widthSize
        }
        val measureHeight = if (maxHeight > 0 && heightSize > maxHeight) {
            maxHeight
        } else {
            heightSize
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(measureWidth, widthMode),
            MeasureSpec.makeMeasureSpec(measureHeight, heightMode)
        )
    }
}
