package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.app.MpaasApplication
import com.bytedance.mpaas.log.MpaasLog
import com.bytedance.webx.precreate.PrecreateManager

/**
 * Init task (WebXInitTask, main process) that hands webx's web view pool the application, so
 * pages can preload and take web views made ahead of use.
 */
class WebXInitTask : InitTask() {
    override fun run() {
        MpaasLog.info("", "WebXInitTask start")
        PrecreateManager.init(MpaasApplication.mainApplication)
        MpaasLog.info("", "WebXInitTask end")
    }
}
