/*
 * Declares one service type that gathers queue control, playback, player and queue listener and
 * interceptor registries, plugin registration and release into a single interface. A caller
 * holding one reference can drive the queue, the player and their hooks together. Every member
 * comes from the inherited interfaces, and none is added here.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.IReleasable
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayer
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerListenerRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerOperationInterceptorRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.plugin.IMusicPluginRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IAudioQueue
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IAudioQueueListenerRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IAudioQueueOperationInterceptorRegistry

interface IAudioPlayerService : IAudioPlayerQueueController, IReleasable, IAudioPlayer,
    IAudioPlayerListenerRegistry, IAudioPlayerOperationInterceptorRegistry, IMusicPluginRegistry,
    IAudioQueue, IAudioQueueListenerRegistry, IAudioQueueOperationInterceptorRegistry
