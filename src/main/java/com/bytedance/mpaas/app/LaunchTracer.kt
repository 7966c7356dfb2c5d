package com.bytedance.mpaas.app

import com.bytedance.lego.init.d.LaunchClock
import com.bytedance.lego.init.monitor.LaunchPeriod

/**
 * The screens' launch points: each is timed on the launch clock, then its startup tasks run.
 */
object LaunchTracer {
    fun trace(period: LaunchPeriod) {
        LaunchClock.INSTANCE.record(period)
        InitPeriodDispatcher.dispatch(period)
    }
}
