/*
 * Sets up SmartRouter during startup unless an optional hook service takes over. The run sequence
 * is: hook before, then hook() deciding whether the default registration is skipped, then hook
 * after, with HookMonitor notified only when a hook exists. Default registration initialises the
 * router with the application and sets debug mode from MpaasConfig. It also installs a plugin
 * callback that bridges router plugins to SmartRouterPluginService.
 */
package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.mpaas.log.MpaasLog
import com.bytedance.mpaas.monitor.HookMonitor
import com.bytedance.mpaas.smartrouter.PluginInfo
import com.bytedance.mpaas.smartrouter.SmartRouterPluginService
import com.bytedance.mpaas.util.MpaasConfig
import com.bytedance.mpaas.util.MpaasUtils
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.router.SmartRouter
import com.bytedance.router.plugin.PluginCallback
import com.bytedance.router.plugin.RouterPlugin

class SmartRouterInitTask : InitTask() {

    override fun run() {
        MpaasLog.info("mPaaSInit", "SmartRouterInitTask", "start init")
        val hook = MpaasUtils.findService(SmartRouterInitTaskHook::class.java)
        hook?.before()
        // A missing hook counts as not hooked, so the default registration runs.
        val isHooked: Boolean = hook?.hook() ?: false
        if (!isHooked) {
            registerRouter()
        }
        hook?.after()
        hook?.let {
            HookMonitor.monitorHook(SmartRouterInitTask::class.java.name)
        }
        MpaasLog.info("mPaaSInit", "SmartRouterInitTask", "end init")
    }

    private fun registerRouter() {
        SmartRouter.init(LaunchApplication.sApplication)
        SmartRouter.setDebug(MpaasConfig.INSTANCE.isDebug())
        SmartRouter.setPluginCallback(SmartRouterCallback())
    }

    class SmartRouterCallback : PluginCallback {

        override fun onPluginLoad(plugin: RouterPlugin?, version: String?) {
            // The version argument is unused; the version comes from the plugin itself, and
            // nothing loads when the plugin or the service is null.
            plugin?.let {
                val pluginService = ServiceManager.getService(SmartRouterPluginService::class.java)
                pluginService?.loadPlugin(PluginInfo(it.getPluginName(), it.getPackageName(), it.getVersion()))
            }
        }

        override fun getPlugins(): MutableList<RouterPlugin> {
            val list = arrayListOf<RouterPlugin>()
            val pluginService = ServiceManager.getService(SmartRouterPluginService::class.java)
            pluginService?.initPlugins()?.forEach {
                // Each plugin info's name fills both the plugin name and the package name; with no
                // service the returned list is empty.
                list.add(RouterPlugin(it.name, it.name, it.version))
            }
            return list
        }

    }

}
