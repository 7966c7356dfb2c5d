/*
 * Returns the playlist entry before, at or after currentIndex without wrapping, so stepping past
 * either end gives null.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue.dataloader

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IAudioDataLoader
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IDataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IPlaylist

class SequenceDataLoader : IAudioDataLoader {
    override fun getPrevious(playlist: IPlaylist?): IDataSource? {
        // At index 0 this asks for -1, which getOrNull turns into null rather than an exception; a
        // null playlist also gives null.
        return playlist?.dataSet?.getOrNull(playlist.currentIndex - 1)
    }

    override fun getCurrent(playlist: IPlaylist?): IDataSource? {
        return playlist?.dataSet?.getOrNull(playlist.currentIndex)
    }

    override fun getNext(playlist: IPlaylist?): IDataSource? {
        return playlist?.dataSet?.getOrNull(playlist.currentIndex + 1)
    }
}
