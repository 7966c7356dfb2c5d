/*
 * Inflates a layout with a left and a right divider view into this ConstraintLayout. It then tints
 * both of their background drawables with one colour read from XML, and falls back to a fixed
 * green default when none is set.
 */
package com.dalridex.live.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalridex.live.ui.R

class ShareHorizontalDivider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle:Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private val leftDivider : View
    private val rightDivider : View

    init {
        // Passing this as root attaches the inflated children, so the lookups below search this
        // layout.
        val view = LayoutInflater.from(context).inflate(R.layout.share_horizontal_divider, this)
        leftDivider = view.findViewById(R.id.share_divider_left)
        rightDivider = view.findViewById(R.id.share_divider_right)

        // Both backgrounds must be GradientDrawable, or construction throws ClassCastException.
        val drawableLeft = leftDivider.background as GradientDrawable
        val drawableRight = rightDivider.background as GradientDrawable

        val a = context.obtainStyledAttributes(attrs, R.styleable.ShareHorizontalDivider)
        val color = a.getColor(R.styleable.ShareHorizontalDivider_side_view_color, Color.parseColor("#1DBF5E"))
        a.recycle()

        drawableLeft.setColor(color)
        drawableRight.setColor(color)
    }
}
