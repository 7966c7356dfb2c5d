package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.plugin

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.IAudioPlayerService
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.IReleasable
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.plugin.AttachInfo
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.plugin.IAudioPlugin
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.plugin.IMusicPluginRegistry

/**
 * Loads plugins into a player service: a loaded plugin is attached to the service and hears the
 * player's and the queue's events until it is removed or the service is released.
 */
class PluginManager(private val mService: IAudioPlayerService) : IMusicPluginRegistry, IReleasable {

    private val mPlugins = mutableListOf<IAudioPlugin>()

    override fun addPlugin(plugin: IAudioPlugin) {
        if (mPlugins.contains(plugin)) {
            return
        }
        mPlugins.add(plugin)
        plugin.onAttach(AttachInfo(mService))
        mService.addMusicPlayerListener(plugin)
        mService.addMusicQueueListener(plugin)
    }

    override fun removePlugin(plugin: IAudioPlugin) {
        if (!mPlugins.remove(plugin)) {
            return
        }
        mService.removeMusicPlayerListener(plugin)
        mService.removeMusicQueueListener(plugin)
        plugin.onDetach()
    }

    override fun release() {
        mPlugins.toList().forEach { removePlugin(it) }
    }
}
