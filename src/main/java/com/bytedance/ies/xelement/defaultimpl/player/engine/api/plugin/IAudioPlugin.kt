/*
 * Defines an audio plugin that receives both player-listener and queue-listener events alongside
 * its attach and detach hooks, while Factory returns plugin instances on demand.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.plugin

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IAudioQueueListener

interface IAudioPlugin : IAudioPlayerListener, IAudioQueueListener {
    /**
     * 当audio plugin被player load时的回调
     */
    fun onAttach(attachInfo: AttachInfo)

    /**
     * 当audio plugin被player unload时的回调
     */
    fun onDetach()

    interface Factory {
        fun create(): IAudioPlugin
    }
}
