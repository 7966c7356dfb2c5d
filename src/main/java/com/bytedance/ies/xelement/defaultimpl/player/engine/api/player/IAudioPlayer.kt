/*
 * Declares the playback commands, the position and state queries, and the way to set what to play.
 * Each command takes an optional Operation that defaults to null. Seek can report when it finishes
 * through an optional listener.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.IReleasable
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Operation

interface IAudioPlayer : IReleasable, IPlayerEngineFactorySettable, IReasonProvider {
    /**
     * 播放
     */
    fun play(operation: Operation? = null)

    /**
     * 暂停
     */
    fun pause(operation: Operation? = null)

    /**
     * 恢复
     */
    fun resume(operation: Operation? = null)

    /**
     * 停止
     */
    fun stop(operation: Operation? = null)

    /**
     * 播放进度跳转
     * @param currentTime 进度
     */
    fun seek(currentTime: Long, listener: OnSeekCompleteListener? = null)

    /**
     * 获取当前播放的时间
     */
    fun getCurrentPlaybackTime(): Long

    /**
     * 获取音频总时长
     */
    fun getDuration(): Long

    /**
     * 获取播放器的播放状态
     */
    fun getCurrentPlaybackState(): PlaybackState

    /**
     * 设置播放实体
     */
    fun setPlayable(playable: Playable?)

    /**
     * Only defers to the inherited default, which does nothing, so an implementer must override it
     * to keep a factory.
     */
    override fun setPlayerEngineFactory(factory: IPlayerEngineFactory) {
        super.setPlayerEngineFactory(factory)
    }
}
