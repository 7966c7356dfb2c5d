/*
 * Draws an arrow from an ArrowAction as one shaft segment plus arrowhead strokes. All points use a
 * 0 to 10000 scale that is mapped to the bridge's canvas width and height each time the arrow is
 * drawn. draw and drawHighlighted both end in drawArrow, unless a delegate does the drawing
 * instead. drawArrow does nothing until hasEnoughPoints accepts the data. intersects hit-tests
 * only the shaft, and every method first asks PatchProxy and skips its own body when the result
 * reports the call as supported.
 */
package com.edu.classroom.doodle.model.shapes

import android.graphics.Canvas
import android.graphics.Paint
import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge
import com.edu.classroom.doodle.model.DoodleConfig
import com.edu.classroom.doodle.model.actions.ArrowAction
import com.edu.classroom.doodle.model.actions.LineAction
import com.edu.classroom.doodle.util.DoodleUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 箭头绘制，分为两个部分直线和箭头部分
 */
internal class Arrow(action: ArrowAction, doodleBridge: IBaseDoodleBridge) : BaseShape(
    action.index, action.actionId, action.sessionId,
    parseColor(action.color), dpToPx(action.width), doodleBridge
) {
    /**
     * Shaft endpoints. Only indexes 0 and 1 are drawn or hit-tested.
     */
    private val points: List<LineAction.XY> = action.lines
    /**
     * Arrowhead strokes, one point list per stroke. Only the first two lists are drawn.
     */
    private val xyLists: List<LineAction.XYList> = action.arrowPoints

    override fun initPaint() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 6165
            ).isSupported
        ) return
        super.initPaint()
        //箭头使用实心地笔刷
        paint.run {
            // FILL_AND_STROKE and a round cap make the short head strokes look solid with rounded
            // ends.
            style = Paint.Style.FILL_AND_STROKE
            strokeCap = Paint.Cap.ROUND
            // The constructor width is passed through getAdaptiveSize with the shape's version, so
            // the painted width can differ from the raw strokeWidth.
            strokeWidth =
                DoodleUtil.getAdaptiveSize(DoodleConfig.instance.context, version, this@Arrow.strokeWidth)
        }
    }

    override fun draw(canvas: Canvas?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas), this,
                changeQuickRedirect, false, 6166
            ).isSupported) {
            return
        }
        if (!isRenderable) {
            return
        }
        if (canvas == null) {
            return
        }
        // A non-null delegate replaces the built-in arrow drawing entirely.
        if (delegate != null) {
            delegate!!.draw(canvas)
        } else {
            drawArrow(canvas)
        }
    }

    override fun drawHighlighted(canvas: Canvas?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas), this,
                changeQuickRedirect, false, 6167
            ).isSupported) {
            return
        }
        // Highlight drawing skips the isRenderable and delegate checks that draw applies.
        if (canvas == null || !isHighlighted) {
            return
        }
        drawArrow(canvas)
    }

    private fun drawArrow(canvas: Canvas) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas), this,
                changeQuickRedirect, false, 6169
            ).isSupported) {
            return
        }
        // Guards the fixed indexes used below. A missing shaft point or arrowhead list means
        // nothing at all is drawn.
        if (!hasEnoughPoints()) {
            return
        }
        drawSegment(canvas, points[0], points[1])
        drawArrowHeads(canvas)
    }

    private fun drawSegment(
        canvas: Canvas,
        start: LineAction.XY,
        end: LineAction.XY
    ) {
        if (PatchProxy.proxy(
                arrayOf(canvas, start, end), this,
                changeQuickRedirect, false, 6171
            ).isSupported
        ) return

        val width = bridge.settingConfig.canvasWidth
        val height = bridge.settingConfig.canvasHeight
        // Converts from the 0 to 10000 scale to pixels. For example, x = 2500 on a canvas 1080
        // wide gives 2500 * 1080 / 10000 = 270.
        val x1 = (start.x * width / 10000f)
        val y1 = (start.y * height / 10000f)
        val x2 = (end.x * width / 10000f)
        val y2 = (end.y * height / 10000f)
        canvas.drawLine(x1, y1, x2, y2, paint)
    }

    private fun drawArrowHeads(canvas: Canvas) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas), this,
                changeQuickRedirect, false, 6170
            ).isSupported
        ) return

        // 只处理前两条箭头线段
        var count = 0
        for (list in xyLists) {
            // Stops after two lists even when more are present.
            if (count >= 2) {
                return
            }
            if (list.points.size >= 2) {
                val start = list.points[0]
                val end = list.points[1]
                drawSegment(canvas, start, end)
            }
            count++
        }
    }

    private fun hasEnoughPoints(): Boolean {
        val r = PatchProxy.proxy(
            arrayOf<Any>(), this,
            changeQuickRedirect, false, 6172
        )
        if (r.isSupported) return r.result as Boolean

        if (points.size < 2) {
            return false
        }
        // Every list is checked, not just the first two, so a third list with fewer than two
        // points stops the whole arrow from drawing.
        if (xyLists.size < 2) {
            return false
        }
        for (list in xyLists) {
            if (list.points.size < 2) {
                return false
            }
        }
        return true
    }

    override fun intersects(startX: Float, startY: Float, endX: Float, endY: Float): Boolean {
        val r = PatchProxy.proxy(
            arrayOf(startX, startY, endX, endY), this,
            changeQuickRedirect, false, 6168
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
        // Only the shaft is tested. The query coordinates are compared as given, while the shaft
        // is converted to pixels.
        val scaledWidth: Int = bridge.settingConfig.canvasWidth
        val scaledHeight: Int = bridge.settingConfig.canvasHeight
        val x1 = points[0].x * scaledWidth / 10000f
        val y1 = points[0].y * scaledHeight / 10000f
        val x2: Float = points[1].x * scaledWidth / 10000f
        val y2: Float = points[1].y * scaledHeight / 10000f
        return segmentsIntersect(startX, startY, endX, endY, x1, y1, x2, y2)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
