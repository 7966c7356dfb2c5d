/*
 * Wraps one video engine as an IPlayer. The constructor installs a single listener whose callbacks
 * push into subjects, and the observe methods hand out those subjects, so readers see engine
 * events without owning the engine's listener. Most control calls go straight to the engine. The
 * prepare result lives in prepareSubject alongside the prepared flag: onPrepared and onError
 * update them, while prepare and reset replace the subject. Subscriptions given to bindDisposable
 * last until release or reset clears them.
 */
package com.edu.classroom.base.player

import android.view.Surface
import com.edu.classroom.base.log.CommonLog
import com.ss.ttm.player.PlaybackParams
import com.ss.ttvideoengine.DataSource
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * [IPlayer] on the video engine. The engine's callbacks come out as streams, read the way the
 * sync player reads them: [observeCurrentPosition] gives the playback state (0 stopped, 1 playing,
 * 2 paused, 3 error), [observePlayingState] whether it stalls, [observeStateChange] the seeks
 * (seeking, position), [observeReady] the completion, [observeLoading] the first frame, and
 * [observeSeekComplete] seeks and answers whether the seek landed. [tag] names the player in logs.
 */
class PlayerImpl(
        private val log: CommonLog,
        val engine: TTVideoEngine,
        private val tag: String) : IPlayer {

    /**
     * Starts at STOPPED, so a subscriber that arrives before any engine callback still gets a
     * state at once.
     */
    private val playbackState = BehaviorSubject.createDefault(TTVideoEngine.PLAYBACK_STATE_STOPPED)
    private val stalled = BehaviorSubject.create<Boolean>()
    private val firstFrame = BehaviorSubject.create<Boolean>()
    /**
     * Completions and errors reach only the subscribers present when they happen; nothing is
     * replayed to later ones.
     */
    private val completion = PublishSubject.create<Boolean>()
    private val errors = PublishSubject.create<PlayerException>()
    private val bufferProgress = BehaviorSubject.create<Int>()
    /**
     * Holds (seeking, position). The (false, 0) default means "no seek" to early subscribers.
     */
    private val seekState = BehaviorSubject.createDefault(Pair(false, 0L))
    /**
     * prepare replaces this after an error and reset replaces it always, so callers should fetch
     * it again through getStateSubject rather than keep an old one.
     */
    private var prepareSubject = CompletableSubject.create()
    private val disposables = CompositeDisposable()
    private var prepared = false
    private var videoWidth = 0
    private var videoHeight = 0
    private var scalingMode = ScalingMode.ASPECT_FIT

    init {
        engine.setListener(object : VideoEngineListener {
            override fun onPrepared(engine: TTVideoEngine) {
                prepared = true
                prepareSubject.onComplete()
            }

            override fun onRenderStart(engine: TTVideoEngine) {
                firstFrame.onNext(true)
            }

            override fun onPlaybackStateChanged(engine: TTVideoEngine, state: Int) {
                playbackState.onNext(state)
            }

            override fun onLoadStateChanged(engine: TTVideoEngine, loadState: Int) {
                // Every load state other than STALLED emits false.
                stalled.onNext(loadState == TTVideoEngine.LOAD_STATE_STALLED)
            }

            override fun onVideoSizeChanged(engine: TTVideoEngine, width: Int, height: Int) {
                videoWidth = width
                videoHeight = height
            }

            override fun onBufferingUpdate(engine: TTVideoEngine, percent: Int) {
                bufferProgress.onNext(percent)
            }

            override fun onCompletion(engine: TTVideoEngine) {
                completion.onNext(true)
            }

            override fun onError(error: com.ss.ttvideoengine.utils.Error?) {
                log.error("player $tag error ${error?.code} ${error?.description}")
                // A null error gives an exception with code -1 and internal code 0.
                val e = PlayerException(error?.code ?: -1, error?.internalCode ?: 0, error?.description)
                // Only a pending prepare is failed. After onPrepared the subject is already
                // complete, and a second onError on a failed subject would go to RxJava's global
                // error handler instead.
                if (!prepared && !prepareSubject.hasThrowable()) prepareSubject.onError(e)
                errors.onNext(e)
            }
        })
    }

    fun setResolution(resolution: Resolution) = engine.configResolution(resolution)

    fun setScalingMode(mode: ScalingMode) {
        scalingMode = mode
    }

    override fun setStartPosition(startPosition: Int) = engine.setStartTime(startPosition)

    override fun setLicenseUrl(url: String) {
        log.info("player $tag license $url")
    }

    override fun setVideoId(videoId: String) = engine.setVideoID(videoId)

    override fun prepare(): Completable {
        // An errored subject is swapped for a fresh one so a retry can succeed. A completed one is
        // kept, so preparing again after success returns an already complete Completable.
        if (prepareSubject.hasThrowable()) prepareSubject = CompletableSubject.create()
        log.info("player $tag prepare")
        engine.prepare()
        return prepareSubject
    }

    override fun start() = engine.play()

    override fun pause() = engine.pause()

    override fun stop() = engine.stop()

    override fun release() {
        // Disposes the bound subscriptions before the engine is released.
        disposables.clear()
        engine.release()
    }

    /** Stops and forgets the video; the player can be given a new one. */
    override fun reset() {
        disposables.clear()
        engine.stop()
        prepared = false
        // A new subject makes the next prepare wait for a new onPrepared instead of replaying the
        // old completion.
        prepareSubject = CompletableSubject.create()
    }

    override fun seekTo(position: Int) {
        // The seek's result stream is dropped here, but seekState still reports the start and end
        // of the seek.
        observeSeekComplete(position)
    }

    override fun observeErrors(): Observable<PlayerException> = errors

    override fun isPlaying(): Boolean = engine.playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING

    override fun isPrepared(): Boolean = prepared

    override fun observeCurrentPosition(): Observable<Int> = playbackState

    override fun setDataSource(source: DataSource) {
        engine.setDataSource(source)
        // A VideoDataSource also hands its id to the engine.
        if (source is VideoDataSource) engine.setVideoID(source.videoId)
    }

    override fun setSurface(surface: Surface) = engine.setSurface(surface)

    override fun setLooping(looping: Boolean) = engine.setLooping(looping)

    override fun observeLoading(): Observable<Boolean> = firstFrame

    override fun observePlayingState(): Observable<Boolean> = stalled

    override fun observeFirstFrame(): Observable<Boolean> = firstFrame

    override fun getVideoWidth(): Int = videoWidth

    override fun getVideoHeight(): Int = videoHeight

    /**
     * Falls back to Standard while the engine reports no resolution.
     */
    override fun getResolution(): Resolution = engine.currentResolution ?: Resolution.Standard

    override fun observeSeekComplete(position: Int): Observable<Boolean> {
        // Returned before the seek ends. A subscriber that arrives after the engine has answered
        // sees only the completion, not the answer.
        val result = BehaviorSubject.create<Boolean>()
        // Example: seeking to 5000 emits (true, 5000) now and (false, 5000) when the engine calls
        // back, whether or not the seek succeeded.
        seekState.onNext(Pair(true, position.toLong()))
        engine.seekTo(position) { success ->
            seekState.onNext(Pair(false, position.toLong()))
            result.onNext(success)
            result.onComplete()
        }
        return result
    }

    override fun setMuted(muted: Boolean) = engine.setIsMute(muted)

    override fun isMuted(): Boolean = engine.isMute

    override fun bindDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun getDuration(): Int = engine.duration

    override fun setPlaybackParams(param: PlaybackParams) = engine.setPlaybackParams(param)

    override fun getCurrentPosition(): Int = engine.currentPlaybackTime

    override fun observeBufferProgress(): Observable<Int> = bufferProgress

    /**
     * Ticks on the main thread and drops the ticks that come while not playing. With 500 ms, a
     * paused player emits nothing and a playing one emits its position twice a second.
     */
    override fun observeProgress(interval: Long, timeUnit: TimeUnit): Observable<Int> =
            Observable.interval(interval, timeUnit, AndroidSchedulers.mainThread())
                    .filter { isPlaying() }
                    .map { getCurrentPosition() }

    override fun observeReady(): Observable<Boolean> = completion

    override fun getStateSubject(): CompletableSubject = prepareSubject

    override fun observeStateChange(): Observable<Pair<Boolean, Long>> = seekState
}
