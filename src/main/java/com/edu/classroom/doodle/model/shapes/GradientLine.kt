/*
 * Renders a variable-width stroke with alpha gradients from sampled points. drawGradientLine maps
 * points from a 10000-unit logical grid onto the canvas and turns each consecutive triple into a
 * quadratic curve, which appendCurvePoints samples. drawSegments then offsets every sample by half
 * its width to either side and fills the band between the two edges as quads. Colour comes from
 * LinearGradient shaders whose ends carry sample alphas, with a new gradient begun wherever the
 * direction turns sharply. scaleX and scaleY are per-call state, and the paints are reused across
 * calls.
 */
package com.edu.classroom.doodle.model.shapes

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader

import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge
import com.edu.classroom.doodle.model.DoodleConfig
import com.edu.classroom.doodle.util.DoodleUtil

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * 渐变线绘制
 */
class GradientLine(private val doodleBridge: IBaseDoodleBridge) {

    companion object {
        private const val LINE_TAG = "doodle_line"
        /**
         * Shared by every instance through the companion; samples per curve are the scaled curve
         * length divided by this, so a larger value gives fewer samples.
         */
        private var sampleDensity = 20 //越小越密集
    }

    private val context: Context = DoodleConfig.getInstance().context
    private val fillPaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
        }
    }
    private val gradientPaint: Paint by lazy {
        Paint().apply { style = Paint.Style.FILL }
    }

    private val strokePaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 0.5f
        }
    }
    /**
     * Pixels per logical unit, set at the start of drawGradientLine and drawDot and read by
     * appendCurvePoints, so sampling must come after that assignment.
     */
    private var scaleX = 0f
    private var scaleY = 0f


    /**
     * 画渐变线
     * 所有的点都在一个逻辑画布上绘制 根据逻辑缩放进行转换
     */
    fun drawGradientLine(canvas: Canvas, path: Path, points: List<GradientLinePoint>,
        color: Int) {
        // Each curve needs a point and its successor, so fewer than two points draws nothing.
        if (points.isEmpty() || points.size < 2) return
        // Only this colour's RGB reaches the drawing, because applyAlpha swaps in each sample's
        // alpha when the shaders are built.
        gradientPaint.color = color

        // Logical coordinates span 0 to 10000 on each axis; with canvasWidth 2000, scaleX is 0.2
        // and pointX 5000 lands at x 1000.
        scaleX = doodleBridge.settingConfig.canvasWidth / 10000.0f
        scaleY = doodleBridge.settingConfig.canvasHeight / 10000.0f
        val curvePoints = mutableListOf<GradientLinePoint>()

        // Each triple yields one curve from the midpoint of its first two points to the midpoint
        // of its last two, so neighbouring curves join at shared midpoints.
        for (index in 2 until points.size) {
            appendCurvePoints(points[index - 2], points[index - 1], points[index], curvePoints)
        }
        val lastPoint = points.last()
        // Repeating the last point makes the final curve head to that point itself; with exactly
        // two points this is the only curve.
        appendCurvePoints(points[points.size - 2], lastPoint, lastPoint, curvePoints)

        // Curves whose points coincide produce zero steps and so no samples.
        if (curvePoints.isEmpty()) return
        drawSegments(canvas, path, curvePoints)
    }

    /**
     * 画点
     */
    fun drawDot(canvas: Canvas, path: Path, gradientLinePoint: GradientLinePoint, color: Int, isGradientColor: Boolean) {
        fillPaint.color = color
        scaleX = doodleBridge.settingConfig.canvasWidth / 10000.0f
        scaleY = doodleBridge.settingConfig.canvasHeight / 10000.0f
        val curCenterX = gradientLinePoint.pointX * scaleX
        val curCenterY = gradientLinePoint.pointY * scaleY
        // This width is used as a diameter in dp: the circle's radius is half of it plus one
        // pixel.
        val radius =
            DoodleUtil.dpToPx(context, if (isGradientColor) gradientLinePoint.width else gradientLinePoint.rawWidth)
        path.reset()
        path.addCircle(curCenterX, curCenterY, radius / 2 + 1, Path.Direction.CCW)

        canvas.drawPath(path, fillPaint)
    }

    /**
     * Samples a quadratic Bezier whose ends are the midpoints of start–control and control–end,
     * with control as its control point, and appends pixel-space samples to output; it always
     * returns true.
     */
    private fun appendCurvePoints(start: GradientLinePoint, control: GradientLinePoint,
        end: GradientLinePoint, output: MutableList<GradientLinePoint>): Boolean {
        // Widths blend each end point with the control; rawWidth is blended the same way, and the
        // low-device factor leaves that colour width unchanged.
        var startWidth = DoodleUtil.dpToPx(context, (start.width + control.width) / 2f)
        var endWidth = DoodleUtil.dpToPx(context, (end.width + control.width) / 2f)
        val startColorWidth = DoodleUtil.dpToPx(context, (start.rawWidth + control.rawWidth) / 2f)
        val endColorWidth = DoodleUtil.dpToPx(context, (end.rawWidth + control.rawWidth) / 2f)

        // 低端机线宽放大1.5倍
        if (DoodleConfig.instance.isLowDevice) {
            startWidth *= 1.5f
            endWidth *= 1.5f
        }

        val startX = sumX(start.pointX, 0f) * scaleX
        val startY = sumY(start.pointY, 0f) * scaleY
        val controlX = sumX(control.pointX, 0f) * scaleX
        val controlY = sumY(control.pointY, 0f) * scaleY
        val endX = sumX(end.pointX, 0f) * scaleX
        val endY = sumY(end.pointY, 0f) * scaleY

        // Expanded Bezier form: position = firstMid + t·(control − start) + t²·(start − 2·control
        // + end)/2. For start x 0, control x 10 and end x 20, t 0.5 gives 5 + 5 + 0 = 10.
        val firstMidX = (startX + controlX) / 2
        val firstMidYOffset = controlX - startX

        val secondMidX = (startX - 2f * controlX + endX) / 2

        val firstMidY = (startY + controlY) / 2
        val firstMidYOff = controlY - startY

        val secondMidY = (startY - 2f * controlY + endY) / 2f
        val startAlpha = start.alpha
        val endAlpha = end.alpha

        // The Manhattan length of both control legs, times 0.85, is floored and then divided by
        // sampleDensity, so the result can be fractional: legs summing to 200 px give 170/20 =
        // 8.5.
        val steps =
            (floor(((abs(startX - controlX) + abs(startY - controlY) + abs(endX - controlX) + abs(
                endY - controlY)) * 0.85f).toDouble()) / sampleDensity).toFloat()
        var i = 0
        // With 8.5 steps, i runs from 0 to 8, giving nine samples with t up to 8/8.5; t never
        // reaches 1. Steps between 0 and 1 still yield one sample at t 0.
        while (i < steps) {
            val fraction = i.toFloat() / steps

            // Samples take end's timestamp and zero pressure; width, alpha and rawWidth are
            // interpolated linearly by the same fraction.
            output.add(
                GradientLinePoint(
                    firstMidX + fraction * firstMidYOffset + secondMidX * fraction * fraction,
                    firstMidY + fraction * firstMidYOff + secondMidY * fraction * fraction,
                    end.timestamp,
                    0f,
                    startWidth + (endWidth - startWidth) * fraction,
                    startAlpha + (endAlpha - startAlpha) * fraction,
                    0f,
                    startColorWidth + fraction * (endColorWidth - startColorWidth)
                )
            )
            i++
        }

        return true
    }

    private fun drawSegments(canvas: Canvas, path: Path, points: List<GradientLinePoint>) {
        if (points.size < 2) return

        val innerCurve = mutableListOf<GradientLinePoint>()
        val outerCurve = mutableListOf<GradientLinePoint>()
        val gradients = mutableMapOf<Int, LinearGradient>()
        var segStartColor = points.first()
        var startIndex = 0

        for (index in points.indices) {
            // Direction at each sample comes from its neighbours, using the sample itself at
            // either end.
            val prevIndex = if (index > 0) index - 1 else 0
            val nextIndex = if (index < points.size - 1) index + 1 else points.size - 1

            val prev = points[prevIndex]
            val next = points[nextIndex]
            val curr = points[index]
            val dx = next.pointX - prev.pointX
            val dy = next.pointY - prev.pointY
            val dist = sqrt((dx * dx + dy * dy).toDouble())
            // Despite the names, offsetY is added to x and offsetX to y, so the pair is the left
            // normal (−dy, dx) scaled to half the width. When prev and next coincide the offset is
            // zero; 0.01 only avoids division by zero.
            var offsetY: Float = -(dy.toDouble() * (curr.width.toDouble() / 2.0 / (if (dist != 0.0) dist else 0.01))).toFloat()
            var offsetX: Float = (dx.toDouble() * (curr.width.toDouble() / 2.0 / (if (dist != 0.0) dist else 0.01))).toFloat()

            var offsetY2 = -offsetY
            var offsetX2 = -offsetX
            // A positive dot product between the travel direction and the vector to the previous
            // edge point means that point is still ahead, so the new edge point is pinned to it,
            // which keeps quads from folding on tight turns.
            if (index > 0) {
                val lastDx = innerCurve[index - 1].pointX - curr.pointX
                val lastDy = innerCurve[index - 1].pointY - curr.pointY
                val nextdx = outerCurve[index - 1].pointX - curr.pointX
                val nextDy = outerCurve[index - 1].pointY - curr.pointY

                val currDist = (dx * lastDx + dy * lastDy)
                val nextDist = (dx * nextdx + dy * nextDy)
                if (currDist > 0f) {
                    offsetY = lastDx
                    offsetX = lastDy
                }
                if (nextDist > 0f) {
                    offsetX2 = nextDy
                    offsetY2 = nextdx
                }
            }
            // Edge points are added for every sample, even when the checks below hit continue, so
            // edge indices match sample indices.
            innerCurve.add(
                GradientLinePoint(
                    curr.pointX + offsetY,
                    curr.pointY + offsetX,
                    curr.timestamp,
                    curr.pressure,
                    curr.width,
                    curr.alpha,
                    0f,
                    curr.rawWidth
                )
            )
            outerCurve.add(
                GradientLinePoint(
                    curr.pointX + offsetY2,
                    curr.pointY + offsetX2,
                    curr.timestamp,
                    curr.pressure,
                    curr.width,
                    curr.alpha,
                    0f,
                    curr.rawWidth
                )
            )

            // At the second-to-last sample the open run is closed; CLAMP extends its end colour
            // over the final quad.
            if (index == points.size - 2) {
                gradients[startIndex] = LinearGradient(
                    segStartColor.pointX,
                    segStartColor.pointY,
                    curr.pointX,
                    curr.pointY,
                    applyAlpha(segStartColor.alpha, gradientPaint.color),
                    applyAlpha(curr.alpha, gradientPaint.color),
                    Shader.TileMode.CLAMP
                )
            } else {

                val dx1 = curr.pointX - segStartColor.pointX
                val dy1 = curr.pointY - segStartColor.pointY
                val dx2 = next.pointX - curr.pointX
                val dy2 = next.pointY - curr.pointY

                // Repeated points give no direction, so they never end a run.
                if ((dx1 == 0.0f && dy1 == 0.0f) || (dx2 == 0.0f && dy2 == 0.0f)) {
                    continue
                }
                val dist1 = (abs(dx1) + abs(dy1)) * 0.85f
                val dist2 = (abs(dx2) + abs(dy2)) * 0.85f
                if (dist1 == 0.0f || dist2 == 0.0f) {
                    continue
                }
                // Each vector is divided by 0.85 times its Manhattan length, so this is not a true
                // cosine: a straight horizontal run scores about 1.38, a right angle 0 and a
                // reversal a negative value.
                val sim = (dx1 / dist1) * (dx2 / dist2) + (dy1 / dist1) * (dy2 / dist2)

                // Below 0.5 the run ends: its gradient is stored under the run's first index, and
                // a new run starts here.
                if (sim < 0.5f) {
                    gradients[startIndex] = LinearGradient(
                        segStartColor.pointX,
                        segStartColor.pointY,
                        curr.pointX,
                        curr.pointY,
                        applyAlpha(segStartColor.alpha, gradientPaint.color),
                        applyAlpha(curr.alpha, gradientPaint.color),
                        Shader.TileMode.CLAMP
                    )
                    startIndex = index
                    segStartColor = curr
                }
            }
        }

        // Quad j joins edge samples j and j+1. Keys exist only where runs start, key 0 always
        // among them, so each later quad reuses the last shader set.
        for (j in 0 until (innerCurve.size - 1)) {
            path.reset()
            path.moveTo(innerCurve[j].pointX, innerCurve[j].pointY)
            path.lineTo(innerCurve[j + 1].pointX, innerCurve[j + 1].pointY)
            path.lineTo(outerCurve[j + 1].pointX, outerCurve[j + 1].pointY)
            path.lineTo(outerCurve[j].pointX, outerCurve[j].pointY)
            path.lineTo(innerCurve[j].pointX, innerCurve[j].pointY)

            //画一条
            drawSegment(canvas, path, gradients[j])
        }
    }

    /**
     * A null gradient keeps the paint's previous shader; the path is reset after drawing.
     */
    fun drawSegment(canvas: Canvas?, path: Path, gradient: LinearGradient?) {
        gradient?.let { gradientPaint.shader = it }
        canvas?.drawPath(path, gradientPaint)
        path.reset()
    }

    fun applyAlpha(alpha: Float, color: Int): Int {
        // Alpha is clamped to 0–255 and replaces the top byte: alpha 0.5 on 0xFF3366CC gives
        // 0x7F3366CC, and alpha 1.2 clamps to 255.
        val alphaInt = min(255, max(0, (alpha * 255).toInt()))
        return (alphaInt shl 24) + (color and 0xFFFFFF)
    }

    /**
     * Every caller here passes 0f for b, leaving coordinates unchanged.
     */
    fun sumX(a: Float, b: Float) = a + b

    fun sumY(a: Float, b: Float) = a + b
}
