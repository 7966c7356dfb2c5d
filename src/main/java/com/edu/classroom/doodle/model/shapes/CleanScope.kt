/*
 * Builds the outline of the area covered by a run of points, where each point carries its own x
 * and y radius. Each pair of consecutive points becomes an eight-corner polygon enclosing the
 * rectangles around both points. The same outline is appended to two caller-supplied paths.
 * drawScope picks the point pairs and can also paint the outer path, and paint must be assigned
 * before calling it. Coordinates use a 0 to 10000 scale mapped to the bridge's canvas size.
 */
package com.edu.classroom.doodle.model.shapes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge
import com.edu.classroom.doodle.model.actions.LineAction
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CleanScope(
    private val lastPoint: LineAction.XY,
    val points: List<LineAction.XY>,
    private val doodleBridge: IBaseDoodleBridge?
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Must be set before drawScope whenever a bridge is present, or drawScope throws
     * IllegalStateException.
     */
    var paint: Paint? = null

    fun drawScope(canvas: Canvas?, scopePath: Path, needDraw: Boolean, innerPath: Path) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas, scopePath, (if (needDraw) 1 else 0).toByte(), innerPath), this,
                changeQuickRedirect, false, 6192
            ).isSupported) {
            return
        }
        // With no bridge the call returns before the paint check and adds nothing to either path.
        val bridge = doodleBridge ?: return
        if (paint == null) {
            throw IllegalStateException("must set paint first")
        }
        val scaledWidth = bridge.settingConfig.canvasWidth
        val scaledHeight = bridge.settingConfig.canvasHeight
        // A single point is joined to lastPoint. With two or more points, lastPoint is ignored and
        // each consecutive pair is used. An empty list adds nothing.
        if (points.size == 1) {
            addSegmentPath(lastPoint, points[0], scopePath, innerPath, scaledWidth, scaledHeight)
        } else if (points.size > 1) {
            for (i in points.indices) {
                if (i > 0) {
                    addSegmentPath(points[i - 1], points[i], scopePath, innerPath, scaledWidth, scaledHeight)
                }
            }
        }
        // Only scopePath is painted. innerPath just receives the same geometry for the caller.
        if (needDraw) {
            val paint = this.paint ?: return
            if (canvas == null) {
                return
            }
            canvas.drawPath(scopePath, paint)
        }
    }

    private fun addSegmentPath(
        start: LineAction.XY,
        end: LineAction.XY,
        scopePath: Path,
        innerPath: Path,
        scaledWidth: Int,
        scaledHeight: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf(start, end, scopePath, innerPath, Integer.valueOf(scaledWidth), Integer.valueOf(scaledHeight)), this,
                changeQuickRedirect, false, 6193
            ).isSupported
        ) {
            return
        }
        // Positions and radii are scaled separately on each axis, so a radius of 100 becomes 100 *
        // canvasWidth / 10000 px horizontally.
        val startX: Float = start.x * scaledWidth / 10000f
        val startY: Float = start.y * scaledHeight / 10000f
        val endX: Float = end.x * scaledWidth / 10000f
        val endY: Float = end.y * scaledHeight / 10000f

        val radiusStartX: Float = start.radiusX * scaledWidth / 10000f
        val radiusStartY: Float = start.radiusY * scaledHeight / 10000f

        val radiusEndX: Float = end.radiusX * scaledWidth / 10000f
        val radiusEndY: Float = end.radiusY * scaledHeight / 10000f
        // Collects eight corners, two per side in the order left, top, right, bottom. Each side
        // comes from whichever endpoint's rectangle reaches further out on that side, so the
        // outline covers both rectangles.
        val segmentPoints = ArrayList<PointF>()
        // Example in pixels: start (1000,1000) and end (2000,1000), both with radius 100. Left
        // takes start because 900 < 1900. Top ties at 900, so the else branch takes end. Right and
        // bottom also take end, so the band spans x 900 to 2100.
        if (startX - radiusStartX < endX - radiusEndX) {
            segmentPoints.add(PointF(startX - radiusStartX, startY + radiusStartY))
            segmentPoints.add(PointF(startX - radiusStartX, startY - radiusStartY))
        } else {
            segmentPoints.add(PointF(endX - radiusEndX, endY + radiusEndY))
            segmentPoints.add(PointF(endX - radiusEndX, endY - radiusEndY))
        }

        // The comparisons are strict, so a tie always takes the end point.
        if (startY - radiusStartY < endY - radiusEndY) {
            segmentPoints.add(PointF(startX - radiusStartX, startY - radiusStartY))
            segmentPoints.add(PointF(startX + radiusStartX, startY - radiusStartY))
        } else {
            segmentPoints.add(PointF(endX - radiusEndX, endY - radiusEndY))
            segmentPoints.add(PointF(endX + radiusEndX, endY - radiusEndY))
        }

        if (startX + radiusStartX > endX + radiusEndX) {
            segmentPoints.add(PointF(startX + radiusStartX, startY - radiusStartY))
            segmentPoints.add(PointF(startX + radiusStartX, startY + radiusStartY))
        } else {
            segmentPoints.add(PointF(endX + radiusEndX, endY - radiusEndY))
            segmentPoints.add(PointF(endX + radiusEndX, endY + radiusEndY))
        }

        if (startY + radiusStartY > endY + radiusEndY) {
            segmentPoints.add(PointF(startX + radiusStartX, startY + radiusStartY))
            segmentPoints.add(PointF(startX - radiusStartX, startY + radiusStartY))
        } else {
            segmentPoints.add(PointF(endX + radiusEndX, endY + radiusEndY))
            segmentPoints.add(PointF(endX - radiusEndX, endY + radiusEndY))
        }
        // Each call starts a new contour with moveTo, so the segments of one drawScope call are
        // separate outlines within the same paths.
        for ((i, point) in segmentPoints.withIndex()) {
            if (i == 0) {
                scopePath.moveTo(point.x, point.y)
                innerPath.moveTo(point.x, point.y)
            } else {
                scopePath.lineTo(point.x, point.y)
                innerPath.lineTo(point.x, point.y)
            }
        }
        scopePath.lineTo(segmentPoints.last().x, segmentPoints.last().y)
        innerPath.lineTo(segmentPoints.last().x, segmentPoints.last().y)
    }
}
