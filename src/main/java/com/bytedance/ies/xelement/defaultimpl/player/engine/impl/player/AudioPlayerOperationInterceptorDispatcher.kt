/*
 * Combines several interceptors into one. processPlayable chains them, each getting the result of
 * the one before. The play, pause, resume, stop and seek checks all go through the private any
 * helper, which folds the interceptors' answers into one Boolean. release drops every registered
 * interceptor.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.IReleasable
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Operation
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerOperationInterceptor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerOperationInterceptorRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.Playable
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.common.MutableSafeCollection

/**
 * Asks every registered interceptor, in the order they were added. An operation is taken over when
 * any of them answers true (all are still asked); the playable goes through each in turn.
 */
class AudioPlayerOperationInterceptorDispatcher : IAudioPlayerOperationInterceptor,
    IAudioPlayerOperationInterceptorRegistry, IReleasable {

    /**
     * Both the playable chain and the yes/no checks run over this one collection.
     */
    private val mInterceptors = MutableSafeCollection<IAudioPlayerOperationInterceptor>()

    override fun addMusicPlayerOperationInterceptor(interceptor: IAudioPlayerOperationInterceptor) {
        mInterceptors.add(interceptor)
    }

    override fun removeMusicPlayerOperationInterceptor(interceptor: IAudioPlayerOperationInterceptor) {
        mInterceptors.remove(interceptor)
    }

    /**
     * With interceptors A then B the result is B(A(playable)); with none, the playable comes back
     * unchanged, null included.
     */
    override fun processPlayable(playable: Playable?): Playable? {
        var result = playable
        mInterceptors.dispatch { result = processPlayable(result) }
        return result
    }

    override fun play(operation: Operation?): Boolean = any { play(operation) }

    override fun pause(operation: Operation?): Boolean = any { pause(operation) }

    override fun resume(operation: Operation?): Boolean = any { resume(operation) }

    override fun stop(operation: Operation?): Boolean = any { stop(operation) }

    override fun seek(): Boolean = any { seek() }

    /**
     * The flag is only ever set to true and the loop never returns early, so a later false cannot
     * undo an earlier true. Answers false, true, false give true; with no interceptors the result
     * is false.
     */
    private fun any(ask: IAudioPlayerOperationInterceptor.() -> Boolean): Boolean {
        var intercepted = false
        mInterceptors.dispatch {
            if (ask()) {
                intercepted = true
            }
        }
        return intercepted
    }

    /**
     * After this, the checks answer false and processPlayable returns its input until new
     * interceptors are added.
     */
    override fun release() {
        mInterceptors.clear()
    }
}
