/*
 * Draws a rectangle action as a stroked outline through its points, in the action's colour and dp
 * width. When a delegate is set, it takes over both drawing and hit tests.
 */
package com.edu.classroom.doodle.model.shapes

import android.graphics.Canvas
import android.graphics.Paint
import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge
import com.edu.classroom.doodle.model.DoodleConfig
import com.edu.classroom.doodle.model.actions.LineAction
import com.edu.classroom.doodle.model.actions.RectangleAction
import com.edu.classroom.doodle.util.DoodleUtil

/**
 * 矩形由顶点依次连成，可倾斜；坐标为画布宽高的万分之一
 */
internal class Rectangle(action: RectangleAction, doodleBridge: IBaseDoodleBridge) : BaseShape(
    action.index, action.actionId, action.sessionId, parseColor(action.color), dpToPx(action.width), doodleBridge
) {
    private val points: List<LineAction.XY> = action.points

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        // The width handed to BaseShape is already converted from dp. getAdaptiveSize then adjusts
        // it once more for the shape's version before it becomes the stroke.
        paint.strokeWidth = DoodleUtil.getAdaptiveSize(DoodleConfig.instance.context, version, strokeWidth)
    }

    override fun draw(canvas: Canvas?) {
        if (canvas == null || !isRenderable) {
            return
        }
        // A delegate replaces the polygon drawing entirely. The points are only used when none is
        // set.
        if (delegate != null) {
            delegate!!.draw(canvas)
        } else {
            drawPolygon(canvas, points, bridge, paint)
        }
    }

    /**
     * Highlighting skips both the delegate and the isRenderable check, and always draws from the
     * points.
     */
    override fun drawHighlighted(canvas: Canvas?) {
        if (canvas == null || !isHighlighted) {
            return
        }
        drawPolygon(canvas, points, bridge, paint)
    }

    override fun intersects(startX: Float, startY: Float, endX: Float, endY: Float): Boolean {
        // A draft shape is never hit, whatever its geometry.
        if (isDraft) {
            return false
        }
        if (delegate != null) {
            return delegate!!.intersects(startX, startY, endX, endY)
        }
        // Without a delegate, the hit test uses the same points the outline is drawn from.
        return polygonIntersects(points, bridge, startX, startY, endX, endY)
    }
}
