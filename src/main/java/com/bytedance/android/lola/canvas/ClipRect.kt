/*
 * Clips the canvas to a rectangle read from x, y, w and h; prepare builds it and draw intersects
 * the canvas clip with it.
 */
package com.bytedance.android.lola.canvas

import android.graphics.RectF
import com.bytedance.android.lola.DrawContext
import com.bytedance.android.lola.DrawState

// { tp: 'cr', x: 100, y: 100, w: 100, h: 100 }
class ClipRect : Element2() {
    private var rect: RectF? = null
    override val type: String
        get() = "cr"

    override fun prepare(params: Map<String, Any?>, dataManager: DrawState) {
        rect = RectF()

        val x = getFloatParam(params, "x")
        this.rect?.let { rect ->
            val y = getFloatParam(params, "y")
            rect.left = x
            rect.top = y
            // Width and height are added to the origin, so x 100 and w 50 give right 150; a
            // missing key reads as 0.
            rect.right = x + getFloatParam(params, "w")
            rect.bottom = y + getFloatParam(params, "h")
        }
    }

    override fun draw(context: DrawContext) {
        rect?.let { context.canvas.clipRect(it) }
    }
}
