/*
 * Picks the previous, current or next entry of a playlist, wrapping past either end so the list
 * loops; a null playlist or an empty data set yields null.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue.dataloader

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IAudioDataLoader
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IDataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IPlaylist

class ListLoopDataLoader : IAudioDataLoader {
    override fun getPrevious(playlist: IPlaylist?): IDataSource? {
        return playlist?.let {
            // From index 0 this wraps to lastIndex: with three items, the previous of index 0 is
            // index 2.
            val index = if (playlist.currentIndex - 1 < 0) playlist.dataSet.lastIndex else playlist.currentIndex - 1
            playlist.dataSet.getOrNull(index)
        }
    }

    override fun getCurrent(playlist: IPlaylist?): IDataSource? {
        return playlist?.dataSet?.getOrNull(playlist.currentIndex)
    }

    override fun getNext(playlist: IPlaylist?): IDataSource? {
        return playlist?.let {
            // Past lastIndex this wraps to 0; on an empty set lastIndex is -1, so index 0 is used
            // and getOrNull returns null.
            val index = if (playlist.currentIndex + 1 > playlist.dataSet.lastIndex) 0 else playlist.currentIndex + 1
            playlist.dataSet.getOrNull(index)
        }
    }
}
