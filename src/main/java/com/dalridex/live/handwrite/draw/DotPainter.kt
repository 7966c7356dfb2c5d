/*
 * Draws a stroke as rows of small ovals: interpolate samples the curve into pointList, and onDraw
 * walks those points, filling each segment from lastPoint() with evenly spaced dots sized by
 * currentWidth().
 */
package com.dalridex.live.handwrite.draw

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.dalridex.live.handwrite.points.TracePoint
import kotlin.math.hypot

class DotPainter : StrokeBase() {
    private var thick = false
    fun setThick(value: Boolean) {
        this.thick = value
    }

    override fun interpolate(distance: Double) {
        // One sample per 20 units plus one; distance 30 gives divisor 2 and samples at t = 0 and
        // 0.5, never t = 1.
        val divisor = distance.toInt() / 20 + 1

        var t = 1.0 / divisor
        var i = 0.0
        while (i < 1.0) {
            pointList().add(curve().pointAt(i))
            i += t
        }
    }

    fun drawSegment(canvas: Canvas?, point: TracePoint?, paint: Paint?) {
        val lastPoint = lastPoint()!!
        drawDots(
            canvas,
            lastPoint.x.toDouble(), lastPoint.y.toDouble(), currentWidth(),
            point!!.x.toDouble(), point.y.toDouble(), currentWidth(), paint
        )
    }

    override fun onDraw(canvas: Canvas?) {
        val pointList = pointList()
        // Index 0 is skipped; each later point is drawn from lastPoint() and then passed to
        // addPoint.
        var i = 1
        val size = pointList.size
        while (i < size) {
            val p = pointList[i]
            drawSegment(canvas, p, paint())
            addPoint(p)
            i++
        }
    }

    private fun drawDots(
        canvas: Canvas?,
        x1: Double, y1: Double, radius1: Double,
        x2: Double, y2: Double, radius2: Double,
        paint: Paint?
    ) {
        val distance = hypot(x1 - x2, y1 - y2)
        paint!!
        // Dot spacing grows with stroke width; above 60 it equals dotRadius().
        val delta = when {
            paint.strokeWidth < 6 -> 2.0
            paint.strokeWidth > 60 -> dotRadius().toDouble()
            else -> 3.0
        }
        // Distance 10 with spacing 3 gives 4 dots stepping 2.5 units, starting at x1 and stopping
        // short of x2.
        val dotsPerSegment = (distance / delta).toInt() + 1
        val xStep = (x2 - x1) / dotsPerSegment
        val yStep = (y2 - y1) / dotsPerSegment
        val radiusStep = (radius2 - radius1) / dotsPerSegment
        var x = x1
        var y = y1
        var rx = radius1
        for (index in 0 until dotsPerSegment) {
            val rect = RectF()
            // Half-width is rx / dotRadius() and half-height rx / 2, so thin dots are circles and
            // thick ones are twice as tall as wide.
            rect.set(
                (x - rx / dotRadius()).toFloat(), (y - rx / 2.0f).toFloat(),
                (x + rx / dotRadius()).toFloat(), (y + rx / 2.0f).toFloat()
            )
            canvas!!.drawOval(rect, paint)
            x += xStep
            y += yStep
            rx += radiusStep
        }
    }

    private fun dotRadius(): Float = if (this.thick) 4.0f else 2.0f
}
