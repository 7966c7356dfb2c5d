/*
 * Wraps a TTVideoEngine video player behind the RxPlayer interface, turning the engine's listener
 * callbacks into RxJava streams and completables. The constructor applies engine options from
 * classroom settings and installs one listener that pushes into subjects; the observe methods hand
 * those subjects, or streams mapped from them, to callers. Prepare and seek each return a subject
 * that the listener or the seek callback later terminates, and the preparing and seeking flags
 * block overlapping calls. A surface passed in is released when replaced or on release, which also
 * clears the added disposables.
 */
package com.edu.classroom.playback.player

import android.content.Context
import android.view.Surface
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.settings.ClassroomCoreSettings
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.base.settings.ClassroomTTPlayerSettings
import com.edu.classroom.playback.utils.PlaybackLog
import com.ss.ttvideoengine.DataSource
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener
import com.ss.ttvideoengine.utils.TTVideoEngineLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class RxPlayerImpl3(context: Context) : RxPlayer {
    private val player: TTVideoEngine = TTVideoEngine(context.applicationContext, 0)
    private var surface: Surface? = null
    /**
     * True from the start of prepare until the prepare subject terminates or the engine reports an
     * error; while set, prepare returns the pending subject and seeks are not issued.
     */
    private var preparing = false
    /**
     * Volatile so a change made on one thread is seen by reads on another, such as the position
     * poll's filter.
     */
    @Volatile
    private var seeking = false
    /**
     * Null until the first prepare; replaced by a new subject on each prepare that starts while
     * none is pending.
     */
    private var prepareSubject: CompletableSubject? = null
    private var completionSubject: PublishSubject<Unit> = PublishSubject.create()
    // starts in the stopped playback state
    private var playbackStateSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    /**
     * Holds whether the engine's load state is stalled; it has no value until the first load-state
     * callback.
     */
    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private var bufferingSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    /**
     * Last seek result as (success, target position), starting as (false, 0).
     */
    private var seekStateSubject: BehaviorSubject<Pair<Boolean, Long>> = BehaviorSubject.createDefault(Pair(false, 0L))
    /**
     * Created lazily by observeErrors; errors reported before that are delivered to no one.
     */
    private var errorSubject: PublishSubject<RxPlayerException>? = null
    private var videoId: String = ""
    /**
     * Cached by the first pollPosition call and reused afterwards.
     */
    private var positionObservable: Observable<Int>? = null
    /**
     * Receives true once at first render and then completes.
     */
    private val playingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Holds subscriptions handed in through addDisposable so release can clear them together.
     */
    private val disposables = CompositeDisposable()
  /**
   * Applies all engine options and installs the listener before any data source or prepare call
   * can reach the engine.
   */
  init {
        val settings = ClassroomConfig.getInstance()
        TTVideoEngineLog.turnOn(1, if (settings.logConfig().isLogEnabled()) 1 else 0)
        // engine options are set by their numeric ids
        player.setIntOption(28, 2)
        val coreSettings: ClassroomCoreSettings = ClassroomSettingsManager.getCoreSettings()
        // Falls back to default player settings when the core settings supply none.
        val ttPlayerSettings = coreSettings.ttPlayerSettings() ?: ClassroomTTPlayerSettings()
        if (ttPlayerSettings.useOpenSLAudio()) {
            player.setIntOption(312, 1)
        }
        if (ttPlayerSettings.useGlesRender()) {
            player.setIntOption(313, 1)
        }
        // Accurate seek turns on two engine options together.
        if (ttPlayerSettings.enableAccurateSeek()) {
            player.setIntOption(17, 1)
            player.setIntOption(33, 1)
        }

        player.setIntOption(18, ttPlayerSettings.maxBufferSize())

        if (settings.playerConfig().isEngineOptionEnabled()) {
            player.setIntOption(400, 1)
        }
        player.setIntOption(9, 30000)
        player.setIntOption(9, 30000)
        player.setLooping(false)
        // DNS types are set on the engine class rather than on this instance.
        TTVideoEngine.setDNSType(ttPlayerSettings.mainDnsType(),
                ttPlayerSettings.backupDnsType())
        player.setListener(object : VideoEngineListener {
            override fun onRenderStart(engine: TTVideoEngine?) {
                // Because the subject completes right after its first true, subscribers that
                // arrive after first render get only the completion, not the true value.
                playingSubject.onNext(true)
                playingSubject.onComplete()
            }

            override fun onPrepared(engine: TTVideoEngine?) {
                // Completes whichever subject the latest prepare created; a callback arriving
                // before any prepare does nothing here.
                prepareSubject?.onComplete()
                PlaybackLog.info("prepared: duration = ${player.duration}")
            }

            override fun onPrepare(engine: TTVideoEngine?) {
            }

            override fun onStreamChanged(engine: TTVideoEngine?, type: Int) {
            }

            override fun onVideoSizeChanged(engine: TTVideoEngine?, width: Int, height: Int) {
            }

            // Forwarded as is; observePlaying and isPlaying treat state 1 as playing.
            override fun onPlaybackStateChanged(engine: TTVideoEngine?, playbackState: Int) {
                playbackStateSubject.onNext(playbackState)
            }

            override fun onCompletion(engine: TTVideoEngine?) {
                completionSubject.onNext(Unit)
                PlaybackLog.info("completion")
            }

            // Percent values are replayed to late subscribers through observeBufferProgress.
            override fun onBufferingUpdate(engine: TTVideoEngine?, percent: Int) {
                bufferingSubject.onNext(percent)
            }

            override fun onVideoStatusException(status: Int) {
                // Fails the current prepare subject only while it has not yet terminated.
                val subject = prepareSubject
                // A second terminal event on a CompletableSubject would be routed to the RxJava
                // global error handler, hence the checks.
                if (subject != null && !subject.hasComplete() && !subject.hasThrowable()) {
                    subject.onError(RxVideoStatusException(status))
                }
            }

            override fun onError(error: com.ss.ttvideoengine.utils.Error?) {
                val exception = RxPlayerException(error!!.code, error!!.internalCode)
                // The prepare subject only receives the error while a prepare is pending; the
                // error stream receives it in every case once observeErrors has been called.
                if (preparing) {
                    prepareSubject?.onError(exception)
                }
                errorSubject?.onNext(exception)
                // Clearing the flag lets the next prepare call create a fresh subject instead of
                // returning the failed one.
                preparing = false
                PlaybackLog.error(
                        "error: code = ${error.code}, des = ${error.description}")
            }

            override fun onLoadStateChanged(
                engine: TTVideoEngine?,
                loadState: Int
            ) {
                // load state 2: stalled
                loadingSubject.onNext(loadState == 2)
            }

        })
    }

    fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
    }

    fun isSeeking(): Boolean {
        return seeking
    }

    /**
     * The id also gates setPlaybackRate and seekToCompletable, which do nothing while it is empty.
     */
    override fun setVideoId(vId: String) {
        this.videoId = vId
        player.setVideoID(vId)
    }

    override fun setDataSource(source: DataSource) {
        player.setDataSource(source)
    }

    override fun setPlaybackRate(pos: Int) {
        PlaybackLog.info("set player last position: pos = $pos  vid : $videoId")
        // Without a video id set, the start position is not passed to the engine.
        if (videoId.isEmpty()) {
            return
        }
        player.setStartTime(pos)
    }

    override fun prepare(): Completable {
        // A repeated call while preparing shares the same subject, without the flag-clearing
        // doFinally attached on the first call.
        if (preparing) {
            return prepareSubject!!
        }
        preparing = true
        prepareSubject = CompletableSubject.create()
        PlaybackLog.info("prepare vid : $videoId")
        player.prepare()
        // doFinally runs on completion, error or disposal, so disposing the returned completable
        // also ends the preparing state.
        return prepareSubject!!.doFinally {
            preparing = false
        }
    }

    override fun play() {
        player.play()
    }

    override fun pause() {
        player.pause()
    }

    override fun release() {
        player.releaseAsync()
        surface?.release()
        // clear disposes the added subscriptions but leaves the container usable for later adds.
        clearDisposables()
    }

    override fun seekToCompletable(position: Int): Completable {
        PlaybackLog.info(
                "player seek to $position vid: $videoId  preparing: $preparing  isSeeking : $seeking")
        // During a prepare the seek is dropped and the returned completable emits no terminal
        // event.
        if (preparing) {
            return Completable.create {
            }
        }
        if (!seeking && videoId.isNotEmpty()) {
            // Set before seekTo so a second call arriving before the callback is rejected and the
            // position poll pauses.
            setSeeking(true)
            val result = CompletableSubject.create()
            // The callback records the result in the seek state, clears the flag and only then
            // terminates the result, so subscribers already see seeking as false.
            player.seekTo(position) { success ->
                seekStateSubject.onNext(Pair(success, position.toLong()))
                setSeeking(false)
                if (success) {
                    result.onComplete()
                } else {
                    result.onError(IllegalStateException("seek to $position failed"))
                }
            }
            return result
        }
        // Reached when a seek is already running or no video id is set; as above, the result never
        // terminates.
        return Completable.create {
        }
    }

    override fun setSurface(surface: Surface) {
        player.setSurface(surface)
        // Setting the same surface again keeps it; a different one replaces and releases the
        // previous.
        if (this.surface !== surface) {
            this.surface?.release()
        }
        this.surface = surface
    }

    override fun pollPosition(period: Long, unit: TimeUnit): Observable<Int> {
        // Only the first call's period and unit take effect: if pollPosition(500, MILLISECONDS)
        // runs first, observeCurrentPosition later returns that 500 ms stream rather than a 1 s
        // one.
        if (positionObservable == null) {
            // Each tick moves to the main thread, is skipped unless playing and not seeking, and
            // negative times are dropped; distinctUntilChanged turns readings 1000, 1000, 2000
            // into 1000, 2000.
            positionObservable = Observable.interval(period, unit)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { isPlaying() && !isSeeking() }
                    .map { player.currentPlaybackTime }
                    .filter { it >= 0 }
                    .distinctUntilChanged()
        }
        return positionObservable!!
    }


    fun setScalingMode(mode: ScalingMode) {
        // option 4: scaling mode
        when (mode) {
            ScalingMode.FILL -> player.setIntOption(4,
                    1)
            ScalingMode.ASPECT_FIT -> player.setIntOption(
                    4,
                    0)
            ScalingMode.ASPECT_FILL -> player.setIntOption(
                    4,
                    2)
        }
    }

    override fun getDuration() = player.duration

    override fun observeCurrentPosition(): Observable<Int> = pollPosition(1, TimeUnit.SECONDS)

    /**
     * The playback time is read as each value passes the map, so a late subscriber gets the
     * replayed stalled flag paired with the time at subscription.
     */
    override fun observeBufferingChange(): Observable<Pair<Boolean, Long>> =
            loadingSubject.map { Pair(it, player.currentPlaybackTime.toLong()) }

    /**
     * Lazily creates the shared error stream; every caller gets the same subject.
     */
    override fun observeErrors(): Observable<RxPlayerException> {
        if (errorSubject == null) {
            errorSubject = PublishSubject.create()
        }
        return errorSubject!!
    }

    override fun observeCompletion(): Observable<Unit> = completionSubject

    /**
     * Replays the latest state, so a new subscriber at once gets false for the initial stopped
     * state 0.
     */
    override fun observePlaying(): Observable<Boolean> = playbackStateSubject.map { it == 1 }

    override fun observeBufferProgress(): Observable<Int> {
        return bufferingSubject
    }

    // playback state 1: playing
    override fun isPlaying() = player.playbackState == 1
    /**
     * False before any prepare, while one is pending and after a failed prepare.
     */
    override fun isPrepared(): Boolean = prepareSubject?.hasComplete() == true

    override fun getResolution(): Resolution = player.currentResolution

    override fun getVideoStatus(): Int = player.playbackState


    override fun setMuted(muted: Boolean) {
        player.setIntOption(100,
                if (muted) 1 else 0)
    }

    /**
     * Emits true at most once, at first render, then completes.
     */
    override fun observeReady(): Observable<Boolean> = playingSubject
    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clearDisposables() {
        disposables.clear()
    }

}
