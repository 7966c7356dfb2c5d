/*
 * Sets the location library's options from app state and host config, then initializes it, letting
 * an optional registered hook run just before and just after init.
 */
package com.ss.android.init.tasks

import com.bytedance.bdlocation.client.BDLocationConfig
import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.mpaas.log.Logger
import com.bytedance.mpaas.util.HostConfig
import com.bytedance.mpaas.util.MpaasUtils
import com.bytedance.mpaas.monitor.MpaasMonitor

class InitLocationTask : InitTask() {
    override fun run() {
        Logger.info("mPaaSInit", "InitLocationTask start")
        val application = LaunchApplication.sApplication
        BDLocationConfig.setDebug(MpaasUtils.isDebugMode(application))
        BDLocationConfig.setChineseChannel(true)
        BDLocationConfig.setMaxLocationTimeMs(300000L) // 5分钟

        BDLocationConfig.setBaseUrl(HostConfig.INSTANCE.baseUrl)
        // Null when no hook service is registered; then both callbacks and the monitor report are
        // skipped.
        val hook = MpaasUtils.getService(InitLocationTaskHook::class.java)
        hook?.before()
        BDLocationConfig.init(LaunchApplication.sApplication)
        hook?.after()
        if (hook != null) {
            MpaasMonitor.report(InitLocationTaskHook::class.java.name)
        }
        Logger.info("mPaaSInit", "InitLocationTask end")
    }
}
