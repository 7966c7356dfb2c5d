/*
 * Presents one audio player service by forwarding its calls to collaborators. Queue state
 * (playlist, mode, current item, navigation) goes to AudioQueueController. Playback commands,
 * listeners and player interceptors go to AudioPlayerController. Plugins go to PluginManager, and
 * the combined queue-and-play actions go to AudioPlayerQueueControllerPlugin, which is registered
 * as a plugin during construction. A single released flag gates nearly every call: once release()
 * has run, setters do nothing and getters return fixed defaults without touching the controllers.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl

import android.content.Context

import com.bytedance.ies.xelement.common.AudioErrorMonitor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.IAudioPlayerService
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.ITransformer
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Operation
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerOperationInterceptor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IPlayerEngineFactory
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.OnSeekCompleteListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.Playable
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.plugin.IAudioPlugin
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IAudioQueueListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IDataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IMusicQueueOperationInterceptor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IPlaylist
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player.AudioPlayerController
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.plugin.AudioPlayerQueueControllerPlugin
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.plugin.PluginManager
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue.AudioQueueController

/**
 * The context and error monitor are used only to build the player controller; the queue controller
 * and plugin manager take neither.
 */
class AudioPlayerServiceImpl constructor(
    private val mAppContext: Context,
    private val mAudioErrorMonitor: AudioErrorMonitor
) : IAudioPlayerService {

    /**
     * Each controller is lazy, so it is built on first use; release() reads all three, which
     * creates any that were never used.
     */
    private val mQueueController by lazy { AudioQueueController() }
    private val mPlayerController by lazy { AudioPlayerController(mAppContext, mAudioErrorMonitor) }
    /**
     * Receives this service; it is created by the first addPlugin call, which the init block makes
     * during construction.
     */
    private val mPluginManager by lazy { PluginManager(this) }

    /**
     * Created eagerly because init registers it; its declaration must stay above the init block so
     * that it is non-null there.
     */
    private val mPlayerQueueControllerPlugin = AudioPlayerQueueControllerPlugin()


    /**
     * Ignored after release(), like every method below that is wrapped in checkInvoke.
     */
    override fun addPlugin(plugin: IAudioPlugin) {
        if (checkInvoke()) {
            mPluginManager.addPlugin(plugin)
        }
    }

    override fun removePlugin(plugin: IAudioPlugin) {
        if (checkInvoke()) {
            mPluginManager.removePlugin(plugin)
        }
    }

    /**
     * Queue setters pass the value straight to the queue controller, which also holds any queue
     * interceptors added below.
     */
    override fun setPlaylist(playlist: IPlaylist?) {
        if (checkInvoke()) {
            mQueueController.setPlaylist(playlist)
        }
    }

    override fun setPlayMode(playMode: PlayMode) {
        if (checkInvoke()) {
            mQueueController.setPlayMode(playMode)
        }
    }

    override fun setCurrentDataSource(dataSource: IDataSource?, operation: Operation?) {
        if (checkInvoke()) {
            mQueueController.setCurrentDataSource(dataSource, operation)
        }
    }

    /**
     * After release the queue getters return null, and getPlayMode returns SEQUENCE, instead of
     * values from the controller.
     */
    override fun getPlaylist(): IPlaylist? {
        return if (checkInvoke()) {
            mQueueController.getPlaylist()
        } else null
    }

    override fun getPlayMode(): PlayMode {
        return if (checkInvoke()) {
            mQueueController.getPlayMode()
        } else PlayMode.SEQUENCE
    }

    override fun getCurrent(): IDataSource? {
        return if (checkInvoke()) {
            mQueueController.getCurrent()
        } else null
    }

    override fun getNext(): IDataSource? {
        return if (checkInvoke()) {
            mQueueController.getNext()
        } else null
    }

    override fun getPrevious(): IDataSource? {
        return if (checkInvoke()) {
            mQueueController.getPrevious()
        } else null
    }

    /**
     * The canPlay checks report false after release, so callers see a released service as having
     * nothing to play.
     */
    override fun canPlay(): Boolean {
        return if (checkInvoke()) {
            mQueueController.canPlay()
        } else false
    }

    override fun canPlayNext(): Boolean {
        return if (checkInvoke()) {
            mQueueController.canPlayNext()
        } else false
    }

    override fun canPlayPrev(): Boolean {
        return if (checkInvoke()) {
            mQueueController.canPlayPrev()
        } else false
    }

    /**
     * Playback commands go to the player controller, with the Operation argument passed through
     * unchanged.
     */
    override fun setPlayable(playable: Playable?) {
        if (checkInvoke()) {
            mPlayerController.setPlayable(playable)
        }
    }

    override fun play(operation: Operation?) {
        if (checkInvoke()) {
            mPlayerController.play(operation)
        }
    }

    override fun pause(operation: Operation?) {
        if (checkInvoke()) {
            mPlayerController.pause(operation)
        }
    }

    override fun resume(operation: Operation?) {
        if (checkInvoke()) {
            mPlayerController.resume(operation)
        }
    }

    override fun stop(operation: Operation?) {
        if (checkInvoke()) {
            mPlayerController.stop(operation)
        }
    }

    override fun seek(currentTime: Long, listener: OnSeekCompleteListener?) {
        if (checkInvoke()) {
            mPlayerController.seek(currentTime, listener)
        }
    }

    /**
     * A released service reports PLAYBACK_STATE_STOPPED, and the time and duration getters below
     * report 0.
     */
    override fun getCurrentPlaybackState(): PlaybackState {
        return if (checkInvoke()) {
            mPlayerController.getCurrentPlaybackState()
        } else PlaybackState.PLAYBACK_STATE_STOPPED
    }

    override fun getCurrentPlaybackTime(): Long {
        return if (checkInvoke()) {
            mPlayerController.getCurrentPlaybackTime()
        } else 0
    }

    override fun getDuration(): Long {
        return if (checkInvoke()) {
            mPlayerController.getDuration()
        } else 0
    }

    /**
     * Each operation getter returns what the player controller reports for that command, or null
     * after release.
     */
    override fun getPlayOperation(): Operation? {
        return if (checkInvoke()) {
            mPlayerController.getPlayOperation()
        } else null
    }

    override fun getPauseOperation(): Operation? {
        return if (checkInvoke()) {
            mPlayerController.getPauseOperation()
        } else null
    }

    override fun getStopOperation(): Operation? {
        return if (checkInvoke()) {
            mPlayerController.getStopOperation()
        } else null
    }

    override fun getResumeOperation(): Operation? {
        return if (checkInvoke()) {
            mPlayerController.getResumeOperation()
        } else null
    }

    override fun setPlayerEngineFactory(factory: IPlayerEngineFactory) {
        if (checkInvoke()) {
            mPlayerController.setPlayerEngineFactory(factory)
        }
    }

    /**
     * Forwarded without checkInvoke, so it still takes effect after release(); the transformer
     * maps an IDataSource to a Playable for the plugin.
     */
    override fun setTransformer(transformer: ITransformer<IDataSource, Playable>) {
        mPlayerQueueControllerPlugin.setTransformer(transformer)
    }

    /**
     * Previous, next and play with a data source go through the queue-controller plugin rather
     * than to either controller directly.
     */
    override fun playPrevious(operation: Operation?) {
        if (checkInvoke()) {
            mPlayerQueueControllerPlugin.playPrevious(operation)
        }
    }

    override fun playNext(operation: Operation?) {
        if (checkInvoke()) {
            mPlayerQueueControllerPlugin.playNext(operation)
        }
    }

    override fun play(dataSource: IDataSource?, operation: Operation?) {
        if(checkInvoke()){
            mPlayerQueueControllerPlugin.play(dataSource, operation)
        }
    }

    /**
     * Player interceptors and listeners are kept by the player controller, not by this service.
     */
    override fun addMusicPlayerOperationInterceptor(interceptor: IAudioPlayerOperationInterceptor) {
        if (checkInvoke()) {
            mPlayerController.addMusicPlayerOperationInterceptor(interceptor)
        }
    }

    override fun removeMusicPlayerOperationInterceptor(interceptor: IAudioPlayerOperationInterceptor) {
        if (checkInvoke()) {
            mPlayerController.removeMusicPlayerOperationInterceptor(interceptor)
        }
    }

    override fun addMusicPlayerListener(listener: IAudioPlayerListener) {
        if (checkInvoke()) {
            mPlayerController.addMusicPlayerListener(listener)
        }
    }

    override fun removeMusicPlayerListener(listener: IAudioPlayerListener) {
        if (checkInvoke()) {
            mPlayerController.removeMusicPlayerListener(listener)
        }
    }

    // 队列相关
    override fun addMusicQueueOperationInterceptor(interceptor: IMusicQueueOperationInterceptor) {
        // Queue interceptors and listeners are registered on the queue controller.
        if (checkInvoke()) {
            mQueueController.addMusicQueueOperationInterceptor(interceptor)
        }
    }

    override fun removeMusicQueueOperationInterceptor(interceptor: IMusicQueueOperationInterceptor) {
        if (checkInvoke()) {
            mQueueController.removeMusicQueueOperationInterceptor(interceptor)
        }
    }

    override fun addMusicQueueListener(listener: IAudioQueueListener) {
        if (checkInvoke()) {
            mQueueController.addMusicQueueListener(listener)
        }
    }

    override fun removeMusicQueueListener(listener: IAudioQueueListener) {
        if (checkInvoke()) {
            mQueueController.removeMusicQueueListener(listener)
        }
    }

    /**
     * Releases the plugins first, then the queue, then the player, and sets the flag only after
     * all three calls return.
     */
    override fun release() {
        // A second call after a completed release does nothing, so a finished release is never
        // repeated.
        if (mIsReleased) return

        mPluginManager.release()
        mQueueController.release()
        mPlayerController.release()
        mIsReleased = true
    }

    /**
     * Starts false and becomes true only in release(); nothing resets it, so a released instance
     * stays inert.
     */
    private var mIsReleased = false

    /**
     * Returns true while the service has not been released; every gated forward checks it first.
     */
    private fun checkInvoke(): Boolean {
        isReleased()

        return !mIsReleased
    }

    private fun isReleased(): Boolean {
        return mIsReleased
    }

    /**
     * Sits after all field declarations, so every field is set before this is handed to
     * PluginManager; the call passes through addPlugin's release check, which succeeds because
     * mIsReleased is still false.
     */
    init {
        addPlugin(mPlayerQueueControllerPlugin)
    }
}
