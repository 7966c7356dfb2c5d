package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

/**
 * 播放器 event 分类
 * 通知类(通过观察者模式分发)
 * @see com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerListener
 */
interface AudioEngineListener {

    /**
     * on render start for current playable
     * 渲染开始，一般用于显示视频的时候 首次打出一帧
     */
    fun onRenderStart(engine: IMusicPlayerEngine) {}

    /**
     * 资源准备完成
     */
    fun onPrepared(engine: IMusicPlayerEngine) {}


    /**
     * 当 prepare 刚开始时被发出
     */
    fun onPrepare(engine: IMusicPlayerEngine) {}

    /**
     * 播放进度变化时抛出的事件
     * @param time 进度
     */
    fun onPlaybackTimeChanged(engine: IMusicPlayerEngine, time: Long) {}

    /**
     * 播放进度变化时抛出的事件(快速)
     * @param time 进度
     */
    fun onPlaybackTimeChangedFast(engine: IMusicPlayerEngine, time: Long) {}

    /**
     * 当渲染完毕或mediaPlayer播放完毕时回调
     */
    fun onCompletion(engine: IMusicPlayerEngine) {}

    /**
     * @param loadingState 加载状态
     */
    fun onLoadStateChanged(engine: IMusicPlayerEngine, loadingState: LoadingState) {}

    /**
     * @param playbackState 对应player的整体状态
     */
    fun onPlaybackStateChanged(engine: IMusicPlayerEngine, playbackState: PlaybackState) {}

    /**
     * 错误回调
     */
    fun onError(errorCode: ErrorCode) {}

    /**
     * 当缓冲进度发生变化的时候回调
     */
    fun onBufferingUpdate(engine: IMusicPlayerEngine, percent: Int) {}

    /**
     *  type 当前的流(指音轨)发生变化了
     */
    fun onStreamChanged(engine: IMusicPlayerEngine, type: Int) {}
}
