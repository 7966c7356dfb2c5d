package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * Where listeners of a song queue sign on and off.
 */
interface IAudioQueueListenerRegistry {
    fun addMusicQueueListener(listener: IAudioQueueListener)
    fun removeMusicQueueListener(listener: IAudioQueueListener)
}
