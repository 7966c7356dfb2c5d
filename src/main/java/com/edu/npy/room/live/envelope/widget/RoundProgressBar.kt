/*
 * Runs a circular countdown: a background ring plus an arc that shrinks from a full circle to
 * nothing, with the remaining whole seconds written into a child TextView. The arc turns red once
 * the remaining time is five or less. startCountDown drives two clocks at once: a ValueAnimator
 * feeds setProgress a value falling from 100 to 0 for the arc, and an RxJava interval lowers
 * currTime once per second on the main thread. onDraw reads both process and currTime, and
 * onMeasure must run first to size the arc rectangle.
 */
package com.edu.npy.room.live.envelope.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.edu.classroom.base.ui.UiConfig
import com.edu.npy.room.live.stimulate.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RoundProgressBar(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    var paint = Paint(Paint.ANTI_ALIAS_FLAG)
        set(value) {
            field = value
        }
    var textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        set(value) {
            field = value
        }
    var h = 0f
    var w = 0f
    var process = 100f
    var totalTime = 15f
    var currTime = 10f
    /**
     * Ring stroke width, also used to inset the arc rectangle by half a stroke so the stroke stays
     * inside the view.
     */
    var border = 0f
    private val mContentRectF = RectF()
    var disposable: Disposable? = null
    private var progressAnimator: ValueAnimator? = null

    init {
        inflate(context, R.layout.countdown_time_bar, this)
        border =
            resources.getDimension(R.dimen.envelope_time_bar_thick)
        paint.strokeWidth = border
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.isDither = true
        textPaint.textSize = resources.getDimension(R.dimen.envelope_time_bar_textsize)
        setAllTypeface()
    }

    fun startCountDown(seconds: Int) {
        // Cancelling the previous animator and subscription lets a countdown restart without two
        // timers updating the same fields.
        progressAnimator?.cancel()
        disposable?.dispose()
        totalTime = seconds.toFloat()
        currTime = totalTime
        val animator = ValueAnimator.ofFloat(1f, 0f)
        // The animator lasts as long as the countdown, e.g. 15 seconds gives 15000 ms, so the arc
        // empties as the ticks reach zero.
        animator.duration = (totalTime * 1000).toLong()
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // animatedValue runs from 1 to 0, so process runs from 100 to 0; at 0.4 it is 40.
                setProgress(100f * (animation.animatedValue as Float))
            }
        })
        animator.start()
        progressAnimator = animator
        // Ticks once per second, counting currTime down and stopping at zero.
        disposable = Observable.interval(
            1L,
            TimeUnit.SECONDS
        ).subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe {
                // No redraw is requested here; the new number appears on the next frame that the
                // running animator invalidates.
                currTime -= 1F
                // After as many ticks as seconds, currTime reaches 0 and the subscription disposes
                // itself.
                if (currTime <= 0) {
                    disposable?.dispose()
                }
            }
    }

    /**
     * Stops only the per-second ticks; the arc animator keeps running.
     */
    fun stopTimer() {
        disposable?.dispose()
    }

    fun setProgress(prog: Float) {
        process = prog
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        h = measuredHeight.toFloat()
        w = measuredWidth.toFloat()
        // Inset by half the stroke on each side, e.g. a 100 px view with an 8 px stroke gives a
        // rectangle from 4 to 96.
        mContentRectF.set(
            border / 2,
            border / 2,
            w - border / 2,
            h - border / 2
        )
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.color = resources.getColor(R.color.colorEnvelopTimeBarBg)
        // The radius matches the arc rectangle's half-width, so the background ring lies under the
        // arc.
        canvas?.drawCircle(w / 2, h / 2, w / 2 - border / 2, paint)
        if (currTime > 5) paint.color =
            resources.getColor(R.color.colorEnvelopTimeBar)
        else paint.color =
            resources.getColor(R.color.colorEnvelopTimeBarRed)
        // 3.6 degrees per percent; the arc always ends at the top (270 degrees) and starts
        // sweepAngle earlier, e.g. 50 starts at 90, the bottom, and sweeps clockwise through the
        // left side to the top.
        val sweepAngle = process * 3.6f
        canvas?.drawArc(
            mContentRectF,
            270f - sweepAngle,
            sweepAngle,
            false,
            paint
        )
        // currTime is shown truncated to a whole number.
        findViewById<TextView>(R.id.tw_timer)?.text = currTime.toInt().toString()
    }

    fun setAllTypeface() {
        findViewById<TextView>(R.id.tw_timer)?.typeface =
            UiConfig.Companion.getInstance().getFontSupport().getTypeface()
    }
}
