/*
 * Drives one video player from incoming media state. handleFsmData maps each media status to a
 * play, pause, load or video-list action, and playActual and pauseActual both go through
 * ensurePlayer, which builds a fresh player whenever the video id changes. createPlayer wires the
 * player's state, first-frame, playback-state, buffering, progress and error streams to logging
 * and monitoring, and hands every subscription to the player's bindDisposable. Timing fields
 * shared by those callbacks are cleared together by resetPlayState. switchVid runs last in each
 * action, so the id checks before it still see the previous currentVid.
 */
package com.edu.classroom.classvideo

import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import com.bytedance.common.utility.Logger
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.player.IPlayer
import com.edu.classroom.base.player.PlayerException
import com.edu.classroom.base.player.PlayerImpl
import com.edu.classroom.base.player.VideoDataSource
import com.edu.classroom.base.player.VideoStateException
import com.edu.classroom.base.rxjava.doOnCostTime
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.classvideo.api.AbsCoreController
import com.edu.classroom.classvideo.api.ClassVideoLog
import com.edu.classroom.classvideo.api.ClassVideoMonitor
import com.edu.classroom.classvideo.api.FSMMediaData
import com.edu.classroom.classvideo.api.IClassVideoView
import com.ss.ttm.player.PlaybackParams
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.json.JSONObject

