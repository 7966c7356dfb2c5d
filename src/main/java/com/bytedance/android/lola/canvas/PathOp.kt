/*
 * Builds canvas paths in DrawState during prepare and draws one of them in draw. Each instance
 * handles the sub-operation named by "st". The shape ops append to the last path in
 * DrawState.paths, while "st" and "fi" only note that path and pick the stroke or fill mode. draw
 * does nothing unless one of those two ran, so the other ops have their effect only through a
 * later stroke or fill op.
 */
package com.bytedance.android.lola.canvas

import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import com.bytedance.android.lola.DrawContext
import com.bytedance.android.lola.DrawState

/**
 * 路径操作码
 */
class PathOp : Element2() {

    companion object Companion

    override val type: String
        get() = "pas"

    /**
     * 0 means fill and 1 means stroke. Only startFill and startStroke set it.
     */
    private var strokeMode = 0
    /**
     * This is the same Path object held in DrawState.paths, not a copy. Changes made to that path
     * after this point are seen at draw time.
     */
    private var path: Path? = null

    override fun prepare(params: Map<String, Any?>, dataManager: DrawState) {
        // A missing "st" becomes "" and matches no branch.
        val operation = params["st"] ?: ""
        when (operation) {
            // 7. 'at' - 添加圆弧到
            "at" -> addArcTo(params, dataManager)

            // 3. 'bc' - 添加贝塞尔曲线
            "bc" -> addBezierCurve(params, dataManager)

            // 1. 'bp' - 开始新的路径
            "bp" -> beginPath(dataManager)

            // 2. 'cp' - 闭合当前路径
            "cp" -> closePath(dataManager)

            // 4. 'qc' - 添加二次贝塞尔曲线
            "qc" -> addQuadCurve(params, dataManager)

            // 5. 'rc' - 添加矩形
            "rc" -> addRect(params, dataManager)

            // 6. 'ar' - 添加圆弧
            "ar" -> addArc(params, dataManager)

            "mt" -> moveTo(params, dataManager)
            "lt" -> lineTo(params, dataManager)
            "st" -> startStroke(dataManager)
            "fi" -> startFill(dataManager)
        }
    }

    /**
     * The paint's colour is set first and its alpha second, so globalAlpha replaces the alpha
     * channel of the fill or stroke colour.
     */
    override fun draw(context: DrawContext) {
        path?.let {
            if (strokeMode == 0) {
                context.strokePaint.style = Paint.Style.FILL
                context.strokePaint.color = context.drawState.fillColor
                context.strokePaint.alpha = context.drawState.globalAlpha
                context.canvas.drawPath(it, context.strokePaint)
            } else {
                context.strokePaint.style = Paint.Style.STROKE
                context.strokePaint.color = context.drawState.strokeColor
                context.strokePaint.alpha = context.drawState.globalAlpha
                context.canvas.drawPath(it, context.strokePaint)
            }
        }
    }

    /**
     * paths.last() throws on an empty list, so a path must have been started first.
     */
    private fun startFill(dataManager: DrawState) {
        strokeMode = 0
        dataManager.paths.last().also {
            path = it
        }
    }

    private fun startStroke(dataManager: DrawState) {
        strokeMode = 1
        dataManager.paths.last().also {
            path = it
        }
    }

    /**
     * 添加贝塞尔曲线
     */
    private fun addBezierCurve(data: Map<String, Any?>, dataManager: DrawState) {
        // Like quadTo, lineTo and close, this needs at least one path. Only addRect and moveTo
        // create one when the list is empty.
        dataManager.paths.last().cubicTo(
            getFloatParam(data, "cp1x"),
            getFloatParam(data, "cp1y"),
            getFloatParam(data, "cp2x"),
            getFloatParam(data, "cp2y"),
            getFloatParam(data, "x"),
            getFloatParam(data, "y")
        )
    }

    /**
     * 添加二次贝塞尔曲线
     */
    private fun addQuadCurve(data: Map<String, Any?>, dataManager: DrawState) {
        dataManager.paths.last().quadTo(
            getFloatParam(data, "cpx"),
            getFloatParam(data, "cpy"),
            getFloatParam(data, "x"),
            getFloatParam(data, "y")
        )
    }

