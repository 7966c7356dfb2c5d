/*
 * Shows a seconds countdown with a draining progress bar and an intro Lottie animation.
 * startCountdown keeps the start time, moved back if it lies in the future, and subscribes to a
 * one-second Flowable interval that calls refreshTime. refreshTime works out the remaining seconds
 * from elapsed real time and hands them to setTime, which writes the text and sets the colors. The
 * progress bar runs on its own ValueAnimator, from the elapsed fraction to the end. The interval
 * subscription is disposed when the display reaches zero or when the view is detached.
 */
package com.edu.npy.room.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.utils.manyAnimator
import com.edu.classroom.base.ui.widget.InnerLightProgressBar
import com.edu.npy.room.R

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class CountDownTimerView : ConstraintLayout{
    constructor(context:Context,attrs: AttributeSet?): super(context,attrs){
        View.inflate(context, R.layout.count_down_timer_view, this)
        timebarUsedWidth = this.resources.getDimension(R.dimen.countdown_bar_used_width)
        applyTypeface()
    }

    var startTime: Long = 0
    var countdownSeconds: Long = 0
    var timebarUsedWidth: Float = 0f
    var timerDisposable: Disposable? = null

    fun setTime(time: Long) {
        // Values of 1000 or more show as "999"; for example, 1500 displays "999".
        findViewById<TextView>(R.id.tw_countdown_time)?.text = if (time < 1000) time.toString() else "999"
        // Values from 0 to 5 use the warning color for both bar and text. Every other value
        // restores the normal colors, so each call sets all colors.
        if (time < 6) {
            findViewById<InnerLightProgressBar>(R.id.countdown_progress)?.let {
                it.borderColor = Color.parseColor("#FF6433")
                it.fillBlurColor = Color.parseColor("#FF6433")
                it.fillColor = Color.parseColor("#FF6433")
            }
            findViewById<TextView>(R.id.tw_countdown_time)?.setTextColor(Color.parseColor("#FF6433"))
        } else {
            findViewById<InnerLightProgressBar>(R.id.countdown_progress)?.let {
                it.borderColor = Color.parseColor("#3D4DD8")
                it.fillBlurColor = Color.parseColor("#FFED8D")
                it.fillColor = Color.parseColor("#FFCE33")
            }
            findViewById<TextView>(R.id.tw_countdown_time)?.setTextColor(Color.WHITE)
        }
    }


    /**
     * 开始倒计时
     * @param countdownSeconds 倒计时时间，单位秒
     * @param startTime 倒计时开始时间，单位毫秒
     */
    fun startCountdown(startTime: Long, countdownSeconds: Long) {
        this.startTime = startTime
        // Clamping before the elapsed time is measured keeps it from going negative. For example,
        // a start 500 ms ahead of now becomes now minus 100, so 100 ms count as elapsed.
        clampStartTime()
        this.countdownSeconds = countdownSeconds
        val now = RealTime.currentTimeMillis()
        // Holds the milliseconds elapsed since the start, which are passed on as the elapsed part
        // of the bar animation.
        val leftMillisSecond = now - this.startTime
        val interval: Flowable<Long> = Flowable.interval(1000, TimeUnit.MILLISECONDS)
        // The first tick only arrives after 1000 ms, so refreshTime is also called directly below
        // to show the value at once.
        timerDisposable = interval.applySchedulers().subscribe(object : Consumer<Long> {
            override fun accept(aLong: Long?) {
                refreshTime()
            }

        })
        refreshTime()
        // The total is converted from seconds to milliseconds to match the elapsed time.
        startProgressBarAnim(countdownSeconds * 1000, leftMillisSecond)
        playTimerShowAnim()
    }

    fun clampStartTime() {
        val now = RealTime.currentTimeMillis()
        if (startTime > now) {
            startTime = now - 100
        }
    }

    fun playTimerShowAnim() {
        findViewById<LottieAnimationView>(R.id.lottie_timer_show)?.let {
            it.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    findViewById<LinearLayout>(R.id.timer_container)?.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationResume(animation: Animator) {}
            })
            it.addAnimatorUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    // At frame 138 the timer container grows in over 100 ms, with X squeezing to
                    // 0.4 at the midpoint. onAnimationEnd also makes the container visible in case
                    // no update lands on that frame.
                    if (it.frame == 138) {
                        findViewById<LinearLayout>(R.id.timer_container)?.let { timberContainer ->
                            val scaleAnim = manyAnimator {
                                onStart { timberContainer.scaleY = 0f; timberContainer.visibility = View.VISIBLE }
                                onEnd { timberContainer?.scaleY = 1f }
                                anim {
                                    targets(listOf(timberContainer))
                                    scaleY(floatArrayOf(0f, 1f, 1f))
                                    scaleX(floatArrayOf(1f, 0.4f, 1f))
                                    interpolator(LinearInterpolator())
                                    duration(100)
                                }
                            }
                            scaleAnim.start()
                        }

                    }

                }
            })
            it.playAnimation()
        }
    }

    fun startProgressBarAnim(total: Long, leftMillisSecond: Long) {
        // For example, a total of 10000 with 3000 elapsed animates for 7000 ms, from 0.3 to 1. A
        // countdown that is already over leaves the bar untouched.
        val animTime = total - leftMillisSecond
        if (animTime <= 0) return
        findViewById<InnerLightProgressBar>(R.id.countdown_progress)?.let { timerProgressBar ->
            val animator = ValueAnimator.ofFloat(leftMillisSecond.toFloat() / total, 1f)
            animator.duration = animTime
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    val value = animator.animatedValue as? Float
                    // The value is inverted so the bar drains: 0.3 gives 70 percent and 1 gives 0.
                    val percent = 100f - (value ?: 0f) * 100f
                    timerProgressBar.setProgressPercent(percent)
                }
            })
            animator.start()
        }
    }

    fun refreshTime() {
        val now = RealTime.currentTimeMillis()
        val playedSecond = (now - startTime) / 1000
        // With 10 seconds, up to 999 ms elapsed gives 9, and 9500 ms gives 0. The display
        // therefore reaches zero during the last second.
        var showTime = countdownSeconds - playedSecond - 1
        if (showTime < 0) {
            showTime = 0
        }
        // If the clock is behind startTime, playedSecond can be negative, for example -2 gives 11.
        // That result is capped at the full countdown, 10 here.
        if (showTime > countdownSeconds) {
            showTime = countdownSeconds
        }
        setTime(showTime)
        // Only the tick subscription stops here. The bar animation runs to its own end.
        if (showTime <= 0) {
            cancelTimer()
        }
    }

    fun cancelTimer() {
        // Does nothing if startCountdown was never called.
        timerDisposable?.dispose()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing on detach stops ticks from updating a view that is off screen.
        cancelTimer()
    }

    fun applyTypeface() {
        findViewById<TextView>(R.id.tw_countdown_time)?.let {
            // The font comes from the UiConfig font provider and is applied once, from the
            // constructor.
            it.typeface = UiConfig.getInstance().getFontProvider().getTypeface()
        }
    }

}
