/*
 * Declares optional callbacks for changes to the playlist, the play mode and the current data
 * source, each of which does nothing by default.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

interface IAudioQueueListener {

    /**
     * 播放队列变化回调
     */
    fun onPlaylistChanged(playlist: IPlaylist?) {

    }

    /**
     * 播放模式变化回调
     */
    fun onPlayModeChanged(playMode: PlayMode) {

    }

    /**
     * 当前数据源变化回调
     */
    fun onCurrentDataSourceChanged(dataSource: IDataSource?) {

    }
}
