/*
 * Declares the low-level engine contract. A source is set by direct URL, by URL with a cache key,
 * by local path or by a file descriptor range. Playback is then driven by play from a start time,
 * pause, resume, stop, seek and release, and the engine answers state, time and completion
 * queries.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

import java.io.FileDescriptor

interface IMusicPlayerEngine {
    fun play(startPlayTime: Long)
    fun pause()
    fun resume()
    fun stop()
    fun release()

    fun seekToTime(time: Long,listener: OnSeekCompleteListener)
    fun setDirectUrlUseDataLoader(playUrl:String,cacheKey:String)

    fun setLocalURL(localFilePath:String)

    fun setDirectURL(playUrl:String)

    fun setDataSource(fileDescriptor: FileDescriptor, startOffset: Long, declaredLength: Long)

    fun getPlaybackState():PlaybackState

    fun getCurrentPlaybackTime():Long

    fun getDuration():Long

    fun isPlayingCompletion(): Boolean
}
