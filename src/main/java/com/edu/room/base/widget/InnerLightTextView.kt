/*
 * Text view that paints a rounded, inward-blurred rectangle of one color across its measured area
 * and then draws its own text on top. It reads the same attributes as InnerLightContainer, but
 * unlike that layout it can change its light color afterwards through foregroundColor or
 * setForegroundColor.
 */
package com.edu.room.base.widget

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.edu.room.base.R

/**
 * 支持内部内容光效果的 TextView
 */
class InnerLightTextView(context: Context, attr: AttributeSet)
    : AppCompatTextView(context, attr) {

    var roundRadius: Float = 0.toFloat()
    var blurRadius: Float = 0.toFloat()
    /**
     * The initializer writes the field without running the setter; init then assigns through the
     * setter.
     */
    var foregroundColor: Int = R.color.white
        /**
         * The JVM name keeps this setter from clashing with the explicit setForegroundColor
         * function; it takes a color resource id and recolors the paint at once.
         */
        @JvmName("foregroundColorValue") set(value) {
            field = value
            lightPaint.color = resources.getColor(value)
        }
    val lightPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Sets the light's color resource, as the buttons' callers name it. */
    fun setForegroundColor(color: Int) {
        foregroundColor = color
    }

    var h = 0
    var w = 0

    init {
        context.obtainStyledAttributes(attr, R.styleable.InnerLightContainer).apply {
            roundRadius = getDimension(R.styleable.InnerLightContainer_round_radius, 0f)
            blurRadius = getDimension(R.styleable.InnerLightContainer_blur_radius, 0f)
            foregroundColor = getResourceId(R.styleable.InnerLightContainer_foreground_color, R.color.white)
            recycle()
        }
        lightPaint.color = resources.getColor(foregroundColor)
        // A blur radius of 0 (the attribute left out) draws the light unblurred.
        val blurMaskFilter = if (blurRadius > 0) BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.INNER) else null
        // The blur is fixed here, so changing blurRadius later leaves the filter as it is.
        lightPaint.maskFilter = blurMaskFilter
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.h = measuredHeight
        this.w = measuredWidth
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.let {
            it.drawRoundRect(
                    0f, 0f, w.toFloat(), h.toFloat(), roundRadius, roundRadius, lightPaint
            )
        }
        super.onDraw(canvas)
    }

}
