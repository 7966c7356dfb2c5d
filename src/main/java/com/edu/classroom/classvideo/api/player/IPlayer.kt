/*
 * Sets out a video player contract: direct controls for surface, data source, play, pause, stop,
 * release and seek, plus RxJava streams for preparation, playing, errors, progress and buffering.
 */
package com.edu.classroom.classvideo.api.player

import android.view.Surface
import com.ss.ttm.player.PlaybackParams
import com.ss.ttvideoengine.DataSource
import io.reactivex.Observable
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

interface IPlayer {

    fun setSurface(surface: Surface)
    fun setPlaybackParams(params: PlaybackParams)
    fun setDataSource(dataSource: DataSource)
    fun play()
    fun pause()
    fun stop()
    fun release()
    /**
     * Seeking is asynchronous, and the returned Completable reports when it ends.
     */
    fun seek(position: Int): Completable
    fun observePrepared(): Observable<Boolean>
    fun observePlaying(): Observable<Boolean>
    /**
     * Errors arrive as PlayerException values that carry the player's what and extra codes.
     */
    fun observeError(): Observable<PlayerException>
    fun observeProgress(): Observable<Int>
    fun observeBufferProgress(): Observable<Int>
    fun observeState(): io.reactivex.subjects.CompletableSubject
    /**
     * Takes a Long position and a caller-chosen time unit, unlike seek's Int position.
     */
    fun seekWithTimeout(position: Long, timeUnit: TimeUnit): Observable<Int>
    fun addDisposable(disposable: io.reactivex.disposables.Disposable)
    fun isPlaying(): Boolean
    val state: Int
    val currentPosition: Int
    val duration: Int
    val bufferPercent: Int
    val videoWidth: Int
    val videoHeight: Int
}
