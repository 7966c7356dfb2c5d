/*
 * A circular progress ring drawn over an inflated layout, with the percentage shown in tvContent.
 * Progress is kept in thousandths. dispatchDraw draws a faint full circle and then a green arc
 * from the top, whose sweep is proportional to progress. A linear ValueAnimator moves progress
 * from 0 to 1000 over maxDuration and feeds each frame through setProgress, which redraws.
 * setMaxDuration must come before startProgressAnimation, because the duration is only read at
 * start.
 */
package com.edu.classroom.devicedetect.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.common.utility.UIUtils
import com.edu.classroom.base.ui.UiConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class NetworkProgressView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Pixel values, derived once from the construction context's density.
     */
    private val baseStrokeWidth = UIUtils.dip2Px(context, 10f)
    private val rectPadding = UIUtils.dip2Px(context, 11f)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressRect = RectF()

    /**
     * Used to inset the arc rectangle; in this class it only ever holds baseStrokeWidth.
     */
    private var strokeWidth = baseStrokeWidth
    /**
     * Thousandths of a full circle, from 0 to 1000.
     */
    private var progress = 0
    private var progressAnimator = ValueAnimator.ofInt(0, 1000)
    /**
     * The default run is 30 seconds unless setMaxDuration changes it.
     */
    private var maxDuration = 30000L

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    init {
        inflate(context, R.layout.view_network_progress, this)
        paint.strokeCap = Paint.Cap.ROUND
        paint.isDither = true
        paint.color = Color.parseColor("#00d685")
        paint.strokeWidth = baseStrokeWidth
        paint.style = Paint.Style.STROKE
        findViewById<TextView>(R.id.tvContent).setTypeface(UiConfig.getInstance().getFontSupport().mediumTypeface)
        findViewById<TextView>(R.id.tvTip).setTypeface(UiConfig.getInstance().getFontSupport().mediumTypeface)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 5744).isSupported) {
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        // Insets by half the stroke plus padding so the whole stroke stays inside the view. For
        // example, with a 10 px stroke and 11 px padding on a 200 px square, the rectangle spans
        // 16 to 184 on each axis.
        progressRect.set(strokeWidth / 2 + rectPadding,
                strokeWidth / 2 + rectPadding,
                viewWidth - strokeWidth / 2- rectPadding,
                viewHeight - strokeWidth / 2- rectPadding)
    }


    override fun dispatchDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 5745).isSupported) {
            return
        }
        // The arcs are drawn after the children, so they appear on top of the inflated layout.
        super.dispatchDraw(canvas)
        paint.color = Color.parseColor("#66E3E5E4")
        // Draws the full track starting at 12 o'clock (-90 degrees).
        canvas?.drawArc(progressRect, -90f, 360f, false, paint)
        paint.color = Color.parseColor("#00d685")
        // The sweep is progress/1000 of 360 degrees; for example, 250 gives 90 degrees.
        canvas?.drawArc(progressRect, -90f, progress / 1000f * 360, false, paint)
        // Integer division gives a whole percent, so 999 shows "99" and only 1000 shows "100".
        findViewById<TextView>(R.id.tvContent)?.text = "${progress / 10}"
    }

    fun setMaxDuration(duration: Long) {
        maxDuration = duration
    }

    fun startProgressAnimation(listener: Animator.AnimatorListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 5746).isSupported) {
            return
        }
        // Clearing old listeners first keeps repeated starts from stacking callbacks or leaving an
        // earlier caller's listener attached.
        progressAnimator.removeAllUpdateListeners()
        progressAnimator.removeAllListeners()
        progressAnimator.duration = maxDuration
        progressAnimator.addUpdateListener { setProgress(it.animatedValue as Int) }
        progressAnimator.addListener(listener)
        progressAnimator.interpolator = LinearInterpolator()
        progressAnimator.start()
    }

    fun cancelAnimation() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5747).isSupported) {
            return
        }
        // On cancel, ValueAnimator calls onAnimationCancel and then onAnimationEnd on the listener
        // given at start, and progress stays where it stopped.
        progressAnimator?.cancel()
    }

    /** The result is in: the animation stops and the bar shows full. */
    fun finishProgress() {
        // The cancel callbacks reach the listener before progress jumps to 1000.
        progressAnimator?.cancel()
        setProgress(1000)
    }

    private fun setProgress(progress: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(progress), this, changeQuickRedirect, false, 5748).isSupported) {
            return
        }
        // Skips the redraw when the value has not changed, which avoids repeated invalidates
        // between animation frames.
        if (this.progress != progress) {
            this.progress = progress
            invalidate()
        }
    }
}
