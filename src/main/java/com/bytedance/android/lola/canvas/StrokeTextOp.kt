/*
 * Draws outlined text at (x, y). prepare stores the text and position, and draw strokes the text
 * with strokePaint in the stroke colour and global alpha. The font, size and alignment are
 * whatever earlier style ops left on the paint.
 */
package com.bytedance.android.lola.canvas

import android.graphics.Paint
import com.bytedance.android.lola.DrawContext
import com.bytedance.android.lola.DrawState

/**
 * 描边模式渲染操作码
 */
class StrokeTextOp : Element2() {

    override val type: String
        get() = "st"

    private var x = 0f
    private var y = 0f
    private var text = ""

    /**
     * 数据准备阶段
     */
    override fun prepare(params: Map<String, Any?>, dataManager: DrawState) {
        x = getFloatParam(params, "x")
        y = getFloatParam(params, "y")
        // A missing "text" becomes an empty string. Other values are turned into text with
        // toString().
        text = params["text"]?.toString() ?: ""
    }

    override fun draw(context: DrawContext) {
        context.strokePaint.style = Paint.Style.STROKE
        context.strokePaint.color = context.drawState.strokeColor
        context.strokePaint.alpha = context.drawState.globalAlpha

        // The y passed to drawText comes from alignBaseline, using the current textBaseline in
        // DrawState and the paint.
        val baseline = alignBaseline(context.drawState.textBaseline, y, context.strokePaint)
        context.canvas.drawText(text, x, baseline, context.strokePaint)
    }
}
