/*
 * Controls one audio player for callers. Each play, pause, resume, stop and seek call goes to the
 * interceptor dispatcher first. When that dispatcher returns true, MusicPlayerImpl is not called.
 * The player reports events through mListenerDispatcher. One OperationCollectInterceptor is
 * registered both as an interceptor and as a listener, and the get*Operation methods read from it.
 * All collaborators are created lazily, so the order of the property declarations does not matter.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player

import android.content.Context
import com.bytedance.ies.xelement.common.AudioErrorMonitor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Operation
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayer
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerListenerRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerOperationInterceptor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerOperationInterceptorRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IPlayerEngineFactory
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.OnSeekCompleteListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.Playable
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackState
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player.interceptor.OperationCollectInterceptor

class AudioPlayerController(
    private val mAppContext: Context,
    private val mAudioErrorMonitor: AudioErrorMonitor
) : IAudioPlayer, IAudioPlayerListenerRegistry,
    IAudioPlayerOperationInterceptorRegistry {

    /**
     * Building the player reads mListenerDispatcher, which forces that dispatcher and the collect
     * interceptor to be created first. This way the player's events reach the interceptor.
     */
    private val mPlayerImpl by lazy {
        MusicPlayerImpl(mAppContext, mListenerDispatcher, mAudioErrorMonitor)
    }

    private val mReasonCollectInterceptor by lazy {
        OperationCollectInterceptor(this)
    }

    private val mInterceptorDispatcher by lazy {
        AudioPlayerOperationInterceptorDispatcher().apply {
            addMusicPlayerOperationInterceptor(mReasonCollectInterceptor)
        }
    }

    private val mListenerDispatcher by lazy {
        AudioPlayerListenerDispatcher().apply {
            addMusicPlayerListener(mReasonCollectInterceptor)
        }
    }

    override fun setPlayable(playable: Playable?) {
        // Interceptors may return a different or null Playable. The player and the listeners both
        // receive this processed value, not the argument.
        val processPlayable = mInterceptorDispatcher.processPlayable(playable)
        mPlayerImpl.setPlayable(processPlayable)
        // Listeners are told only after the player already holds the new playable.
        mListenerDispatcher.onPlayableChanged(processPlayable)
    }

    override fun play(operation: Operation?) {
        // A true result means the call was intercepted and the player stays untouched. A null
        // operation is passed to the dispatcher as is.
        if (mInterceptorDispatcher.play(operation)) {
            return
        }
        mPlayerImpl.play()
    }

    override fun pause(operation: Operation?) {
        if (mInterceptorDispatcher.pause(operation)) {
            return
        }
        mPlayerImpl.pause()
    }

    override fun resume(operation: Operation?) {
        if (mInterceptorDispatcher.resume(operation)) {
            return
        }
        mPlayerImpl.resume()
    }

    override fun stop(operation: Operation?) {
        if (mInterceptorDispatcher.stop(operation)) {
            return
        }
        mPlayerImpl.stop()
    }

    override fun seek(currentTime: Long, listener: OnSeekCompleteListener?) {
        // Interceptors get neither the target time nor the listener. When seek is intercepted,
        // this method does not invoke the listener.
        if (mInterceptorDispatcher.seek()) {
            return
        }
        mPlayerImpl.seek(currentTime, listener)
    }

    override fun getCurrentPlaybackState(): PlaybackState {
        return mPlayerImpl.getCurrentPlaybackState()
    }

    override fun getCurrentPlaybackTime(): Long {
        return mPlayerImpl.getCurrentPlaybackTime()
    }

    override fun getDuration(): Long {
        return mPlayerImpl.getDuration()
    }

    /**
     * This is not part of IAudioPlayer, so callers need the concrete controller type to reach it.
     */
    fun isPlayingCompletion(): Boolean {
        return mPlayerImpl.isPlayingCompletion()
    }

    override fun setPlayerEngineFactory(factory: IPlayerEngineFactory) {
        mPlayerImpl.setPlayerEngineFactory(factory)
    }

    /**
     * Returns what the collect interceptor holds for play, not a value stored by this class.
     */
    override fun getPlayOperation(): Operation {
        return mReasonCollectInterceptor.playOperation
    }

    override fun getPauseOperation(): Operation {
        return mReasonCollectInterceptor.pauseOperation
    }

    override fun getResumeOperation(): Operation {
        return mReasonCollectInterceptor.resumeOperation
    }

    override fun getStopOperation(): Operation {
        return mReasonCollectInterceptor.stopOperation
    }

    override fun addMusicPlayerListener(listener: IAudioPlayerListener) {
        mListenerDispatcher.addMusicPlayerListener(listener)
    }

    override fun removeMusicPlayerListener(listener: IAudioPlayerListener) {
        mListenerDispatcher.removeMusicPlayerListener(listener)
    }

    override fun addMusicPlayerOperationInterceptor(interceptor: IAudioPlayerOperationInterceptor) {
        mInterceptorDispatcher.addMusicPlayerOperationInterceptor(interceptor)
    }

    override fun removeMusicPlayerOperationInterceptor(interceptor: IAudioPlayerOperationInterceptor) {
        mInterceptorDispatcher.removeMusicPlayerOperationInterceptor(interceptor)
    }

    /**
     * Listeners and interceptors are released before the player. Because the fields are lazy,
     * calling release on a controller that was never used creates all three collaborators first.
     */
    override fun release() {
        mListenerDispatcher.release()
        mInterceptorDispatcher.release()
        mPlayerImpl.release()
    }
}
