/*
 * Starts resource updates through GeckoManager once a server device ID exists, then updates the
 * group each time AppLifecycleMonitor reports the app in the foreground. In admin mode it first
 * routes the SDK's log output through LogDelegator with the nested GeckoLogger. Without a device
 * ID, startGeckoUpdates waits for the tracker service's data listener. startGeckoUpdates adds a
 * LifecycleListener to AppLifecycleMonitor, which AppLifeCycleInitTask registers for activity
 * callbacks.
 */
package com.ss.android.init.tasks

import com.bytedance.geckox.gson.GsonProvider as GeckoJsonHolder
import com.bytedance.geckox.logger.GeckoLogListener
import com.bytedance.geckox.logger.GeckoLogger as GeckoXSdk
import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.applog.AppLogDataListener
import com.bytedance.mpaas.applog.IBdtrackerService
import com.bytedance.news.common.service.manager.ServiceManager
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.gecko_impl.GeckoManager
import com.dalridex.live.lifecycle.AppLifecycleMonitor
import com.dalridex.live.lifecycle.AppStateListener
import com.dallaren.android.log.LogDelegator

class GeckoInitTask : InitTask() {
    companion object {}

    override fun run() {
        LogDelegator.d("", "GeckoInitTask start")
        initGecko()
        LogDelegator.d("", "GeckoInitTask end")
    }

    private fun initGecko() {
        if (NpyApkConfigDelegate.isAdminMode) {
            // Inside this class, the simple name GeckoLogger resolves to the nested listener, so
            // the library logger is reached through its GeckoXSdk alias.
            GeckoXSdk.setLogListener(GeckoLogger())
            GeckoXSdk.start()
        }
        if (NpyApkConfigDelegate.serverDeviceId.isNullOrEmpty()) {
            val bdTrackerServer = ServiceManager.getService(IBdtrackerService::class.java)
            // If the tracker service is not found, neither branch starts updates in this run.
            if (bdTrackerServer != null) {
                bdTrackerServer.registerDataListener(object :
                    AppLogDataListener {
                    override fun onDataChanged(oldValue: String?, uniqueId: String?) {
                        startGeckoUpdates()
                    }
                })
            }
        } else {
            startGeckoUpdates()
        }
    }

    private fun startGeckoUpdates() {
        GeckoManager.init()
        AppLifecycleMonitor.addListener(LifecycleListener())
    }

    class GeckoLogger : GeckoLogListener {
        private val tag = "NPYGeckoLogger"
        /**
         * The tag parameter shadows the property, hence this.tag. Every message is logged under
         * NPYGeckoLogger and the caller's tag is dropped. The vararg array is serialized to JSON
         * with the SDK's Gson instance.
         */
        override fun onDebug(tag: String?, vararg message: Any) {
            LogDelegator.d(
                this.tag,
                "msg: ${GeckoJsonHolder.getInstance().gson.toJson(message)}"
            )
        }

        override fun onError(tag: String?, message: String?, throwable: Throwable?) {
            // The string template renders a null message or throwable as the text null, with no
            // separator between message and throwable.
            LogDelegator.e(this.tag, "msg: $message$throwable")
        }

        override fun onWarn(tag: String?, message: String?, throwable: Throwable?) {
            LogDelegator.w(this.tag, "msg: $message$throwable")
        }

        override fun onWarn(tag: String?, message: String?) {
            LogDelegator.w(this.tag, "msg: $message")
        }
    }

    class LifecycleListener : AppStateListener {
        override fun onForeground() {
            LogDelegator.d("lifeCycle", "call onForeground")
            // Each onForeground call asks GeckoManager to update the group; onBackground only
            // logs.
            GeckoManager.updateGroup()
        }

        override fun onBackground() {
            LogDelegator.d("lifeCycle", "call onBackground")
        }
    }
}
