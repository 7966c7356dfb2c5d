/*
 * A custom Android view that draws a row of vertical bars whose lengths follow a volume
 * percentage, each bar colored by its place along a start-to-end color gradient. updateVol posts
 * one ValueAnimator per bar to the main thread, and each animator eases that bar's stored energy
 * from its old value to the new percent after that bar's delay. Each animation frame writes
 * energyArr and invalidates the view. onDraw then moves the origin to the vertical middle and
 * calls drawWave for each bar. Setting waveCount rebuilds every per-bar array, so custom delays
 * must be assigned to delayArr after it.
 */
package com.edu.classroom.base.ui.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import com.edu.classroom.base.ui.R
import kotlin.math.abs
import kotlin.math.min

/**
 * 音量波形
 */
class VoiceWaveView : View {
    /**
     * Handler bound to the main looper, so updateVol can be called from any thread while the
     * animators are still created and started on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val argbEvaluator = ArgbEvaluator()
    /**
     * 高低不齐的竖线长度计算公式中
     */
    var maxLength = 60f
    /**
     * Bar length maps energy 0..100 onto minLength..maxLength; with 9 and 60, energy 50 gives 9 +
     * 51 * 0.5 = 34.5.
     */
    var minLength = 9f
    // 竖线数量
    var waveCount = 11
        set(value) {
            field = value
            // All three arrays are replaced with new arrays sized to the new count, so current
            // energies, delays and stored animator references are dropped.
            energyArr = Array(value) { 0 } // 幅度重新填充
            delayArr = Array(value) { 0L } // 延时重置
            animatorArr = Array(waveCount) { null } // 动画管理器重置
        }
    // 竖线宽度
    var waveWidth = 3f
        set(value) {
            field = value
            // Both paints follow the new width, so the dot radius and the line stroke stay
            // matched.
            linePaint.strokeWidth = value
            dotPaint.strokeWidth = value
        }
    // 间距
    var waveMargin = 3f
    // 颜色
    var color = Color.BLUE
        set(value) {
            field = value
            // Both gradient ends are overwritten, so bars draw in one solid color unless
            // startColor or endColor is set after this.
            startColor = value
            endColor = value
        }
    var startColor = Color.BLUE
    var endColor = Color.RED

    // 0为从左到右，1为从右到左
    var direction = 0
    // 是否在竖线两端绘制圆点
    var round = true
    // 整个波形组件的队列方式
    var gravity = Gravity.BOTTOM

    var animatingDuration = 150L

    /**
     * [colorCalculusStartProgress], [colorCalculusEndProgress]
     * 计算色值强度时，起始位置和结束位置占比
     */
    var colorCalculusStartProgress = 0f
    /**
     * The two progress values bound the ArgbEvaluator fraction; either may be the larger, because
     * only their span and minimum are used.
     */
    var colorCalculusEndProgress = 1f
        set(value) {
            field = value
        }

    // 本次计算色值强度
    private val colorCalculusDuration: Float
        get() = abs(colorCalculusStartProgress - colorCalculusEndProgress)

    // 最小计算位置
    private val minColorCalculusProgress: Float
        get() = min(colorCalculusStartProgress, colorCalculusEndProgress)

    private val lengthDuration: Float
        get() = maxLength - minLength

    private var energyArr = Array(waveCount) { 0 }
    /**
     * Per-bar start delay in milliseconds; updateVol indexes it by bar position, so its size must
     * equal waveCount.
     */
    var delayArr: Array<Long> = Array(waveCount) { 0L } // 各个竖线的动画延时
        set(value) {
            field = value
        }
    /**
     * Holds the latest animator started for each bar; updateVol only ever writes to it.
     */
    private var animatorArr = arrayOfNulls<ValueAnimator>(waveCount)

    // 画笔
    private val linePaint = Paint().apply {
        this.isAntiAlias = true
        strokeWidth = waveWidth
        style = Paint.Style.FILL
        color = this@VoiceWaveView.color
    }

    private val dotPaint = Paint().apply {
        this.isAntiAlias = true
        // Style FILL makes the end dots solid discs; this width is replaced whenever waveWidth is
        // set.
        strokeWidth = 1f
        style = Paint.Style.FILL
        color = this@VoiceWaveView.color
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Both context and attrs must be non-null here, or the constructor throws.
        initAttrs(context!!, attrs!!)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(context!!, attrs!!)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initAttrs(context!!, attrs!!)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthResult = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        var heightResult = View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)

