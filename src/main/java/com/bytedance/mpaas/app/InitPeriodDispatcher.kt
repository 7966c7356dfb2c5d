package com.bytedance.mpaas.app

import com.bytedance.lego.init.a_2
import com.bytedance.lego.init.monitor.LaunchPeriod

/**
 * Hands each point of the launch to the startup scheduler, which runs the tasks of that period.
 */
object InitPeriodDispatcher {
    fun dispatch(period: LaunchPeriod) {
        a_2.dispatch(period)
    }
}
