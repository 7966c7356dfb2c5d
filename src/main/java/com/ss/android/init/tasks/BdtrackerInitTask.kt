/*
 * Creates a BdtrackerBootstrap and initializes it with the main application and the
 * BdtrackerInitTaskHook, which may be null. When a hook exists, its class name is then recorded
 * with MpaasMonitor.
 */
package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.app.MpaasApplication
import com.bytedance.mpaas.bdtracker.BdtrackerBootstrap
import com.bytedance.mpaas.log.MpaasLog
import com.bytedance.mpaas.service.MpaasServices
import com.bytedance.mpaas.monitor.MpaasMonitor

class BdtrackerInitTask : InitTask() {
    override fun run() {
        MpaasLog.info("", "BdtrackerInitTask start")
        val hook = MpaasServices.getService(BdtrackerInitTaskHook::class.java)
        BdtrackerBootstrap().init(MpaasApplication.mainApplication, hook)
        hook?.let { MpaasMonitor.record(BdtrackerInitTaskHook::class.java.name) }
        MpaasLog.info("", "BdtrackerInitTask end")
    }
}
