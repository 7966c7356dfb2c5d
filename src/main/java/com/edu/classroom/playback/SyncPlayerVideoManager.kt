/*
 * Keeps one teacher (main) video and any number of time-windowed student or extra videos playing
 * in step on one recorded timeline. init stores every video's info per uid, sorted by end time,
 * and prepares the teacher player. The teacher's position plus its start time then serves as the
 * clock for every range check. Views asked for through createPlayerViewByUid get a player and
 * TextureView on first use. A 200 ms progress stream from the teacher player then starts, seeks,
 * pauses or drops each student player. start, pause, seek, setPlaySpeed and release fan out to all
 * players and listeners, and a different teacher is only prepared after release clears preloaded.
 */
package com.edu.classroom.playback

import android.content.Context
import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.view.Surface
import android.view.TextureView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.base.player.IPlayer
import com.edu.classroom.base.player.PlayerException
import com.edu.classroom.base.player.PlayerImpl
import com.edu.classroom.base.player.ScalingMode
import com.edu.classroom.base.player.VideoDataSource
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.base.settings.ClassroomTTPlayerSettings
import com.edu.classroom.playback.utils.PlaybackLog
import com.edu.classroom.util.IPlayStatusLog
import com.ss.ttm.player.PlaybackParams
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.utils.TTVideoEngineLog
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max

