package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.plugin

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.DefaultDataSourceToPlayableTransformer
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.IAudioPlayerQueueController
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.ITransformer
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Operation
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.Playable
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.plugin.AbsAudioPlugin
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IDataSource

/**
 * Plays songs of the queue on the player: the song becomes the queue's current one, the
 * transformer turns it into a playable, and the player plays it. When a song has played to its
 * end, the next one of the queue (by its play mode) follows.
 */
class AudioPlayerQueueControllerPlugin : AbsAudioPlugin(), IAudioPlayerQueueController {

    private var mTransformer: ITransformer<IDataSource, Playable> = DefaultDataSourceToPlayableTransformer()

    override fun setTransformer(transformer: ITransformer<IDataSource, Playable>) {
        mTransformer = transformer
    }

    override fun playPrevious(operation: Operation?) {
        play(mAttachInfo?.playerService?.getPrevious(), operation)
    }

    override fun playNext(operation: Operation?) {
        play(mAttachInfo?.playerService?.getNext(), operation)
    }

    override fun play(dataSource: IDataSource?, operation: Operation?) {
        val service = mAttachInfo?.playerService ?: return
        dataSource ?: return
        service.setCurrentDataSource(dataSource, operation)
        mTransformer.transformAsync(dataSource) { playable ->
            // A song changed again while it was being turned into a playable is not played.
            if (playable != null && service.getCurrent() == dataSource) {
                service.setPlayable(playable)
                service.play(operation)
            }
        }
    }

    override fun onCompletion() {
        val service = mAttachInfo?.playerService ?: return
        if (service.canPlayNext()) {
            playNext(Operation("completion"))
        }
    }
}
