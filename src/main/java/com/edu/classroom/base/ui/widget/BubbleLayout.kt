package com.edu.classroom.base.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A tip bubble: a rounded white box with a triangle on its top edge pointing up at the view the
 * tip is about. Children are laid out below the triangle.
 */
class BubbleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density
    private val triangleHeight = 6 * density
    private val triangleHalfWidth = 7 * density
    private val cornerRadius = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val path = Path()
    private val rect = RectF()

    /** Centre of the triangle: from the left edge when >= 0, from the right edge when negative. */
    private var triangleOffset = 0

    init {
        setWillNotDraw(false)
        setPadding(paddingLeft, paddingTop + triangleHeight.toInt(), paddingRight, paddingBottom)
    }

    fun setTriangleOffset(offset: Int) {
        triangleOffset = offset
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val edge = cornerRadius + triangleHalfWidth
        val wanted = if (triangleOffset >= 0) triangleOffset.toFloat() else w + triangleOffset
        // Kept off the rounded corners; a bubble too narrow for that gets the triangle centred.
        val centre = if (w > 2 * edge) wanted.coerceIn(edge, w - edge) else w / 2
        rect.set(0f, triangleHeight, w, height.toFloat())
        path.reset()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        path.moveTo(centre - triangleHalfWidth, triangleHeight)
        path.lineTo(centre, 0f)
        path.lineTo(centre + triangleHalfWidth, triangleHeight)
        path.close()
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }
}
