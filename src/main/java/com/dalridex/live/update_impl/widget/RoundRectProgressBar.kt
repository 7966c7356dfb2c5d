/*
 * Draws two round rects over the view's full bounds: the track across the whole width, then the
 * fill from the left edge to the progress share of the width. Anyone can read progress, but only
 * setProgress can change it; setProgress clamps the value and redraws.
 */
package com.dalridex.live.update_impl.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Download progress of the update dialog: a rounded track filled from the left by progress (0 to
 * 100).
 */
class RoundRectProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E5E5E5") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#20CC6F") }
    private val rect = RectF()

    var progress: Int = 0
        private set

    /**
     * Out-of-range values are clamped: -5 becomes 0 and 130 becomes 100.
     */
    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A radius of half the height makes both ends semicircles.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        // The same rect is reused with only its right edge moved: width 300 at progress 40 fills
        // to 120, and at progress 0 the fill is empty.
        rect.right = width * progress / 100f
        canvas.drawRoundRect(rect, radius, radius, progressPaint)
    }
}
