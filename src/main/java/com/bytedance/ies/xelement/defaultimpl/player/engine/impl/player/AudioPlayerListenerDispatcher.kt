/*
 * Fans the player's callbacks out to a set of listeners. The registry methods add and remove
 * listeners, and each callback method passes its arguments unchanged through one shared listener
 * collection. release empties that collection, so later events reach no one. MusicPlayerImpl holds
 * one of these and calls it from its own engine callbacks.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.IReleasable
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.ErrorCode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerListenerRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.LoadingState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.Playable
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.SeekState
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.common.MutableSafeCollection

/**
 * Passes each player event on to every registered listener, in the order they were added.
 */
class AudioPlayerListenerDispatcher : IAudioPlayerListener, IAudioPlayerListenerRegistry, IReleasable {

    /**
     * The dispatcher's only state: add, remove, release and every forwarding method below use this
     * one collection.
     */
    private val mListeners = MutableSafeCollection<IAudioPlayerListener>()

    /**
     * Registers the listener in the shared collection, so every forwarding method below reaches it
     * from now on.
     */
    override fun addMusicPlayerListener(listener: IAudioPlayerListener) {
        mListeners.add(listener)
    }

    override fun removeMusicPlayerListener(listener: IAudioPlayerListener) {
        mListeners.remove(listener)
    }

    /**
     * Each forwarding method calls the same-named method on the listeners with the argument it
     * got, so a null playable reaches them as null.
     */
    override fun onPlayableChanged(playable: Playable?) = mListeners.dispatch { onPlayableChanged(playable) }

    override fun onRenderStart() = mListeners.dispatch { onRenderStart() }

    override fun onPrepared() = mListeners.dispatch { onPrepared() }

    override fun onPrepare() = mListeners.dispatch { onPrepare() }

    override fun onCompletion() = mListeners.dispatch { onCompletion() }

    override fun onPlaybackTimeChanged(time: Long) = mListeners.dispatch { onPlaybackTimeChanged(time) }

    override fun onPlaybackTimeChangedFast(time: Long) = mListeners.dispatch { onPlaybackTimeChangedFast(time) }

    /**
     * The percent arrives here as a Float; MusicPlayerImpl widens the engine's Int before calling,
     * so 50 arrives as 50.0.
     */
    override fun onBufferingUpdate(percent: Float) = mListeners.dispatch { onBufferingUpdate(percent) }

    override fun onSeekStateChanged(seekState: SeekState) = mListeners.dispatch { onSeekStateChanged(seekState) }

    override fun onPlaybackStateChanged(currentState: PlaybackState) =
        mListeners.dispatch { onPlaybackStateChanged(currentState) }

    override fun onError(errorCode: ErrorCode) = mListeners.dispatch { onError(errorCode) }

    override fun onLoadStateChanged(loadingState: LoadingState) = mListeners.dispatch { onLoadStateChanged(loadingState) }

    /**
     * Only forgets the listeners registered so far; nothing stops new ones from being added and
     * hearing events afterwards.
     */
    override fun release() {
        mListeners.clear()
    }
}
