/*
 * Chooses the entry-picking loader for a play mode; SINGLE_LOOP and LIST_LOOP get dedicated
 * loaders and any other mode gets the sequence loader.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue.dataloader

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IAudioDataLoader
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode

object MusicQueueDataLoaderFactory {

    fun create(playMode: PlayMode): IAudioDataLoader {
        return when (playMode) {
            PlayMode.SINGLE_LOOP -> SingleLoopDataLoader()
            PlayMode.LIST_LOOP -> ListLoopDataLoader()
            else -> SequenceDataLoader()
        }
    }
}