class CoreController:
  AbsCoreController(), CoroutineScope {

  /**
   * Elapsed-realtime time of the last seek started by seekVideo, or -1 before any seek. seekVideo
   * drops a seek that comes less than 1000 ms after the previous one.
   */
  private var lastSeekTime = -1L

  override var player: IPlayer? = null

  private var view: IClassVideoView? = null

  /**
   * Backs coroutineContext, so coroutines launched on this controller use the main-thread scope.
   */
  private val coroutineScope = MainScope()

  /**
   * Wall-clock time when switchVid last moved to a non-empty id. It is the start point for
   * first-frame latency and for total play duration.
   */
  private var playStartTime = 0L

  /**
   * Elapsed-realtime start of the current player's load. After the first successful report it
   * becomes -1, so later ready signals are not reported.
   */
  private var loadStartTime = 0L

  /**
   * Set by the state subject's success callback and cleared whenever a data source is set.
   * pauseActual only seeks or pauses once it is true.
   */
  private var playerPrepared = false

  /**
   * Set by the first-frame callback. It decides whether buffering is timed and how errors are
   * reported.
   */
  private var firstFrameShown = false

  /**
   * Set on playback state 1. State 0 reports durations only when this is set.
   */
  private var hasPlayed = false

  /**
   * Saved so that each newly created player gets the current speed.
   */
  private var playbackSpeed = 1.0f

  /**
   * Set when pauseActual loads a new source. While it is set, each playback state 1 re-applies the
   * stored media data.
   */
  private var needsResume = false

  private var roomId: String = ""

  /**
   * Built fresh on every access, so each report carries the current roomId and user id.
   */
  private val commonParams: JSONObject
    get() = JSONObject().put("room_id", roomId).put("user_id", ClassroomConfig.get().accountInfo.userId())

  /**
   * Last value from observeCurrentPosition. playActual and pauseActual compare it with 1 and 2 to
   * skip redundant start or pause calls.
   */
  private var playbackState = 0

  /**
   * Wall-clock start of the open state-2 interval, or 0 when none is open.
   */
  private var pauseStartTime = 0L

  /**
   * Sum of closed state-2 intervals, subtracted from wall time when the play duration is reported.
   */
  private var pausedDuration = 0L

  /**
   * Buffering time accumulated after the first frame and reported on state 0.
   */
  private var bufferDuration = 0L

  /**
   * Wall-clock time buffering last started. Before the first frame, the error handler also uses it
   * as the start of the failure duration.
   */
  private var bufferStartTime = 0L

  /**
   * Passing the same id does nothing. A new non-empty id logs a play attempt, restarts
   * playStartTime and clears timing. An empty id, as sent by clearState, only clears currentVid.
   */
  private fun switchVid(vid: String) {
    if (TextUtils.isEmpty(currentVid) || currentVid != vid) {
      videoView?.hideLoading()
      if (!TextUtils.isEmpty(vid)) {
        ClassVideoLog.reportPlayTry(vid, getMediaId())
        playStartTime = System.currentTimeMillis()
        resetPlayState()
      }
      currentVid = vid
    }
  }

  private fun getMediaId() = (mediaData?.mediaId) ?: ""

  override val videoView: IClassVideoView? get() = view

  /**
   * Handled entirely by seekVideo, so nothing happens unless videoId is already current and the
   * media status is 3.
   */
  override fun playVideo(videoId: String, position: Int) {
    seekVideo(videoId, position)
  }

  /**
   * Stored first so createPlayer can re-apply it. When no player exists, only the stored value
   * changes.
   */
  override fun setPlaybackSpeed(speed: Float) {
    playbackSpeed = speed
    player?.let {
      val param = PlaybackParams()
      param.setSpeed(playbackSpeed)
      it.setPlaybackParams(param)
    }
  }

  /**
   * Thresholds in milliseconds. tailGuardMs keeps seek targets that far before the end, and
   * seekDistanceThreshold is the smallest drift that triggers a seek.
   */
  companion object {
    private var tailGuardMs = 1200
    private var seekDistanceThreshold = 1000
  }

  /**
   * Example: with duration 60000, current 10000 and target 30000, the tail check fails, the
   * throttle passes and the distance of 20000 exceeds 1000, so it seeks to 30000. With target
   * 59500 and current 59000, both are within 1200 of the end and the method returns.
   */
  private fun seekVideo(vid: String, justPosition: Int) {
    // Taken before any seek and used only in the success log.
    val currentPosition = player?.getCurrentPosition() ?: 0

    if (TextUtils.equals(vid, currentVid)) {
      if (mediaData?.mediaStatus == 3) {
        val distance = abs(player!!.getCurrentPosition() - justPosition)
        val duration = player!!.getDuration()
        // Both the target and the current position lie in the last tailGuardMs, so no seek is
        // made.
        if (duration - justPosition < tailGuardMs && duration - player!!.getCurrentPosition() < tailGuardMs) {
          ClassVideoLog.debug("CoreController-justPosition:\t Seek from the $justPosition in to last $tailGuardMs")
          return
        }
        if (SystemClock.elapsedRealtime() - lastSeekTime < 1000) {
          ClassVideoLog.debug("CoreController-justPosition:\t Don't reach 1000ms between two seek. So don't seek.")
          return
        }
        // Drift up to seekDistanceThreshold is tolerated without seeking.
        if (distance > seekDistanceThreshold) {
          ClassVideoLog.debug("CoreController-justPosition:\t Distance big enough, $distance > $seekDistanceThreshold, So seek.")
          lastSeekTime = SystemClock.elapsedRealtime()
          // Raised for the duration of the seek. It is cleared 200 ms after completion, or at once
          // on error.
          ignoreState = true
          // Clamps the target before the tail. For example, duration 60000 and target 59500 give
          // 58800.
          val targetPosition = if (justPosition > player!!.getDuration() - tailGuardMs) {
            player!!.getDuration() - tailGuardMs
          } else {
            justPosition
          }
          player!!.observeSeekComplete(targetPosition).doOnCostTime { startTime: Long ->
            ClassVideoMonitor.reportSeek(
              currentVid, justPosition, duration, true,
              startTime.toInt(), commonParams
            )
          }
            .delay(200, TimeUnit.MILLISECONDS)
            .doOnComplete {
              ignoreState = false
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
              ClassVideoLog.debug("CoreController-justPosition:\t Seek success!!! From $currentPosition$justPosition, total distance ${Math.abs(justPosition - currentPosition)}")
            }, {
              ClassVideoLog.error("CoreController-justPosition:\t Seek error. exception【${it.message}")
              it.printStackTrace()
              ignoreState = false
              // After a failed seek, the player is driven back to what the stored status asks for:
              // 3 plays again, 4 pauses at the requested position.
              when (mediaData?.mediaStatus) {
                3 -> {
                  playActual(vid)
                }
                4 -> {
                  pauseActual(vid, justPosition)
                }
              }
              ClassVideoMonitor.reportSeek(
                currentVid, justPosition, duration, false,
                0, commonParams
              )
            })
        }
      }
    }
  }

  /**
   * The second settings block can override the first. With format config on, the standard flag
   * gives Standard, otherwise Auto on Lollipop and above. With format config off, Lollipop and
   * above get Standard or SuperHigh, and older devices get Standard.
   */
  private fun createEngine(): TTVideoEngine {
    val engine = TTVideoEngine(ClassroomConfig.get().appContext, 0)
    engine.setIntOption(160, 1)
    engine.setIntOption(4, 0)

    if (ClassroomConfig.get().playerConfig.enableByteDecoder()) {
      engine.setIntOption(402, 1)
    }

    val settings = ClassroomSettingsManager.getCoreSettings()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (settings.ttPlayerSettings()?.liveCameraStandardResolution() == true) {
        engine.configResolution(Resolution.Standard)
      } else {
        engine.configResolution(Resolution.SuperHigh)
      }
    } else {
      engine.configResolution(Resolution.Standard)
    }

    if (settings.ttPlayerSettings()?.enableFormatConfig() == true) {
      if (settings.ttPlayerSettings()?.liveCameraStandardResolution() == true) {
        engine.configResolution(Resolution.Standard)
      } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          engine.configResolution(Resolution.Auto)
        }
      }
    }

    return engine
  }

  /**
   * Does nothing without a view. Otherwise it builds a player, applies the saved speed and the
   * view's surface if one exists, then subscribes to the player's streams.
   */
  private fun createPlayer() {
    view?.let { v ->
      ClassVideoLog.reportWithState("【Start to new player.】", mediaData, player)
      player = PlayerImpl(ClassVideoLog, createEngine(), "classvideo")
      setPlaybackSpeed(playbackSpeed)
      v.surface?.let {
        player!!.setSurface(it)
      }
      player!!.getStateSubject().subscribe({
        ClassVideoLog.reportWithState("【Player Ready.】", mediaData, player)
        // A successful state subject marks the player ready: load time is reported and pauseActual
        // may now seek.
        reportLoadTime(true, 0)
        playerPrepared = true
      }, {
        // Only a VideoStateException carries a state code to report; other errors are not reported
        // by this handler.
        if (it is VideoStateException) {
          reportLoadTime(false, it.state)
          ClassVideoMonitor.reportError(currentVid, it.state, commonParams)
        }
      }).apply { player!!.bindDisposable(this) }
      player!!.observeLoading()
        .subscribe {
          ClassVideoLog.reportWithState("【First frame comes.】", mediaData, player)
          // Time from switchVid to the first frame. For example, switching at 1000 and the frame
          // at 1800 give 800 ms.
          var getFramePeriod = System.currentTimeMillis() - playStartTime
          firstFrameShown = true
          ClassVideoLog.reportPlayResult(
            currentVid,
            getMediaId(),
            true,
            null,
            getFramePeriod.toInt()
          )
          ESDKMonitor.sendEvent(
            "classroom_video_service",
            JSONObject().put(
              "classvideo_play_status",
              0
            ),
            JSONObject().put(
              "classvideo_first_frame_success_duration",
              getFramePeriod
            )
          )
          view?.showLoading()
        }
        .apply { player!!.bindDisposable(this) }
      player!!.observeCurrentPosition()
        .subscribe { state: Int ->
          ClassVideoLog.reportWithState("【Player current playback state is $state", mediaData, player)
          handlePlayerState(state)
        }
        .apply { player!!.bindDisposable(this) }
      player!!.observePlayingState()
        .subscribe {
          ClassVideoLog.reportWithState(
            "【Player ${if (it) "start" else "stop"} buffering】",
            mediaData,
            player
          )
          // Buffering is timed only after the first frame. Each end of buffering adds the time
          // since bufferStartTime.
          if (firstFrameShown) {
            if (it) {
              bufferStartTime = System.currentTimeMillis()
            } else {
              if (bufferStartTime > 0) {
                bufferDuration += (System.currentTimeMillis() - bufferStartTime)
              }
            }
          }
        }
        .let { player?.bindDisposable(it) }
      // Position is sampled every 2000 ms and only logged.
      player!!.observeProgress(2000, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          ClassVideoLog.logWithState("【Player current position is $it", mediaData, player)
        }
        .let { player!!.bindDisposable(it) }
      // Buffer progress reaches the view on the main thread.
      player!!.observeBufferProgress()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { setProgress(it) }
        .let { player?.bindDisposable(it) }
      player!!.observeErrors()
        .subscribe { e: PlayerException ->
          if (firstFrameShown) {
            ClassVideoLog.reportPlayError(
              currentVid,
              getMediaId(),
              e.code
            )
            ESDKMonitor.sendEvent(
              "classroom_video_service",
              JSONObject().put("classvideo_play_success_then_error", e.code),
              null
            )
            ClassVideoLog.debug("classvideo_play_success_then_error ${e.code}")
          } else {
            if (bufferStartTime > 0) {
              ClassVideoLog.reportPlayResult(
                currentVid,
                getMediaId(),
                false,
                e.code
              )
              var getFramePeriod = System.currentTimeMillis() - bufferStartTime
              ESDKMonitor.sendEvent(
                "classroom_video_service",
                JSONObject().put(
                  "classvideo_play_status",
                  e.code
                ),
                JSONObject().put(
                  "classvideo_first_frame_fail_duration",
                  getFramePeriod
                )
              )
              ClassVideoLog.debug("classvideo_play_status ${e.code}")
            }
          }
          // Clears timing after any error, so a later state 0 reports nothing for the failed
          // session.
          resetPlayState()
          ClassVideoLog.error("Exception from TTengine ${e.message}.", e)
          ClassVideoMonitor.reportError(currentVid, e.code, commonParams)
        }.let { player!!.bindDisposable(it) }
      // Load timing starts here, and the new player counts as unprepared until its state subject
      // succeeds.
      loadStartTime = SystemClock.elapsedRealtime()
      playerPrepared = false
    }
  }

  /**
   * playStartTime is not cleared here because switchVid sets it just before calling this.
   */
  private fun resetPlayState() {
    firstFrameShown = false
    pausedDuration = 0
    pauseStartTime = 0
    bufferDuration = 0
    bufferStartTime = 0
    hasPlayed = false
  }

  private fun handlePlayerState(playbackState: Int) {
    this.playbackState = playbackState
    // On state 1, re-runs handleFsmData with the stored media data and playFromBeginning false,
    // which turns off the view adjustment in pauseActual.
    if (playbackState == 1 && needsResume) {
      //恢复数据
      handleFsmData(mediaData, false)?.subscribe()
    }
    when (playbackState) {
      2 -> {
        pauseStartTime = System.currentTimeMillis()
      }
      // Closes an open pause interval. For example, pausing at 5000 and resuming at 8000 add 3000.
      1 -> {
        if (pauseStartTime > 0) {
          pausedDuration += (System.currentTimeMillis() - pauseStartTime)
          pauseStartTime = 0
        }
        hasPlayed = true
      }
      3 -> {
        pauseStartTime = 0
      }
      // Reports only if the session has played: wall time since playStartTime minus pauses, then
      // buffering. For example, start 0, now 60000 and 10000 paused give 50000.
      0 -> {
        pauseStartTime = 0
        if (playStartTime > 0 && hasPlayed) {
          val realPlayDuration = System.currentTimeMillis() - playStartTime - pausedDuration
          ESDKMonitor.sendEvent(
            "classroom_video_service",
            null,
            JSONObject().put(
              "classvideo_play_duration",
              realPlayDuration
            )
          )
          ESDKMonitor.sendEvent(
            "classroom_video_service",
            null,
            JSONObject().put(
              "classvideo_buffer_duration",
              bufferDuration
            )
          )
          resetPlayState()
        }
      }
    }
  }

  /**
   * Failures are sent with zero duration and leave the timer running. A success is sent once per
   * player, and only if it took under 10000 ms.
   */
  private fun reportLoadTime(success: Boolean, errorCode: Int) {
    if (loadStartTime == -1L) {
      return
    }
    if (!success) {
      ClassVideoMonitor.reportFirstFrameResult(currentVid, 0, false, errorCode, commonParams)
      return
    }
    val duration = SystemClock.elapsedRealtime() - loadStartTime
    loadStartTime = -1L
    if (duration < 10000) {
      ClassVideoMonitor.reportFirstFrameResult(currentVid, duration, true, errorCode, commonParams)
    }
  }

  /**
   * Returns null for null data. Otherwise it returns a Completable that acts only when subscribed:
   * 3 plays, 4 pauses with playFromBeginning as the adjust flag, 5 loads, and 1 applies the video
   * list; any other status just completes.
   */
  override fun handleFsmData(data: FSMMediaData?, playFromBeginning: Boolean): Completable? {
    Logger.d(
      "CoreController",
      "Receive FsmData: ${data?.let { "[status] = ${it.mediaStatus}${it.identifier}; [progress] = ${it.playProgress}" }
        ?: "empty"}"
    )

    if (data == null) {
      return null
    }
    val status = data.mediaStatus
    val vid = data.identifier
    val progress = data.playProgress

    // a paused controller turns a play status into a pause status
    val finalStatus = if (isPaused && status == 3) {
      // The stored media data is rewritten too, so later pausePlayback and resumePlayback calls
      // see status 4.
      mediaData?.mediaStatus = 4
      4
    } else {
      status
    }

    return Completable.create { emitter ->
      when (finalStatus) {
        3 -> playActual(vid)
        // Statuses 4 and 5 assert a non-null identifier.
        4 -> pauseActual(vid!!, progress, playFromBeginning)
        5 -> loadVideo(vid!!, progress)
        1 -> applyVideoList(data.stringList)
      }
      emitter.onComplete()
    }
  }

  /**
   * Gives the URL list to the view and pauses any existing player.
   */
  private fun applyVideoList(list: List<String>) {
    view?.setVideoUrls(list)
    player?.pause()
  }

  /**
   * Pauses at the progress position. pauseActual turns looping off, and this then turns it back
   * on.
   */
  private fun loadVideo(vid: String, playProgress: Int) {
    pauseActual(vid, playProgress)
    ClassVideoLog.debug("controller - loading")
    view?.setLooping(true)
  }

  /**
   * The same id only calls start when the last state is not 1. A first or different id sets a new
   * data source, starts it and marks the player unprepared.
   */
  private fun playActual(vid: String) {
    ClassVideoLog.debug("CoreController-playActual:\t Play vid $vid")
    ensurePlayer(vid)
    view?.setLooping(false)
    view?.onDestroy()
    if (TextUtils.isEmpty(currentVid) || TextUtils.equals(currentVid, vid)) {
      if (TextUtils.isEmpty(currentVid)) {
        player?.setDataSource(VideoDataSource(vid))
        player!!.start()
        playerPrepared = false
        ClassVideoLog.debug("CoreController-playActual:\t Play with vid $vid,previous vid is empty")
      } else {
        if (playbackState != 1) {
          ClassVideoLog.debug("CoreController-playActual:\t Play with vid $vid, previous not playing")
          player!!.start()
        }
      }
    } else {
      player?.setDataSource(VideoDataSource(vid))
      player!!.start()
      playerPrepared = false
      ClassVideoLog.debug("CoreController-playActual:\t Play with vid $vid,previous vid is $currentVid")
    }
    switchVid(vid)
  }

  /**
   * A new source is started with needsResume set and returns early while unprepared. Once
   * prepared, it seeks if the position differs, clamped like seekVideo (duration 60000 and
   * position 59000 give 58800); if the position matches, it pauses unless the last state was 2.
   */
  private fun pauseActual(vid: String, position: Int, adjust: Boolean = true) {
    ClassVideoLog.debug("CoreController-pauseActual:\t pause vid $vid ,pausePosition $position")
    // adjust is the playFromBeginning flag from handleFsmData. When it is false, the view's
    // looping and prepare are left untouched.
    if (adjust) {
      view?.setLooping(false)
      view?.prepare()
    }
    ensurePlayer(vid)
    if (TextUtils.isEmpty(currentVid) || TextUtils.equals(currentVid, vid)) {
      if (TextUtils.isEmpty(currentVid)) {
        player?.setDataSource(VideoDataSource(vid))
        player!!.start()
        playerPrepared = false
        needsResume = true
        ClassVideoLog.debug("CoreController-pauseActual:\t pause with vid $vid ,previous vid empty ,pausePosition $position")
      }
    } else {
      player?.setDataSource(VideoDataSource(vid))
      player!!.start()
      playerPrepared = false
      needsResume = true
      ClassVideoLog.debug("CoreController-pauseActual:\t pause with vid $vid ,previous vid $currentVid ,pausePosition $position")
    }

    switchVid(vid)
    if (!playerPrepared) {
      ClassVideoLog.debug("CoreController-pauseActual:\t pause - !playerPrepared - return")
      return
    }
    if (player!!.getCurrentPosition() != position) {
      player!!.pause()
      var videoDuration = player!!.getDuration()
      ClassVideoLog.debug("CoreController-pauseActual:\t pause and seek to $position - currentPosition ${player!!.getCurrentPosition()} - videoDuration - $videoDuration")
      val targetPosition = if (position > videoDuration - tailGuardMs) {
        ClassVideoLog.debug("CoreController-pauseActual:\t pause in position can't seek,we adjust position myself ")
        videoDuration - tailGuardMs
      } else {
        position
      }
      player!!.observeSeekComplete(targetPosition).subscribe({

      }, {
        ClassVideoLog.error("CoreController-pauseActual:\t seek error", it)
      })
    } else {
      if (playbackState != 2) {
        ClassVideoLog.debug("CoreController-pauseActual:\t pause - 2")
        player!!.pause()
      }
    }
  }

  /**
   * Replaces the player, stopping and resetting the old one, whenever vid differs from a non-empty
   * currentVid. With an empty currentVid, only a missing player is built. With the same id, the
   * existing player is kept.
   */
  private fun ensurePlayer(vid: String) {
    if (!isViewReady()) {
      view?.show()
    }
    if (TextUtils.isEmpty(currentVid) || TextUtils.equals(currentVid, vid)) {
      if (TextUtils.isEmpty(currentVid) && player == null) {
        createPlayer()
      }
    } else {
      if (player != null) {
        player!!.stop()
        player!!.reset()
      }
      createPlayer()
    }
  }

  private fun setProgress(progress: Int) {
    view?.setProgress(progress)
  }

  /**
   * Acts only when a video is current, state data exists and the stored status is 3.
   */
  override fun pausePlayback() {
    if (!TextUtils.isEmpty(currentVid) && hasStateData) {
      if (mediaData?.mediaStatus == 3) {
        player?.run { pause() }
      }
    }
  }

  /**
   * Restarts for statuses 1 and 3; a status of 4 stays paused.
   */
  override fun resumePlayback() {
    if (!TextUtils.isEmpty(currentVid) && hasStateData) {
      when (mediaData?.mediaStatus) {
        1, 3 -> player?.run { start() }
      }
    }
  }

  /**
   * The view is hidden only on release. With a player present, it is stopped, reset and dropped,
   * and currentVid is cleared, so the next action treats its id as new.
   */
  override fun clearState(release: Boolean) {
    super.clearState(release)
    if (release) {
      view?.hide()
    }

    player?.let {
      it.stop()
      it.reset()
      player = null
      // 移除currentVid记录
      switchVid("")
      ClassVideoLog.debug("CoreController-close:\t stop current vid $currentVid")
    }
  }

  override val coroutineContext: CoroutineContext
    get() = coroutineScope.coroutineContext
}
