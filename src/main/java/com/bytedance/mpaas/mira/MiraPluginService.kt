/*
 * Connects the smart-router plugin service to the plugin loader: PluginProvider supplies the
 * plugin list, and PluginLoader loads each requested plugin by name.
 */
package com.bytedance.mpaas.mira

import android.text.TextUtils
import com.bytedance.morpheus.PluginLoader
import com.bytedance.mpaas.smartrouter.PluginInfo as RouterPlugin
import com.bytedance.mpaas.smartrouter.SmartRouterPluginService

class MiraPluginService : SmartRouterPluginService {
    override fun loadPlugin(plugin: RouterPlugin?) {
        // A null plugin, or one with a null or empty name, is skipped silently, so no load is
        // tried.
        if (plugin != null && !TextUtils.isEmpty(plugin.name)) {
            val pluginName = plugin.name
            PluginLoader.load(pluginName)
        }
    }

    override fun initPlugins(): MutableList<RouterPlugin>? = PluginProvider.getPlugins()
}
