/*
 * Keeps the queue state in three fields: playlist, play mode and the data loader made from that
 * mode. Previous, current and next are answered by asking that loader about the playlist. Each
 * setter runs its value through the interceptors as a chain, stores the result and tells the
 * listeners the stored value, not the one passed in. setCurrentDataSource either moves the
 * playlist's index or replaces the playlist through setPlaylist, so listeners can hear a playlist
 * change before the current-song change.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.IReleasable
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Operation
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IAudioQueue
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IAudioQueueListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IAudioQueueListenerRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IAudioQueueOperationInterceptorRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IDataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IMusicQueueOperationInterceptor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IPlaylist
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.common.MutableSafeCollection
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue.dataloader.MusicQueueDataLoaderFactory

/**
 * The song queue: the playlist, the play mode (which picks the data loader for previous, current
 * and next) and the current song. Each change goes through the interceptors first and is then told
 * to the listeners. A current song not in the playlist becomes a playlist of its own.
 */
class AudioQueueController : IAudioQueue, IAudioQueueListenerRegistry,
    IAudioQueueOperationInterceptorRegistry, IReleasable {

    private val mListeners = MutableSafeCollection<IAudioQueueListener>()
    private val mInterceptors = MutableSafeCollection<IMusicQueueOperationInterceptor>()
    private var mPlaylist: IPlaylist? = null
    private var mPlayMode = PlayMode.SEQUENCE
    /**
     * Built from mPlayMode here and rebuilt together with it in setPlayMode, so the loader always
     * matches the stored mode.
     */
    private var mDataLoader = MusicQueueDataLoaderFactory.create(mPlayMode)

    override fun setPlaylist(playlist: IPlaylist?) {
        var processed = playlist
        // Each interceptor gets the previous one's result; whatever comes out last, null included,
        // becomes the playlist.
        mInterceptors.dispatch { processed = processPlaylist(processed) }
        mPlaylist = processed
        mListeners.dispatch { onPlaylistChanged(processed) }
    }

    override fun setPlayMode(playMode: PlayMode) {
        var processed = playMode
        // The loader below is made from the intercepted mode, so an interceptor that turns
        // LIST_LOOP into SEQUENCE also changes how getNext answers.
        mInterceptors.dispatch { processed = processPlayMode(processed) }
        mPlayMode = processed
        mDataLoader = MusicQueueDataLoaderFactory.create(processed)
        mListeners.dispatch { onPlayModeChanged(processed) }
    }

    override fun setCurrentDataSource(dataSource: IDataSource?, operation: Operation?) {
        var processed = dataSource
        // The operation is handed to each interceptor unchanged; only the data source is chained.
        mInterceptors.dispatch { processed = processDataSource(processed, operation) }
        val source = processed
        if (source != null) {
            val playlist = mPlaylist
            // indexOf compares by equals and returns the first match, so for a song listed twice
            // the earlier position becomes current; no playlist gives -1.
            val index = playlist?.dataSet?.indexOf(source) ?: -1
            if (playlist != null && index >= 0) {
                playlist.currentIndex = index
            } else {
                // Goes through setPlaylist, so playlist interceptors and listeners take part, and
                // listeners hear this playlist change before the current-song event below.
                setPlaylist(com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.SingleSongPlaylist(source))
            }
        }
        // Listeners hear even a null result; in that case the playlist is left as it was.
        mListeners.dispatch { onCurrentDataSourceChanged(source) }
    }

    override fun getPlaylist(): IPlaylist? = mPlaylist

    override fun getPlayMode(): PlayMode = mPlayMode

    /**
     * These answers depend on the loader for the current mode; canPlay, canPlayNext and
     * canPlayPrev only check them for null.
     */
    override fun getCurrent(): IDataSource? = mDataLoader.getCurrent(mPlaylist)

    override fun getNext(): IDataSource? = mDataLoader.getNext(mPlaylist)

    override fun getPrevious(): IDataSource? = mDataLoader.getPrevious(mPlaylist)

    override fun canPlay(): Boolean = getCurrent() != null

    override fun canPlayNext(): Boolean = getNext() != null

    override fun canPlayPrev(): Boolean = getPrevious() != null

    override fun addMusicQueueListener(listener: IAudioQueueListener) {
        mListeners.add(listener)
    }

    override fun removeMusicQueueListener(listener: IAudioQueueListener) {
        mListeners.remove(listener)
    }

    override fun addMusicQueueOperationInterceptor(interceptor: IMusicQueueOperationInterceptor) {
        mInterceptors.add(interceptor)
    }

    override fun removeMusicQueueOperationInterceptor(interceptor: IMusicQueueOperationInterceptor) {
        mInterceptors.remove(interceptor)
    }

    /**
     * Play mode and loader are kept, so a reused queue keeps its mode but starts with no playlist.
     */
    override fun release() {
        mListeners.clear()
        mInterceptors.clear()
        mPlaylist = null
    }
}
