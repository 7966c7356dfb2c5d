/*
 * Owns at most one engine at a time and bridges it to the rest of the player. play() builds the
 * engine lazily from the factory and the held playable. The pause, resume, stop, seek and state
 * methods pass straight to that engine. The engine's callbacks come back through the
 * AudioEngineListener methods to the listener dispatcher. setPlayerEngineFactory must be called
 * before the first play(), or no engine is made.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player

import android.content.Context
import com.bytedance.ies.xelement.common.AudioErrorMonitor
import com.bytedance.ies.xelement.common.LoggerHelper
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.AudioEngineListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.ErrorCode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IMusicPlayerEngine
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IPlayerEngineFactory
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.LoadingState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.OnSeekCompleteListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.Playable
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackState

/**
 * Plays the playable it holds with an engine made by the engine factory. A new playable drops the
 * engine of the old one; play makes the engine (if there is none yet), hands it the playable's
 * source (asset file, local file, cached url or url, in that order) and starts it. The engine's
 * reports go to the listener; its errors to the error monitor as well. Without a factory or a
 * playable, play does nothing.
 */
class MusicPlayerImpl(
    private val mAppContext: Context,
    private val mListener: AudioPlayerListenerDispatcher,
    private val mAudioErrorMonitor: AudioErrorMonitor
) : AudioEngineListener {

    private val tag = "MusicPlayerImpl"
    /**
     * Null until setPlayerEngineFactory is called; while it is null, createEngine logs and returns
     * null.
     */
    private var mEngineFactory: IPlayerEngineFactory? = null
    /**
     * Null before the first successful play() and again after a playable change or release.
     */
    private var mEngine: IMusicPlayerEngine? = null
    private var mPlayable: Playable? = null

    fun setPlayerEngineFactory(factory: IPlayerEngineFactory) {
        mEngineFactory = factory
    }

    /**
     * The same playable again (by equality) keeps the current engine, so a repeated set does not
     * interrupt playback. Any other value, null included, releases the engine first.
     */
    fun setPlayable(playable: Playable?) {
        if (playable == mPlayable) {
            return
        }
        releaseEngine()
        mPlayable = playable
    }

    fun play() {
        // With no playable this only logs and returns; no engine is created.
        val playable = mPlayable ?: return LoggerHelper.e(tag, "play without a playable")
        // Reuses an existing engine; otherwise builds one. If building fails (no factory, or no
        // usable source) play ends here, the failure having already been logged or reported.
        val engine = mEngine ?: createEngine(playable) ?: return
        engine.play(0)
    }

    /**
     * Picks the first source the playable allows, in branch order: for a playable that can use
     * both the cache and its play url, the cached url with its cache key wins. Each !! requires
     * the matching field to be non-null whenever its check is true, or a NullPointerException is
     * thrown.
     */
    private fun createEngine(playable: Playable): IMusicPlayerEngine? {
        val factory = mEngineFactory ?: return null.also { LoggerHelper.e(tag, "no player engine factory") }
        val engine = factory.create(mAppContext, this)
        val assetFd = playable.assetFd
        when {
            // Needs both the flag and a non-null descriptor; with the flag but no descriptor, the
            // later branches are tried.
            playable.isCanPlayAssetFd() && assetFd != null ->
                engine.setDataSource(assetFd.fileDescriptor, assetFd.startOffset, assetFd.declaredLength)
            playable.isCanPlayLocal() -> engine.setLocalURL(playable.localFilePath!!)
            playable.isCanUseCache() -> engine.setDirectUrlUseDataLoader(playable.playUrl!!, playable.cacheKey!!)
            playable.isCanUsePlayUrl() -> engine.setDirectURL(playable.playUrl!!)
            else -> {
                // The freshly made engine is released and mEngine stays unset, so the next play()
                // starts over with a new engine.
                engine.release()
                // Goes through onError, so both the error monitor and the listeners hear of it.
                onError(ErrorCode(-1, "playable has no source: $playable"))
                return null
            }
        }
        // Stored only after a source is set, so a non-null mEngine has always been given a data
        // source.
        mEngine = engine
        return engine
    }

    /**
     * Without an engine, pause, resume and stop do nothing.
     */
    fun pause() {
        mEngine?.pause()
    }

    fun resume() {
        mEngine?.resume()
    }

    fun stop() {
        mEngine?.stop()
    }

    /**
     * Without an engine the seek is dropped and the listener is never called; the wrapper passes
     * the engine's result on and accepts a null listener.
     */
    fun seek(currentTime: Long, listener: OnSeekCompleteListener?) {
        val engine = mEngine ?: return
        engine.seekToTime(currentTime, object : OnSeekCompleteListener {
            override fun onSeekComplete(success: Boolean) {
                listener?.onSeekComplete(success)
            }
        })
    }

    /**
     * Without an engine these getters give defaults: stopped, a time of 0, a duration of 0 and
     * false.
     */
    fun getCurrentPlaybackState(): PlaybackState {
        return mEngine?.getPlaybackState() ?: PlaybackState.PLAYBACK_STATE_STOPPED
    }

    fun getCurrentPlaybackTime(): Long {
        return mEngine?.getCurrentPlaybackTime() ?: 0
    }

    fun getDuration(): Long {
        return mEngine?.getDuration() ?: 0
    }

    fun isPlayingCompletion(): Boolean {
        return mEngine?.isPlayingCompletion() ?: false
    }

    /**
     * Drops engine and playable whatever they are; the factory stays, so a later setPlayable and
     * play work again.
     */
    fun release() {
        releaseEngine()
        mPlayable = null
    }

    private fun releaseEngine() {
        mEngine?.release()
        mEngine = null
    }

    /**
     * The engine argument is dropped; listeners are not told which engine sent an event.
     */
    override fun onRenderStart(engine: IMusicPlayerEngine) = mListener.onRenderStart()

    override fun onPrepared(engine: IMusicPlayerEngine) = mListener.onPrepared()

    override fun onPrepare(engine: IMusicPlayerEngine) = mListener.onPrepare()

    override fun onPlaybackTimeChanged(engine: IMusicPlayerEngine, time: Long) = mListener.onPlaybackTimeChanged(time)

    override fun onPlaybackTimeChangedFast(engine: IMusicPlayerEngine, time: Long) =
        mListener.onPlaybackTimeChangedFast(time)

    override fun onCompletion(engine: IMusicPlayerEngine) = mListener.onCompletion()

    override fun onLoadStateChanged(engine: IMusicPlayerEngine, loadingState: LoadingState) =
        mListener.onLoadStateChanged(loadingState)

    override fun onPlaybackStateChanged(engine: IMusicPlayerEngine, playbackState: PlaybackState) =
        mListener.onPlaybackStateChanged(playbackState)

    /**
     * The error monitor records the error first, then the listeners hear it.
     */
    override fun onError(errorCode: ErrorCode) {
        mAudioErrorMonitor.onError(errorCode)
        mListener.onError(errorCode)
    }

    /**
     * The engine's Int percent is widened to Float, 75 becoming 75.0.
     */
    override fun onBufferingUpdate(engine: IMusicPlayerEngine, percent: Int) =
        mListener.onBufferingUpdate(percent.toFloat())
}
