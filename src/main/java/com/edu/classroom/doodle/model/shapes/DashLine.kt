/*
 * Draws one dashed straight line from a DashLineAction. The action's segment lengths become a
 * DashPathEffect on the paint at construction. The first two line points are scaled from the 0 to
 * 10000 range to canvas pixels when drawn. draw and drawHighlighted both go through drawLine, and
 * intersects tests the same segment against a query segment. A line without two points and two
 * dash intervals is neither drawn nor hit, and each method yields to PatchProxy when it reports
 * the call as supported.
 */
package com.edu.classroom.doodle.model.shapes

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge
import com.edu.classroom.doodle.model.DoodleConfig
import com.edu.classroom.doodle.model.actions.DashLineAction
import com.edu.classroom.doodle.model.actions.LineAction
import com.edu.classroom.doodle.util.DoodleUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 *  虚线利用DashPathEffect实现。
 */
internal class DashLine(action: DashLineAction, doodleBridge: IBaseDoodleBridge) : BaseShape(
    action.index, action.actionId, action.sessionId,
    parseColor(action.color), dpToPx(action.width), doodleBridge
) {
    /**
     * Alternating dash and gap lengths on the 0 to 10000 scale, converted by transformInterval.
     */
    private val intervals: List<Int> = action.segments
    private val points: List<LineAction.XY> = action.lines

    init {
        // DashPathEffect needs at least two interval entries. With fewer, the paint is left
        // without any path effect.
        if (intervals.size >= 2) {
            // Phase 0 starts the pattern exactly at the line's first point.
            val effect = DashPathEffect(intervals.map { transformInterval(it) }.toFloatArray(), 0f)
            paint.pathEffect = effect
        } else {
            paint.pathEffect = null
        }
    }

    /**
     * Divides by 10000 and applies the same dpToPx used for the stroke width. It then converts
     * again with DoodleUtil.dpToPx and the doodle context, and finally scales by 0.2.
     */
    private fun transformInterval(value: Int) =
        (DoodleUtil.dpToPx(getDoodleContext(), dpToPx(value / 10000f)) * 0.2f)

    private fun getDoodleContext(): Context {
        val r = PatchProxy.proxy(
            arrayOf<Any>(), this,
            changeQuickRedirect, false, 6194
        )
        if (r.isSupported) return r.result as Context
        return DoodleConfig.instance.context
    }

    override fun initPaint() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 6195
            ).isSupported
        ) return
        super.initPaint()
        paint.run {
            // Adjusts the stroke width with getAdaptiveSize for the shape's version, as Arrow and
            // Ellipse do.
            strokeWidth =
                DoodleUtil.getAdaptiveSize(getDoodleContext(), version, this@DashLine.strokeWidth)
        }
    }

    override fun draw(canvas: Canvas?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas), this,
                changeQuickRedirect, false, 6196
            ).isSupported) {
            return
        }
        if (!isRenderable) {
            return
        }
        if (canvas == null) {
            return
        }
        // A non-null delegate replaces the built-in line drawing.
        if (delegate != null) {
            delegate!!.draw(canvas)
        } else {
            drawLine(canvas)
        }
    }

    override fun drawHighlighted(canvas: Canvas?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas), this,
                changeQuickRedirect, false, 6197
            ).isSupported) {
            return
        }
        // Highlight drawing skips the isRenderable and delegate checks.
        if (canvas == null || !isHighlighted) {
            return
        }
        drawLine(canvas)
    }

    override fun intersects(startX: Float, startY: Float, endX: Float, endY: Float): Boolean {
        val r = PatchProxy.proxy(
            arrayOf(startX, startY, endX, endY), this,
            changeQuickRedirect, false, 6198
        )
        if (r.isSupported) return r.result as Boolean
        // Draft shapes are never hit.
        if (isDraft) {
            return false
        }
        if (delegate != null) {
            return delegate!!.intersects(startX, startY, endX, endY)
        }
        if (!hasEnoughPoints()) {
            return false
        }
        // Query coordinates are compared as given, against the segment converted to pixels.
        val scaledWidth: Int = bridge.settingConfig.canvasWidth
        val scaledHeight: Int = bridge.settingConfig.canvasHeight
        val x1 = points[0].x * scaledWidth / 10000f
        val y1 = points[0].y * scaledHeight / 10000f
        val x2: Float = points[1].x * scaledWidth / 10000f
        val y2: Float = points[1].y * scaledHeight / 10000f
        return segmentsIntersect(startX, startY, endX, endY, x1, y1, x2, y2)
    }

    private fun drawLine(canvas: Canvas) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas), this,
                changeQuickRedirect, false, 6199
            ).isSupported
        ) return

        if (!hasEnoughPoints()) {
            return
        }
        drawSegment(canvas, points[0], points[1])
    }

    private fun drawSegment(
        canvas: Canvas,
        start: LineAction.XY,
        end: LineAction.XY
    ) {
        if (PatchProxy.proxy(
                arrayOf(canvas, start, end), this,
                changeQuickRedirect, false, 6200
            ).isSupported
        ) return

        val width = bridge.settingConfig.canvasWidth
        val height = bridge.settingConfig.canvasHeight
        // For example, y = 5000 on a canvas 720 high maps to 5000 * 720 / 10000 = 360.
        val x1 = (start.x * width / 10000f)
        val y1 = (start.y * height / 10000f)
        val x2 = (end.x * width / 10000f)
        val y2 = (end.y * height / 10000f)
        canvas.drawLine(x1, y1, x2, y2, paint)
    }

    private fun hasEnoughPoints(): Boolean {
        val r = PatchProxy.proxy(
            arrayOf<Any>(), this,
            changeQuickRedirect, false, 6201
        )
        if (r.isSupported) return r.result as Boolean

        if (points.size < 2) {
            return false
        }
        // Without a dash pattern the line is not drawn at all, rather than drawn solid.
        return intervals.size >= 2
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
