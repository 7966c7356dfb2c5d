package com.bytedance.ies.xelement.defaultimpl.player.engine.api

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.ITransformer
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Operation
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.Playable
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IDataSource

/**
 * Plays songs of the queue: the given one, the next or the previous; the transformer turns a song
 * into what the player plays.
 */
interface IAudioPlayerQueueController {
    fun setTransformer(transformer: ITransformer<IDataSource, Playable>)
    fun playPrevious(operation: Operation? = null)
    fun playNext(operation: Operation? = null)
    fun play(dataSource: IDataSource?, operation: Operation? = null)
}
