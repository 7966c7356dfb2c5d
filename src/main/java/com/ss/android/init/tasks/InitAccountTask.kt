package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.log.MpaasLog
import com.bytedance.mpaas.monitor.HookMonitor
import com.bytedance.mpaas.util.MpaasUtils
import com.dalridex.live.components.account.IAccountService

/**
 * Brings up the account service at start, so the kept user is known and its session refreshed
 * before the first screen asks.
 */
class InitAccountTask : InitTask() {
    override fun run() {
        MpaasLog.info("mPaaSInit", "InitAccountTask", "start init")
        val hook = MpaasUtils.findService(InitAccountTaskHook::class.java)
        MpaasUtils.findService(IAccountService::class.java)?.startPollingAndMonitor()
        hook?.let { HookMonitor.monitorHook(InitAccountTaskHook::class.java.name) }
        MpaasLog.info("mPaaSInit", "InitAccountTask", "end init")
    }
}
