/*
 * Builds the plugin framework's config with debug and logging both tied to the manifest's
 * debuggable flag, lets an optional registered hook adjust the builder, then initializes the
 * framework with the built config.
 */
package com.ss.android.init.tasks

import android.content.pm.ApplicationInfo
import com.bytedance.mira.Mira
import com.bytedance.mira.MiraConfig
import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.mpaas.log.Logger
import com.bytedance.mpaas.util.MpaasUtils
import com.bytedance.mpaas.monitor.MpaasMonitor

class MiraParamsInitTask : InitTask() {
    override fun run() {
        Logger.info("mPaaSInit", "MiraParamsInitTask start")
        // Tests the FLAG_DEBUGGABLE bit of the app's manifest flags, so a non-debuggable build
        // gives false for both debug and logging.
        val debuggable = (LaunchApplication.sApplication.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        val builder = MiraConfig.Builder().setDebug(debuggable).setLogEnabled(debuggable)
        val hook = MpaasUtils.getService(MiraParamsInitTaskHook::class.java)
        hook?.before(builder)
        Mira.init(LaunchApplication.sApplication, builder.build())
        hook?.after()
        if (hook != null) {
            MpaasMonitor.report(MiraParamsInitTaskHook::class.java.name)
        }
        Logger.info("mPaaSInit", "MiraParamsInitTask end")
    }
}
