/*
 * Shows the time elapsed since a start instant as four MM:SS digits. startTimer stores and clamps
 * the start time, refreshes at once, then refreshes once per second from an RxJava interval. It
 * also plays a Lottie intro that reveals the digit container at frame 138 or when the animation
 * ends. refreshTime reads RealTime.now() on each tick, so the display follows that clock rather
 * than counting ticks. stopTimer, or detaching from the window, disposes the interval.
 */
package com.edu.npy.room.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.utils.anAnimator
import com.edu.npy.room.R
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CountUpTimerView : LinearLayout {
    /**
     * Subscription of the one-second interval, kept so stopTimer can dispose it.
     */
    var timerDisposable: Disposable? = null
    /**
     * Start instant in milliseconds on the RealTime clock; refreshTime subtracts it from
     * RealTime.now().
     */
    var startTime: Long = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflate before applyTypeface, because the digit views it looks up exist only after
        // inflation.
        View.inflate(context, R.layout.count_up_timer_view, this)
        applyTypeface()
    }

    /**
     * @param time 时间单位为秒
     */
    fun setTime(time: Long) {
        // Minutes cap at 99 while seconds keep running: 754 s gives 12 and 34, shown as 1 2 3 4;
        // 6061 s gives 99 and 1, shown as 99:01.
        val minute = minOf(99, time / 60)
        val second = time % 60
        findViewById<TextView>(R.id.countup_timer_minute1)?.text = (minute / 10).toString()
        findViewById<TextView>(R.id.countup_timer_minute2)?.text = (minute % 10).toString()
        findViewById<TextView>(R.id.countup_timer_second1)?.text = (second / 10).toString()
        findViewById<TextView>(R.id.countup_timer_second2)?.text = (second % 10).toString()
    }

    fun startTimer(startTime: Long) {
        this.startTime = startTime
        clampStartTime()
        val interval: Flowable<Long> = Flowable.interval(1000, TimeUnit.MILLISECONDS)

        timerDisposable = interval.applySchedulers().subscribe {
            refreshTime()
        }
        // The interval first emits after 1000 ms, so refresh now rather than show stale digits for
        // the first second.
        refreshTime()
        playTimerShowAnimation()
    }

    fun playTimerShowAnimation() {
        val lottieView = findViewById<LottieAnimationView>(R.id.lottie_timer_show)

        lottieView?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Fallback reveal: the container becomes visible at the end even if no update
                // callback landed exactly on frame 138.
                findViewById<LinearLayout>(R.id.timer_container)?.visibility = View.VISIBLE
            }
        })
        lottieView?.addAnimatorUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val lottieView = findViewById<LottieAnimationView>(R.id.lottie_timer_show)
                // 播放到第138帧时弹出计时器
                if (lottieView?.frame == 138) {
                    findViewById<LinearLayout>(R.id.timer_container)?.let {
                        anAnimator {
                            beforeStart {
                                // Start collapsed vertically and already visible, so the pop-in
                                // grows from zero height.
                                it.scaleY = 0.0f
                                it.visibility = View.VISIBLE
                            }
                            doAfterStart {
                                it?.scaleY = 1f
                            }
                            doOnUpdate {
                                comp(listOf(it))
                                valueA(0f, 1f, 1f)
                                valueB(1f, 0.4f, 1f)
                                interpolator = LinearInterpolator()
                                duration = 100
                            }
                        }.start()
                    }
                }
            }
        })
        lottieView?.playAnimation()
    }

    // 开始时间晚于当前时间时，修正为当前时间前100毫秒
    fun clampStartTime() {
        val now = RealTime.now()
        // Example: a start 500 ms ahead of now becomes now minus 100, so the first refresh shows
        // 00:00 instead of a negative elapsed value.
        if (startTime > now) {
            startTime = now - 100
        }
    }

    fun refreshTime() {
        val currentTime = RealTime.now()
        // Integer division keeps only whole seconds: 12999 ms elapsed shows 00:12.
        val time = (currentTime - startTime) / 1000
        setTime(time)
    }

    fun stopTimer() {
        timerDisposable?.dispose()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stop ticking once detached, so the interval no longer updates this view.
        stopTimer()
    }

    fun applyTypeface() {
        // Each of the four digits gets the typeface supplied by the toast font support in
        // UiConfig.
        findViewById<TextView>(R.id.countup_timer_minute1)?.typeface = UiConfig.toast.getFontSupport().getTypeface()
        findViewById<TextView>(R.id.countup_timer_minute2)?.typeface = UiConfig.toast.getFontSupport().getTypeface()
        findViewById<TextView>(R.id.countup_timer_second1)?.typeface = UiConfig.toast.getFontSupport().getTypeface()
        findViewById<TextView>(R.id.countup_timer_second2)?.typeface = UiConfig.toast.getFontSupport().getTypeface()
    }
}
