package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

/**
 * Where listeners of a player sign on and off.
 */
interface IAudioPlayerListenerRegistry {
    fun addMusicPlayerListener(listener: IAudioPlayerListener)
    fun removeMusicPlayerListener(listener: IAudioPlayerListener)
}
