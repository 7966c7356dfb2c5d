package com.bytedance.ies.xelement.defaultimpl.player.engine.api.plugin

/**
 * Where a player's plugins are loaded and unloaded.
 */
interface IMusicPluginRegistry {
    fun addPlugin(plugin: IAudioPlugin)
    fun removePlugin(plugin: IAudioPlugin)
}
