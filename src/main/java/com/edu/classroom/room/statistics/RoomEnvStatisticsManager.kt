/*
 * Tracks a user's presence in a classroom and reports it to the server as room-data uploads,
 * together with playback-progress slices, device volume and microphone and camera permission
 * state. Public setters and the app foreground and background calls launch on the main-thread
 * scope. There, handleEventType uses inRoom to decide whether to call the inherited start() or
 * cancelPending() and whether to upload. handleData then drains the slices and switches to the IO
 * dispatcher for reportRoomData. Playback callbacks registered in init grow the current slice, and
 * a seek closes it. A successful upload resets the interval from the response and re-arms a
 * timeout runnable that notifies listeners if no further success arrives.
 */
package com.edu.classroom.room.statistics

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.format.DateUtils
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.base.log.CommonLog
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.permission.PermissionsManager
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.playback.PlayStatusWrapper
import com.edu.classroom.room.RoomEnvStatisticsListener
import com.edu.classroom.room.RoomLog
import edu.drariza.common.ClientType
import edu.drariza.room.RoomDataEquipmentStatus
import edu.drariza.room.RoomDataEventType
import edu.drariza.room.RoomDataOnlineStatusType
import edu.drariza.room.RoomDataRoleType
import edu.drariza.room.RoomDataStatusType
import edu.drariza.room.RoomDataUploadRequest
import edu.drariza.room.RoomDataUploadResponse
import edu.drariza.room.RoomDataUploadType
import edu.drariza.room.VideoDuration
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * roomId goes into every upload request, and playStatusHandler only supplies the progress and seek
 * callbacks registered in init.
 */
