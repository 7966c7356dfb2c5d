package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * Where interceptors of a song queue's changes sign on and off.
 */
interface IAudioQueueOperationInterceptorRegistry {
    fun addMusicQueueOperationInterceptor(interceptor: IMusicQueueOperationInterceptor)
    fun removeMusicQueueOperationInterceptor(interceptor: IMusicQueueOperationInterceptor)
}
