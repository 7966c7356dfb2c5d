/*
 * Mutable settings holder for the audio player: callers construct it, then assign the cover
 * loader, data-source transformer, activity monitor, notification icon and named plugin factories
 * before passing it on as an IPlayerConfig.
 */
package com.bytedance.ies.xelement.defaultimpl.player.impl

import com.bytedance.ies.xelement.common.IActivityMonitor
import com.bytedance.ies.xelement.common.IPlayerConfig
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.ITransformer
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.Playable
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.plugin.IAudioPlugin
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IDataSource

class DefaultLynxAudioPlayerConfig : IPlayerConfig {
    var pluginFactories: HashMap<String, IAudioPlugin.Factory> = hashMapOf()

    /**
     * Registering a name that is already present replaces the earlier factory.
     */
    fun addPlugin(name: String, pluginFactory: IAudioPlugin.Factory) {
        pluginFactories[name] = pluginFactory
    }

    /**
     * 封面加载器
     */
    var coverLoader: ICoverLoader? = null

    /**
     * IDataSource 转 Playable 转换器
     */
    var transformer: ITransformer<IDataSource, Playable>? = null

    var activityMonitor: IActivityMonitor? = null

    /**
     * 播放器通知栏 的 icon，默认为 -1
     */
    var notificationSmallIconResId: Int = -1

}
