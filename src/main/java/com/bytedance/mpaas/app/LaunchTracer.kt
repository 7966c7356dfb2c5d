package com.bytedance.mpaas.app

import com.bytedance.lego.init.d.c_2
import com.bytedance.lego.init.monitor.LaunchPeriod

/**
 * The screens' launch points: each is timed on the launch clock, then its startup tasks run.
 */
object LaunchTracer {
    fun trace(period: LaunchPeriod) {
        c_2.b.record(period)
        InitPeriodDispatcher.dispatch(period)
    }
}
