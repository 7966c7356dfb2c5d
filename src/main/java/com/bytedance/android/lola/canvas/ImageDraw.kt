/*
 * Draws a named bitmap from the draw state's image map in one of three modes picked by st. In mode
 * s it draws at natural size at x, y, in mode cm it scales into x, y, w, h, and in mode co it
 * copies the source rectangle sx, sy, sw, sh into that destination. Prepare records the parameters
 * and asks the state's image loader for the image when the map lacks it. Draw does nothing until
 * the map holds it.
 */
package com.bytedance.android.lola.canvas

import android.graphics.Rect
import android.graphics.RectF
import com.bytedance.android.lola.DrawContext
import com.bytedance.android.lola.DrawState
import com.bytedance.android.lola.ImageLoader

// { tp: 'im', im: 'bitmap1', st: 's', x: 0, y: 0 },
// { tp: 'im', im: 'bitmap1', st: 'cm', x: 0, y: 0, w: 100, h: 100 },
// { tp: 'im', im: 'bitmap1', st: 'co', sx: 10, sy: 10, sw: 50, sh: 50, x: 0, y: 0, w: 100, h: 100 },
class ImageDraw: Element2() {
    private var imageKey: String? = null
    private var posX: Float = 0f
    private var posY: Float = 0f
    private var width: Float = 0f
    private var height: Float = 0f
    private var srcX: Float = 0f
    private var srcY: Float = 0f
    private var srcWidth: Float = 0f
    private var srcHeight: Float = 0f
    /**
     * An unrecognized st leaves drawMode and the coordinates at their earlier values; for an
     * instance reused from the loader's pool these come from its previous command.
     */
    private var drawMode: Int = 1
    override val type: String
        get() = "im"

    companion object {
        const val DRAW_MODE_SIMPLE = 0
        const val DRAW_MODE_COMPLEX = 1
        const val DRAW_MODE_FULL = 2
    }

    override fun prepare(params: Map<String, Any?>, dataManager: DrawState) {
        val subType = params["st"] as? String
        imageKey = params["im"] as? String

        // Without both keys no coordinates are read and no load is requested.
        if(imageKey.isNullOrEmpty() || subType.isNullOrEmpty()) return

        when(subType) {
            "s" -> {
                drawMode = DRAW_MODE_SIMPLE
                readPosition(params)
            }
            "cm" -> {
                drawMode = DRAW_MODE_COMPLEX
                readSize(params)
            }
            "co" -> {
                drawMode = DRAW_MODE_FULL
                readSourceRect(params)
            }
        }

        if(dataManager.images[imageKey] == null) {
            // imageKey is non-empty here because of the early return; a null imageLoader means no
            // request is made.
            dataManager.imageLoader?.loadImage(imageKey!!, ImageLoadCallback(imageKey!!, dataManager))
        }
    }

    class ImageLoadCallback(private val key: String, private val dataManager: DrawState) : ImageLoader.ImageCallback

    private fun readPosition(params: Map<String, Any?>) {
        posX = getFloatParam(params, "x")
        posY = getFloatParam(params, "y")
    }

    private fun readSize(params: Map<String, Any?>) {
        readPosition(params)
        width = getFloatParam(params, "w")
        height = getFloatParam(params, "h")
    }

    private fun readSourceRect(params: Map<String, Any?>) {
        // Each reader builds on the smaller one, so co reads all eight coordinates.
        readSize(params)
        srcX = getFloatParam(params, "sx")
        srcY = getFloatParam(params, "sy")
        srcWidth = getFloatParam(params, "sw")
        srcHeight = getFloatParam(params, "sh")
    }

    override fun draw(context: DrawContext) {
        val image = context.drawState.images[imageKey] ?: return
        when(drawMode) {
            DRAW_MODE_SIMPLE -> {
                context.canvas.drawBitmap(image, posX, posY, context.strokePaint)
            }
            DRAW_MODE_COMPLEX -> {
                context.canvas.drawBitmap(image, null, RectF(posX, posY, posX + width, posY + height), context.strokePaint)
            }
            DRAW_MODE_FULL -> {
                // Source edges are truncated to ints: sx 10.5 and sw 50 give left 10 and right 60.
                context.canvas.drawBitmap(image, Rect(srcX.toInt(), srcY.toInt(), (srcX+srcWidth).toInt(), (srcY+srcHeight).toInt()), RectF(posX, posY, posX + width, posY + height), context.strokePaint)
            }
        }
    }
}
