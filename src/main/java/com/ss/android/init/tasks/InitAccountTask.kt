package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.account.AccountSdkConfig
import com.bytedance.mpaas.log.MpaasLog
import com.bytedance.mpaas.monitor.HookMonitor
import com.bytedance.mpaas.util.MpaasUtils
import com.dalridex.live.components.account.IAccountService

/**
 * Sets up the account SDK and brings up the account service at start, so the kept user is known
 * and its session refreshed before the first screen asks.
 */
class InitAccountTask : InitTask() {
    override fun run() {
        MpaasLog.info("mPaaSInit", "InitAccountTask", "start init")
        val hook = MpaasUtils.findService(InitAccountTaskHook::class.java)
        AccountSdkConfig.configure()
        MpaasUtils.findService(IAccountService::class.java)?.startPollingAndMonitor()
        hook?.let { HookMonitor.monitorHook(InitAccountTaskHook::class.java.name) }
        MpaasLog.info("mPaaSInit", "InitAccountTask", "end init")
    }
}
