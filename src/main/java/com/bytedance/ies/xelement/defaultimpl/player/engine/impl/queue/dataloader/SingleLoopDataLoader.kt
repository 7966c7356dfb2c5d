/*
 * Looks up the entry before, at or after currentIndex by plain index arithmetic, with no
 * wrap-around.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue.dataloader

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IAudioDataLoader
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IDataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IPlaylist

class SingleLoopDataLoader : IAudioDataLoader {
    override fun getPrevious(playlist: IPlaylist?): IDataSource? {
        // getOrNull returns null for out-of-range indices, so the first entry has no previous and
        // the last has no next; a null playlist also yields null.
        return playlist?.dataSet?.getOrNull(playlist.currentIndex - 1)
    }

    override fun getCurrent(playlist: IPlaylist?): IDataSource? {
        return playlist?.dataSet?.getOrNull(playlist.currentIndex)
    }

    override fun getNext(playlist: IPlaylist?): IDataSource? {
        return playlist?.dataSet?.getOrNull(playlist.currentIndex + 1)
    }
}
