package com.dalridex.live.login.input

import java.util.Timer
import java.util.TimerTask

/**
 * Utility class for handling countdown timer
 */
class CountdownTimer(val listener: CountdownListener?) {
    var timer: Timer? = null
        private set
    var remainingSeconds = 0
    private var currentTask: TimerTask? = null

    /**
     * Interface for countdown events
     */
    interface CountdownListener {
        /**
         * Called when countdown ticks
         *
         * @param remainingSeconds The number of remaining seconds
         */
        fun onTick(remainingSeconds: Int)
    }

    /**
     * Starts the countdown with the specified number of seconds
     *
     * @param seconds The countdown duration in seconds
     */
    @Synchronized
    fun start(seconds: Int) {
        stop()
        remainingSeconds = seconds
        val task = CountdownTask(this)
        currentTask = task
        timer = Timer().apply {
            // The first tick fires at once because the delay is 0, so start(60) reports 59
            // straight away and 0 about 59 seconds later.
            scheduleAtFixedRate(task, 0, 1000)
        }
    }

    /**
     * Stops the countdown if it's running
     */
    @Synchronized
    fun stop() {
        // Once the count reaches zero, the task has already cancelled the timer itself, so nothing
        // is cancelled here.
        if (remainingSeconds > 0) {
            timer?.cancel()
            timer = null
            currentTask = null
        }
    }

    /**
     * Private task implementation for the timer
     */
    private class CountdownTask(private val owner: CountdownTimer) : TimerTask() {
        override fun run() {
            // This runs on the Timer's own background thread, so onTick is never called on the
            // Android main thread.
            synchronized(owner) {
                if (owner.currentTask !== this) return
                owner.remainingSeconds--
                owner.listener?.onTick(owner.remainingSeconds)
                if (owner.remainingSeconds <= 0) {
                    // The listener has already received 0 before further ticks stop.
                    owner.timer!!.cancel()
                }
            }
        }
    }
}
