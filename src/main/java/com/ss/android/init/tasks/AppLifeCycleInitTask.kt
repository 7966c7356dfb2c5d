/*
 * Registers AppLifecycleMonitor as the application's activity lifecycle callbacks. GeckoInitTask
 * adds its AppStateListener to this same AppLifecycleMonitor object.
 */
package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.lifecycle.AppLifecycleMonitor
import com.dallaren.android.log.LogDelegator

class AppLifeCycleInitTask : InitTask() {
    override fun run() {
        LogDelegator.d("", "AppLifecycleInitTask start")
        NpyApkConfigDelegate.application
            .registerActivityLifecycleCallbacks(AppLifecycleMonitor)
        LogDelegator.d("", "AppLifecycleInitTask end")
    }
}
