/*
 * Base class for a one-shot delayed beat on the main looper. After setInterval, start() clears
 * pending messages and posts one message delayed by interval ms. The handler then calls the
 * subclass's handleHeartbeat. Nothing reposts automatically, so a subclass must call start() again
 * to keep beating. stop() is permanent because stopped is never reset.
 */
package com.edu.classroom.room.statistics

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * interval 是心跳间隔时间，单位 ms
 *
 * handler 会在每个心跳间隔时调用 handleHeartbeat()
 *
 * stop() 之后会停止心跳
 *
 * */
abstract class HeartbeatManager {
    private val heartbeatWhat = 10000
    private var interval = -1L
    private var stopped = false

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // -1 means the interval is unset, so messages arriving before setInterval are ignored.
            if (interval != -1L) {
                handleHeartbeat(msg)
            }
        }
    }

    abstract fun handleHeartbeat(msg: Message?)

    fun setInterval(interval: Long) {
        this.interval = interval
    }

    fun start() {
        // Pending messages are cleared before the checks. As a result, start() without an interval
        // throws but still drops any queued beat, and start() after stop() only clears the queue.
        handler.removeCallbacksAndMessages(null)
        if (interval == -1L) {
            throw Exception("interval should be set")
        }
        if (stopped) return
        handler.sendEmptyMessageDelayed(heartbeatWhat, interval)
    }

    fun cancelPending() {
        handler.removeCallbacksAndMessages(null)
    }

    open fun stop() {
        stopped = true
        cancelPending()
    }

    companion object
}
