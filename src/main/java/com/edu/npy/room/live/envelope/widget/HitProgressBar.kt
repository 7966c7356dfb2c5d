/*
 * Draws a pill-shaped horizontal progress bar: a border-coloured rounded track, then, inset by the
 * border dimension, an empty layer while progress is under 100 and a filled layer whose length
 * follows progressNum. Each inner layer is drawn twice, once with the flat paint and once with a
 * paint carrying an inner blur whose radius is a sixth of the measured height. setProgress either
 * sets progressNum at once or animates it with ObjectAnimator, and every write to progressNum
 * requests a redraw. w and h stay zero until onMeasure runs, so nothing visible is drawn before
 * measurement.
 */
package com.edu.npy.room.live.envelope.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.edu.npy.room.live.stimulate.R

class HitProgressBar(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    var paintNoBlur: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Its blur filter is attached in onMeasure, so the blur radius is rebuilt from each new
     * measured height.
     */
    val paintWithBlur: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    var h: Int = 0
    var w: Int = 0
    /**
     * Inset of the inner layers from each edge, in pixels, read once from dimension resources.
     */
    var border: Float =
        resources.getDimension(R.dimen.envelope_hit_process_border_width)

    private var progressAnim: ObjectAnimator? = null

    // Public setter is required: ObjectAnimator drives it by the name "progressNum".
    var progressNum: Float = 0F
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * 平滑增加进度。
     * progress:[0f,100f]
     */
    fun setProgress(progress: Float, withAnim: Boolean = true) {
        // Cancelling first keeps a still-running animation from overwriting the new value with
        // later frames.
        progressAnim?.cancel()
        progressAnim = null
        // Only increases animate, over 100 ms with an ease-out curve; a decrease, an equal value
        // or withAnim false sets the value directly, e.g. 20 to 60 animates while 60 to 20 jumps.
        if (progress > progressNum && withAnim) {
            val anim = ObjectAnimator.ofFloat(this, "progressNum", progressNum, progress)
            anim.duration = 100L
            anim.interpolator = PathInterpolator(0f, 0f, 0.58f, 1f)
            progressAnim = anim
            anim.start()
        } else {
            this.progressNum = progress
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        h = measuredHeight
        w = measuredWidth
        // Radius is h/6, e.g. 6 px for a 36 px high bar; INNER keeps the blur inside the shape's
        // edge.
        paintWithBlur.maskFilter = BlurMaskFilter(h / 6.0f, BlurMaskFilter.Blur.INNER)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paintNoBlur.color = resources.getColor(R.color.colorEnvelopProgressBorder)
        canvas?.drawRoundRect(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            h / 2f,
            h / 2f,
            paintNoBlur
        )
        // progressLength is the right edge x of the inner layers; half of progressWidth is the
        // corner radius used for all of them.
        val progressLength = w.toFloat() - border
        val progressWidth = h.toFloat() - border
        // At 100 the empty layer is skipped, since the fill covers the whole inner track.
        if (progressNum < 100F) {
            paintNoBlur.color = resources.getColor(R.color.colorEnvelopProgressEmptyBlur)
            canvas?.drawRoundRect(
                border,
                border,
                progressLength,
                h.toFloat() - border,
                progressWidth / 2,
                progressWidth / 2,
                paintNoBlur
            )
            paintWithBlur.color = resources.getColor(R.color.colorEnvelopProgressEmpty)
            canvas?.drawRoundRect(
                border,
                border,
                progressLength,
                h.toFloat() - border,
                progressWidth / 2,
                progressWidth / 2,
                paintWithBlur
            )
        }
        if (progressNum > 0) {
            // The fill's right edge scales linearly, e.g. w=300, border=4 and progress 50 give
            // 296*50/100=148.
            var progressTmp =
                progressLength * progressNum / 100F
            // Raised to at least progressWidth so a small value still draws a full rounded end
            // instead of a squeezed sliver.
            if (progressTmp < progressWidth) progressTmp = progressWidth

            paintNoBlur.color = resources.getColor(R.color.colorEnvelopProgressFillBlur)
            canvas?.drawRoundRect(
                border,
                border,
                progressTmp,
                h.toFloat() - border,
                progressWidth / 2,
                progressWidth / 2,
                paintNoBlur
            )
            paintWithBlur.color = resources.getColor(R.color.colorEnvelopProgressFill)
            canvas?.drawRoundRect(
                border,
                border,
                progressTmp,
                h.toFloat() - border,
                progressWidth / 2,
                progressWidth / 2,
                paintWithBlur
            )
        }
    }
}
