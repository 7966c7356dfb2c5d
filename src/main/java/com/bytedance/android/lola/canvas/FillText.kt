/*
 * Draws a text string at x, y with the fill color and global alpha, moving y to match the draw
 * state's text baseline setting.
 */
package com.bytedance.android.lola.canvas

import android.graphics.Paint
import com.bytedance.android.lola.DrawContext
import com.bytedance.android.lola.DrawState

// { tp: 'ft', text: 'example', x: 100, y: 100 },
class FillText: Element2() {
    private var posX: Float = 0f
    private var posY: Float = 0f
    private var text: String = ""
    override val type: String
        get() = "ft"

    override fun prepare(params: Map<String, Any?>, dataManager: DrawState) {
        posX = getFloatParam(params, "x")
        posY = getFloatParam(params, "y")
        // Any non-null value is turned into a string, so the number 5.0 is drawn as 5.0.
        text = params["text"]?.toString() ?: ""
    }

    override fun draw(context: DrawContext) {
        context.strokePaint.style = Paint.Style.FILL
        context.strokePaint.color = context.drawState.fillColor
        context.strokePaint.alpha = context.drawState.globalAlpha
        // Uses the font metrics of the shared paint as it is currently configured.
        val y = alignBaseline(context.drawState.textBaseline, posY, context.strokePaint)
        context.canvas.drawText(text, posX, y, context.strokePaint)
    }
}
