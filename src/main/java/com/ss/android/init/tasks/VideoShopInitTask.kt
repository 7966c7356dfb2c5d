/*
 * Initialises VideoShop with the application and sets its debug mode from whether the app is
 * debuggable, unless a VideoShopInitTaskHook service takes over. The hook's before and after run
 * around that decision, and HookMonitor is notified only when a hook exists.
 */
package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.mpaas.monitor.HookMonitor
import com.bytedance.mpaas.util.MpaasUtils
import com.ss.android.videoshop.api.VideoShop as Utils2

class VideoShopInitTask : InitTask() {

    override fun run() {
        val hook: VideoShopInitTaskHook? = MpaasUtils.findService(VideoShopInitTaskHook::class.java)
        hook?.before()
        val hooked = hook?.hook() ?: false
        if (!hooked) {
            Utils2.init(LaunchApplication.sApplication)
            Utils2.setDebug(MpaasUtils.isDebuggable(LaunchApplication.sApplication))
        }
        hook?.after()
        hook?.let {
            HookMonitor.monitorHook(VideoShopInitTask::class.java.name)
        }
    }

}
