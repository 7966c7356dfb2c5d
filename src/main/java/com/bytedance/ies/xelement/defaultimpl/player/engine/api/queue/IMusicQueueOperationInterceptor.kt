/*
 * Lets callers rewrite a data source, play mode or playlist before the queue stores it; by default
 * each method returns its input unchanged.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Operation

interface IMusicQueueOperationInterceptor {

    /**
     * 在置入数据源到Queue之前，允许拦截修改数据
     */
    fun processDataSource(dataSource: IDataSource?, operation: Operation? = null): IDataSource? {
        return dataSource
    }

    /**
     * 在置入播放模式到Queue之前，允许拦截修改数据
     */
    fun processPlayMode(playMode: PlayMode): PlayMode {
        return playMode
    }

    /**
     * 在置入播放列表到Queue之前，允许拦截修改数据
     */
    fun processPlaylist(playlist: IPlaylist?): IPlaylist? {
        return playlist
    }
}
