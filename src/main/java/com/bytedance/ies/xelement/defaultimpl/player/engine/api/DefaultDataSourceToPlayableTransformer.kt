/*
 * Builds a Playable from a queue data source through the callback form; the synchronous form
 * defers to the interface default, which returns null.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.ITransformer
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.Playable
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IDataSource

open class DefaultDataSourceToPlayableTransformer : ITransformer<IDataSource, Playable> {
    override fun transformer(source: IDataSource?): Playable? {
       return  super.transformer(source)
    }

    override fun transformAsync(source: IDataSource?, callback: ((Playable?) -> Unit)?) {
        callback?.invoke(
            source?.let {
                // Only playUrl and localPath carry over, so cacheKey and assetFd stay null; a null
                // source passes null to the callback.
                Playable(it.playUrl, localFilePath = it.localPath)
            } ?: null
        )
    }
}
