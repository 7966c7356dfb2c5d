/*
 * Draws an ellipse, possibly tilted, from the four corners of its bounding box, and hit-tests it
 * against that box's edges. Points use a 0 to 10000 scale. scaledWidth and scaledHeight read the
 * bridge's canvas size on every access, so results follow canvas resizes. draw, drawHighlighted
 * and intersects each defer to a delegate when one is set. Axis-aligned boxes go straight to
 * drawOval; tilted ones are drawn unrotated around their centre while the canvas is rotated by the
 * box's angle between save and restore.
 */
package com.edu.classroom.doodle.model.shapes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge
import com.edu.classroom.doodle.model.DoodleConfig
import com.edu.classroom.doodle.model.actions.EllipseAction
import com.edu.classroom.doodle.model.actions.LineAction
import com.edu.classroom.doodle.util.DoodleUtil
import com.edu.classroom.doodle.util.RectFCreator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 *  椭圆由四个点确定，倾斜时通过旋转画布绘制，并支持点击选中
 */
internal class Ellipse(action: EllipseAction, doodleBridge: IBaseDoodleBridge) : BaseShape(
    action.index, action.actionId, action.sessionId, parseColor(action.color), dpToPx(
        action.width
    ), doodleBridge
) {
    /**
     * drawEllipse treats points 0 to 3 as spanning the width, 0 to 1 as spanning the height, and 0
     * and 2 as opposite corners.
     */
    private val points: MutableList<LineAction.XY> = ArrayList()
    /**
     * Reused on every draw. drawEllipse overwrites all four sides before each drawOval.
     */
    private val rect = RectF(0f, 0f, 0f, 0f)

    init {
        points.addAll(action.pointList)
        // Paint is configured here, with the stroke width passed through getAdaptiveSize using the
        // shape's version.
        paint.isDither = true
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = color
        paint.strokeWidth =
            DoodleUtil.getAdaptiveSize(DoodleConfig.instance.context, version, strokeWidth)
    }

    private val scaledWidth: Int
        get() {
            val r = PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 6204
            )
            if (r.isSupported) return r.result as Int
            return bridge.settingConfig.canvasWidth
        }
    private val scaledHeight: Int
        get() {
            val r = PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 6205
            )
            if (r.isSupported) return r.result as Int
            return bridge.settingConfig.canvasHeight
        }

    override fun draw(canvas: Canvas?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas), this,
                changeQuickRedirect, false, 6206
            ).isSupported) {
            return
        }
        if (canvas == null || !isRenderable) {
            return
        }
        if (delegate != null) {
            delegate!!.draw(canvas)
        } else {
            drawEllipse(canvas)
        }
    }

    override fun drawHighlighted(canvas: Canvas?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas), this,
                changeQuickRedirect, false, 6207
            ).isSupported) {
            return
        }
        if (canvas == null || !isHighlighted) {
            return
        }
        drawEllipse(canvas)
    }

    override fun intersects(startX: Float, startY: Float, endX: Float, endY: Float): Boolean {
        val r = PatchProxy.proxy(
            arrayOf(startX, startY, endX, endY), this,
            changeQuickRedirect, false, 6208
        )
        if (r.isSupported) return r.result as Boolean
        if (isDraft) {
            return false
        }
        if (delegate != null) {
            return delegate!!.intersects(startX, startY, endX, endY)
        }
        // Unlike the other shapes here, the query coordinates are taken on the 0 to 10000 scale
        // and converted to pixels first.
        val x1 = startX * scaledWidth / 10000f
        val y1 = startY * scaledHeight / 10000f
        val x2 = endX * scaledWidth / 10000f
        val y2 = endY * scaledHeight / 10000f
        var touchRectLeft = min(x1, x2)
        var touchRectRight = max(x1, x2)
        var touchRectTop = min(y1, y2)
        var touchRectBottom = max(y1, y2)
        // Thin query boxes are widened to at least 4 px. For example, a tap with x1 == x2 == 100
        // becomes left 98, right 102.
        if (touchRectRight - touchRectLeft < 4) {
            touchRectLeft -= 2f
            touchRectRight += 2f
        }
        if (touchRectBottom - touchRectTop < 4) {
            touchRectBottom += 2f
            touchRectTop -= 2f
        }
        // Pooled RectF. It is recycled on both return paths, so any new return must recycle it
        // too.
        val rectF = RectFCreator.obtain(
            touchRectLeft, touchRectTop,
            touchRectRight, touchRectBottom
        )
        // Walks the box edges and wraps from the last point back to the first. With four points
        // this tests edges 0-1, 1-2, 2-3 and 3-0.
        for (i in points.indices) {
            var nextIndex = i + 1
            if (nextIndex == points.size) {
                nextIndex = 0
            }
            if (BaseShape.intersectsRect(
                    rectF, points[i].x * scaledWidth / 10000f,
                    points[i].y * scaledHeight / 10000f,
                    points[nextIndex].x * scaledWidth / 10000f,
                    points[nextIndex].y * scaledHeight / 10000f
                )
            ) {
                RectFCreator.recycle(rectF)
                return true
            }
        }
        RectFCreator.recycle(rectF)
        // When no edge touches the box, the base class test runs with the pixel coordinates.
        return super.intersects(x1, y1, x2, y2)
    }

    private fun drawEllipse(canvas: Canvas) {
        val arrayOf = arrayOf<Any?>(canvas)
        val changeQuickRedirect1 = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf, this, changeQuickRedirect1, false, 6209).isSupported) return

        // Fewer than four corners draws nothing, since indexes 0 to 3 are read.
        if (points.size < 4) {
            return
        }
        // The tilt is the angle of edge 0 to 3 measured in pixel space, still multiplied by 10000.
        // Unequal canvas width and height are applied before atan2.
        val angle: Float = atan2(
            ((points[3].y - points[0].y) * scaledHeight).toDouble(),
            ((points[3].x - points[0].x) * scaledWidth).toDouble()
        ).toFloat()
        if (angle == 0f) {
            // rect[a, b, c] = d is Kotlin indexed assignment and calls RectF.set(a, b, c, d): left
            // and top come from point 0, right and bottom from point 2.
            rect[points[0].x * scaledWidth / 10000f, points[0].y * scaledHeight / 10000f, points[2].x * scaledWidth / 10000f] =
                points[2].y * scaledHeight / 10000f
            canvas.drawOval(rect, paint)
        } else {
            // Edge lengths are in pixels times 10000, and the division happens when rect is set.
            // On a 1000 by 1000 canvas, point 0 at (1000,1000) and point 3 at (2000,2000) give a
            // 45 degree tilt and a width of sqrt(2) * 1000000, about 141 px.
            val width = sqrt(
                Math.pow(((points[3].x - points[0].x) * scaledWidth).toDouble(), 2.0).toFloat()
                        + Math.pow(((points[3].y - points[0].y) * scaledHeight).toDouble(), 2.0)
                    .toFloat()
            )
            val height = sqrt(
                Math.pow(((points[1].x - points[0].x) * scaledWidth).toDouble(), 2.0).toFloat()
                        + Math.pow(((points[1].y - points[0].y) * scaledHeight).toDouble(), 2.0)
                    .toFloat()
            )
            // Centre is the midpoint of the diagonal from point 0 to point 2, kept in the same
            // times-10000 units.
            val centerX: Float = (points[0].x + points[2].x) * scaledWidth / 2f
            val centerY: Float = (points[0].y + points[2].y) * scaledHeight / 2f
            val radiusX = width / 2
            val radiusY = height / 2
            rect[(centerX - radiusX) / 10000f, (centerY - radiusY) / 10000f, (centerX + radiusX) / 10000f] =
                (centerY + radiusY) / 10000f

            // save and restore keep the rotation from carrying over to shapes drawn later on the
            // same canvas.
            canvas.save()
            canvas.rotate(Math.toDegrees(angle.toDouble()).toFloat(), rect.centerX(), rect.centerY())
            canvas.drawOval(rect, paint)
            canvas.restore()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
