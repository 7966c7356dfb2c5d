/*
 * A text view that counts down in seconds and clicks itself when the count reaches zero.
 * startCountDown stores the seconds and posts a one-second tick. Each tick decrements the count,
 * redraws the label with the remaining seconds appended, and then either posts itself again or, at
 * zero, marks the countdown finished and calls performClick. When the view is observing a
 * lifecycle, ON_PAUSE drops the pending tick and ON_RESUME posts it again if a countdown is
 * running.
 */
package com.dalridex.live.ui.button

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 倒计时按钮
 */
class CountDownButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Ticks are posted to the main looper, so label updates and performClick run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    //按钮展示的文本
    private var text: String = ""

    //剩余时间 单位为秒
    private var remainingSeconds: Long = 0

    //是否启动了倒计时
    private var started = false

    //是否倒计时结束
    private var finished = false

    // 是否暂停(只有启动了倒计时且未结束并且自动暂停的时候，才能自动重启)
    private var paused = false

    /**
     * 文案灵活，这里需要手动设置按钮文本内容
     */
    fun setBtnText(txt: String) {
        this.text = txt
        setText(txt)
    }

    /**
     * @param seconds 倒计时起始秒数
     */
    fun startCountDown(seconds: Long) {
        // Zero or negative input returns early and leaves any running countdown untouched.
        if (seconds <= 0) {
            return
        }
        remainingSeconds = seconds
        started = true
        updateText()

        // Removing first keeps a restart from queueing a second tick, which would count down twice
        // per second.
        handler.removeCallbacks(tickRunnable)
        scheduleTick()
    }

    private val tickRunnable = object : Runnable {
        override fun run() {
            // Starting at 3, the ticks one, two and three seconds later show 2, 1 and 0. The third
            // tick sets finished and clicks instead of rescheduling.
            remainingSeconds--
            updateText()
            finished = remainingSeconds == 0L
            if (finished) {
                performClick()
            } else {
                scheduleTick()
            }
        }
    }

    private fun scheduleTick() {
        handler.postDelayed(tickRunnable, 1000)
    }

    fun isFinished(): Boolean {
        return finished
    }

    /**
     * 取消倒计时
     */
    fun cancelCountDown() {
        // This only stops ticking. The label keeps its last text because updateText is not called.
        started = false
        paused = false
        handler.removeCallbacks(tickRunnable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseCountDown() {
        // Repeated pause events return here, so removing callbacks happens once per pause.
        if (paused) {
            return
        }
        paused = true
        handler.removeCallbacks(tickRunnable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeCountDown() {
        // A paused countdown that was cancelled or has already finished is not rescheduled. A
        // cancelled one also has paused reset to false.
        if (started && !finished && paused) {
            paused = false
            scheduleTick()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateText() {
        // With text "Skip" and 5 seconds left, the label reads "Skip(5秒)". Before starting or
        // after finishing, it reads just "Skip".
        setText("$text${if (started && !finished) "(${remainingSeconds}秒)" else ""}")
    }
}
