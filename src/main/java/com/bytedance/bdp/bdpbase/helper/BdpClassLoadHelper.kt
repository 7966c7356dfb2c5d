/*
 * Resolves a class by name. It asks the plugin service from BdpManager first and falls back to
 * Class.forName when that gives null. The two methods differ only in whether the service is
 * queried by module name or by plugin name.
 */
package com.bytedance.bdp.bdpbase.helper

import com.bytedance.bdp.bdpbase.core.BdpPluginService
import com.bytedance.bdp.bdpbase.manager.BdpManager

object BdpClassLoadHelper {
    fun loadClass(moduleName: String, className: String): Class<*>? {
        var classReturn: Class<*>? =
            BdpManager.getInst().getService(BdpPluginService::class.java).loadClass(moduleName, className)
        if (classReturn == null) {
            // Any failure of the fallback lookup is swallowed, so the caller gets null instead of
            // an exception. Exceptions thrown by the plugin service call itself are not caught
            // here.
            try {
                classReturn = Class.forName(className)
            } catch (e: Throwable) {
            }
        }
        return classReturn
    }

    fun loadPluginClass(pluginName: String, className: String): Class<*>? {
        var classReturn: Class<*>? =
            BdpManager.getInst().getService(BdpPluginService::class.java).loadPluginClass(pluginName, className)
        if (classReturn == null) {
            try {
                classReturn = Class.forName(className)
            } catch (e: Throwable) {
            }
        }
        return classReturn
    }
}
