/*
 * Draws a text action's lines with a filled paint in the action's colour, at a size converted from
 * dp. The box computed by bounds() both places the lines and serves as the hit area. A stroke
 * width of 0 goes to BaseShape because text is filled, not stroked.
 */
package com.edu.classroom.doodle.model.shapes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge
import com.edu.classroom.doodle.model.actions.TextAction

/**
 * A text box: its lines are drawn from the top-left corner down, the corner and box size given in
 * 1/10000 of the canvas, the text size in dp.
 */
internal class Text(action: TextAction, doodleBridge: IBaseDoodleBridge) : BaseShape(
    action.index, action.actionId, action.sessionId, parseColor(action.text.textColor), 0f, doodleBridge
) {
    private val info: TextInfo = action.text

    init {
        paint.style = Paint.Style.FILL
        paint.textSize = dpToPx(info.textSize.toFloat())
    }

    /**
     * Rescales the 1/10000 units to the current canvas size on each call, so the box follows the
     * canvas. For example, x 2500 on a 1000 px wide canvas gives left 250.
     */
    private fun bounds(): RectF {
        val width = bridge.settingConfig.canvasWidth
        val height = bridge.settingConfig.canvasHeight
        val left = info.xCoordinate * width / 10000f
        val top = info.yCoordinate * height / 10000f
        return RectF(left, top, left + info.width * width / 10000f, top + info.height * height / 10000f)
    }

    private fun drawLines(canvas: Canvas) {
        val box = bounds()
        val lineHeight = paint.fontSpacing
        // ascent() is negative, so subtracting it puts the first baseline one ascent below the box
        // top. This keeps the first line's glyphs inside the box.
        var baseline = box.top - paint.ascent()
        // Lines are placed fontSpacing apart and are not wrapped or clipped to the box's width or
        // height.
        for (line in info.textLines) {
            canvas.drawText(line.text, box.left, baseline, paint)
            baseline += lineHeight
        }
    }

    override fun draw(canvas: Canvas?) {
        if (canvas == null || !isRenderable) {
            return
        }
        if (delegate != null) {
            delegate!!.draw(canvas)
        } else {
            drawLines(canvas)
        }
    }

    override fun drawHighlighted(canvas: Canvas?) {
        if (canvas == null || !isHighlighted) {
            return
        }
        drawLines(canvas)
    }

    override fun intersects(startX: Float, startY: Float, endX: Float, endY: Float): Boolean {
        if (isDraft) {
            return false
        }
        if (delegate != null) {
            return delegate!!.intersects(startX, startY, endX, endY)
        }
        // Hits are tested against the whole box, not against the drawn glyphs.
        return intersectsRect(bounds(), startX, startY, endX, endY)
    }
}
