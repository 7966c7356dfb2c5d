/*
 * Draws one vertical line, solid or dashed, at the left padding plus lineOffset, built from a path
 * segment per visible child. The first child's segment starts at its middle and the last child's
 * ends at its middle, so the line runs from centre to centre. Children for which shieldHeader
 * returns true get no segment. The line is drawn in onDraw, beneath the item views.
 */
package com.dalridex.live.ui.recyclerview.decoration

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * @Description: 分割线
 */
class LineDividerDecoration(
    strokeWidth: Float,
    private val lineOffset: Float = 0f,
    @ColorInt color: Int,
    private val shieldHeader: (RecyclerView.Adapter<*>, Int) -> Boolean = { _, _ -> false },
    // 虚线效果
    effect: DashPathEffect? = null
) :
    RecyclerView.ItemDecoration() {
    // STROKE style is required for drawPath to draw a line. A null effect leaves the line solid.
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        pathEffect = effect
        this.strokeWidth = strokeWidth
    }
    
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val spaceCount = parent.childCount
        for (i in 0 until spaceCount) {
            val child = parent.getChildAt(i)
            // The hook gets the adapter position, not the index among visible children.
            if (parent.adapter != null && shieldHeader(parent.adapter!!, parent.getChildAdapterPosition(child))) {
                continue
            }
            // Shifting right by one halves the sum. For example, top 100 and bottom 200 give a
            // start at 150.
            val startY = if (i == 0) (child.top + child.bottom) shr 1 else child.top
            val endY =
                if (i == parent.childCount - 1) (child.top + child.bottom) shr 1 else child.bottom
            val x = parent.paddingLeft + lineOffset
            val path = Path().apply {
                moveTo(x, startY.toFloat())
                lineTo(x, endY.toFloat())
            }
            c.drawPath(path, paint)
        }
    }
    
}
