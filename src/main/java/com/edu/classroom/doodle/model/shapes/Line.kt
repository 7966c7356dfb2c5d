/*
 * Models one pen stroke whose points are stored on a 0–10000 grid and scaled by the bridge's
 * canvas width and height when drawn, and renders it onto a Canvas and into a caller-supplied
 * Path. draw smooths the points with midpoint quadratic curves at the fixed strokeWidth.
 * drawWithCache uses buildSegment to turn each run of three points into width-varying samples,
 * then outlines them with drawSmoothStroke or drawFilledStroke depending on the configured line
 * mode. It can also draw them as a plain polyline with drawStrokeLine. buildSegment widens the
 * shared bounds rectangle with every sample, and intersects relies on that box for a quick
 * rejection before testing sample-to-sample boxes against an eraser-style rectangle. setPaint must
 * be called before either draw method, because both dereference paint with !!.
 */
package com.edu.classroom.doodle.model.shapes

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge
import com.edu.classroom.doodle.model.DoodleConfig
import com.edu.classroom.doodle.model.actions.LineAction
import com.edu.classroom.doodle.util.DoodleLoggerHost
import com.edu.classroom.doodle.util.DoodleUtil
import com.edu.classroom.doodle.util.RectFCreator
import com.edu.classroom.doodle.view.IDoodleIdentityListener
import com.edu.classroom.doodle.view.IdentityType
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * llast is the point that came before this batch of points. When it is present, drawWithCache and
 * buildPoints start with a segment that joins it to the first two points.
 */
