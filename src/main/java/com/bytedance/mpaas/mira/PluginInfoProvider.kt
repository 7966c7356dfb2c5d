package com.bytedance.mpaas.mira

import com.bytedance.mira.core.PluginStateManager

/**
 * The plug-ins installed in the plugin framework, package name to version code, as its state
 * manager knows them.
 */
object PluginInfoProvider {
    fun getPluginInfoMap(): Map<String, Int> = PluginStateManager.getInstance().installedPlugins
}
