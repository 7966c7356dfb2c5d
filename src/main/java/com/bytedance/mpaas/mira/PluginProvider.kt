package com.bytedance.mpaas.mira

import com.bytedance.mira.util.PluginDirNames
import com.bytedance.mpaas.smartrouter.PluginInfo

/**
 * The installed plug-ins as the router's plugin entries: name, directory and version.
 */
object PluginProvider {
    fun getPlugins(): MutableList<PluginInfo> = PluginInfoProvider.getPluginInfoMap().map { (name, version) ->
        PluginInfo(name, PluginDirNames.getVersionedDirName(name, version), version.toString())
    }.toMutableList()
}
