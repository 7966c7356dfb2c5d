package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * Picks the previous, current and next song of a playlist for one play mode.
 */
interface IAudioDataLoader {
    fun getPrevious(playlist: IPlaylist?): IDataSource?
    fun getCurrent(playlist: IPlaylist?): IDataSource?
    fun getNext(playlist: IPlaylist?): IDataSource?
}
