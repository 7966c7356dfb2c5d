/*
 * Draws a triangle from a TriangleAction and tests whether a touch segment crosses its outline.
 * Points are kept in ten-thousandths of the canvas size and are scaled to pixels on every draw and
 * hit test, using the bridge's current canvas width and height. draw and intersects hand off to
 * the delegate when one is set, while drawHighlighted always traces the outline itself.
 */
package com.edu.classroom.doodle.model.shapes

import android.graphics.Canvas
import android.graphics.Paint
import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge
import com.edu.classroom.doodle.model.DoodleConfig
import com.edu.classroom.doodle.model.actions.LineAction
import com.edu.classroom.doodle.model.actions.TriangleAction
import com.edu.classroom.doodle.util.DoodleUtil

/**
 * 三角形由三个顶点确定，坐标为画布宽高的万分之一
 */
internal class Triangle(action: TriangleAction, doodleBridge: IBaseDoodleBridge) : BaseShape(
    action.index, action.actionId, action.sessionId, parseColor(action.color), dpToPx(action.width), doodleBridge
) {
    private val points: List<LineAction.XY> = action.points

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        // The width, already converted from dp by the constructor, is scaled again for the
        // action's version.
        paint.strokeWidth = DoodleUtil.getAdaptiveSize(DoodleConfig.instance.context, version, strokeWidth)
    }

    override fun draw(canvas: Canvas?) {
        if (canvas == null || !isRenderable) {
            return
        }
        // A delegate replaces both drawing and hit testing; drawHighlighted below does not consult
        // it.
        if (delegate != null) {
            delegate!!.draw(canvas)
        } else {
            drawPolygon(canvas, points, bridge, paint)
        }
    }

    override fun drawHighlighted(canvas: Canvas?) {
        if (canvas == null || !isHighlighted) {
            return
        }
        drawPolygon(canvas, points, bridge, paint)
    }

    override fun intersects(startX: Float, startY: Float, endX: Float, endY: Float): Boolean {
        // Draft shapes never report a hit, so a touch stroke passes over them.
        if (isDraft) {
            return false
        }
        if (delegate != null) {
            return delegate!!.intersects(startX, startY, endX, endY)
        }
        return polygonIntersects(points, bridge, startX, startY, endX, endY)
    }
}

/**
 * Draws the closed outline through the points (1/10000 of the canvas size); fewer than two
 * points draw nothing.
 */
internal fun drawPolygon(canvas: Canvas, points: List<LineAction.XY>, bridge: IBaseDoodleBridge, paint: Paint) {
    if (points.size < 2) {
        return
    }
    val width = bridge.settingConfig.canvasWidth
    val height = bridge.settingConfig.canvasHeight
    val path = android.graphics.Path()
    // A point at (5000, 2500) on a 1920 by 1080 canvas maps to (960, 270).
    path.moveTo(points[0].x * width / 10000f, points[0].y * height / 10000f)
    for (i in 1 until points.size) {
        path.lineTo(points[i].x * width / 10000f, points[i].y * height / 10000f)
    }
    // close() adds the edge from the last point back to the first, so three points give all three
    // sides.
    path.close()
    canvas.drawPath(path, paint)
}

/**
 * True when the touch segment (in pixels) crosses an edge of the closed outline.
 */
internal fun polygonIntersects(
    points: List<LineAction.XY>, bridge: IBaseDoodleBridge,
    startX: Float, startY: Float, endX: Float, endY: Float
): Boolean {
    val width = bridge.settingConfig.canvasWidth
    val height = bridge.settingConfig.canvasHeight
    for (i in points.indices) {
        // The modulo pairs the last point with the first; an empty list skips the loop and returns
        // false.
        val next = points[(i + 1) % points.size]
        if (BaseShape.segmentsIntersect(
                startX, startY, endX, endY,
                points[i].x * width / 10000f, points[i].y * height / 10000f,
                next.x * width / 10000f, next.y * height / 10000f
            )
        ) {
            return true
        }
    }
    return false
}
