/*
 * Sets up APM monitoring in two ordered steps on one CommonMonitorInit instance: initApm with the
 * main application and the possibly null hook, then start. The hook's class name is recorded only
 * when a hook exists.
 */
package com.ss.android.init.tasks

import com.bytedance.commonmonitor.CommonMonitorInit
import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.app.MpaasApplication
import com.bytedance.mpaas.log.MpaasLog
import com.bytedance.mpaas.service.MpaasServices
import com.bytedance.mpaas.monitor.MpaasMonitor

class CommonMonitorInitTask : InitTask() {
    override fun run() {
        MpaasLog.info("", "CommonMonitorInitTask start")
        val hook = MpaasServices.getService(CommonMonitorInitTaskHook::class.java)
        val commonMonitorInit =
            CommonMonitorInit()
        commonMonitorInit.initApm(MpaasApplication.mainApplication, hook)
        commonMonitorInit.start()
        hook?.let { MpaasMonitor.record(CommonMonitorInitTaskHook::class.java.name) }
        MpaasLog.info("", "CommonMonitorInitTask end")
    }
}