@ClassroomScope
class RoomEnvStatisticsManager(
    private val roomId: String,
    private val clientType: ClientType,
    private val playStatusHandler: PlayStatusHandler
) : HeartbeatManager(), IRoomEnvStatisticsManager, CoroutineScope {

    /**
     * Only enter-room sets this and only leave-room clears it, so a repeated enter or leave is
     * ignored and heartbeat or background events before entering upload nothing.
     */
    private var inRoom: Boolean = false
    private var context: Context?
    private var lastUploadTime: Long = 0
    /**
     * Closed slices waiting for the next upload; drainSlices only adds slices whose state is above
     * 0.
     */
    private val userStateSlices = ArrayList<UserStateSlice>()
    // 当前片段
    private var currentSlice: UserStateSlice? = null
    private val progressSubject = PublishSubject.create<Int>()
    /**
     * throttleLast logs at most the latest position per 2-second window, so frequent progress
     * callbacks don't flood the log.
     */
    private val progressDisposable = progressSubject
        .throttleLast(2, TimeUnit.SECONDS)
        .subscribe {
            RoomLog.info("statistics_onProgress_change:$it")
        }
    /**
     * Backs coroutineContext, so every launch in this class runs on the main thread.
     */
    private val coroutineScope: CoroutineScope = MainScope()
    private val disposables: CompositeDisposable = CompositeDisposable()
    // 发送
    private var eventType: RoomDataEventType = RoomDataEventType.RoomDataEventTypeUnknown
    /**
     * Sent as-is in each request until setUploadType changes it.
     */
    private var uploadType: RoomDataUploadType = RoomDataUploadType.RoomDataUploadTypeUnknown
    private var roleType: RoomDataRoleType = RoomDataRoleType.RoomDataRoleTypeUnknown
    /**
     * Assigned directly by setClientType, not inside launch like the other setters.
     */
    private var currentClientType =
        ClientType.ClientTypeUnknown
    /**
     * Starts as foreground; while background, onProgressChanged stops updating slices.
     */
    private var onlineStatusType: RoomDataOnlineStatusType = RoomDataOnlineStatusType.RoomDataOnlineStatusTypeForeground
    // [property]: 执行间隔
    private var heartbeatIntervalMs: Long? = null

    // [property]: 监听
    private var listeners: MutableList<RoomEnvStatisticsListener>? = mutableListOf()

    /**
     * Posts only heartbeatTimeoutRunnable, so clearing all its callbacks cancels just the pending
     * timeout.
     */
    private val heartbeatHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * The default 30 s becomes 30 * 1000 = 30000 ms for setInterval, until a response supplies its
     * own interval.
     */
    init {
        this.context = ClassroomConfig.get().context
        // 默认
        setInterval(30 * DateUtils.SECOND_IN_MILLIS)
        playStatusHandler.onPlayStatusStart(object : PlayStatusWrapper() {
            override fun onProgress(progress: Int) {
                onProgressChanged(progress)
            }

            override fun onSeekFinished(seekWithOutVideo: Boolean, finishSeekTime: Long) {
                onSeek()
            }

        })
    }

    // 设置事件类型
    override fun setEventType(type: RoomDataEventType) {
        RoomLog.info("statistics_set_event_type:${type.ordinal}")
        // Assignment and handling run on the main thread, in the same context as the slice updates
        // they drain.
        launch {
            eventType = type
            handleEventType(type)
        }
    }

    // 设置upload type
    override fun setUploadType(type: RoomDataUploadType) {
        RoomLog.info("statistics_set_upload_type:${type.ordinal}")
        launch {
            this@RoomEnvStatisticsManager.uploadType = type
        }
    }

    // 设置角色type
    override fun setRoleType(type: RoomDataRoleType) {
        RoomLog.info("statistics_set_role_type:${type.ordinal}")
        launch {
            this@RoomEnvStatisticsManager.roleType = type
        }
    }

    // 设置客户端类型
    override fun setClientType(type: ClientType) {
        currentClientType = type
    }

    // 设置app后台
    override fun onAppBackground() {
        RoomLog.info("statistics_set_background")
        launch {
            onlineStatusType =
                RoomDataOnlineStatusType.RoomDataOnlineStatusTypeBackground
            // setEventType launches a second coroutine, so the switch event is handled after this
            // one ends, with the background status already set.
            setEventType(RoomDataEventType.RoomDataEventTypeSwitchBackground)
            RoomLog.logEnterBackground()
        }
    }

    // 设置app前台
    override fun onAppForeground() {
        RoomLog.info("statistics_set_foreground")
        launch {
            onlineStatusType =
                RoomDataOnlineStatusType.RoomDataOnlineStatusTypeForeground
            // Foreground status is restored first, so the switch event reports foreground and
            // progress slices resume.
            setEventType(RoomDataEventType.RoomDataEventTypeSwitchForeground)
            RoomLog.logEnterForeground()
        }
    }

    // 销毁
    override fun destroy() {
        RoomLog.info("statistics_destroy")
        listeners?.clear()
        stop()
        // Drops any pending timeout so listeners cleared above are not called later.
        heartbeatHandler.removeCallbacksAndMessages(null)
    }

    // 设置交互执行间隔
    override fun setHeartbeatIntervalSeconds(seconds: Int) {
        // For example, 45 seconds gives 45000 ms; until this is called, the timeout falls back to
        // 80 s.
        heartbeatIntervalMs = seconds * 1_000L
    }

    // 开始交互
    override fun startHeartbeat() {
        // Arms the first timeout; afterwards each successful upload re-arms it.
        heartbeatHandler.postDelayed(heartbeatTimeoutRunnable, heartbeatIntervalMs ?: 80 * 1_000L)
    }

    // 添加监听
    override fun addListener(listener: RoomEnvStatisticsListener) {
        listeners?.add(listener)
    }

    /**
     * Heartbeat and app-switch events upload only while in the room; enter and leave also flip
     * inRoom, and other types are ignored.
     */
    internal suspend fun handleEventType(type: RoomDataEventType) {
        when (type) {
            RoomDataEventType.RoomDataEventTypeHeartbeat,
            RoomDataEventType.RoomDataEventTypeSwitchBackground,
            RoomDataEventType.RoomDataEventTypeSwitchForeground -> {
                if (inRoom) {
                    start()
                    handleData(type)
                }
            }
            RoomDataEventType.RoomDataEventTypeEnterRoom -> {
                if (!inRoom) {
                    inRoom = true
                    start()
                    handleData(type)
                }
            }
            RoomDataEventType.RoomDataEventTypeLeaveRoom -> {
                if (inRoom) {
                    inRoom = false
                    // Leave cancels pending heartbeats instead of starting them, but still sends
                    // the leave event.
                    cancelPending()
                    handleData(type)
                }
            }
            else -> Unit
        }
    }

    internal suspend fun handleData(type: RoomDataEventType) {
        // Enum values are read on the main thread before the IO switch, so later setter calls
        // cannot change what this upload sends.
        val eventType = RoomDataEventType.fromValue(type.value)
        val uploadType = RoomDataUploadType.fromValue(this.uploadType.value)
        val roleType = RoomDataRoleType.fromValue(this.roleType.value)
        val clientType = ClientType.fromValue(currentClientType.value)
        val onlineStatusType = RoomDataOnlineStatusType.fromValue(this.onlineStatusType.value)
        // Closes the current slice and empties the pending list, so each slice is sent in only one
        // upload.
        val slices = drainSlices(enterNextSlice = true)
        withContext(Dispatchers.IO) {
            reportRoomData(
                eventType,
                uploadType,
                roleType,
                clientType,
                onlineStatusType,
                slices
            )
        }
    }

    private fun reportRoomData(
        event_type: RoomDataEventType,
        upload_type: RoomDataUploadType,
        user_role: RoomDataRoleType,
        client_type: ClientType,
        online_status: RoomDataOnlineStatusType,
        list: List<UserStateSlice>
    ) {
        // Permission state is reported as enable or disable per device, checked at upload time.
        val audioStatus =
            if (PermissionsManager.getInstance().hasPermission(context, "android.permission.RECORD_AUDIO")) {
                RoomDataStatusType.RoomDataStatusTypeEnable
            } else {
                RoomDataStatusType.RoomDataStatusTypeDisable
            }
        val videoStatus =
            if (PermissionsManager.getInstance().hasPermission(context, "android.permission.CAMERA")) {
                RoomDataStatusType.RoomDataStatusTypeEnable
            } else {
                RoomDataStatusType.RoomDataStatusTypeDisable
            }
        val videoDurations = toVideoDurations(list)
        RoomLog.info("statistics_upload_video_duration: ${formatVideoDurations(videoDurations)}")
        // Stays -1 when there is no context or audio service, or when reading the volume throws.
        var volume = -1
        val ctx: Context? = context
        if (ctx != null) {
            val audio = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            if (audio != null) {
                try {
                    val maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    val currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
                    // Percentage of the music stream's maximum, truncated: current 7 of max 15
                    // gives 46.
                    volume = ((currentVolume.toFloat() / maxVolume.toFloat()) * 100).toInt()
                } catch (e1: Exception) {
                    RoomLog.error("statistics_get_volume_error: ${e1.stackTrace}")
                }
            }
        }

        val builder = RoomDataUploadRequest.Builder()
        builder.room_id = roomId
        builder.user_id = ClassroomConfig.get().accountInfo.userId.invoke()
        builder.upload_type = upload_type
        builder.user_role = user_role
        builder.event_type = event_type
        builder.current_timestamp = RealTime.now()
        // Holds the time of the previous call, which is 0 before the first one.
        builder.last_timestamp = lastUploadTime
        builder.equipment_status = RoomDataEquipmentStatus(volume, volume, audioStatus, videoStatus)
        builder.online_status = online_status
        builder.client_type = client_type
        builder.video_duration_list = videoDurations

        // Updated before the check below, so even a call that skips the upload sets it for the
        // next one.
        lastUploadTime = RealTime.now()
        // Without a previous timestamp, only an enter-room event may be uploaded; anything else is
        // logged and dropped.
        if (builder.last_timestamp <= 0 && event_type != RoomDataEventType.RoomDataEventTypeEnterRoom) {
            RoomLog.error("statistics_upload_room_data_param_error $event_type")
            return
        }
        val disposable = IUpdateRoomDataApi.getApi().uploadRoomData(builder.build()).applySchedulers().subscribe(
            Consumer<RoomDataUploadResponse> {
                // A missing or zero interval falls back to 30 s; for example, 20 becomes 20000 ms
                // for setInterval.
                val interval = it.interval?.toLong() ?: 30L
                setInterval((if (interval == 0L) 30L else interval) * 1000)
                listeners?.forEach { listener ->
                    listener?.onHeartBeatSuccess()
                }
                // Every successful upload clears whatever is pending on heartbeatHandler and re-arms the
                // timeout, so listeners only get onHeartBeatTimeOut if no success arrives within
                // heartbeatIntervalMs (80 s by default).
                heartbeatHandler.removeCallbacksAndMessages(null)
                heartbeatHandler.postDelayed(heartbeatTimeoutRunnable, heartbeatIntervalMs ?: 80 * 1_000L)
                RoomLog.info("statistics_upload_room_data_success ${(if (interval != 0L) {
                    interval
                } else {
                    30L
                }) * 1000}")
            },
            UploadFailureLogger.INSTANCE
        )
        disposables.add(disposable)
    }

    /**
     * Each heartbeat tick re-enters setEventType, so it goes through the same inRoom check and
     * upload path.
     */
    override fun handleHeartbeat(message: Message?) {
        RoomLog.info("statistics_handle_heartbeat")
        setEventType(RoomDataEventType.RoomDataEventTypeHeartbeat)
    }

    fun onSeek() {
        RoomLog.info("statistics_onSeek")
        // Closes the current slice into the pending list without emptying it, so the next progress
        // starts a new slice and earlier slices wait for the next upload.
        drainSlices(enterNextSlice = false)
    }

    fun onProgressChanged(currentPosition: Int) {
        progressSubject.onNext(currentPosition)
        // Position 0 is logged but never starts or extends a slice.
        if (currentPosition == 0) {
            return
        }
        if (!isBackground()) {
            // An open slice only has its state moved to the latest position; otherwise a new slice
            // begins here with the current time.
            currentSlice?.let {
                it.state = currentPosition
            } ?: run {
                currentSlice = UserStateSlice(currentPosition, RealTime.now())
            }
        }
    }

    private fun isBackground() =
        onlineStatusType ==
            RoomDataOnlineStatusType.RoomDataOnlineStatusTypeBackground

    /**
     * An unstarted current slice is marked started before being kept, and a slice with state 0 is
     * dropped.
     */
    private fun drainSlices(enterNextSlice: Boolean): List<UserStateSlice> {
        currentSlice?.let {
            if (!it.isStarted()) {
                it.markStarted()
            }
            if (it.state > 0) {
                userStateSlices.add(it)
            }
        }
        currentSlice = null

        // Upload passes a copy and clears the original, while a seek gets the live list back and
        // leaves it filled.
        return if (enterNextSlice) {
            val slices = ArrayList(userStateSlices)
            userStateSlices.clear()
            slices
        } else {
            userStateSlices
        }
    }

    /**
     * Each slice becomes start_pos, end_pos, duration and stay_duration; for example,
     * videoStartTime 1000 and state 5000 give a duration of 4000.
     */
    private fun toVideoDurations(list: List<UserStateSlice>?): List<VideoDuration> {
        val ret = mutableListOf<VideoDuration>()
        list?.forEach {
            ret.add(
                VideoDuration(
                    it.videoStartTime.toLong(),
                    it.state.toLong(),
                    (it.state - it.videoStartTime).toLong(),
                    (it.startedAt - it.ntpStartTime).toInt()
                )
            )
        }
        return ret
    }

    /**
     * Produces the size followed by each entry's four values in braces, or "null" and "empty" for
     * those cases.
     */
    private fun formatVideoDurations(list: List<VideoDuration>?): String {
        if (list == null) {
            return "null"
        }
        if (list.isEmpty()) {
            return "empty"
        }
        val buffer = StringBuffer()
        buffer.append(list.size)
        list.forEach {
            buffer.append(" {${it.start_pos} ${it.end_pos} ${it.duration} ${it.stay_duration}}")
        }
        return buffer.toString()
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * A single shared instance serves as the error consumer for every upload; it only logs the
     * failure.
     */
    private class UploadFailureLogger private constructor() : Consumer<Throwable> {

        override fun accept(it: Throwable) {

            RoomLog.error("statistics_upload_room_data_failed", it)
        }

        companion object {
            val INSTANCE = UploadFailureLogger()
        }
    }

    // 心跳超时
    private val heartbeatTimeoutRunnable: Runnable =
        object : Runnable {
            // Runs only if no successful upload re-arms it within the interval, and notifies every
            // registered listener.
            override fun run() {
                listeners?.forEach {
                    it?.onHeartBeatTimeOut()
                }
            }
        }

}
