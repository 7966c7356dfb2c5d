/*
 * Declares the contract for a classroom video player. Setters configure the source, surface,
 * looping, mute and playback params, and prepare() reports completion through a Completable. The
 * player's state is exposed two ways: synchronous getters, and RxJava Observable streams for
 * errors, position, loading, first frame, buffering and readiness.
 */
package com.edu.classroom.base.player

import android.view.Surface
import com.ss.ttm.player.PlaybackParams
import com.ss.ttvideoengine.DataSource
import com.ss.ttvideoengine.Resolution
import io.reactivex.Observable
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

interface IPlayer {

    fun setStartPosition(startPosition: Int)

    fun setLicenseUrl(url: String)

    fun setVideoId(videoId: String)

    fun prepare(): Completable

    fun start()

    fun pause()

    fun stop()

    fun release()

    fun reset()

    fun seekTo(position: Int)

    /**
     * Errors are delivered on this stream as PlayerException values carrying their what and extra
     * codes.
     */
    fun observeErrors(): Observable<PlayerException>

    fun isPlaying(): Boolean

    fun isPrepared(): Boolean

    fun observeCurrentPosition(): Observable<Int>

    fun setDataSource(source: DataSource)

    fun setSurface(surface: Surface)

    fun setLooping(looping: Boolean)

    fun observeLoading(): Observable<Boolean>

    fun observePlayingState(): Observable<Boolean>

    fun observeFirstFrame(): Observable<Boolean>

    fun getVideoWidth(): Int

    fun getVideoHeight(): Int

    fun getResolution(): Resolution

    fun observeSeekComplete(position: Int): Observable<Boolean>

    fun setMuted(muted: Boolean)

    fun isMuted(): Boolean

    fun bindDisposable(disposable: io.reactivex.disposables.Disposable)

    fun getDuration(): Int

    fun setPlaybackParams(param: PlaybackParams)

    fun getCurrentPosition(): Int

    fun observeBufferProgress(): Observable<Int>

    fun observeProgress(interval: Long, timeUnit: TimeUnit): Observable<Int>

    fun observeReady(): Observable<Boolean>

    /**
     * A CompletableSubject is both source and observer, so callers can subscribe to it or complete
     * it.
     */
    fun getStateSubject(): io.reactivex.subjects.CompletableSubject

    fun observeStateChange(): Observable<Pair<Boolean, Long>>
}
