package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Operation

/**
 * Sees a player's operations before they run. An operation answered true is taken over by the
 * interceptor and the player does not run it; the playable may be replaced.
 */
interface IAudioPlayerOperationInterceptor {
    fun processPlayable(playable: Playable?): Playable? {
        return playable
    }

    fun play(operation: Operation?): Boolean {
        return false
    }

    fun pause(operation: Operation?): Boolean {
        return false
    }

    fun resume(operation: Operation?): Boolean {
        return false
    }

    fun stop(operation: Operation?): Boolean {
        return false
    }

    fun seek(): Boolean {
        return false
    }
}
