package com.edu.classroom.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.edu.classroom.base.ui.R
import kotlin.math.ceil

class AspectRatioLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 0 means unset; onMeasure replaces it with a default.
     */
    private var maxAspectRatio: Float = 0f
    private var minAspectRatio: Float = 0f

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioLayout)
        maxAspectRatio = ta.getFloat(R.styleable.AspectRatioLayout_maxAspectRatio, 0f)
        minAspectRatio = ta.getFloat(R.styleable.AspectRatioLayout_minAspectRatio, 0f)
        ta.recycle()
    }

    fun getAvailableWidth(widthMeasureSpec: Int): Float {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        // available width without the start and end margins
        return maxWidth - marginStart - marginEnd
    }

    fun getAvailableHeight(heightMeasureSpec: Int): Float {
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        // available height without the top and bottom margins
        return maxHeight - ((layoutParams as? MarginLayoutParams)?.topMargin ?: 0) - ((layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Defaults are applied here because 0 is the attribute fallback used for unset values.
        if (maxAspectRatio == 0f) {
            maxAspectRatio = 1.7333333f
        }
        if (minAspectRatio == 0f) {
            minAspectRatio = 16f / 9f
        }
        var availableWidth = getAvailableWidth(widthMeasureSpec)
        var availableHeight = getAvailableHeight(heightMeasureSpec)
        // With width 2000 and height 1000 the ratio is 2.0, above the max, so the width becomes
        // 1000 × 1.7333333 ≈ 1733.3. With zero height the ratio is infinite and the width
        // collapses to 0.
        val aspectRatio = availableWidth / availableHeight
        when {
            aspectRatio > maxAspectRatio -> {
                // 超过最大宽高比，以最大宽高比为准，缩减宽度
                availableWidth = availableHeight * maxAspectRatio
            }
            aspectRatio < minAspectRatio -> {
                // 小于最小宽高比，以最小宽高比为准，缩减高度
                availableHeight = availableWidth / minAspectRatio
            }
        }
        // EXACTLY makes children lay out inside the clamped box. ceil rounds a fractional size up,
        // e.g. 1733.3 → 1734.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(ceil(availableWidth).toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(ceil(availableHeight).toInt(), MeasureSpec.EXACTLY)
        )
    }

    /**
     * Assumes the layout is centred on screen, e.g. (1920 − 1734) / 2 = 93. Integer division drops
     * an odd pixel.
     */
    fun getHorizontalMargin(): Int {
        // 当前的左右边距
        return (resources.displayMetrics.widthPixels - width) / 2
    }

    abstract class SimpleDispatchTouchEventListener {
        abstract fun onDispatchTouchEvent(event: MotionEvent)
        abstract fun canDispatchTouch(): Boolean
    }

    private var touchListener: SimpleDispatchTouchEventListener? = null
    fun setDispatchTouchEventListener(listener: SimpleDispatchTouchEventListener?) {
        touchListener = listener
    }

    fun getDispatchTouchEventListener() = touchListener

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(event)
    }
}