@ClassroomScope
class SyncPlayerVideoManager(
        private val context: Context,
        private val playStatusLogger: IPlayStatusLog) : IPlaybackVideoProvider, SyncPlayerController {

    @JvmField
    var baseTimestamp = 0L

    /**
     * Main view state; null until init or a first createPlayerViewByUid call, and again after
     * release. Its teacherVideoInfo.startTime anchors the shared timeline.
     */
    private var teacherData: MainViewInfoData? = null

    /**
     * Planned start position, used in place of the teacher's player position until isTeacherReady
     * is set.
     */
    private var enterRoomTime: Int = 0

    /**
     * Set at the end of initTeacher and read again under the class lock in init; volatile so that
     * double-checked read sees a write made on another thread.
     */
    @Volatile
    private var preloaded = false

    //老师的视频是否准备完成
    private var isTeacherReady = false

    /**
     * Only views held here are started, paused, seeked, synced and released; each uid keeps at
     * most one view per vid.
     */
    private val currentStudentsData = hashMapOf<String, ArrayList<ViewInfoData>>()

    private val extraViewData = hashMapOf<String, ArrayList<ViewInfoData>>()

    /**
     * Every known video info per uid, filled by init and sorted by end time; findVideoInfo picks
     * from it.
     */
    private val videoRepoCache = hashMapOf<String, ArrayList<EduVideoInfo>>()

    /**
     * The teacher's prepare chain; it stays null if the teacher has no player, and init hands it
     * back while preparing is still in progress.
     */
    private var initDisposable: Completable? = null

    /**
     * Set when initTeacher begins; the prepare duration is measured from it and it is cleared to 0
     * once reported.
     */
    private var renderStartTime = 0L

    /**
     * Raised by the first-frame stream; reportPlayStatus on error receives it.
     */
    private var firstFrameShown = false

    /**
     * loadStartTime, pausedTotal, pauseStartTime and hasStarted together feed
     * reportVideoPreDuration when the teacher stops; resetFlags clears all but loadStartTime.
     */
    private var loadStartTime = 0L
    private var pausedTotal = 0L
    private var pauseStartTime = 0L
    private var hasStarted = false

    /**
     * Time the teacher prepare finished; start reports the gap to itself once and then zeroes
     * this.
     */
    private var lastReportTime = 0L


    /**
     * 老师或者连麦视频
     */
    override fun createPlayerViewByUid(uid: String, isMyself: Boolean, tag: IPlaybackVideoProvider.VideoTag?): LiveData<TextureView> {

        // Teacher uid, or the local user asking for any other uid, both resolve to the single main
        // view. With no teacherData, any isMyself call creates it under that uid.
        playStatusLogger.log.info(" createPlayerViewByUid $uid  teacherData :${teacherData}  manager hash :${this.hashCode()} " +
                " tag : $tag")

        if (uid == teacherData?.uid || (isMyself && uid != teacherData?.uid)) {

            if (teacherData == null) {

                teacherData = MainViewInfoData(uid)
            }

            // Local copy so the smart-cast non-null value is returned even though the field is
            // mutable.
            val teacherData = teacherData!!
            return teacherData.videoViewLiveData
        }
        // First an existing view whose tag matches; a null tag accepts any view for the uid.
        val stuViewDataList = currentStudentsData[uid]
        //tag的类型不匹配，排除；取第一个命中的
        val studentViewData = stuViewDataList?.firstOrNull { tag == null || tag == it.videoInfo?.tag }
        if (studentViewData != null) {
            return studentViewData.videoViewLiveData
        } else {
            // When no video covers or follows the current position, a fresh ViewInfoData is
            // returned without being stored, so a later call builds another.
            val viewData = ViewInfoData(uid)
            val videoInfo = findVideoInfo(uid, tag)
            //视频信息没有准备好，返回空的视图数据
            if (videoInfo == null) {
                return viewData.videoViewLiveData
            }
            if (stuViewDataList == null) {

                val list = ArrayList<ViewInfoData>()
                currentStudentsData[uid] = list
            }
            // Matching by vid keeps a second player from being bound to a video that already has a
            // view under a different tag.
            if (currentStudentsData[uid]?.find { it.videoInfo?.vid == videoInfo.vid } == null) {
                // isStudent true makes prepareStudentVideo set the data source and sync the player
                // to the teacher at once.
                bindData(viewData, videoInfo, true, isMyself)
                currentStudentsData[uid]?.add(viewData)
            } else {
                return currentStudentsData[uid]!!.find { it.videoInfo?.vid == videoInfo.vid }!!.videoViewLiveData
            }
            return viewData.videoViewLiveData
        }
    }

    /**
     * Two passes: first a video whose window contains the current timeline position, else the
     * first one starting at or after it. Example: teacher startTime 1000, offset 5000 gives 6000;
     * a video [5000, 7000) wins, otherwise one starting at 7000 is chosen ahead of time.
     */
    private fun findVideoInfo(uid: String, tag: IPlaybackVideoProvider.VideoTag?): EduVideoInfo? {
        val videoList = videoRepoCache[uid] ?: return null

        videoList.forEach {
            if (isInVideoRange(teacherData, it) && (tag == it.tag || tag == null)) {
                return it
            }
        }

        // A negative offset is clamped to 0, as in calcTeacherPosition and isInVideoRange.
        val seekOffset = max(getSeekOffset(), 0)

        val videoTs = seekOffset + (teacherData?.teacherVideoInfo?.startTime ?: 0L)

        videoList.forEach {

            if (it.startTime >= videoTs && (tag == it.tag || tag == null)) {
                return it
            }
        }
        return null
    }

    override fun observeVideoError(uid: String, tag: IPlaybackVideoProvider.VideoTag?): LiveData<Boolean>? {

        // Returns the error LiveData of the first stored view whose tag matches, or null when the
        // uid has no stored views.
        val stuViewDataList = currentStudentsData[uid]
        stuViewDataList?.forEach {
            if (tag != null && tag != it.videoInfo?.tag) {
                return@forEach
            }
            return it.errorOccurLiveData
        }
        return null
    }

    /** The teacher's main view counts as open until its video fails. */
    override fun isVideoOpened(uid: String): LiveData<Boolean> {
        // Only the teacher's uid uses the mapped error stream; every other uid gets the interface
        // default.
        val teacher = teacherData?.takeIf { it.uid == uid } ?: return super.isVideoOpened(uid)
        return Transformations.map(teacher.errorOccurLiveData) { !it }
    }

    private val playStatusListeners = mutableListOf<IPlayStatusListener>()

    override fun addPlayStatusListener(statusListener: IPlayStatusListener) {
        // Duplicates are ignored, so a listener receives each callback once.
        if (playStatusListeners.contains(statusListener)) {
            return
        } else {

            playStatusListeners.add(statusListener)
        }
    }

    override fun removePlayStatusListener(statusListener: IPlayStatusListener) {
        playStatusListeners.remove(statusListener)
    }

    /**
     * 初始化老师和学生的视频
     */
    override fun init(teacherVideoInfo: EduVideoInfo,
                      studentVideoInfos: List<EduVideoInfo>,
                      extVideoInfos: List<EduVideoInfo>,
                      enterRoomTime: Int): Completable? {

        playStatusLogger.log.info("init teacher ${teacherVideoInfo.uid}  vid : ${teacherVideoInfo.vid}" +
                " start : ${teacherVideoInfo.startTime}  duration: ${teacherVideoInfo.duration}")

        val teacherList = ArrayList<EduVideoInfo>(1)
        teacherList.add(teacherVideoInfo)
        // The teacher's cached list is replaced; student and extra infos are appended per uid in
        // the next loop.
        videoRepoCache[teacherVideoInfo.uid] = teacherList
        studentVideoInfos.plus(extVideoInfos).forEach {

            var inner = videoRepoCache[it.uid]
            if (inner == null) {
                inner = ArrayList()
                videoRepoCache[it.uid] = inner
            }
            inner.add(it)
            playStatusLogger.log.info("init student ${it.uid}  vid : ${it.vid}" +
                    " start : ${it.startTime}  duration: ${it.duration} tag: ${it.tag}")

        }
        // Sorts by end time (startTime + duration) ascending. The Long difference is mapped to -1,
        // 0 or 1 instead of cast, so large timestamps cannot overflow an Int. Example: ends 5000
        // and 4000 order the 4000 one first.
        videoRepoCache.values.forEach {
            it.sortWith(kotlin.Comparator<EduVideoInfo> { left, right ->
                val diff = (left.startTime + left.duration) - (right.startTime + right.duration)
                when {
                    diff == 0L -> {
                        0
                    }
                    diff > 0L -> {
                        1
                    }
                    else -> {
                        -1
                    }
                }
            })
        }

        //已经提前初始化了，直接设置startTime
        if (preloaded && teacherData?.uid == teacherVideoInfo.uid && teacherData?.teacherVideoInfo?.vid == teacherVideoInfo.vid) {

            playStatusLogger.log.info("init with preload startTime : ${enterRoomTime}")
            teacherData?.player?.setStartPosition(enterRoomTime)

            return if (isTeacherReady) {

                Completable.complete()
            } else {
                initDisposable
            }
        } else if (!preloaded) {

            // Double-checked under the class lock so concurrent callers prepare the teacher only
            // once.
            synchronized(SyncPlayerVideoManager::class) {
                if (!preloaded) {
                    playStatusLogger.log.info("init with no preload startTime : ${enterRoomTime}")

                    initTeacher(teacherVideoInfo, enterRoomTime)
                }
            }
        }
        // If preloaded holds for another teacher, neither branch runs and the previous prepare
        // chain is returned.
        return initDisposable
    }

    /**
     * 拉起主播流
     */
    @Synchronized
    private fun initTeacher(teacher: EduVideoInfo, enterRoomTime: Int) {

        // Start mark for the prepare duration reported in doOnComplete.
        renderStartTime = System.currentTimeMillis()
        this.enterRoomTime = enterRoomTime
        videoRepoCache[teacher.uid] = ArrayList<EduVideoInfo>(1).also {
            it.add(teacher)
        }

        PlaybackLog.info("init teacher ${teacher.uid}  vid : ${teacher.vid}" +
                " start : ${teacher.startTime}  duration: ${teacher.duration} startTime : ${enterRoomTime}")

        if (teacherData == null) {
            teacherData = MainViewInfoData(teacher.uid)
        }
        teacherData?.uid = teacher.uid
        teacherData?.videoInfo = teacher
        teacherData?.teacherVideoInfo = teacher

        // Resolution must be set before bindData, since ensurePlayer applies it only when it
        // creates the player.
        teacherData?.resolution = Resolution.Standard

        // isStudent false: the data source is set but no sync runs, since the teacher is the clock
        // itself.
        bindData(teacherData!!, teacher, false, true)
        bindTeacherObserver(teacherData!!)

        teacherData?.player?.setLooping(false)

        teacherData?.player?.setStartPosition(enterRoomTime)

        //准备的异步回调
        initDisposable = teacherData?.player?.prepare()?.doOnComplete(Action {
            lastReportTime = System.currentTimeMillis()
            playStatusLogger.reportPrepareDuration(0, lastReportTime - renderStartTime)
            renderStartTime = 0L
            playStatusListeners.forEach {

                it.onPrepared(teacher.uid, teacher.duration.toInt(), teacher.startTime)
            }
            teacherData?.player?.also {

                playStatusLogger.reportPlayEvent(it.getResolution().ordinal, teacher.uid, teacher.vid, it.isPrepared(), it.getCurrentPosition())

            }

        })?.doFinally(Action {
            // doFinally runs on completion, error or disposal; from then on getSeekOffset reads
            // the teacher player's position instead of enterRoomTime.
            isTeacherReady = true
        })

        // Set before prepare completes, so a later init takes the preload path and waits on
        // initDisposable.
        preloaded = true
    }

    override fun start() {

        loadStartTime = System.currentTimeMillis()
        // Reports the gap between prepare completion and the first start only once, since
        // lastReportTime is zeroed next.
        if (lastReportTime > 0) {
            playStatusLogger.reportPrepareSuccessDuration(loadStartTime - lastReportTime)
        }
        lastReportTime = 0

        teacherData?.player?.start()

        // Only students whose window contains the current position start now; the rest are started
        // by the progress sync when reached.
        currentStudentsData.values.forEach {

            it.forEach {

                val videoInfo = it.videoInfo
                if (videoInfo != null && isInVideoRange(teacherData, videoInfo)) {

                    playStatusLogger.log.info("start uid : ${it.uid}, player : ${it.player?.hashCode()}")
                    it.player?.start()
                }
            }
        }
        playStatusLogger.onPlayStart()
    }

    /**
     * Clears first-frame and pause accounting; called when the teacher stops (state 0) and on
     * error.
     */
    private fun resetFlags(){
        firstFrameShown = false
        pausedTotal = 0
        pauseStartTime = 0
        hasStarted = false
    }

    override fun setStartTime(enterRoomTime: Int) {

        // The same position is passed unchanged to the teacher and every student player.
        teacherData?.player?.setStartPosition(enterRoomTime)
        currentStudentsData.values.forEach {

            it.forEach {
                it.player?.setStartPosition(enterRoomTime)
            }
        }
    }

    override fun pause() {

        // Marks the pause so the next playing state (1) can add the paused span to pausedTotal.
        pauseStartTime = System.currentTimeMillis()

        teacherData?.player?.pause()
        currentStudentsData.values.forEach {

            it.forEach {

                playStatusLogger.log.info("pause uid : ${it.uid}, vid : ${it.videoInfo?.vid} " +
                        "player : ${it.player?.hashCode()}, manager hash :${this.hashCode()}")
                it.player?.pause()
            }
        }
        playStatusLogger.onPlayPause()
    }

    override fun release() {

        playStatusLogger.log.info("SyncPlayerVideoManager release")
        // Players are reset, then maps, listeners and flags cleared, so the next init prepares a
        // teacher from scratch.
        teacherData?.player?.reset()
        currentStudentsData.values.forEach {

            it.forEach {

                it.player?.reset()
            }
        }
        playStatusListeners.clear()
        currentStudentsData.clear()
        videoRepoCache.clear()
        teacherData = null
        preloaded = false
        isTeacherReady = false
        playStatusLogger.onPlayRelease()
    }

    override fun seek(seekTime: Int) {

        playStatusLogger.log.info("SyncPlayerVideoManager seek")
        // Every player receives the same seekTime; listeners are then told whether the teacher is
        // playing so they can resync.
        teacherData?.player?.observeSeekComplete(seekTime)

        currentStudentsData.values.forEach {

            it.forEach { it.player?.observeSeekComplete(seekTime) }
        }
        playStatusListeners.forEach {
            it.onSeek(seekTime)
            it.resumeSync(teacherData?.player?.isPlaying() == true, seekTime.toLong())
        }
        playStatusLogger.onPlaySeek(seekTime)
    }

    override fun setTeacherMuted(mute: Boolean) {

        teacherData?.player?.setMuted(mute)
    }

    override fun setStudentMuted(uid: String, muted: Boolean, tag: IPlaybackVideoProvider.VideoTag?) {

        val insideViewData = findStudentViewData(uid, tag)
        insideViewData?.player?.setMuted(muted)
    }


    /**
     * Lookup without binding: when nothing matches, it returns either an unstored ViewInfoData
     * with no player or null, and setStudentMuted's safe calls make both a no-op.
     */
    private fun findStudentViewData(uid: String, tag: IPlaybackVideoProvider.VideoTag?): ViewInfoData? {

        val stuViewDataList = currentStudentsData[uid]
        //tag的类型不匹配，排除；取第一个命中的
        val studentViewData = stuViewDataList?.firstOrNull { tag == null || tag == it.videoInfo?.tag }
        if (studentViewData != null) {
            return studentViewData
        } else {
            val viewData = ViewInfoData(uid)
            val videoInfo = findVideoInfo(uid, tag)
            //视频信息没有准备好，返回空的视图数据
            if (videoInfo == null) {
                return viewData
            }
            if (stuViewDataList == null) {

                val list = ArrayList<ViewInfoData>()
                currentStudentsData[uid] = list
            }
            return currentStudentsData[uid]?.find { it.videoInfo?.vid == videoInfo.vid }
        }
    }

    /**
     * Kept so syncStudentPlayer re-applies the speed to every student player, including ones bound
     * later.
     */
    private var playbackSpeed = 1.0f
    override fun setPlaySpeed(speed: Float) {

        val params = PlaybackParams()
        params.setSpeed(speed)

        teacherData?.player?.setPlaybackParams(params)

        currentStudentsData.values.forEach {

            it.forEach {

                it.player?.setPlaybackParams(params)
            }
        }
        playbackSpeed = speed
        playStatusListeners.forEach {

            it.onSpeedChanged(speed)
        }
        playStatusLogger.setPlaySpeed(speed)
    }

    /**
     * 绑定老师流的实时数据监听
     */
    private fun bindTeacherObserver(teacher: MainViewInfoData) {

        // Every subscription is tied to the teacher player through bindDisposable; most deliver on
        // the main thread.
        teacher.player?.apply {

            // true opens a frozen-video interval in the logger, false closes it.
            observePlayingState().observeOn(AndroidSchedulers.mainThread()).subscribe {

                playStatusLogger.log.info("BufferState $it")
                playStatusListeners.forEach { listener -> listener.onBuffering(it) }
                if (it) {
                    playStatusLogger.onVideoFrozenStart(teacher.uid)
                } else {
                    playStatusLogger.onVideoFrozenEnd(teacher.uid)
                }
            }.apply { bindDisposable(this) }

            observeCurrentPosition().observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Int?> {
                playStatusLogger.log.info("playbackState $it")

                //播放状态：1 播放中，2 暂停，0 停止
                when (it) {
                    // Resuming adds the paused span: paused at 10000 ms, resumed at 13000 ms adds
                    // 3000 to pausedTotal.
                    1 -> {
                        if (pauseStartTime > 0) {
                            pausedTotal += System.currentTimeMillis() - pauseStartTime
                            pauseStartTime = 0L
                        }
                        hasStarted = true
                        playStatusListeners.forEach { listener ->
                            listener.onPlaying()
                            listener.resumeSync(true, getSeekOffset().toLong())
                        }
                    }
                    2 -> {
                        pauseStartTime = System.currentTimeMillis()
                    }
                    // This state drops the pause mark without adding it to pausedTotal.
                    3 -> {
                        pauseStartTime = 0L
                    }
                    // Stopped: reports load-to-stop time minus pauses, only if playback started
                    // after a load. Example: load at 0, stop at 60000, paused 3000 gives 57000.
                    0 -> {
                        pauseStartTime = 0L
                        if (loadStartTime > 0 && hasStarted) {
                            playStatusLogger.reportVideoPreDuration(
                                System.currentTimeMillis() - loadStartTime - pausedTotal)
                        }
                        resetFlags()
                    }
                    else -> { }
                }

                // Every state other than 1, unknown ones included, tells listeners onNotPlaying.
                if (it != 1) {
                    playStatusListeners.forEach { listener ->
                        listener.onNotPlaying()
                    }
                }
            }, Consumer<Throwable> {}).apply { bindDisposable(this) }

            observeStateChange().observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Pair<Boolean, Long>> {
                playStatusLogger.log.info("SeekState ${it.first}  ${it.second}")

                playStatusListeners.forEach { listener -> listener.onSeekStateChanged(it.first, it.second) }
            }, Consumer<Throwable> {}).apply { bindDisposable(this) }

            observeReady().observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Boolean> {
                playStatusLogger.log.info("completion $it")
                playStatusLogger.onPlayComplete()
                playStatusListeners.forEach { listener ->
                    listener.onCompletion()
                }
            }, Consumer<Throwable> {}).apply { bindDisposable(this) }

            observeErrors().observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<PlayerException> {
                playStatusLogger.log.info("error ${it.what}  ${it.extra} ${it.msg}")

                // The error report runs once per error, whatever the number of listeners.
                playStatusLogger.reportPlayError(it.what, this.getCurrentPosition(), teacher.uid)
                playStatusListeners.forEach { listener ->
                    listener.onError(it)
                }
                playStatusLogger.reportPlayStatus(it.what, firstFrameShown)
                resetFlags()
            }, Consumer<Throwable> {}).apply { bindDisposable(this) }

            // Every 200 ms tick with a changed position: students in range are synced, others
            // paused, and those ending before the teacher's position are removed and released.
            // Example: position 9000 drops a video ending at 8000 but only pauses one starting at
            // 12000.
            observeProgress(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(Consumer<Int> { progress ->

                currentStudentsData.values.forEach { currentList ->
                    val toRemoves = mutableListOf<ViewInfoData>()
                    currentList.forEach {
                        if (isInVideoRange(teacher, it.videoInfo)) {
                            syncStudentPlayer(it)
                        } else {

                            if (it.player?.isPlaying() == true) {
                                it.player?.pause()
                            }

                            val videoEndTime = it.videoInfo?.endTime ?: 0L
                            if (videoEndTime < calcTeacherPosition()) {

                                toRemoves.add(it)
                            }
                        }
                    }
                    // Removal runs after the loop so the list is not changed while it is being
                    // iterated.
                    toRemoves.forEach {
                        currentList.remove(it)
                        releaseViewData(it)
                    }

                }
                playStatusListeners.forEach { listener ->
                    listener.onProgress(progress)
                }
            }, Consumer<Throwable> {}).apply { bindDisposable(this) }


            observeBufferProgress().observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Int> { percent ->
                playStatusListeners.forEach { listener ->
                    listener.onBufferProgress(percent)
                }
            }, Consumer<Throwable> {}).apply { bindDisposable(this) }

            // Treated as the first frame; its time is measured from start's loadStartTime. Unlike
            // the other streams it is not moved to the main thread.
            observeLoading().subscribe(Consumer<Boolean> {
                playStatusLogger.log.info("First frame come.")
                val firstFrameTime = System.currentTimeMillis() - loadStartTime
                firstFrameShown = true
                //记录一下首帧性能，便于上报， 设置状态标识符，待回调上报
                QualityMonitor.instance.reportVideoPlayResult(true)
                playStatusLogger.reportPrepareStatus(0, firstFrameTime)
            }).apply { bindDisposable(this) }
        }
    }

    /**
     * Absolute timeline position: teacher start time plus the clamped offset, the same sum
     * findVideoInfo and isInVideoRange use.
     */
    private fun calcTeacherPosition(): Long {
        val seekOffset = max(getSeekOffset(), 0)

        val videoTs = seekOffset + (teacherData?.teacherVideoInfo?.startTime ?: 0L)
        return videoTs
    }

    private fun releaseViewData(data: ViewInfoData?) {

        if (data == null) {
            return
        }

        // Stop before reset; the view and player are then nulled so ensurePlayer would create new
        // ones.
        data.player?.also {

            it.stop()
            it.reset()
        }

        data.textureView = null
        data.player = null
    }

    /**
     * 绑定播放者的数据
     */
    private fun bindData(viewData: ViewInfoData,
                         videoInfo: EduVideoInfo,
                         isStudent: Boolean,
                         isTeacher: Boolean) {

        playStatusLogger.log.info("bindData uid ${viewData.uid}  vid : ${videoInfo.vid}")
        viewData.videoInfo = videoInfo

        // The player must exist before prepareStudentVideo uses it.
        ensurePlayer(viewData, isTeacher)
        prepareStudentVideo(viewData, isStudent)
    }

    private fun createEngine(): TTVideoEngine {

        val config = ClassroomConfig.instance
        // Each player gets its own engine; the int options are fixed, and buffering timeout and
        // DNS come from settings, which fall back to defaults when none are configured.
        val engine = TTVideoEngine(config.context, 0)

        TTVideoEngineLog.turnOn(1, if (config.logConfig.enableConsoleLog) 1 else 0)

        engine.setIntOption(28, 2)

        engine.setIntOption(213, 1)

        val ttPlayerBuilder = ClassroomSettingsManager.getCoreSettings().ttPlayerSettings() ?: ClassroomTTPlayerSettings()
        engine.setIntOption(18, ttPlayerBuilder.bufferingTimeout)
        if (config.playerConfig.enableAsyncHttps) {
            engine.setIntOption(400, 1)
        }
        //设置超时时间都是30000ms，超过这个值则超时
        val timeOut = 30000
        engine.setIntOption(9, timeOut)
        engine.setIntOption(9, timeOut)
        engine.setLooping(false)

        //dns策略
        TTVideoEngine.setDNSType(
                ttPlayerBuilder.mainDns,
                ttPlayerBuilder.backupDns)

        if (ttPlayerBuilder.enableSeekEndOptimize) {
            engine.setIntOption(472, 1)
        }

        return engine
    }

    private fun ensurePlayer(viewData: ViewInfoData, isTeacher: Boolean) {

        if (viewData.player == null) {
            playStatusLogger.log.info("isTeacher $isTeacher")
            // Teacher players carry the logger's video id; every other player is labeled
            // "linkmic".
            val playerImpl = PlayerImpl(playStatusLogger.log, createEngine(),
                    if (isTeacher) playStatusLogger.getVideoId() else "linkmic")
            playerImpl.setResolution(viewData.resolution)
            viewData.player = playerImpl

            viewData.textureView = createTextureView(playerImpl, context)

            playerImpl.setScalingMode(ScalingMode.ASPECT_FILL)
        }

        // Recreates the view when a player outlives its TextureView.
        if (viewData.textureView == null) {

            viewData.textureView = createTextureView(viewData.player!!, context)
        }
    }

    private fun prepareStudentVideo(viewData: ViewInfoData, isStudent: Boolean) {

        val videoInfo = viewData.videoInfo ?: return

        viewData.videoInfo = videoInfo
        // The cast holds because ensurePlayer only ever assigns PlayerImpl; the token is set only
        // when non-empty.
        if (!TextUtils.isEmpty(videoInfo.playAuthToken)) {

            (viewData.player as PlayerImpl).engine.setPlayAuthToken(videoInfo.playAuthToken)
        }

        // isPrepared is raised while the data source is set and cleared again before the sync, so
        // syncStudentPlayer's check does not return early here.
        if (viewData.isPrepared) {
            return
        }

        viewData.isPrepared = true

        //需要主动调用setDatasource对视频进行播放
        viewData.player?.also {

            playStatusLogger.log.info("prepareStudentVideo uid : ${viewData.uid} vid : ${videoInfo.vid}," +
                    " player : ${it.hashCode()}")
            val vid = videoInfo.vid
            it.setLicenseUrl(vid)
            it.setDataSource(VideoDataSource(vid))
            viewData.isPrepared = false

            if (isStudent) {

                syncStudentPlayer(viewData)
            }
        }
    }

    /**
     * 同步流程中，播放者要校验
     */
    private fun syncStudentPlayer(viewData: ViewInfoData) {

        teacherData ?: return
        val videoInfo = viewData.videoInfo
        if (!isInVideoRange(teacherData, videoInfo)) {
            return
        }

        videoInfo ?: return

        // Speed is applied on every call, so a speed change reaches players bound after it.
        val params = PlaybackParams()
        params.setSpeed(playbackSpeed)
        viewData.player?.setPlaybackParams(params)

        if (viewData.isPrepared) {
            return
        }

        // Teacher playing: target = teacher start time + offset, measured on the absolute
        // timeline.
        if (teacherData?.player?.isPlaying() == true) {
            val seekOffset = getSeekOffset()
            val videoTs = seekOffset + (teacherData?.teacherVideoInfo?.startTime ?: 0L)

            if (viewData.player?.isPlaying() == true) {
                val cuttentTs = videoInfo.startTime + (viewData.player?.getCurrentPosition() ?: 0)

                // Drift under 1500 ms is tolerated. Example: target 20000, student startTime
                // 15000, position 4200 gives 19200, drift 800, no action; position 3000 gives
                // drift 2000 and a seek to 5000.
                if (abs(videoTs - cuttentTs) < 1500) {
                    return
                }
                viewData.player?.observeSeekComplete((videoTs - videoInfo.startTime).toInt())
            } else {

                // A stopped student starts at the target offset into its own file.
                viewData.player?.setStartPosition((videoTs - videoInfo.startTime).toInt())
                viewData.player?.start()
            }
        } else {

            // While the teacher is not playing, every synced student is held paused.
            viewData.player?.pause()
        }
    }

    /**
     * Half-open window [startTime, startTime + duration): with start 5000 and duration 2000, 6999
     * is inside and 7000 is not. A null argument gives false.
     */
    private fun isInVideoRange(teacherData: MainViewInfoData?,
                               videoInfo: EduVideoInfo?): Boolean {

        if (teacherData == null || videoInfo == null) {
            return false
        }

        //当前视频流的位置
        val seekOffset = max(getSeekOffset(), 0)
        val videoTs = seekOffset + (teacherData.teacherVideoInfo?.startTime ?: 0L)

        val start = videoInfo.startTime
        val end = start + videoInfo.duration

        if (videoTs >= start && videoTs < end) {
            return true
        }

        return false
    }

    private fun getSeekOffset(): Int {

        // Before the teacher is ready, enterRoomTime stands in, so range checks made during init
        // use the planned entry point.
        if (isTeacherReady) {
            return teacherData?.player?.getCurrentPosition() ?: 0
        } else {

            return enterRoomTime
        }
    }

    private fun createTextureView(player: IPlayer, context: Context): TextureView {

        val textureView = TextureView(context)

        val createTime = System.currentTimeMillis()
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            private var currentSurface: Surface? = null

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
                playStatusLogger.log.info("onSurfaceTextureAvailable $surface  time : ${System.currentTimeMillis() - createTime}")
                // The previous Surface is released before a new one wraps the texture, so each
                // view holds at most one.
                currentSurface?.release()
                val newSurface = Surface(surface)
                currentSurface = newSurface
                player.setSurface(newSurface)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
                (player as? PlayerImpl)?.engine?.surface = null
                currentSurface?.release()
                currentSurface = null
                return true
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
            }
        }
        return textureView
    }
}
