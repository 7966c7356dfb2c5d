/*
 * Builds a bitmap from a flat list of RGBA values in prepare and draws it at x, y. When w or h is
 * not positive, or the list holds fewer than w*h pixels, no bitmap is kept and draw does nothing.
 */
package com.bytedance.android.lola.canvas

import android.graphics.Bitmap
import android.graphics.Color
import com.bytedance.android.lola.DrawContext
import com.bytedance.android.lola.DrawState

// { tp: 'id', x: 0, y: 0, w: 100, h: 100, id: (100 * 100 * 4) }
class PixelImage: Element2() {
    private var posX: Float = 0f
    private var posY: Float = 0f
    private var width: Int = 0
    private var height: Int = 0
    private var bitmap: Bitmap? = null
    override val type: String
        get() = "id"

    override fun prepare(params: Map<String, Any?>, dataManager: DrawState) {
        posX = getFloatParam(params, "x")
        posY = getFloatParam(params, "y")
        width = getIntParam(params, "w")
        height = getIntParam(params, "h")

        val data = getIntArray(params, "id")

        // Trailing values that do not fill a whole pixel are dropped: 10 values make 2 pixels.
        val pixelCount = data.size / 4
        if (width <= 0 || height <= 0 || width.toLong() * height.toLong() > pixelCount) {
            bitmap = null
            return
        }

        val pixels = IntArray(pixelCount)

        for (n in pixels.indices) {
            val i = n*4
            // Input order is red, green, blue, alpha, so 255, 0, 0, 128 becomes half-transparent
            // red.
            pixels[n] = Color.argb(data[i + 3], data[i], data[i + 1], data[i + 2])
        }
        bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    override fun draw(context: DrawContext) {
        bitmap?.let {
            context.canvas.drawBitmap(it, posX, posY, context.strokePaint)
        }
    }
}
