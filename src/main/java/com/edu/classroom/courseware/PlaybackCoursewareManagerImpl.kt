/*
 * Keeps playback courseware in step with the recorded class by restoring interactive and Cocos
 * page state from stored "interactive_status" messages. pause() registers a play-status wrapper
 * and a room listener, which track the teacher start time and the playback offset, and it starts
 * observing keynote pages. When a page with a positive sequence id is re-emitted, the status
 * message at start time plus offset is fetched on the IO dispatcher and dispatched. Dispatching
 * records its seq_id, and release() unregisters the wrapper and observer and cancels pending
 * fetches.
 */
package com.edu.classroom.courseware

import androidx.lifecycle.Observer
import com.bytedance.common.utility.Logger
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.courseware.api.interactive.isInteractiveFile
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.ICocosPrepareStateListener
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.message.MessageProvider
import com.edu.classroom.playback.PlayStatusWrapper
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.RoomManager
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.room.module.PlaybackRoomInfo
import edu.drariza.page.FileType
import edu.drariza.page.InteractiveStatusInfo
import edu.drariza.page.SyncDataType
import io.reactivex.Completable
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * 回放课件管理
 */
@ClassroomScope
internal class PlaybackCoursewareManagerImpl(
    roomId: String,
    playStatusHandler: PlayStatusHandler,
    roomManager: RoomManager
) : BaseCoursewareManagerImpl(roomId, roomManager), CoroutineScope {

    lateinit var messageProvider: MessageProvider
        @Inject set

    private var teacherStartTime: Long = 0L   // 老师开课的初始时间
    private var playOffset: Long = 0L //播放偏移量
    private var currentPage: KeynotePage? = null
    /**
     * Holds the seq_id of the status last dispatched or recovered, and the page observer compares
     * against it to decide whether a new sync is needed.
     */
    private var lastSequenceId: Long? = null
    /**
     * Because coroutineContext comes from a MainScope, every launch here starts on the main
     * thread; release() cancels only its children, so later launches still run.
     */
    private val scope = MainScope()
    private var roomListenerAdded = false

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val playbackRoomId: String = roomId
    private var playStatusHandler: PlayStatusHandler = playStatusHandler
    private val playbackRoomManager = roomManager
    private val playStatusWrapper = object : PlayStatusWrapper() {
        override fun onPlayStart(teacherId: String, index: Int, time: Long) {
            teacherStartTime = time
        }

        override fun onPlayProgress(index: Int) {
            super.onPlayProgress(index)
            // The progress index is stored as the elapsed offset, and the fetch adds it to
            // teacherStartTime to get the lookup time.
            playOffset = index.toLong()
        }

        override fun onPlaySeek(flag: Boolean, time: Long) {
            super.onPlaySeek(flag, time)
            playOffset = time
            // Clearing the id after a seek means the next qualifying page event syncs even if its
            // seq id matches the old one.
            lastSequenceId = null
        }

        override fun onPlayReset() {
            super.onPlayReset()
            playOffset = 0L
        }
    }


    /**
     * Cocos pages use cocosSeqId and interactive pages use interactiveSeqId; any other page gets
     * 0, so it never triggers a sync.
     */
    private val pageObserver = Observer<KeynotePage> {
        val seqId: Long = when {
            it?.pageType == FileType.FileTypeCocos -> {
                it.cocosSeqId
            }
            isInteractiveFile(it?.pageType) && it != null -> {
                it.interactiveSeqId
            }
            else -> 0L
        }
        Logger.d(
            "PlaybackCoursewareManager",
            "init lastSequenceId:$lastSequenceId, new SeqId:$seqId, fileType:${it?.pageType}"
        )
        if (seqId > 0) {
            // A sync happens only when the same page is emitted again with a new id. For example,
            // if lastSequenceId is 5 and the current page returns with seq id 7, it syncs; with 5
            // it does nothing. The first emission of a different page only updates currentPage.
            if ((lastSequenceId == null || seqId != lastSequenceId) && it == currentPage) {
                syncCurrentStatusMessage()
            }
        }
        currentPage = it
    }

    override fun addCocosPrepareStateListener(listener: ICocosPrepareStateListener) {
        super.addCocosPrepareStateListener(listener)
    }

    override fun dispatchInteractiveStatus(info: InteractiveStatusInfo?) {
        super.dispatchInteractiveStatus(info)
        // A null info clears the remembered id, so the next qualifying page event will sync again.
        lastSequenceId = info?.seq_id
    }

    /**
     * Fetches the latest status and passes it to the callback on the main thread without
     * dispatching it. A non-null result only updates lastSequenceId, and a failure is reported as
     * (null, error).
     */
    fun recoveryInteractiveStatus(
        callback: (InteractiveStatusInfo?, Throwable?) -> Unit
    ) {
        launch {
            try {
                val info = getLatestInteractiveStatusMessageAsync()
                if (info != null) {
                    lastSequenceId = info.seq_id
                }
                callback(info, null)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(null, e)
            }
        }
    }

    private suspend fun getLatestInteractiveStatusMessageAsync(): InteractiveStatusInfo? {
        // The lookup time is absolute, for example start 1000 plus offset 250 gives 1250.
        val currentTime = (playOffset + teacherStartTime)
        var lastMessage: InteractiveStatusInfo? = null
        CoursewareLog.info("PlaybackCoursewareManager getLatestInteractiveStatusMessageAsync currentTime:$currentTime")
        try {
            lastMessage = withContext(Dispatchers.IO) {
                // Decided once before paging, this picks whether only Cocos-type messages or only
                // non-Cocos messages count as a match.
                val isCocos = keynotePageLiveData.value?.pageType == FileType.FileTypeCocos
                val count = 50
                var offset = 0
                var messages = messageProvider.fetchMessages(
                    "interactive_status",
                    currentTime,
                    count,
                    offset
                )
                while (messages.isNullOrEmpty().not()) {
                    // firstOrNull decodes messages in order and stops at the first match, so
                    // lastMessage ends up as the matched status.
                    val message = messages?.firstOrNull {
                        val info = InteractiveStatusInfo.ADAPTER.decode(it!!.payloadPb)
                        lastMessage = info
                        if (isCocos) {
                            info.sync_data_type == SyncDataType.SyncDataTypeCocos
                        } else {
                            info.sync_data_type != SyncDataType.SyncDataTypeCocos
                        }
                    }
                    if (message != null) {
                        break
                    }
                    offset += count
                    // When a batch of 50 has no match, this reset stops a non-matching decode from
                    // being returned; the next batch then starts at offset 50, 100, and so on. An
                    // empty or null batch ends the loop with null.
                    lastMessage = null
                    messages = messageProvider.fetchMessages(
                        "interactive_status",
                        currentTime,
                        count,
                        offset
                    )
                }
                return@withContext lastMessage
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CoursewareLog.error(e = e, msg = "get Interactive status fail")
            lastMessage = null
            // The error is rethrown so the calling coroutine's catch decides how to report it.
            throw e
        }

        // The result is returned after switching to the main dispatcher, where the callers'
        // launches already run.
        return withContext(Dispatchers.Main) {
            return@withContext lastMessage
        }
    }

    /**
     * 拉取互动状态同步到本地
     */
    private fun syncCurrentStatusMessage() {
        // Failures are only printed. A null result is still dispatched, which also clears
        // lastSequenceId.
        CoursewareLog.info("PlaybackCoursewareManager syncCurrentStatusMessage teacherStartTime:$teacherStartTime")
        launch {
            try {
                val info = getLatestInteractiveStatusMessageAsync()
                dispatchInteractiveStatus(info)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun resume() {
        super.resume()
    }

    /**
     * Each call registers the wrapper and the page observer again, but the room listener is added
     * only once because of the roomListenerAdded flag.
     */
    override fun pause() {
        super.pause()
        playStatusHandler.onPlayStatusStart(playStatusWrapper)

        keynotePageLiveData.observeForever(pageObserver)
        if (roomListenerAdded) return
        roomListenerAdded = true
        playbackRoomManager.addRoomLifecycleListener(object : RoomLifecycleListener {
            override fun onEnterRoom(result: EnterRoomInfo): Completable {
                return Completable.fromAction {
                    val playbackRoomInfo = result as? PlaybackRoomInfo
                    playbackRoomInfo?.also {
                        // The room start time and last play position only raise the tracked
                        // values. For example, a start_time of 1000 replaces a teacherStartTime of
                        // 0, while a smaller value is ignored.
                        it.roomInfo.start_time.takeIf {
                            it > teacherStartTime
                        }?.let {
                            teacherStartTime = it
                        }
                        it.lastPlayPosition.takeIf {
                            it > playOffset
                        }?.let {
                            playOffset = it.toLong()
                        }
                    }
                }
            }

            override fun onExitRoom(): Completable {
                return Completable.complete()
            }

        })
    }

    /**
     * Resets the sync state and stops listening, and cancelChildren aborts in-flight fetches so
     * that none of them dispatches after release.
     */
    override fun release() {
        super.release()
        lastSequenceId = null
        currentPage = null
        playStatusHandler.onPlayStatusStop(playStatusWrapper)
        keynotePageLiveData.removeObserver(pageObserver)
        scope.coroutineContext.cancelChildren()
    }

    companion object
}