class Line(
    operatorId: String?,
    operatorName: String?,
    points: List<LineAction.XY>?,
    llast: LineAction.XY?,
    doodleBridge: IBaseDoodleBridge,
    doodleId: String?,
    doodleWidth: Float
) {
    /**
     * Raw input points on the 0–10000 grid. The init block fills this list under lock, and
     * drawWithCache reads it under the same lock.
     */
    val points: MutableList<LineAction.XY> = ArrayList()
    /**
     * Zero-length array used only as the monitor object for synchronized blocks.
     */
    private val lock = ByteArray(0)
    /**
     * Sample cache used only by intersects. buildPoints fills it the first time it is needed, and
     * it is never refilled afterwards.
     */
    private val linePoints: MutableList<LinePoint> = ArrayList()
    /**
     * Pixel bounding box. It starts as an all-zero RectF and only grows, because buildSegment
     * widens it with each sample it generates.
     */
    private val bounds = RectF()
    private val context: Context = DoodleConfig.instance.context
    private val lastPoint: LineAction.XY?
    private val doodleBridge: IBaseDoodleBridge
    private val identityListener: IDoodleIdentityListener?
    private val operatorId: String
    private val operatorName: String
    private val doodleId: String
    private var paint: Paint? = null
    /**
     * Pixel stroke width for the fixed-width paths: draw, the two-point branch of drawWithCache,
     * and drawStrokeLine. It is recomputed whenever setStrokeLevel runs.
     */
    private var strokeWidth: Float
    /**
     * Copied from DoodleConfig at the start of every drawWithCache call. buildSegment reads it to
     * choose how densely to sample, so buildPoints also uses whatever mode the last draw left here
     * (0 if drawWithCache has never run).
     */
    private var drawMode: Int = 0
    private var strokeLevel: Int = 0
    /**
     * Divisor applied to the segment length in mode 1. For example, a 70 px segment gives
     * floor(70/10) = 7 steps, which is 8 samples.
     */
    private var sampleInterval = 10
    private val doodleWidth: Float

    /**
     * Must run before draw or drawWithCache. Both use paint!!, so a null paint throws once drawing
     * starts.
     */
    fun setPaint(paint: Paint?) {
        this.paint = paint
    }

    /**
     * The stroke width comes from the level together with doodleWidth. The init block uses level
     * 0, so the width stays at that default until this method is called.
     */
    fun setStrokeLevel(strokeLevel: Int) {
        this.strokeLevel = strokeLevel
        strokeWidth =
            DoodleUtil.getAdaptiveSize(DoodleConfig.instance.context, this.strokeLevel, doodleWidth)
    }

    /**
     * Simple renderer that does not build variable-width samples. It needs at least two points;
     * with fewer it returns without touching either Path.
     */
    fun draw(
        canvas: Canvas?,
        path: Path,
        isDrawSelf: Boolean,
        savePath: Path
    ) {
        if (points.size < 2) {
            return
        }

        val xy1 = points[0]
        paint!!.strokeWidth = strokeWidth
        paint!!.style = Paint.Style.STROKE

        val canvasWidth = doodleBridge.settingConfig.canvasWidth
        val canvasHeight = doodleBridge.settingConfig.canvasHeight

        // Stored coordinates are scaled by canvasWidth/10000 on x and canvasHeight/10000 on y. For
        // example, x=5000 with canvasWidth 1080 gives 540.
        var x1 = xy1.x.toFloat() * canvasWidth / 10000f
        var y1 = xy1.y.toFloat() * canvasHeight / 10000f
        var x2 = x1
        var y2 = y1
        // With exactly two points, no smoothing is possible, so the segment is drawn directly. It
        // is drawn as a dot when both points map to the same pixel, and as a straight line
        // otherwise.
        if (points.size == 2) {
            val xy2 = points[1]
            x2 = xy2.x.toFloat() * canvasWidth / 10000f
            y2 = xy2.y.toFloat() * canvasHeight / 10000f
            if (isDrawSelf) {
                if (x1 == x2 && y1 == y2) {
                    canvas?.drawPoint(x2, y2, paint)
                } else {
                    canvas?.drawLine(x1, y1, x2, y2, paint)
                }
            }

            // savePath receives the segment even when isDrawSelf is false, so the caller can still
            // keep the geometry without drawing it.
            savePath.moveTo(x1, y1)
            savePath.lineTo(x2, y2)
        } else {
            // The path first runs from points[0] to the midpoint of points[0] and points[1]. For
            // example, x=100 and x=300 give a first leg ending at x=200.
            x2 = (xy1.x.toFloat() * canvasWidth / 10000f + points[1].x.toFloat() * canvasWidth / 10000f) / 2
            y2 = (xy1.y.toFloat() * canvasHeight / 10000f + points[1].y.toFloat() * canvasHeight / 10000f) / 2

            path.reset()
            path.moveTo(x1, y1)
            path.lineTo(x2, y2)
            savePath.moveTo(x1, y1)
            savePath.lineTo(x2, y2)

            val size = points.size
            // Each point i becomes a quadratic control point, and its curve ends at the midpoint
            // between point i and point i+1. Consecutive curves therefore meet at midpoints and
            // share tangents, which produces the smoothing.
            for (i in 1 until size - 1) {
                val currentX = points[i].x.toFloat() * canvasWidth / 10000f
                val currentY = points[i].y.toFloat() * canvasHeight / 10000f
                val midX = (currentX + points[i + 1].x.toFloat() * canvasWidth / 10000f) / 2
                val midY = (currentY + points[i + 1].y.toFloat() * canvasHeight / 10000f) / 2
                path.quadTo(currentX, currentY, midX, midY)
                savePath.quadTo(currentX, currentY, midX, midY)
            }

            // The final straight leg closes the gap from the last midpoint to the true last point,
            // so the stroke ends exactly where the input ends.
            x2 = points[points.size - 1].x.toFloat() * canvasWidth / 10000f
            y2 = points[points.size - 1].y.toFloat() * canvasHeight / 10000f
            path.lineTo(x2, y2)
            savePath.lineTo(x2, y2)
            if (isDrawSelf) {
                canvas?.drawPath(path, paint)
            }
        }
    }

    /**
     * Renders one batch of a stroke that may continue an earlier batch. saveOutline carries the
     * outline tail and the time range between calls, so it must be the same OutlineCache for every
     * batch of one stroke. isDecorate skips the cache bookkeeping and the identity callbacks.
     */
    fun drawWithCache(
        canvas: Canvas?,
        path: Path,
        isDrawSelf: Boolean,
        isDecorate: Boolean,
        savePath: Path,
        saveOutline: OutlineCache
    ) {
        if (points.size < 2) {
            DoodleLoggerHost.monitorErrorEvent(
                "draw_line_fail",
                Throwable("drawVersion2: draw line error ,no points"),
                null
            )
            return
        }

        // The mode is read before any buildSegment call, because buildSegment uses drawMode to
        // pick its sample spacing.
        drawMode = DoodleConfig.instance.lineMode

        synchronized(lock) {
            // The curved path is taken when there is a preceding point or more than two points. A
            // lone pair with no predecessor falls through to the straight two-point branch below.
            if (lastPoint != null || points.size != 2) {
                val linePoints = ArrayList<LinePoint>()
                var hasEnd = false

                if (lastPoint != null) {
                    var endPoint = points[1]
                    // When the second point has orientation 2, it is replaced by its reflection
                    // through points[0]. The curve built from (lastPoint, points[0], reflection)
                    // ends at the midpoint of points[0] and the reflection, which is points[1]
                    // itself. For example, 100 and 120 give a reflection at 140 and an end at 120.
                    if (endPoint.orientation == 2) {
                        endPoint = LineAction.XY(endPoint.getX() * 2f - points[0].getX(), endPoint.getY() * 2f - points[0].getY(), endPoint.timestamp + 1, endPoint.pressure, endPoint.width, endPoint.height, 2)
                    }
                    hasEnd = buildSegment(lastPoint, points[0], endPoint, linePoints)
                }

                // This loop builds one segment for each interior triple. With four points and no
                // lastPoint, the loop builds (0,1,2) and the block below builds (1,2,3). With
                // three points the loop is empty and only the final triple is built.
                for (i in 2 until points.size - 1) {
                    hasEnd = buildSegment(points[i - 2], points[i - 1], points[i], linePoints)
                }

                if (points.size > 2) {
                    // This is the same reflection trick as above, applied to the last point, so
                    // the closing curve ends exactly on it instead of stopping at a midpoint.
                    if (points[points.size - 1].orientation == 2) {
                        val penultimate = points[points.size - 3]
                        val secondLast = points[points.size - 2]
                        val last = points[points.size - 1]
                        hasEnd = buildSegment(penultimate, secondLast, LineAction.XY(last.getX() * 2f - secondLast.getX(), last.getY() * 2f - secondLast.getY(), last.timestamp + 1, last.pressure, last.width, last.height, 2), linePoints)
                    } else {
                        hasEnd = buildSegment(points[points.size - 3], points[points.size - 2], points[points.size - 1], linePoints)
                    }
                }

                // hasEnd is overwritten by every buildSegment call, so only the last segment's
                // starting width decides between the outlined modes and the plain polyline.
                if (hasEnd) {
                    // A drawMode other than 0 or 1 draws nothing in this branch. The end cap below
                    // is still added for points with orientation 2.
                    when (drawMode) {
                        1 -> {
                            saveOutline.isClosed = true

                            // The cached outline tail may be joined to this batch only when the
                            // batches are in time order. The join is cancelled if the cache ended
                            // before lastPoint or started after this batch's first point.
                            if (!isDecorate) {
                                if (lastPoint != null) {
                                    val cacheEnd = saveOutline.endPoint
                                    if (cacheEnd != null && cacheEnd.timestamp < lastPoint.timestamp) {
                                        saveOutline.isClosed = false
                                    }
                                }
                                val cacheStart = saveOutline.startPoint
                                if (cacheStart != null && cacheStart.timestamp > points[0].timestamp) {
                                    saveOutline.isClosed = false
                                }
                                // This batch's first and last points are recorded so the next call
                                // can run the same time-order checks.
                                saveOutline.startPoint = points[0]
                                saveOutline.endPoint = points[points.size - 1]
                            }

                            drawSmoothStroke(
                                canvas,
                                path,
                                linePoints,
                                isDrawSelf,
                                isDecorate,
                                savePath,
                                saveOutline
                            )
                            // Once the stroke's final point has been drawn, the cache is cleared
                            // so that a new stroke does not join onto this one.
                            if (points[points.size - 1].orientation == 2) { // 终
                                saveOutline.clear()
                            }
                        }
                        0 -> {
                            drawFilledStroke(
                                canvas,
                                path,
                                linePoints,
                                isDrawSelf,
                                isDecorate,
                                savePath
                            )
                        }
                    }

                    // A round cap is added at the final point. Its diameter is 90% of the last
                    // sample's width; for example, a 10 px sample gives a circle of radius 4.5.
                    if (points[points.size - 1].orientation == 2) { // 终
                        val canvasWidth = doodleBridge.settingConfig.canvasWidth
                        val canvasHeight = doodleBridge.settingConfig.canvasHeight
                        val x = points[points.size - 1].x.toFloat() * canvasWidth / 10000f
                        val y = points[points.size - 1].y.toFloat() * canvasHeight / 10000f
                        val width = linePoints[linePoints.size - 1].width * 0.9f
                        if (isDrawSelf) {
                            path.reset()
                            path.addCircle(x, y, width / 2, Path.Direction.CCW)
                            canvas?.drawPath(path, paint)
                        }
                        savePath.addCircle(x, y, width / 2, Path.Direction.CCW)

                        // The listener is told that drawing has changed only for this user's own
                        // doodle, as isOwnDoodle decides.
                        if (identityListener != null && isOwnDoodle) {
                            identityListener.onIdentityChanged(
                                IdentityType.Draw,
                                operatorId
                            )
                        }
                    }
                } else {
                    // When the widths are not positive, the samples are joined with a fixed-width
                    // stroke instead of being outlined.
                    drawStrokeLine(canvas, path, linePoints, isDrawSelf, savePath)
                }

            } else {
                // This branch handles a lone two-point pair with no predecessor, drawing a
                // straight fixed-width line from the first point to the second.
                val xyFirst = points[0]
                val xyLast = points[1]
                val timestamp = xyLast.timestamp
                val canvasWidth = doodleBridge.settingConfig.canvasWidth
                val canvasHeight = doodleBridge.settingConfig.canvasHeight
                val startX = xyFirst.x.toFloat() * canvasWidth / 10000f
                val startY = xyFirst.y.toFloat() * canvasHeight / 10000f
                val endX = xyLast.x.toFloat() * canvasWidth / 10000f
                val endY = xyLast.y.toFloat() * canvasHeight / 10000f

                paint?.strokeWidth = strokeWidth
                paint?.style = Paint.Style.STROKE
                path.reset()
                path.moveTo(startX, startY)
                path.lineTo(endX, endY)
                savePath.moveTo(startX, startY)
                savePath.lineTo(endX, endY)

                if (isDrawSelf) {
                    canvas?.drawPath(path, paint)
                }

                // The listener receives the end pixel and timestamp of the pair, and then a change
                // notification, but only when not decorating and only for this user's own doodle.
                if (identityListener != null && !isDecorate && isOwnDoodle) {
                    identityListener.onIdentityUpdated(
                        IdentityType.Draw, operatorId, operatorName,
                        paint!!.color, endX.toInt(), endY.toInt(), timestamp
                    )
                    identityListener.onIdentityChanged(IdentityType.Draw, operatorId)
                }
            }
        }
    }

    /**
     * Samples the quadratic curve between the midpoints of the three points into [output]
     * and returns whether the starting stroke width is positive.
     */
    private fun buildSegment(startPoint: LineAction.XY, midPoint: LineAction.XY, endPoint: LineAction.XY, output: MutableList<LinePoint>): Boolean {
        val canvasWidth = doodleBridge.settingConfig.canvasWidth
        val canvasHeight = doodleBridge.settingConfig.canvasHeight
        // Each end of the curve takes the average of two point widths converted from dp, so the
        // width is continuous across neighbouring segments that share points.
        var width0 = DoodleUtil.dpToPx(context, (startPoint.width + midPoint.width) / 2)
        var width1 = DoodleUtil.dpToPx(context, (endPoint.width + midPoint.width) / 2)
        // Low-end devices get widths 1.5× larger; for example, 4 px becomes 6 px.
        if (DoodleConfig.instance.isLowDevice) {
            width0 *= 1.5f
            width1 *= 1.5f
        }

        // addX and addY with a zero offset return their input unchanged. The grid values are then
        // scaled to pixels the same way as in draw.
        val x0 = addX(startPoint.getX(), 0f) * canvasWidth / 10000f
        val y0 = addY(startPoint.getY(), 0f) * canvasHeight / 10000f
        val x1 = addX(midPoint.getX(), 0f) * canvasWidth / 10000f
        val y1 = addY(midPoint.getY(), 0f) * canvasHeight / 10000f
        val x2 = addX(endPoint.getX(), 0f) * canvasWidth / 10000f
        val y2 = addY(endPoint.getY(), 0f) * canvasHeight / 10000f
        val hasWidth = width0 > 0f
        var isFirst = true
        // These are the coefficients of the quadratic Bézier with control point (x1, y1), running
        // from the midpoint of the start and mid points (factor 0) to the midpoint of the mid and
        // end points (factor 1). For example, a + b + c equals (x1 + x2) / 2.
        val a = (x0 + x1) / 2
        val b = x1 - x0
        val c = (x0 - 2 * x1 + x2) / 2
        val d = (y0 + y1) / 2
        val e = y1 - y0
        val f = (y0 - 2 * y1 + y2) / 2
        val dx0 = x0 - x1
        val dy0 = (y0 - y1).toDouble()
        val dx2 = x2 - x1
        val dy2 = (y2 - y1).toDouble()
        // The step count is based on the summed lengths of the two legs meeting at the mid point,
        // not on the length of the curve itself.
        val totalLength = Math.sqrt(dx0 * dx0 + dy0 * dy0) + Math.sqrt(dx2 * dx2 + dy2 * dy2)
        var length = totalLength.toFloat()
        var interval = Math.floor(length.toDouble()).toFloat()

        if (drawMode == 1) {
            interval = Math.floor(length.toDouble() / sampleInterval).toFloat()
        }
        // Very short segments are forced to 2 steps, which gives 3 samples, so there are always at
        // least two samples and interval is never used as a zero divisor.
        if (interval <= 1.1) {
            interval = 2f
        }
        val widthDiff = width1 - width0
        var t = 0f
        // factor runs from 0 to 1 inclusive. Width is interpolated linearly from width0 to width1;
        // the first sample sets width0 directly, which is the same value the formula gives at
        // factor 0.
        while (t <= interval) {
            val factor = t / interval
            val x = b * factor + a + c * factor * factor
            val y = d + e * factor + f * factor * factor
            val width = if (isFirst) {
                width0.also { isFirst = false }
            } else {
                factor * widthDiff + width0
            }

            // Every sample widens bounds, and intersects uses that box for its quick rejection
            // test.
            if (x < bounds.left) {
                bounds.left = x
            }
            if (x > bounds.right) {
                bounds.right = x
            }
            if (y < bounds.top) {
                bounds.top = y
            }
            if (y > bounds.bottom) {
                bounds.bottom = y
            }

            // Each sample is tagged with the end point's orientation and timestamp. Later code
            // uses those timestamps for identity updates.
            output.add(LinePoint(x, y, width, endPoint.orientation, endPoint.timestamp))

            // In mode 0, long segments are sampled every 2 units except for the final few. Tracing
            // interval 70 gives samples at t = 0, 2, …, 68, then 69 and 70.
            if (drawMode == 0 && interval > 20 && t < interval - 3) {
                t += 1f
            }
            t++
        }
        return hasWidth
    }

    /**
     * Builds a ribbon outline from the samples: one offset point on each side per sample, with
     * consecutive pairs joined into quadrilaterals. It also stores the last two edge pairs in
     * outlineCache so that the next batch can start from them.
     */
    private fun drawSmoothStroke(
        canvas: Canvas?,
        path: Path,
        points: List<LinePoint>?,
        isDrawSelf: Boolean,
        isDecorate: Boolean,
        rePath: Path,
        outlineCache: OutlineCache
    ) {
        if (points == null || points.size < 2) {
            return
        }

        val topPoints = ArrayList<LinePoint>()
        val bottomPoints = ArrayList<LinePoint>()

        for (i in points.indices) {
            // The direction at each sample is taken from its previous and next neighbours. At the
            // two ends the index is clamped, so the direction comes from the end sample and its
            // single neighbour.
            val prevIndex = if (i > 0) i - 1 else 0
            val nextIndex = if (i < points.size - 1) i + 1 else points.size - 1
            val prevPoint = points[prevIndex]
            val nextPoint = points[nextIndex]
            val currentPoint = points[i]

            val dx = nextPoint.x - prevPoint.x
            val dy = nextPoint.y - prevPoint.y
            val dist = sqrt((dx * dx + dy * dy).toDouble())
            var offsetX: Float
            var offsetY: Float
            val halfWidth = currentPoint.width / 2

            // The offset is half the width, applied perpendicular to the direction. For example,
            // moving right with dx=10, dy=0 and width 4 puts the top point at y+2 and the bottom
            // point at y−2.
            if (dist != 0.0) {
                offsetX = (halfWidth * dy / dist).toFloat()
                offsetY = (halfWidth * dx / dist).toFloat()
            } else {
                offsetX = (halfWidth * sign(dx) * 0.7).toFloat()
                offsetY = (halfWidth * sign(dx) * 0.7).toFloat()
            }

            var topOffsetX = -offsetX
            var topOffsetY = offsetY
            var bottomOffsetX = offsetX
            var bottomOffsetY = -offsetY

            // Both edge lists grow together, so when topPoints is non-empty, bottomPoints always
            // has a last element too.
            if (topPoints.size > 0) {
                val prevTop = topPoints[topPoints.size - 1]
                val dx1 = prevTop.x - currentPoint.x
                val dy1 = prevTop.y - currentPoint.y
                val prevBottom = bottomPoints[bottomPoints.size - 1]
                val dx2 = prevBottom.x - currentPoint.x
                val dy2 = prevBottom.y - currentPoint.y

                // If the previous edge point lies ahead in the direction of travel, the new edge
                // point would fold backwards. The offset is then set so that the new point
                // coincides with the previous one, which collapses the edge at sharp turns.
                if (dx1 * dx + dy1 * dy > 0) {
                    topOffsetX = dx1
                    topOffsetY = dy1
                }
                if (dx2 * dx + dy2 * dy > 0) {
                    bottomOffsetX = dx2
                    bottomOffsetY = dy2
                }
            }

            topPoints.add(LinePoint(currentPoint.x + topOffsetX, currentPoint.y + topOffsetY, currentPoint.width, currentPoint.position, currentPoint.timestamp))
            bottomPoints.add(LinePoint(currentPoint.x + bottomOffsetX, currentPoint.y + bottomOffsetY, currentPoint.width, currentPoint.position, currentPoint.timestamp))
        }

        // When the join is allowed, the previous batch's last two top and bottom points are placed
        // in front of this batch's points. The first quadrilaterals then bridge the gap between
        // the two batches.
        if (outlineCache.isClosed && outlineCache.points.size > 3) {
            val cachePoints = outlineCache.points
            topPoints.add(0, cachePoints[0])
            bottomPoints.add(0, cachePoints[1])
            topPoints.add(1, cachePoints[2])
            bottomPoints.add(1, cachePoints[3])
        }
        // The cache is overwritten unconditionally with this batch's tail: second-to-last top,
        // second-to-last bottom, last top, last bottom. The insert order above depends on that
        // layout.
        outlineCache.points.clear()
        outlineCache.points.add(topPoints[topPoints.size - 2])
        outlineCache.points.add(bottomPoints[bottomPoints.size - 2])
        outlineCache.points.add(topPoints.last())
        outlineCache.points.add(bottomPoints.last())

        path.reset()
        // Each quadrilateral is a separate closed subpath from the top edge to the bottom edge.
        // path is rebuilt from empty, and rePath accumulates every quadrilateral.
        for (i in 0 until topPoints.size - 1) {
            path.moveTo(topPoints[i].x, topPoints[i].y)
            path.lineTo(topPoints[i + 1].x, topPoints[i + 1].y)
            path.lineTo(bottomPoints[i + 1].x, bottomPoints[i + 1].y)
            path.lineTo(bottomPoints[i].x, bottomPoints[i].y)
            path.lineTo(topPoints[i].x, topPoints[i].y)
            rePath.moveTo(topPoints[i].x, topPoints[i].y)
            rePath.lineTo(topPoints[i + 1].x, topPoints[i + 1].y)
            rePath.lineTo(bottomPoints[i + 1].x, bottomPoints[i + 1].y)
            rePath.lineTo(bottomPoints[i].x, bottomPoints[i].y)
            rePath.lineTo(topPoints[i].x, topPoints[i].y)

            // The reported position is the midpoint of the leading edge of each quadrilateral,
            // along with that sample's timestamp.
            if (identityListener != null && !isDecorate && isOwnDoodle) {
                identityListener.onIdentityUpdated(
                    IdentityType.Draw, operatorId, operatorName,
                    paint!!.color, ((topPoints[i + 1].x + bottomPoints[i + 1].x) / 2).toInt(),
                    ((topPoints[i + 1].y + bottomPoints[i + 1].y) / 2).toInt(), topPoints[i + 1].timestamp
                )
            }
        }

        if (isDrawSelf) {
            canvas?.drawPath(path, paint)
        }
    }

    /**
     * Fills one quadrilateral per pair of consecutive samples, with the edges set perpendicular to
     * the segment between them. path is reset and drawn per quadrilateral, while rePath collects
     * all of them.
     */
    private fun drawFilledStroke(
        canvas: Canvas?,
        path: Path,
        points: List<LinePoint>?,
        isDrawSelf: Boolean,
        isDecorate: Boolean,
        rePath: Path
    ) {
        if (points == null || points.size < 2) {
            return
        }

        val canvasWidth = doodleBridge.settingConfig.canvasWidth
        val canvasHeight = doodleBridge.settingConfig.canvasHeight
        // Switches the shared paint to fill mode. The change persists until another method sets
        // the style again.
        paint?.style = Paint.Style.FILL

        var isFirstQuad = true
        var lastWidth = 0.0
        // The -1 values are never read, because the prev corners are used only after the first
        // quadrilateral has assigned them.
        var prevRightY = -1f
        var prevRightX = -1f
        var prevLeftY = -1f
        var prevLeftX = -1f
        var lastX = 0.0
        var isFirstPoint = true
        var lastY = 0.0

        for (i in points.indices) {
            val rawX = points[i].x.toDouble()
            val rawY = points[i].y.toDouble()
            val rawTime = points[i].timestamp
            val rawWidth = points[i].width.toDouble()

            if (isFirstPoint) {
                isFirstPoint = false
            } else {
                // 四边形的四个顶点
                val lastLeftX: Float
                val lastLeftY: Float
                val lastRightX: Float
                val lastRightY: Float
                val leftX: Float
                val leftY: Float
                val rightX: Float
                val rightY: Float
                // The normal is built from the slope. With slope 0 and width 4, left is (x, y+2)
                // and right is (x, y−2). The vertical case is handled separately to avoid dividing
                // by zero.
                if (rawX != lastX) {
                    val slope = (rawY - lastY) / (rawX - lastX)
                    lastLeftX = (lastWidth / 2 * -slope / sqrt(slope * slope + 1) + lastX).toFloat()
                    lastRightX = (lastWidth / 2 * slope / sqrt(slope * slope + 1) + lastX).toFloat()
                    leftX = (-slope * (rawWidth / 2) / sqrt(slope * slope + 1) + rawX).toFloat()
                    leftY = (rawWidth / 2 / sqrt(slope * slope + 1) + rawY).toFloat()
                    rightX = (slope * (rawWidth / 2) / sqrt(slope * slope + 1) + rawX).toFloat()
                    rightY = (rawWidth / 2 * -1 / sqrt(slope * slope + 1) + rawY).toFloat()
                    lastRightY = (lastWidth / 2 * -1 / sqrt(slope * slope + 1) + lastY).toFloat()
                    lastLeftY = (lastWidth / 2 / sqrt(slope * slope + 1) + lastY).toFloat()
                } else {
                    // 始末线平行与Y轴情况
                    lastLeftX = (lastX + lastWidth / 2).toFloat()
                    lastLeftY = lastY.toFloat()
                    lastRightX = (lastX - lastWidth / 2).toFloat()
                    leftX = (rawX + rawWidth / 2).toFloat()
                    rightY = rawY.toFloat()
                    rightX = (rawX - rawWidth / 2).toFloat()
                    lastRightY = lastLeftY
                    leftY = rightY
                }
                // 画图
                if (isFirstQuad) {
                    path.reset()
                    if (rawX > lastX) {
                        rePath.moveTo(lastLeftX, lastLeftY)
                        rePath.lineTo(leftX, leftY)
                        rePath.lineTo(rightX, rightY)
                        rePath.lineTo(lastRightX, lastRightY)
                        rePath.lineTo(lastLeftX, lastLeftY)
                        path.moveTo(lastLeftX, lastLeftY)
                        path.lineTo(leftX, leftY)
                        path.lineTo(rightX, rightY)
                        path.lineTo(lastRightX, lastRightY)
                        path.lineTo(lastLeftX, lastLeftY)
                    } else if (rawX < lastX) {
                        rePath.moveTo(lastLeftX, lastLeftY)
                        rePath.lineTo(lastRightX, lastRightY)
                        rePath.lineTo(rightX, rightY)
                        rePath.lineTo(leftX, leftY)
                        rePath.lineTo(lastLeftX, lastLeftY)
                        path.moveTo(lastLeftX, lastLeftY)
                        path.lineTo(lastRightX, lastRightY)
                        path.lineTo(rightX, rightY)
                        path.lineTo(leftX, leftY)
                        path.lineTo(lastLeftX, lastLeftY)
                    } else if (rawX == lastX) {
                        if (rawY > lastY) {
                            rePath.moveTo(lastLeftX, lastLeftY)
                            rePath.lineTo(lastRightX, lastRightY)
                            rePath.lineTo(rightX, rightY)
                            rePath.lineTo(leftX, leftY)
                            rePath.lineTo(lastLeftX, lastLeftY)
                            path.moveTo(lastLeftX, lastLeftY)
                            path.lineTo(lastRightX, lastRightY)
                            path.lineTo(rightX, rightY)
                            path.lineTo(leftX, leftY)
                            path.lineTo(lastLeftX, lastLeftY)
                        } else if (rawY < lastY) {
                            rePath.moveTo(lastLeftX, lastLeftY)
                            rePath.lineTo(leftX, leftY)
                            rePath.lineTo(rightX, rightY)
                            rePath.lineTo(lastRightX, lastRightY)
                            rePath.lineTo(lastLeftX, lastLeftY)
                            path.moveTo(lastLeftX, lastLeftY)
                            path.lineTo(leftX, leftY)
                            path.lineTo(rightX, rightY)
                            path.lineTo(lastRightX, lastRightY)
                            path.lineTo(lastLeftX, lastLeftY)
                        }
                    }
                    isFirstQuad = false
                } else {
                    // Later quadrilaterals ignore lastLeft and lastRight. Instead they join the
                    // previous sample's corners, which were computed with the previous segment's
                    // slope, so adjacent quadrilaterals share an edge with no gap.
                    val cornerA = LinePoint()
                    val cornerB = LinePoint()
                    val cornerC = LinePoint()
                    val cornerD = LinePoint()
                    path.reset()
                    // The four corners are ordered by y, then by x below, so that the path goes
                    // around the quadrilateral instead of crossing itself.
                    if (prevRightY <= rightY) {
                        cornerA.x = prevRightX
                        cornerA.y = prevRightY
                        if (prevLeftY <= rightY) {
                            cornerB.x = prevLeftX
                            cornerB.y = prevLeftY
                            cornerC.x = rightX
                            cornerC.y = rightY
                            cornerD.x = leftX
                            cornerD.y = leftY
                        } else {
                            cornerB.x = rightX
                            cornerB.y = rightY
                            cornerC.x = prevLeftX
                            cornerC.y = prevLeftY
                            cornerD.x = leftX
                            cornerD.y = leftY
                        }
                    } else {
                        cornerA.x = rightX
                        cornerA.y = rightY
                        if (leftY <= prevRightY) {
                            cornerB.x = leftX
                            cornerB.y = leftY
                            cornerC.x = prevRightX
                            cornerC.y = prevRightY
                            cornerD.x = prevLeftX
                            cornerD.y = prevLeftY
                        } else {
                            cornerB.x = prevRightX
                            cornerB.y = prevRightY
                            cornerC.x = prevLeftX
                            cornerC.y = prevLeftY
                            cornerD.x = leftX
                            cornerD.y = leftY
                        }
                    }
                    if (cornerA.x >= cornerB.x) {
                        path.moveTo(cornerA.x, cornerA.y)
                        path.lineTo(cornerB.x, cornerB.y)
                        rePath.moveTo(cornerA.x, cornerA.y)
                        rePath.lineTo(cornerB.x, cornerB.y)
                    } else {
                        path.moveTo(cornerB.x, cornerB.y)
                        path.lineTo(cornerA.x, cornerA.y)
                        rePath.moveTo(cornerB.x, cornerB.y)
                        rePath.lineTo(cornerA.x, cornerA.y)
                    }
                    if (cornerC.x < cornerD.x) {
                        path.lineTo(cornerC.x, cornerC.y)
                        path.lineTo(cornerD.x, cornerD.y)
                        rePath.lineTo(cornerC.x, cornerC.y)
                        rePath.lineTo(cornerD.x, cornerD.y)
                    } else {
                        path.lineTo(cornerD.x, cornerD.y)
                        path.lineTo(cornerC.x, cornerC.y)
                        rePath.lineTo(cornerD.x, cornerD.y)
                        rePath.lineTo(cornerC.x, cornerC.y)
                    }
                    if (cornerA.x >= cornerB.x) {
                        path.lineTo(cornerA.x, cornerA.y)
                        rePath.lineTo(cornerA.x, cornerA.y)
                    } else {
                        path.lineTo(cornerB.x, cornerB.y)
                        rePath.lineTo(cornerB.x, cornerB.y)
                    }
                }
                if (isDrawSelf) {
                    canvas?.drawPath(path, paint)
                }
                if (identityListener != null && !isDecorate && isOwnDoodle) {
                    identityListener.onIdentityUpdated(IdentityType.Draw, operatorId, operatorName,
                        paint!!.color, rawX.toInt(), rawY.toInt(), rawTime)
                }
                // The current corners are saved so the next quadrilateral can start from them.
                prevLeftX = leftX
                prevLeftY = leftY
                prevRightX = rightX
                prevRightY = rightY
            }
            // The raw position and width are stored for every sample, including the first, which
            // does not emit a quadrilateral.
            lastX = rawX
            lastWidth = rawWidth
            lastY = rawY
        }
    }

    /**
     * Joins the samples into a single polyline drawn at the fixed strokeWidth with the stroke
     * style. Their individual widths are ignored.
     */
    private fun drawStrokeLine(
        canvas: Canvas?,
        path: Path,
        points: List<LinePoint>?,
        isDrawSelf: Boolean,
        rePath: Path
    ) {
        if (points == null || points.size < 2) {
            return
        }

        paint?.style = Paint.Style.STROKE
        paint?.strokeWidth = strokeWidth
        val canvasWidth = doodleBridge.settingConfig.canvasWidth
        val canvasHeight = doodleBridge.settingConfig.canvasHeight

        var isFirst = true
        val size = points.size
        // The first sample resets path and starts new subpaths, and each later sample adds a line.
        // rePath is never reset, so it keeps whatever geometry it held before.
        for (i in 0 until size) {
            val x = points[i].x
            val y = points[i].y
            if (isFirst) {
                path.reset()
                path.moveTo(x.toFloat(), y.toFloat())
                rePath.moveTo(x.toFloat(), y.toFloat())
                isFirst = false
            } else {
                path.lineTo(x.toFloat(), y.toFloat())
                rePath.lineTo(x.toFloat(), y.toFloat())
            }
        }

        if (isDrawSelf) {
            canvas?.drawPath(path, paint)
        }
    }

    /**
     * Hit-tests a rectangle whose corners are given on the 0–10000 grid. It returns false when
     * there are fewer than two points.
     */
    fun intersects(x1: Float, y1: Float, x2: Float, y2: Float): Boolean {
        if (points.size < 2) {
            return false
        }

        val canvasWidth = doodleBridge.settingConfig.canvasWidth
        val canvasHeight = doodleBridge.settingConfig.canvasHeight
        var rectLeft = x1 * canvasWidth / 10000f
        var rectTop = y1 * canvasHeight / 10000f
        var rectRight = x2 * canvasWidth / 10000f
        var rectBottom = y2 * canvasHeight / 10000f

        var tmp: Float
        // After the swaps, rectLeft holds the larger x and rectTop the larger y. The obtain call
        // below passes them as right and bottom.
        if (rectLeft < rectRight) {
            tmp = rectLeft
            rectLeft = rectRight
            rectRight = tmp
        }
        if (rectTop < rectBottom) {
            tmp = rectTop
            rectTop = rectBottom
            rectBottom = tmp
        }
        // Degenerate rectangles are widened to at least 2 px. For example, a click where x1 = x2 =
        // 540 becomes the range 539 to 541.
        if (rectLeft - rectRight < 2f) {
            rectLeft++
            rectRight--
        }
        if (rectTop - rectBottom < 2f) {
            rectTop++
            rectBottom--
        }

        val rect = RectFCreator.obtain(rectRight, rectBottom, rectLeft, rectTop)

        // A lone pair with no predecessor is tested as a straight segment against the rectangle,
        // without building any samples.
        if (points.size == 2 && lastPoint == null) {
            val x1Rescale = points[0].x * canvasWidth / 10000f
            val y1Rescale = points[0].y * canvasHeight / 10000f
            val x2Rescale = points[1].x * canvasWidth / 10000f
            val y2Rescale = points[1].y * canvasHeight / 10000f
            RectFCreator.recycle(rect)
            return BaseShape.intersectsRect(rect, x1Rescale, y1Rescale, x2Rescale, y2Rescale)
        }

        // The quick rejection against bounds runs before buildPoints. bounds reflects only
        // segments that earlier calls have already built.
        if (!rectIntersects(bounds, rect)) {
            RectFCreator.recycle(rect)
            return false
        }

        // Samples are built once and kept. Because buildSegment also widens bounds, this call
        // enlarges the box for later checks.
        if (linePoints.size == 0) {
            buildPoints(linePoints)
        }

        if (linePoints.size == 0) {
            return false
        }

        // Each pair of consecutive samples is tested through its bounding box, which is a coarse
        // test that can report a hit near a diagonal segment.
        var lastX = linePoints[0].x
        var lastY = linePoints[0].y
        val size = linePoints.size
        for (i in 1 until size) {
            val currentX = linePoints[i].x
            val currentY = linePoints[i].y
            val segmentRect = createRect(lastX, lastY, currentX, currentY)
            if (rectIntersects(segmentRect, rect)) {
                RectFCreator.recycle(segmentRect)
                RectFCreator.recycle(rect)
                return true
            }
            RectFCreator.recycle(segmentRect)
            lastX = currentX
            lastY = currentY
        }

        RectFCreator.recycle(rect)
        return false
    }


    fun addX(x: Float, offset: Float): Float {
        return x + offset
    }

    fun addY(y: Float, offset: Float): Float {
        return y + offset
    }

    /**
     * Produces the same segment sequence as drawWithCache, including the reflected phantom end
     * points, but only writes samples into output and draws nothing.
     */
    private fun buildPoints(output: MutableList<LinePoint>) {
        val startPoint = points[0]
        val midPoint = points[1]
        if (lastPoint != null) {
            var endPoint = midPoint
            if (endPoint.orientation == 2) { // 终
                endPoint = LineAction.XY(endPoint.getX() * 2f - startPoint.getX(), endPoint.getY() * 2f - startPoint.getY(), endPoint.timestamp + 1, endPoint.pressure, endPoint.width, endPoint.height, 2)
            }
            buildSegment(lastPoint, startPoint, endPoint, output)
        }
        for (i in 2 until points.size - 1) {
            buildSegment(points[i - 2], points[i - 1], points[i], output)
        }
        if (points.size > 2) {
            if (points[points.size - 1].orientation == 2) { // 终
                val lastLast = points[points.size - 3]
                val lastSecond = points[points.size - 2]
                val lastPoint = points[points.size - 1]
                buildSegment(lastLast, lastSecond, LineAction.XY(lastPoint.getX() * 2f - lastSecond.getX(), lastPoint.getY() * 2f - lastSecond.getY(), lastPoint.timestamp + 1, lastPoint.pressure, lastPoint.width, lastPoint.height, 2), output)
            } else {
                buildSegment(points[points.size - 3], points[points.size - 2], points[points.size - 1], output)
            }
        }
    }

    /**
     * Uses strict comparisons, so rectangles that only touch along an edge do not count as
     * intersecting. Both rectangles must have top ≤ bottom.
     */
    fun rectIntersects(rectF1: RectF, rectF2: RectF): Boolean {
        return rectF1.left < rectF2.right && rectF1.right > rectF2.left &&
                rectF1.top < rectF2.bottom && rectF1.bottom > rectF2.top
    }

    /**
     * Returns a pooled RectF normalised to (minX, minY, maxX, maxY). The caller must recycle it
     * through RectFCreator.
     */
    private fun createRect(x1: Float, y1: Float, x2: Float, y2: Float): RectF {
        var x1 = x1
        var y1 = y1
        var x2 = x2
        var y2 = y2
        if (x1 < x2) {
            val tmp = x1
            x1 = x2
            x2 = tmp
        }
        if (y1 < y2) {
            val tmp = y1
            y1 = y2
            y2 = tmp
        }

        return RectFCreator.obtain(x2, y2, x1, y1)
    }

    /**
     * Returns true if any point has orientation 2, the value the drawing code uses to add the end
     * cap.
     */
    fun hasEndMarker(): Boolean {
        var i = 0
        val size = points.size
        while (i < size) {
            val xy = points[i]
            if (xy.orientation == 2) {
                return true
            }
            i++
        }
        return false
    }

    /**
     * Compares the bridge's current doodleId on every read, so the result follows changes made to
     * the bridge after construction.
     */
    private val isOwnDoodle: Boolean
        get() {
            return doodleBridge.doodleId == doodleId
        }

    /**
     * True only for exactly two distinct points where the first has orientation 1 and the second
     * has orientation 2.
     */
    fun isTwoPointStroke(): Boolean {
        if (points.size != 2) {
            return false
        }
        val p1 = points[0]
        val p2 = points[1]
        return (p1.x != p2.x || p1.y != p2.y) &&
                p1.orientation == 1 && p2.orientation == 2
    }

    init {
        synchronized(lock) {
            // A null points argument throws here. The list is copied into this.points under the
            // same lock that drawWithCache uses.
            this.points.addAll(points!!)
        }
        // Null operator fields and a null doodleId become empty strings, so the callbacks and
        // isOwnDoodle never see null.
        this.operatorId = operatorId ?: ""
        this.operatorName = operatorName ?: ""
        this.lastPoint = llast
        this.doodleBridge = doodleBridge
        // The listener is read once from the bridge, so replacing it on the bridge later does not
        // affect this Line.
        identityListener = doodleBridge.identityListener
        this.doodleId = doodleId ?: ""
        this.doodleWidth = doodleWidth
        strokeWidth = DoodleUtil.getAdaptiveSize(DoodleConfig.instance.context, strokeLevel, doodleWidth)
    }

    companion object
}
