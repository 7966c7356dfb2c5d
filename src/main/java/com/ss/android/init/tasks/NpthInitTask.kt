package com.ss.android.init.tasks

import com.bytedance.crash.Npth
import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.mpaas.log.MpaasLog
import com.bytedance.mpaas.monitor.HookMonitor
import com.bytedance.mpaas.util.MpaasUtils

/**
 * Starts crash reporting. Same hook flow as the other tasks: before, hook() (true: the hook did
 * the init), the default init otherwise, after.
 */
class NpthInitTask : InitTask() {
    override fun run() {
        MpaasLog.info("mPaaSInit", "NpthInitTask", "start init")
        val hook = MpaasUtils.findService(NpthInitTaskHook::class.java)
        hook?.before()
        val hooked = hook?.hook() ?: false
        if (!hooked) {
            Npth.init(LaunchApplication.sApplication, null, true, true, true)
        }
        hook?.after()
        hook?.let { HookMonitor.monitorHook(NpthInitTaskHook::class.java.name) }
        MpaasLog.info("mPaaSInit", "NpthInitTask", "end init")
    }
}