        // Wrap_content 模式
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            // Wrap-content width is the bars plus the gaps between them; 11 bars of width 3 with
            // margin 3 give 33 + 30 = 63, which is rounded up to the even 64.
            widthResult = Math.round(waveCount * waveWidth + (waveCount - 1) * waveMargin) // 四舍五入
            if (widthResult % 2 != 0) widthResult++ // 取偶数
        }

        // Wrap_content 模式
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            // maxLength plus one bar width leaves room for the half-width dot at each end; 60 + 3
            // = 63 becomes 64.
            heightResult = Math.round(maxLength + waveWidth) // 四舍五入
            if (heightResult % 2 != 0) heightResult++ // 取偶数
        }

        setMeasuredDimension(widthResult, heightResult)
    }

    private fun initAttrs(context: Context, set: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(set, R.styleable.VoiceWaveView)

        // When inflated from XML without this attribute, maxLength is 66 rather than the field
        // default of 60.
        maxLength = typedArray.getDimension(R.styleable.VoiceWaveView_maxLength, 66f)
        minLength = typedArray.getDimension(R.styleable.VoiceWaveView_minLength, 9f)
        waveCount = typedArray.getInt(R.styleable.VoiceWaveView_waveCount, 11)
        waveWidth = typedArray.getDimension(R.styleable.VoiceWaveView_waveWidth, 3f)
        waveMargin = typedArray.getDimension(R.styleable.VoiceWaveView_waveMargin, 3f)
        // color is read first, so startColor and endColor fall back to it when their own
        // attributes are absent.
        color = typedArray.getColor(R.styleable.VoiceWaveView_color, Color.BLUE)
        startColor = typedArray.getColor(R.styleable.VoiceWaveView_startColor, color)
        endColor = typedArray.getColor(R.styleable.VoiceWaveView_endColor, color)
        // When inflated from XML, the default gravity is CENTER, while the field default is
        // BOTTOM.
        gravity = typedArray.getInteger(R.styleable.VoiceWaveView_android_gravity, Gravity.CENTER)
        round = typedArray.getBoolean(R.styleable.VoiceWaveView_isRound, true)
        animatingDuration = typedArray.getInteger(R.styleable.VoiceWaveView_animatingDuration, 150).toLong()

        var c: Int? = typedArray.getColor(R.styleable.VoiceWaveView_color, Color.WHITE)
        // Opaque colors are negative as Int, so they are skipped here, and so is the WHITE
        // default; only a color with alpha below 0x80 reruns the color setter, which then
        // overrides startColor and endColor.
        if (c!! < 0) c = null
        if (c != null) this.color = c

        direction = typedArray.getInt(R.styleable.VoiceWaveView_directionV, 0)
        colorCalculusStartProgress = typedArray.getFloat(R.styleable.VoiceWaveView_colorCalculusStartProgress, 0f)
        colorCalculusEndProgress = typedArray.getFloat(R.styleable.VoiceWaveView_colorCalculusEndProgress, 1f)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // 保存画布初始样式
        val saveCount = canvas?.save() ?: return
        // 平移画布，以左边缘的垂直中心为原点，开始画线
        canvas.translate(0F, measuredHeight / 2F)

        energyArr.forEachIndexed { i, l ->
            drawWave(canvas, i, l)
        }

        // 恢复画布初始状态
        canvas.restoreToCount(saveCount)
    }

    /**
     * 更新声音大小
     * @param volPercent 音量百分比
     */
    fun updateVol(volPercent: Int) {
        // vol is the bar's energy captured at call time, so each animator starts from that value
        // even if an earlier animation is still running.
        energyArr.forEachIndexed { index, vol ->
            try {
                handler.post {
                    val valueAnimator = ValueAnimator.ofFloat(vol.toFloat(), volPercent.toFloat())
                    valueAnimator.addUpdateListener { animation ->
                        val int = (animation.animatedValue as? Float)?.toInt() ?: return@addUpdateListener
                        energyArr[index] = int
                        invalidate()
                    }
                    // The per-bar delays stagger the bars.
                    valueAnimator.startDelay = delayArr[index]
                    valueAnimator.duration = animatingDuration
                    valueAnimator.start()
                    animatorArr[index] = valueAnimator
                }
            } catch (e: Exception) {
                // The message names the first of the three arrays whose size differs from
                // waveCount.
                if (e is IndexOutOfBoundsException || e is ArrayIndexOutOfBoundsException) {
                    if (animatorArr.size != waveCount) {
                        Log.e("VoiceWaveView", "OutOfBoundsException because animArr size(${animatorArr.size}) is not equals to waveCount($waveCount)")
                    } else if (delayArr.size != waveCount) {
                        Log.e("VoiceWaveView", "OutOfBoundsException because delayArr size(${delayArr.size}) is not equals to waveCount($waveCount)")
                    } else if (energyArr.size != waveCount) {
                        Log.e("VoiceWaveView", "OutOfBoundsException because energyArr size(${energyArr.size}) is not equals to waveCount($waveCount)")
                    }
                } else Log.e("VoiceWaveView", "${e.javaClass.simpleName}: ${e.message}")
            }
        }
    }

    private fun drawWave(canvas: Canvas, i: Int, value: Int) {
        // Fraction = (i + 1) / waveCount * span + minimum; with 11 bars over 0..1, bar 0 gets
        // about 0.09 and the last bar gets 1.0, so no bar is drawn in exactly startColor.
        val currentColor = argbEvaluator.evaluate((i + 1F) / waveCount * colorCalculusDuration + minColorCalculusProgress, startColor, endColor) as Int
        linePaint.color = currentColor
        dotPaint.color = currentColor
        Log.e("VoiceWaveView", "View ${if (direction == 0) "LTR" else "RTL"} currentColor = $currentColor")

        // Left edge is i * (width + margin); bar 2 with 3 and 3 starts at 12.
        val lineLeft = (waveWidth * i) + (waveMargin * i)
        // Despite its name this is the bar's length. When round, one width is subtracted because
        // the two half-width dots extend the bar, and the result is clamped at 0; energy 50 with
        // defaults gives 9 + 25.5 - 3 = 31.5.
        val lineTop = (minLength + lengthDuration * value / 100F - if (round) waveWidth else 0F).takeIf { it > 0 } ?: 0F
        val lineHeight = (if (round) waveWidth else 0F)

        // BOTTOM is tested first and anchors the bar below the middle so it grows upward; TOP
        // anchors it above so it grows downward. Any other gravity, including CENTER (0x11), puts
        // the anchor at half the length, so the bar is centered on the middle.
        val centerY: Float = if (gravity and Gravity.BOTTOM == Gravity.BOTTOM)
            (maxLength / 2F) - lineHeight / 2F
        else if (gravity and Gravity.TOP == Gravity.TOP)
            -(maxLength / 2F) + lineHeight / 2F
        else
            (0 + lineTop) / 2

        // Only TOP grows the bar downward; every other case draws it upward from centerY.
        val endY = if (gravity and Gravity.TOP == Gravity.TOP) centerY + lineTop else centerY - lineTop

        // Direction 0 places bar 0 at the left edge; any other value mirrors each x position from
        // measuredWidth, so bar 0 sits at the right edge.
        if (direction == 0) {
            // 起始端圆点
            if (round) canvas.drawCircle(lineLeft + waveWidth / 2F, centerY, waveWidth / 2F, dotPaint)
            canvas.drawLine(lineLeft + waveWidth / 2F, centerY, lineLeft + waveWidth / 2F, endY, linePaint)
            // 末端圆点
            if (round) canvas.drawCircle(lineLeft + waveWidth / 2F, endY, waveWidth / 2F, dotPaint)
        } else {
            // 起始端圆点
            if (round) canvas.drawCircle(measuredWidth - (lineLeft + waveWidth / 2F), centerY, waveWidth / 2F, dotPaint)
            canvas.drawLine(measuredWidth - (lineLeft + waveWidth / 2F), centerY, measuredWidth - (lineLeft + waveWidth / 2F), endY, linePaint)
            // 末端圆点
            if (round) canvas.drawCircle(measuredWidth - (lineLeft + waveWidth / 2F), endY, waveWidth / 2F, dotPaint)
        }
    }

    companion object
}
