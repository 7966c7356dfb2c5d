package com.dalridex.live.ui.diy

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock

/**
 * A layer image that replaces the layer before it without a jump: while it fades in over
 * FADE_MS, the previous layer (its shadow) is drawn beneath it, fading out. Without a previous
 * layer it draws at once.
 */
class ShadowBitmapDrawable(
    context: Context,
    bitmap: Bitmap,
    private var shadow: Drawable?
) : BitmapDrawable(context.resources, bitmap) {
    private var fadeStart = -1L

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        shadow?.bounds = bounds
    }

    override fun draw(canvas: Canvas) {
        val shadow = shadow
        if (shadow == null) {
            super.draw(canvas)
            return
        }
        val now = SystemClock.uptimeMillis()
        if (fadeStart < 0) fadeStart = now
        val progress = ((now - fadeStart).toFloat() / FADE_MS).coerceIn(0f, 1f)
        if (progress >= 1f) {
            this.shadow = null
            alpha = 255
            super.draw(canvas)
            return
        }
        shadow.alpha = ((1 - progress) * 255).toInt()
        shadow.draw(canvas)
        shadow.alpha = 255
        alpha = (progress * 255).toInt()
        super.draw(canvas)
        invalidateSelf()
    }

    private companion object {
        const val FADE_MS = 300L
    }
}
