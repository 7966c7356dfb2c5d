package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Operation

/**
 * The song queue of a player: its playlist, its play mode and the song it is at.
 */
interface IAudioQueue {
    fun setPlaylist(playlist: IPlaylist?)
    fun setPlayMode(playMode: PlayMode)
    fun setCurrentDataSource(dataSource: IDataSource?, operation: Operation? = null)
    fun getPlaylist(): IPlaylist?
    fun getPlayMode(): PlayMode
    fun getCurrent(): IDataSource?
    fun getNext(): IDataSource?
    fun getPrevious(): IDataSource?
    fun canPlay(): Boolean
    fun canPlayNext(): Boolean
    fun canPlayPrev(): Boolean
}
