/*
 * Erases along a finger's path on a given canvas: the paint uses the CLEAR transfer mode, so
 * strokes wipe pixels rather than adding white. onTouchEvent builds a smoothed path from DOWN,
 * MOVE and UP events and draws it directly onto the canvas passed in.
 */
package com.dalridex.live.handwrite.draw

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent

class PathDrawer(paintWidth: Int) {
    private val paint: Paint = Paint()
    private val path: Path = Path()


    init {
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = paintWidth.toFloat()
        paint.isFilterBitmap = true
        paint.color = Color.WHITE
        paint.isDither = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        paint.isAntiAlias = true
    }

    fun onTouchEvent(event: MotionEvent, canvas: Canvas): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                lastY = y
                path.reset()
                path.moveTo(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                // Curves toward the midpoint, using the previous touch as the control point; going
                // from last (0,0) to (10,4), the curve ends at (5,2). The whole path is redrawn on
                // each move.
                path.quadTo(
                    lastX, lastY,
                    (x + lastX) / 2, (y + lastY) / 2
                )
                canvas.drawPath(path, paint)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP -> {
                path.lineTo(lastX, lastY)
                canvas.drawPath(path, paint)
            }
        }
        return true
    }

    private var lastX: Float = 0f
    private var lastY: Float = 0f
}
