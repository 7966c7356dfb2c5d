/*
 * Draws a thin rounded bar whose length follows a volume value scaled against 180, over a
 * background drawable that changes with the enabled state. Measurement defaults the height to the
 * 3px stroke width, and setVolumeValue moves only the bar's right edge before redrawing.
 */
package com.edu.npy.aperture.ui.student.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.edu.npy.aperture.ui.R
import kotlin.math.min

//音量可视化进度条
class VolumeLineView : View {
    private var strokeWidth = 3.0f
    private var paint: Paint? = null
    private var volumeRect: RectF? = null
    private var volumeLevel = 0
    private val maxVolume = 180
    private var enabled = true

    constructor(context: Context?) : super(context)
    constructor(context: Context?, set: AttributeSet?) : super(context, set)
    constructor(context: Context?, set: AttributeSet?, defStyle: Int) : super(
        context,
        set,
        defStyle
    )

    /**
     * Treats small readings as silence: 5 maps to 0, while 6 passes through unchanged.
     */
    private fun setVolumeLevel(volume: Int) {
        // 音量不大于 5 时视为 0
        volumeLevel = if (volume <= 5) 0 else volume
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = measureWidth(widthMeasureSpec)
        val measuredHeight = measureHeight(heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // In the disabled state the background stays, but the filled bar is not drawn.
        if (enabled && canvas != null) {
            // The corner radius of 1.5 is half the rect's 3px height, so the bar has fully rounded
            // ends.
            canvas.drawRoundRect(volumeRect!!, 1.5f, 1.5f, paint!!)
        }
    }

    /**
     * @param volume 音量值，按 0~180 计算进度条长度
     */
    fun setVolumeValue(volume: Int) {
        setVolumeLevel(volume)
        // Scales the level to the current view width. For example, 90 on a 200px wide view gives a
        // right edge of 100. Before layout the width is 0, so the edge stays at 0.
        volumeRect?.right = volumeLevel.toFloat() / maxVolume * width
        invalidate()
    }

    @SuppressLint("NewApi")
    fun setEnable(enable: Boolean) {
        this.enabled = enable
        if (enabled) {
            setBackgroundResource(R.drawable.bg_volume_line_enable)
        }else{
            setBackgroundResource(R.drawable.bg_volume_line_unable)
        }
        invalidate()
    }


    private fun measureWidth(measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        result = when (specMode) {
            MeasureSpec.EXACTLY -> {
                specSize
            }

            MeasureSpec.AT_MOST -> {
                // Taking min with Int.MAX_VALUE always yields specSize, so AT_MOST behaves like
                // EXACTLY for the width.
                min(specSize, Int.MAX_VALUE)
            }

            else -> {
                Int.MAX_VALUE
            }
        }
        return result
    }

    private fun measureHeight(measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        result = when (specMode) {
            MeasureSpec.EXACTLY -> {
                specSize
            }

            MeasureSpec.AT_MOST -> {
                // Caps the height at the 3px stroke width when the parent allows more.
                min(specSize, strokeWidth.toInt())
            }

            else -> {
                strokeWidth.toInt()
            }
        }
        return result
    }

    init {
        paint = Paint()
        paint?.color = context.resources.getColor(R.color.color_primary_3)
        paint?.style = Paint.Style.FILL
        paint?.isAntiAlias = true
        paint?.strokeWidth = strokeWidth
        // The rect starts with zero length, so nothing is filled until setVolumeValue runs after
        // layout.
        volumeRect = RectF(0.0f, 0.0f, 0.0f, 3.0f)
    }
}
