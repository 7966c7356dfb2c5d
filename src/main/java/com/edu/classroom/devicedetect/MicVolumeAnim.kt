/*
 * Keeps the last volume clamped and redraws on every change. onDraw splits the width into equal
 * bar and gap slots and lights a share of the bars rounded up.
 */
package com.edu.classroom.devicedetect

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Volume meter of the microphone round: a row of bars, as many lit as the last volume reported
 * (0..255, the engine's volume scale) allows.
 */
class MicVolumeAnim @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var volume = 0

    fun setVolume(volume: Int) {
        // Clamping keeps the lit count within 0..BAR_COUNT for any input, and invalidate schedules
        // onDraw with the new level.
        this.volume = volume.coerceIn(0, MAX_VOLUME)
        invalidate()
    }

    fun getVolume(): Int = volume

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Ten bars with nine gaps of equal width fill 19 slots. Bar i starts at slot 2i, so the
        // last bar ends at the right edge.
        val barWidth = width.toFloat() / (BAR_COUNT * 2 - 1)
        // Rounds up: volume 0 lights none, 1 lights one ((10+254)/255 = 1), 128 lights six
        // (1534/255 = 6) and 255 lights all ten.
        val lit = (volume * BAR_COUNT + MAX_VOLUME - 1) / MAX_VOLUME
        for (i in 0 until BAR_COUNT) {
            paint.color = if (i < lit) Color.parseColor("#00d685") else Color.parseColor("#d8d8d8")
            val left = i * 2 * barWidth
            canvas.drawRect(left, 0f, left + barWidth, height.toFloat(), paint)
        }
    }

    companion object {
        private const val BAR_COUNT = 10
        private const val MAX_VOLUME = 255
    }
}
