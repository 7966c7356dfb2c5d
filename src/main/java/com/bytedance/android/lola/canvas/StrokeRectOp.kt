/*
 * Strokes a rectangle given as integer x, y, w and h. prepare turns these into bounds once, and
 * draw strokes bounds with strokePaint, using the stroke colour and global alpha from DrawState.
 */
package com.bytedance.android.lola.canvas

import android.graphics.Paint
import android.graphics.Rect
import com.bytedance.android.lola.DrawContext
import com.bytedance.android.lola.DrawState

/**
 * 描边模式渲染操作码
 */
class StrokeRectOp : Element2() {

    override val type: String
        get() = "sr"

    private var left = 0
    private var top = 0
    private var width = 0
    private var height = 0

    private var bounds = Rect()

    /**
     * 数据准备阶段
     */
    override fun prepare(params: Map<String, Any?>, dataManager: DrawState) {
        left = getIntParam(params, "x")
        top = getIntParam(params, "y")
        width = getIntParam(params, "w")
        height = getIntParam(params, "h")
        // right and bottom are left + width and top + height. For example, x = 10 and w = 20 give
        // the span 10..30.
        bounds.left = left
        bounds.right = bounds.left + width
        bounds.top = top
        bounds.bottom = bounds.top + height
    }

    override fun draw(context: DrawContext) {
        context.strokePaint.style = Paint.Style.STROKE
        // The colour is set before the alpha, so globalAlpha replaces the alpha channel of the
        // stroke colour.
        context.strokePaint.color = context.drawState.strokeColor
        context.strokePaint.alpha = context.drawState.globalAlpha

        // Any shader, width, join or xfermode left on strokePaint by earlier style ops applies
        // here too.
        context.canvas.drawRect(
            bounds,
            context.strokePaint
        )
    }
}
