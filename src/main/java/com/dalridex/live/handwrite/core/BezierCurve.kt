/*
 * Turns successive trace samples into quadratic Bezier segments that run from one midpoint between
 * samples to the next. update or updateSamples begins a stroke, shift or append advances it by one
 * sample, finish ends it at the last raw sample, and pointAt evaluates the current segment.
 * pointFour, pointOne and pointTwo are the segment's start, control and end, while pointThree
 * holds the latest raw sample that shift and finish read.
 */
package com.dalridex.live.handwrite.core

import com.dalridex.live.handwrite.points.TracePoint

class BezierCurve {
    private val pointOne = TracePoint()
    private val pointTwo = TracePoint()
    private val pointThree = TracePoint()
    private val pointFour = TracePoint()

    fun update(last: TracePoint, cur: TracePoint) {
        updateSamples(
            last.x, last.y, last.pressure,
            cur.x, cur.y, cur.pressure
        )
    }

    /**
     * Example: last (0,0) and cur (4,0) give start (0,0), end (2,0) and control (1,0), so the
     * first segment is a straight run to the midpoint.
     */
    fun updateSamples(
        lastX: Float, lastY: Float, lastPressure: Float,
        curX: Float, curY: Float, curPressure: Float
    ) {
        pointFour.setAll(lastX, lastY, lastPressure)

        val x2 = average(lastX, curX)
        val y2 = average(lastY, curY)
        val pressure2 = average(lastPressure, curPressure)
        pointTwo.setAll(x2, y2, pressure2)

        pointOne.setAll(
            average(lastX, x2),
            average(lastY, y2),
            average(lastPressure, pressure2)
        )
        pointThree.setAll(curX, curY, curPressure)
    }

    fun append(cur: TracePoint) {
        shift(cur.x, cur.y, cur.pressure)
    }

    /**
     * The previous midpoint becomes the start and the previous raw sample the control, so
     * consecutive segments meet at midpoints.
     */
    fun shift(x: Float, y: Float, pressure: Float) {
        pointFour.copyFrom(pointTwo)
        pointOne.copyFrom(pointThree)
        pointTwo.setAll(average(pointThree.x, x), average(pointThree.y, y), average(pointThree.pressure, pressure))
        pointThree.setAll(x, y, pressure)
    }

    /**
     * The last segment goes from the final midpoint to the raw sample, with its control halfway
     * between them, so it is straight.
     */
    fun finish() {
        pointFour.copyFrom(pointTwo)
        pointOne.setAll(
            average(pointThree.x, pointFour.x),
            average(pointThree.y, pointFour.y),
            average(pointThree.pressure, pointFour.pressure)
        )
        pointTwo.copyFrom(pointThree)
    }

    fun pointAt(t: Double): TracePoint {
        val x = interpolateX(t).toFloat()
        val y = interpolateY(t).toFloat()
        val pressure = interpolateWidth(t).toFloat()
        val result = TracePoint()
        result.setAll(x, y, pressure)
        return result
    }

    private fun interpolateX(t: Double): Double {
        return quadBezier(pointFour.x.toDouble(), pointOne.x.toDouble(), pointTwo.x.toDouble(), t)
    }

    private fun interpolateY(t: Double): Double {
        return quadBezier(pointFour.y.toDouble(), pointOne.y.toDouble(), pointTwo.y.toDouble(), t)
    }

    /**
     * Pressure ignores the control point and changes linearly from start to end.
     */
    private fun interpolateWidth(t: Double): Double {
        return lerp(pointFour.pressure.toDouble(), pointTwo.pressure.toDouble(), t)
    }

    private fun lerp(start: Double, end: Double, t: Double): Double {
        return start + (end - start) * t
    }

    private fun quadBezier(p0: Double, p1: Double, p2: Double, t: Double): Double {
        return (p2 - 2.0 * p1 + p0) * t * t + 2.0 * (p1 - p0) * t + p0
    }

    private fun average(a: Float, b: Float): Float {
        return ((a + b) / 2.0).toFloat()
    }
}