    /**
     * 添加圆弧到
     */
    private fun addArcTo(data: Map<String, Any?>, dataManager: DrawState) {
        val x1 = getFloatParam(data, "x1")
        val y1 = getFloatParam(data, "y1")
        val x2 = getFloatParam(data, "x2")
        val y2 = getFloatParam(data, "y2")
        val radius = getFloatParam(data, "r")
        val path = dataManager.paths.last()
        // The end tangent of a copy that goes on to (x1, y1) is the direction from the current
        // point to (x1, y1).
        val tan = FloatArray(2)
        // The loop reads the tangent at the end of each contour and moves to the next one. It
        // stops after the last contour, so tan ends up as the unit direction of the final lineTo.
        PathMeasure(Path(path).apply { lineTo(x1, y1) }, false).run {
            while (getPosTan(length, null, tan) && nextContour()) {
            }
        }
        val dx = x2 - x1
        val dy = y2 - y1
        // This is the cross product of the incoming direction with (x1, y1) to (x2, y2). Its sign
        // gives the turn direction and zero means the points are collinear.
        val cross = tan[0] * dy - tan[1] * dx
        if (cross == 0f) {
            // The points lie on one line (or repeat), so there is no corner to round.
            path.lineTo(x1, y1)
            return
        }
        // The arc turns through the angle between the two lines and touches them
        // radius * tan(turn / 2) before and after (x1, y1).
        val turn = Math.atan2(Math.abs(cross).toDouble(), (tan[0] * dx + tan[1] * dy).toDouble())
        val side = Math.signum(cross)
        val reach = (radius * Math.tan(turn / 2)).toFloat()
        // Continuing the example: the centre is (x1 - r, y1 + r). The start angle atan2(-1, 0) is
        // -90°, the point above the centre at (x1 - r, y1). The sweep is +90° and ends at (x1, y1
        // + r).
        val centerX = x1 - tan[0] * reach - side * tan[1] * radius
        val centerY = y1 - tan[1] * reach + side * tan[0] * radius
        // The shared dirtyRect is reused as the circle's bounding oval. It is overwritten by each
        // arc op.
        dataManager.dirtyRect.set(
            centerX - radius, centerY - radius,
            centerX + radius, centerY + radius
        )
        // arcTo joins the current point to the first tangent point with a line.
        path.arcTo(
            dataManager.dirtyRect,
            (Math.atan2((-side * tan[0]).toDouble(), (side * tan[1]).toDouble()) / Math.PI * 180).toFloat(),
            (side * turn / Math.PI * 180).toFloat(),
            false
        )
    }

    /**
     * 添加圆弧
     */
    private fun addArc(data: Map<String, Any?>, dataManager: DrawState) {
        val centerX = getFloatParam(data, "x")
        val centerY = getFloatParam(data, "y")
        val radius = getFloatParam(data, "r")
        // "sAngle" and "eAngle" are read as radians and turned into degrees. The sweep is their
        // difference: sAngle 0 and eAngle π give start 0 and sweep 180. An eAngle below sAngle
        // gives a negative sweep.
        val startAngle = (getFloatParam(data, "sAngle") / Math.PI * 180).toDouble()
        val endAngle =
            (getFloatParam(data, "eAngle") / Math.PI * 180).toDouble() - startAngle
        dataManager.dirtyRect.set(
            centerX - radius, centerY - radius,
            centerX + radius, centerY + radius
        )

        // Path.addArc adds the arc as a new contour, so it is not joined to the current point.
        dataManager.paths.last().addArc(
            dataManager.dirtyRect, startAngle.toFloat(),
            endAngle.toFloat()
        )
    }

    /**
     * 添加矩形
     */
    private fun addRect(data: Map<String, Any?>, dataManager: DrawState) {
        val left = getFloatParam(data, "x")
        val top = getFloatParam(data, "y")
        val width = getFloatParam(data, "w")
        val height = getFloatParam(data, "h")
        // Corners run from (x, y) to (x + w, y + h). For example, x = 10 and w = 30 span 10..40.
        ensureSubpathStarted(dataManager)
        dataManager.paths.last().addRect(
            left, top, left + width, top + height,
            Path.Direction.CW
        )
    }

    /**
     * 开始新的路径
     */
    private fun beginPath(dataManager: DrawState) {
        // A new path is appended rather than clearing the list, so earlier paths remain. Later ops
        // use only the last one.
        dataManager.paths.add(dataManager.createPath())
    }

    /**
     * 闭合当前路径
     */
    private fun closePath(dataManager: DrawState) {
        dataManager.paths.last().close()
    }

    private fun moveTo(data: Map<String, Any?>, dataManager: DrawState) {
        ensureSubpathStarted(dataManager)
        dataManager.paths.last().moveTo(
            getFloatParam(data, "x"),
            getFloatParam(data, "y")
        )
    }

    private fun lineTo(data: Map<String, Any?>, dataManager: DrawState) {
        dataManager.paths.last().lineTo(
            getFloatParam(data, "x"),
            getFloatParam(data, "y")
        )
    }

    /**
     * Only creates a path when the list is empty. Creating that first path also turns clipEnabled
     * off.
     */
    private fun ensureSubpathStarted(dataManager: DrawState) {
        // 如果路径为空，则添加一个新的路径
        if (dataManager.paths.isEmpty()) {
            dataManager.paths.add(dataManager.createPath())

            if (dataManager.clipEnabled) {
                dataManager.clipEnabled = false
            }

        }
    }
}
