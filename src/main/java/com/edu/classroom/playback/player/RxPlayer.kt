/*
 * Describes a video player in RxJava terms. Preparing and seeking are one-shot actions that can
 * finish or fail, so they return Completable. Playing state, buffering, position, errors,
 * completion and readiness are Observable streams for callers to subscribe to. Setters, play,
 * pause and release act directly, and getters return the current duration, status, resolution and
 * flags.
 */
package com.edu.classroom.playback.player

import android.view.Surface
import com.ss.ttvideoengine.DataSource
import com.ss.ttvideoengine.Resolution
import io.reactivex.Observable
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

interface RxPlayer {

    fun prepare(): Completable

    fun setDataSource(dataSource: DataSource)

    fun setVideoId(vid: String)

    fun setSurface(surface: Surface)

    fun setMuted(muted: Boolean)

    fun play()

    fun pause()

    fun setPlaybackRate(rate: Int)

    fun pollPosition(interval: Long, unit: TimeUnit): Observable<Int>

    fun seekToCompletable(position: Int): Completable

    fun release()

    fun addDisposable(disposable: io.reactivex.disposables.Disposable)

    fun observePlaying(): Observable<Boolean>

    fun observeBufferingChange(): Observable<Pair<Boolean, Long>>

    fun observeBufferProgress(): Observable<Int>

    fun observeCurrentPosition(): Observable<Int>

    fun getDuration(): Int

    fun getVideoStatus(): Int

    fun observeErrors(): Observable<RxPlayerException>

    fun observeCompletion(): Observable<Unit>

    fun observeReady(): Observable<Boolean>

    fun isPlaying(): Boolean

    fun isPrepared(): Boolean

    fun getResolution(): Resolution?

}
