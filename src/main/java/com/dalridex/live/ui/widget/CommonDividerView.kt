/*
 * Draws one dashed line through the centre of the view, either horizontally or vertically. The
 * stroke paint and the orientation are read once from XML attributes at construction, and each
 * draw reuses them.
 */
package com.dalridex.live.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dalridex.live.ui.R

class CommonDividerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint()
    private var orientation = 0 // 0: horizontal, otherwise vertical

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.CommonDividerView, 0, 0)
        // Defaults are raw pixel counts: 5 gap, 5 dash, 3 thick, black.
        val dashGap = a.getDimensionPixelSize(R.styleable.CommonDividerView_dashGap, 5)
        val dashLength = a.getDimensionPixelSize(R.styleable.CommonDividerView_dashLength, 5)
        val dashThickness = a.getDimensionPixelSize(R.styleable.CommonDividerView_dashThickness, 3)
        val lineColor = a.getColor(R.styleable.CommonDividerView_divider_line_color, Color.BLACK)
        orientation = a.getInt(R.styleable.CommonDividerView_divider_orientation, 0)
        // The TypedArray is recycled only after every attribute has been read.
        a.recycle()

        paint.isAntiAlias = true
        paint.color = lineColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dashThickness.toFloat()
        // Intervals alternate on and off from phase 0, so the defaults draw 5 px, skip 5 px,
        // starting with a dash.
        paint.pathEffect = DashPathEffect(floatArrayOf(dashLength.toFloat(), dashGap.toFloat()), 0f)
    }

    override fun onDraw(canvas: Canvas?) {
        // Any orientation other than 0 draws vertically. The stroke is centred on the line, so
        // height 10 gives y 5 and a 3 px stroke covers 3.5 to 6.5.
        if (orientation == 0) { // Horizontal
            val y = height * 0.5f
            canvas?.drawLine(0f, y, width.toFloat(), y, paint)
        } else { // Vertical
            val x = width * 0.5f
            canvas?.drawLine(x, 0f, x, height.toFloat(), paint)
        }
    }
}
