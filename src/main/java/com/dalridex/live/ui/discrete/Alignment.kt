package com.dalridex.live.ui.discrete

import android.view.View

/**
 * Where a view's pivot sits on one axis (start, centre or end of its size), for the scaling of
 * page transformers.
 */
class Alignment private constructor(private val horizontal: Boolean, private val fraction: Float) {

    enum class HorizontalAlignment(private val fraction: Float) {
        LEFT(0f), CENTER(0.5f), RIGHT(1f);

        fun create() = Alignment(true, fraction)
    }

    enum class PivotY(private val fraction: Float) {
        TOP(0f), CENTER(0.5f), BOTTOM(1f);

        fun create() = Alignment(false, fraction)
    }

    /** Sets the pivot from the view's size; a view not laid out yet uses its measured size. */
    fun align(view: View) {
        if (horizontal) {
            view.pivotX = fraction * (if (view.width > 0) view.width else view.measuredWidth)
        } else {
            view.pivotY = fraction * (if (view.height > 0) view.height else view.measuredHeight)
        }
    }
}
