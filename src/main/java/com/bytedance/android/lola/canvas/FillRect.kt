/*
 * Fills an integer rectangle read from x, y, w and h with the draw state's fill color and global
 * alpha, using the context's shared stroke paint switched to fill style.
 */
package com.bytedance.android.lola.canvas

import android.graphics.Paint
import android.graphics.Rect
import com.bytedance.android.lola.DrawContext
import com.bytedance.android.lola.DrawState

// { tp: 'fr', x: 100, y: 100, w: 100, h: 100 }
class FillRect: Element2() {
    private var posX: Int = 0
    private var posY: Int = 0
    private var width: Int = 0
    private var height: Int = 0
    private val rect = Rect()
    override val type: String
        get() = "fr"

    override fun prepare(params: Map<String, Any?>, dataManager: DrawState) {
        posX = getIntParam(params, "x")
        posY = getIntParam(params, "y")
        width = getIntParam(params, "w")
        height = getIntParam(params, "h")
        rect.left = posX
        // Inputs are truncated first, so x 10.7 and w 5.9 give left 10 and right 15.
        rect.right = posX + width
        rect.top = posY
        rect.bottom = posY + height
    }

    override fun draw(context: DrawContext) {
        context.strokePaint.style = Paint.Style.FILL
        context.strokePaint.color = context.drawState.fillColor
        // Alpha is set after color because setting the color also replaces the paint's alpha.
        context.strokePaint.alpha = context.drawState.globalAlpha
        context.canvas.drawRect(rect, context.strokePaint)
    }
}
