package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

/**
 * IPlayerEngineListener 的衍生类
 * 主要包括上层需要感知的状态，比如 粘性的通知 (播放playable改变了)
 */
interface IAudioPlayerListener {
    /**
     * On playable changed
     * 播放实体发生变化时回调
     */
    fun onPlayableChanged(playable: Playable?) {}

    /**
     * 回调播放
     */
    fun onRenderStart() {}

    /**
     * 回调播放器准备
     */
    fun onPrepared() {}

    /**
     * 当 prepare 刚开始时被发出
     */
    fun onPrepare() {}

    /**
     * 当渲染完毕或mediaPlayer播放完毕时回调
     */
    fun onCompletion() {}

    /**
     * 播放时间进度回调
     */
    fun onPlaybackTimeChanged(time: Long) {}

    /**
     * 播放时间进度回调(快速)
     */
    fun onPlaybackTimeChangedFast(time: Long) {}

    /**
     * 回调缓冲进度
     */
    fun onBufferingUpdate(percent: Float) {}

    /**
     * 播放进度发生跳转时回调
     */
    fun onSeekStateChanged(seekState: SeekState) {}

    /**
     * 回调播放状态
     */
    fun onPlaybackStateChanged(currentState: PlaybackState) {}

    /**
     * 回调播放错误
     */
    fun onError(errorCode: ErrorCode) {}

    /**
     * 回调加载状态
     */
    fun onLoadStateChanged(loadingState: LoadingState) {}
}
