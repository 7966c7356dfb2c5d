package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

/**
 * Where interceptors of a player's operations sign on and off.
 */
interface IAudioPlayerOperationInterceptorRegistry {
    fun addMusicPlayerOperationInterceptor(interceptor: IAudioPlayerOperationInterceptor)
    fun removeMusicPlayerOperationInterceptor(interceptor: IAudioPlayerOperationInterceptor)
}
