/*
 * Initializes the plugin loader with a callback that supplies the app version, the application and
 * network access for fetching plugin config, then registers two plugin services with the service
 * manager. The callback sends a config request only once the tracking service reports a non-empty
 * device id; otherwise, or when the request throws, it returns null.
 */
package com.ss.android.init.tasks

import android.app.Application
import android.text.TextUtils
import com.bytedance.common.utility.NetworkClient
import com.bytedance.lego.init.task.InitTask
import com.bytedance.morpheus.MorpheusCallback
import com.bytedance.morpheus.PluginLoader
import com.bytedance.mpaas.app.AppInfoProvider
import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.mpaas.applog.IBdtrackerService
import com.bytedance.mpaas.log.Logger
import com.bytedance.mpaas.mira.MiraPluginService
import com.bytedance.mpaas.mira.MorpheusService
import com.bytedance.mpaas.morpheus.IMorpheusService
import com.bytedance.mpaas.smartrouter.SmartRouterPluginService
import com.bytedance.news.common.service.manager.ServiceManager
import com.ss.android.common.util.NetUtils

class MorpheusInitTask : InitTask() {
    private val tag = "MorpheusInitTask"
    override fun run() {
        Logger.info("mPaaSInit", "MorpheusInitTask start")
        Logger.debug(tag, "mira start")
        initMorpheus()
        Logger.info("mPaaSInit", "MorpheusInitTask end")
        // These registrations happen only after the loader has been initialized.
        ServiceManager.registerService(SmartRouterPluginService::class.java, MiraPluginService())
        ServiceManager.registerService(IMorpheusService::class.java, MorpheusService())
    }

    fun initMorpheus() {
        PluginLoader.init(PluginCallback())
    }

    class PluginCallback : MorpheusCallback {
        override fun getVersion(): String {
            // The version given to the loader is the app info provider's build version.
            val appInfoProvider = ServiceManager.getService(AppInfoProvider::class.java)
            return appInfoProvider.buildVersion
        }

        // Plugin config is only requested once a device id is available
        override fun executePluginRequest(
            method: Int,
            pluginConfigServerUrl: String,
            localPluginInfoBytes: ByteArray,
            contentType: String
        ): String? {
            val bdtrackerService =
                ServiceManager.getService(IBdtrackerService::class.java)
            // A missing tracking service or an empty device id skips the request entirely.
            if (bdtrackerService != null && !TextUtils.isEmpty(bdtrackerService.deviceId)) {
                return try {
                    // Sends the local plugin info bytes GZIP-compressed to the config server and
                    // returns the response as a string.
                    NetUtils.executeRequest(
                        method, pluginConfigServerUrl, localPluginInfoBytes,
                        NetworkClient.CompressType.GZIP, contentType
                    )
                } catch (e: Exception) {
                    Logger.error("mira", "executePluginRequest:", e)
                    // A failed request is logged and yields null, the same result as having no
                    // device id.
                    null
                }
            }
            return null
        }

        override fun getApplication(): Application {
            return LaunchApplication.sApplication
        }
    }
}
