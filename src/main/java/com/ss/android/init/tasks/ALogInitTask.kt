package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.alog.ALogServiceImpl
import com.bytedance.mpaas.alog.IALogService
import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.mpaas.log.MpaasLog
import com.bytedance.mpaas.monitor.HookMonitor
import com.bytedance.mpaas.util.MpaasUtils
import com.bytedance.news.common.service.manager.ServiceManager
import com.ss.android.agilelogger.ALog
import com.ss.android.agilelogger.AgileLogger
import java.io.File

/**
 * Starts the local log (files under the app's files dir, "alog"): the hook may change the config
 * before ALog starts; then the log is offered as IALogService.
 */
class ALogInitTask : InitTask() {
    override fun run() {
        MpaasLog.info("mPaaSInit", "ALogInitTask", "start init")
        val app = LaunchApplication.sApplication
        val config = AgileLogger.LogConfig(app, File(app.filesDir, "alog").absolutePath)
        val hook = MpaasUtils.findService(ALogInitTaskHook::class.java)
        hook?.before(config)
        ALog.init(config)
        ServiceManager.registerService(IALogService::class.java, ALogServiceImpl())
        hook?.after()
        hook?.let { HookMonitor.monitorHook(ALogInitTaskHook::class.java.name) }
        MpaasLog.info("mPaaSInit", "ALogInitTask", "end init")
    }
}
