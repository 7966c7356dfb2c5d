/*
 * Wraps a TTVideoEngine as an IPlayer and turns the engine's listener callbacks into RxJava
 * subjects that callers subscribe to. The engine is configured once when it is built, from
 * classroom config and player settings. Its callbacks feed the subjects: prepare completes
 * preparedSubject, first render completes firstFrameSubject, and load, buffering, playback-state
 * and error events are pushed as they come. Position is not pushed by the engine, so the progress
 * streams poll it on a timer. The player owns the current Surface and releases it when it is
 * replaced or when the player is released.
 */
package com.edu.classroom.classvideo.player

import android.content.Context
import android.os.Build
import android.view.Surface
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.classvideo.api.ClassVideoLog
import com.edu.classroom.classvideo.api.player.IPlayer
import com.edu.classroom.classvideo.api.player.PlayerException
import com.edu.classroom.classvideo.api.player.VideoStateException
import com.ss.ttm.player.PlaybackParams
import com.ss.ttvideoengine.DataSource
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.SeekCompletionListener
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener
import com.ss.ttvideoengine.utils.Error
import com.ss.ttvideoengine.utils.TTVideoEngineLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PlayerImpl(private val context: Context) : IPlayer {
    /**
     * The engine is built and configured here, before any of the fields below exist, but the
     * listener only reads those fields when a callback runs.
     */
    private val engine: TTVideoEngine = TTVideoEngine(context.applicationContext, 0).apply {
        TTVideoEngineLog.turnOn(1, 1)
        // Engine options, keyed by TTVideoEngine int option ids
        setIntOption(160, 1)
        setIntOption(4, 0)
        setIntOption(21, 1)
        setIntOption(161, 1024 * 1024 * 1024)
        if (ClassroomConfig.instance.getVodConfig().enableVoiceBeautify()) {
            setIntOption(402, 1)
        }
        val settings = ClassroomSettingsManager.instance.getSettings()
        if (settings.ttPlayerSettings()?.enableCheckAudioPlayHijack() == true) {
            setIntOption(312, 1)
        }
        if (settings.ttPlayerSettings()?.enableOpenAudioTrackPeriod() == true) {
            setIntOption(313, 1)
        }
        // Several steps can each set the resolution, and the last one wins. With TT seek on and
        // long video off, on API 21 or higher, Auto replaces SuperHigh. With long video on, both
        // steps pick Standard. Below API 21 with TT seek on and long video off, Standard is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (settings.ttPlayerSettings()?.enableLongVideo() == true) {
                configResolution(Resolution.Standard)
            } else {
                configResolution(Resolution.SuperHigh)
            }
        } else {
            configResolution(Resolution.Standard)
        }
        if (settings.ttPlayerSettings()?.enableTTSeek() == true) {
            if (settings.ttPlayerSettings()?.enableLongVideo() == true) {
                configResolution(Resolution.Standard)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    configResolution(Resolution.Auto)
                }
            }
            setIntOption(17, 1)
            setIntOption(33, 1)
        }

        setListener(object : VideoEngineListener {
            override fun onPrepare(engine: TTVideoEngine?) {
                ClassVideoLog.i("PlayerImpl-onPrepare:\t Started to prepare.")
            }

            override fun onRenderStart(engine: TTVideoEngine?) {
                ClassVideoLog.i("PlayerImpl-onRenderStart:\t First frame come.")
                // Completing right after the first value means only one first-frame signal is sent
                // per player; any later onNext is ignored by the terminated subject.
                firstFrameSubject.onNext(true)
                firstFrameSubject.onComplete()
            }

            override fun onLoadStateChanged(engine: TTVideoEngine?, loadState: Int) {
                // Emits true only when the engine's load state equals 2, and false for every other
                // state.
                loadingSubject.onNext(loadState == 2)
            }

            override fun onCompletion(engine: TTVideoEngine?) {
                ClassVideoLog.i("PlayerImpl-onCompletion")
                completionSubject.onNext(true)
            }

            override fun onPrepared(engine: TTVideoEngine?) {
                ClassVideoLog.i("PlayerImpl-onPrepared:\t Prepare finish. Duration = ${engine!!.duration}" +
                        " resoulation ${engine!!.currentResolution}")
                // Completes once. Subscribers to observePrepared then get a single true, and the
                // dash-source flag follows the completion.
                preparedSubject.onComplete()
                dashSourceSubject.onNext(engine!!.isDashSource)
            }

            override fun onVideoSizeChanged(engine: TTVideoEngine?, w: Int, h: Int) {
                videoWidth = w
                videoHeight = h
            }

            override fun onVideoStatusException(status: Int) {
                ClassVideoLog.i("PlayerImpl-onVideoStatusException:\t $status")
                // Fails the prepare signal, so observePrepared and observeState subscribers get a
                // VideoStateException carrying the status.
                preparedSubject.onError(VideoStateException(status))
            }

            override fun onError(error: Error?) {
                ClassVideoLog.error("PlayerImpl-Error:\t code = ${error?.code}, des = ${error?.description}" )
                error!!.run {
                    // Errors are delivered only after observeError has created the subject; until
                    // then errorObservable is null and the error is only logged.
                    errorObservable?.onNext(PlayerException(this.code, this.internalCode))
                }
            }

            override fun onPlaybackStateChanged(engine: TTVideoEngine?, playbackState: Int) {
                ClassVideoLog.i("PlayerImpl-onPlaybackStateChanged:\t state = $playbackState")
                playbackStateSubject.onNext(playbackState)
            }

            override fun onStreamChanged(engine: TTVideoEngine?, type: Int) {

            }

            override fun onBufferingUpdate(engine: TTVideoEngine?, percent: Int) {
                bufferingSubject.onNext(percent)
            }
        })
    }
    private lateinit var position : Observable<Int>
    /**
     * Terminates once, through onPrepared or onVideoStatusException, and is shared with
     * observeState.
     */
    private var preparedSubject : CompletableSubject = CompletableSubject.create()
    private val completionSubject = PublishSubject.create<Boolean>()
    private val loadingSubject = BehaviorSubject.create<Boolean>()
    private val firstFrameSubject = BehaviorSubject.create<Boolean>()
    private val bufferingSubject = BehaviorSubject.create<Int>()
    /**
     * Starts as stopped so that subscribers get a state before the engine reports any change.
     */
    private val playbackStateSubject = BehaviorSubject.createDefault(TTVideoEngine.PLAYBACK_STATE_STOPPED)
    private val dashSourceSubject = BehaviorSubject.createDefault(false)
    private val disposables = CompositeDisposable()
    private val playingState = 1
    private val pausedState = 2
    private val pendingState = 3
    private var surface: Surface? = null
    private var errorObservable: PublishSubject<PlayerException>? = null
    override var videoWidth: Int = 0
        private set
    override var videoHeight: Int = 0
        private set

    override fun setDataSource(source: DataSource) {
        engine.setDataSource(source)
    }

    override fun observePrepared(): Observable<Boolean> {
        return preparedSubject.andThen(Observable.just(true))
    }

    override val currentPosition: Int
        get() = engine.currentPlaybackTime

    override val duration: Int
        get() = engine.duration

    fun getPlaybackState(): Int {
        return engine.playbackState
    }

    fun getLoadState(): Int {
        return engine.loadState
    }

    override fun play() {
        ClassVideoLog.i("PlayerImpl-play")
        engine.play()
    }

    override fun pause() {
        ClassVideoLog.i("PlayerImpl-pause")
        engine.pause()
    }

    override val state: Int
        get() = engine.playbackState

    override fun stop() {
        engine.stop()
    }

    /**
     * Reads the last cached buffering percent rather than querying the engine, giving 0 before the
     * first update.
     */
    override val bufferPercent: Int
        get() = bufferingSubject.value ?: 0

    override fun release() {
        ClassVideoLog.i("PlayerImpl-release")
        // Releases the engine, then the owned surface, then disposes and clears any subscriptions
        // registered through addDisposable.
        engine.release()
        surface?.release()
        clearDisposables()
    }

    override fun observePlaying(): Observable<Boolean> {
        return firstFrameSubject
    }

    override fun observeState(): CompletableSubject {
        return preparedSubject
    }

    override fun setSurface(newSurface: Surface) {
        // The player owns each surface passed in, so the previous one is released before the
        // engine switches to the new one.
        surface?.release()
        engine.setSurface(newSurface)
        surface = newSurface
    }

    override fun isPlaying() : Boolean {
         // Returns false while no surface has been set, even if the engine reports that it is
         // playing.
         return surface != null && engine.playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING
    }

    override fun seekWithTimeout(period: Long, unit: TimeUnit): Observable<Int> {
        // The polling stream is built on the first call and then cached, so later calls ignore
        // their arguments. For example, calling with 500 ms and then with 100 ms still polls every
        // 500 ms. Negative positions are dropped, and a value equal to the previous one is not
        // emitted again.
        if (!this::position.isInitialized) {
            position = Observable.interval(period, unit).map{
                engine.currentPlaybackTime
            }.filter {
                it >= 0
            }.distinctUntilChanged()
        }
        return position
    }

    override fun observeProgress(): Observable<Int> {
        // Polls the engine's playback position once a second.
        return Observable.interval(1, TimeUnit.SECONDS).map { engine.currentPlaybackTime }
    }

    override fun seek(time: Int): Completable {
        // Nothing happens until the Completable is subscribed to, and each subscription issues a
        // new seekTo. A failed seek is reported as an error rather than a completion.
        return Completable.create { emitter ->
            engine.seekTo(time, object : SeekCompletionListener {
                override fun onCompletion(status: Boolean) {
                    if (status) {
                        emitter.onComplete()
                    } else {
                        emitter.onError(Exception("seek error"))
                    }
                }
            })
           }
    }

    override fun observeBufferProgress(): Observable<Int> {
        // This is a BehaviorSubject, so a new subscriber first gets the latest buffering percent.
        return bufferingSubject
    }

    override fun setPlaybackParams(params: PlaybackParams) {
        engine.setPlaybackParams(params)
    }

    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clearDisposables() {
        // Uses clear rather than dispose, so the container can still accept new disposables
        // afterwards.
        disposables.clear()
    }

    override fun observeError(): Observable<PlayerException> {
        // The subject is created on the first call and returned to every later caller.
        errorObservable = errorObservable ?: PublishSubject.create()
        return errorObservable!!
    }

    companion object
}
