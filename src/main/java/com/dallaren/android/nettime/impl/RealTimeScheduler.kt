package com.dallaren.android.nettime.impl

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.dallaren.android.nettime.InitConfig
import com.dallaren.android.nettime.impl.RealTimeUtils.requestSync
import kotlin.math.max

/**
 * Function description: schedule periodic net time sync requests.
 */
internal class RealTimeScheduler(
    private val config: InitConfig
) : Runnable {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Function description: elapsed realtime before which no sync is requested.
     */
    private var nextRunTime = 0L;
    private var active = false

    override fun run() {
        // need do sth?
        val realTime = SystemClock.elapsedRealtime()
        if (realTime < nextRunTime) {
            // wait until next run time
            handler.postDelayed(this, max(0L, nextRunTime - realTime))
            return
        }

        // do the task
        requestSync(config, false) {
            if (!active) {
                // not active
                return@requestSync
            }

            // calculate next task exec time
            val delta = if (it) config.updateInterval else config.retryInterval

            // schedule next task exec message
            handler.removeCallbacks(this)
            handler.postDelayed(this, delta)
            nextRunTime = realTime + delta
        }
    }

    /**
     * Function description: control the active state of the scheduler.
     *
     * @param active true: enable schedule task
     */
    fun setActive(active: Boolean) {
        this.active = active
        if (active) {
            // try to resched once if active
            handler.removeCallbacks(this)
            run()
        } else {
            // remove all tasks
            handler.removeCallbacks(this)
        }
    }

}
