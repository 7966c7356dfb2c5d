/*
 * Layout that paints a rounded rectangle of one color over its whole measured area, blurred inward
 * from its edges, beneath its children. Radius, blur and color are read from XML attributes once,
 * at construction, and onMeasure caches the size that onDraw fills.
 */
package com.edu.room.base.widget

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.edu.room.base.R

/**
 * 支持内部光效果的layout
 */
class InnerLightContainer (context: Context, attributeSet: AttributeSet) : ConstraintLayout(context,attributeSet) {


    /**
     * Corner radius in pixels, since getDimension converts the attribute's unit; it is read on
     * every draw.
     */
    var roundRadius : Float = 0.toFloat()
    var blurRadius : Float = 0.toFloat()
    var foregroundColor : Int = R.color.white
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var w = 0;
    var h = 0;

    init {
        context.obtainStyledAttributes(attributeSet,R.styleable.InnerLightContainer).apply {
            roundRadius = getDimension(R.styleable.InnerLightContainer_round_radius,0f)
            blurRadius = getDimension(R.styleable.InnerLightContainer_blur_radius,0f)
            foregroundColor = getResourceId(R.styleable.InnerLightContainer_foreground_color,R.color.white)
            recycle()
        }
        // The color is resolved only here, so assigning foregroundColor later does not recolor the
        // paint.
        paint.color = resources.getColor(foregroundColor)
        // A blur radius of 0 (the attribute left out) draws the light unblurred.
        val blurMaskFilter = if (blurRadius > 0) BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.INNER) else null
        paint.maskFilter = blurMaskFilter
        // A view group skips onDraw when it has no background, unless it is told it draws.
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.h = measuredHeight
        this.w = measuredWidth
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            // Drawn after the background and before the children, which the view group draws
            // afterwards, so the light sits behind them.
            it.drawRoundRect(0f,0f,w.toFloat(),h.toFloat(),roundRadius,roundRadius,paint)
        }
    }
}
