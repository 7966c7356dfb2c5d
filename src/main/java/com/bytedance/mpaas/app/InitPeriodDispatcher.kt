package com.bytedance.mpaas.app

import com.bytedance.lego.init.InitScheduler
import com.bytedance.lego.init.monitor.LaunchPeriod

/**
 * Hands each point of the launch to the startup scheduler, which runs the tasks of that period.
 */
object InitPeriodDispatcher {
    fun dispatch(period: LaunchPeriod) {
        InitScheduler.dispatch(period)
    }
}
