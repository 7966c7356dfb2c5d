/*
 * Runs the read-along flow for a classroom page and reports it to every registered
 * IAudioFollowStatusListener. It builds its state from two inputs: keyed "fsm" messages, whose
 * follow data is decoded and deduplicated into FollowOn and FollowOff steps, and page data, which
 * selects the current follow widget and triggers a reload of all follow records for the room.
 * currentStatus moves between HideState, ShowState, PrepareState, StartState and StopState, and
 * most branches check it before acting. In live scenes a recorder streams audio chunks one at a
 * time to the repository until a response says to stop, or until FollowOff submits the audio.
 * Playback scenes only show stored results. Each finished round is logged and sent to ESDKMonitor,
 * except a round whose follow id equals lastFollowId.
 */
package com.edu.classroom.follow

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.network.ApiServerException
import com.edu.classroom.base.record.AudioRecorder
import com.edu.classroom.base.record.AudioRecorderFactoryImpl
import com.edu.classroom.base.record.WaveFile
import com.edu.classroom.base.rxjava.asyncIo
import com.edu.classroom.base.rxjava.subscribeBy
import com.edu.classroom.base.rxjava.subscribeSingle
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.follow.api.FollowLog
import com.edu.classroom.follow.api.IAudioFollowManager
import com.edu.classroom.follow.api.IAudioFollowSetting
import com.edu.classroom.follow.api.IAudioFollowStatusListener
import com.edu.classroom.follow.api.model.AudioFollowStatus
import com.edu.classroom.follow.api.model.HideState
import com.edu.classroom.follow.api.model.PrepareState
import com.edu.classroom.follow.api.model.ReadContent
import com.edu.classroom.follow.api.model.ResultLoadingState
import com.edu.classroom.follow.api.model.ShowState
import com.edu.classroom.follow.api.model.StartState
import com.edu.classroom.follow.api.model.StopState
import com.edu.classroom.follow.decoder.FollowDataDecoder
import com.edu.classroom.follow.record.AudioRecordRingImpl
import com.edu.classroom.follow.repo.AudioFollowRepository
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.page.api.PageManager
import com.edu.classroom.playback.PlayStatusWrapper
import com.edu.classroom.room.RoomManager
import edu.drariza.common.ErrNo
import edu.drariza.common.Fsm
import edu.drariza.common.FsmField
import edu.drariza.common.InteractiveScene
import edu.drariza.follow.FollowContent
import edu.drariza.follow.FollowData
import edu.drariza.follow.FollowLevel
import edu.drariza.follow.FollowPushStreamResponse
import edu.drariza.follow.FollowState
import edu.drariza.follow.UserFollowRecord
import edu.drariza.page.FollowPageInfo
import edu.drariza.page.PageData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/*
 *  跟读管理
 *  根据fsm和页面数据驱动跟读状态（show / prepare / start / stop / hide），
 *  并将状态分发给IAudioFollowStatusListener。
 */
class AudioFollowManager(
    private var roomId: String,
    private val setting: IAudioFollowSetting,
    private val pageManager: PageManager,
    private val followDataDecoder: FollowDataDecoder,
    private val messageDispatcher: MessageDispatcher,
    private val roomManager: RoomManager
) : IAudioFollowManager, CoroutineScope by MainScope() {

    /**
     * Ties playback to the follow UI. A real seek or the end of playback hides the UI, which also
     * clears state. Progress is stored so that the next PrepareState carries the playback
     * position.
     */
    private val playStatusWrapper = object : PlayStatusWrapper() {
        override fun onSeek(isSeek: Boolean, seekPos: Long) {
            super.onSeek(isSeek, seekPos)
            // Only a seek flagged as real hides the UI. Other calls only reach the base class.
            if (isSeek) {
                FollowLog.info("AudioFollowManager.onSeek")
                onHide()
            }
        }

        override fun onProgress(position: Int) {
            playProgress = position
        }

        override fun onComplete() {
            super.onComplete()
            FollowLog.info("AudioFollowManager.onComplete")
            onHide()
        }
    }

    /**
     * Must be assigned before it is read, because reading an unassigned lateinit property throws.
     */
    lateinit var playStatusHandler: PlayStatusHandler

    /**
     * Drops messages that have no follow section or no follow data. Decoding runs in this object's
     * MainScope, so handleFollowFsm runs on the main dispatcher. A null decode result ignores the
     * message.
     */
    private val fsmObserver = object : MessageObserver<Fsm> {
        override fun onMessage(message: Fsm) {
            if (message == null) {
                return
            }
            if (message.follow == null) {
                return
            }
            if (message.follow.data == null) {
                return
            }
            launch {
                followDataDecoder.decode(message.follow.data)?.let {
                    handleFollowFsm(message.follow.status, it)
                }
            }
        }
    }

    /**
     * Starts as FollowOff, so an initial FollowOff is treated as a repeat. clearState resets it to
     * FollowOff, so after a hide the next FollowOn is handled again even if it repeats the
     * previous one.
     */
    private var lastFieldStatus: FsmField.FieldStatus = FsmField.FieldStatus.FollowOff

    /**
     * Receives only status changes, not repeated statuses. As a BehaviorSubject it replays the
     * latest status to new subscribers.
     */
    private var fieldStatusSubject = BehaviorSubject.create<FsmField.FieldStatus>()

    /**
     * The first follow widget of the current page, or null when the page has none.
     * findCurrentReadContent matches its content_id.
     */
    private var currentPageInfo: FollowPageInfo? = null

    /**
     * Created anew on each startRecord. A true value means the student was heard, which feeds the
     * unread timeout.
     */
    private var unReadSubject: PublishSubject<Boolean>? = null

    /**
     * Captured when the unread timeout is subscribed. onCaptureFollowRead uses its disposed state
     * to tell whether the timer is still armed.
     */
    private var timeoutDisposable: Disposable? = null

    private var currentStatus: AudioFollowStatus = HideState

    /**
     * Iteration works on a snapshot, so a listener can be added or removed while callbacks run
     * without a ConcurrentModificationException.
     */
    private val statusListeners = CopyOnWriteArrayList<IAudioFollowStatusListener>()

    /**
     * Set by startRecord. If it is still empty at FollowOff, the round stops with status -2
     * instead of submitting.
     */
    private var currentAudioId = ""

    /**
     * In playback it selects between two paths. One replays the pending follow or shows the text
     * with its stored records. The other goes straight to a stop that carries the level from
     * followRecordMap.
     */
    private var isResendEnabled = true

    private var prepareTimeMs: Long = 0

    /**
     * Server-side start offset taken from FollowData and passed into PrepareState.
     */
    private var followStartMs: Long = 0
    /**
     * Local wall-clock time at which the current round started; -1 before any round.
     * sendFollowResult uses it as start_ts and to compute the duration.
     */
    private var followStartTimeMs: Long = -1

    private var playProgress: Int = 0

    /**
     * Seconds without a detected read before the low-volume prompt is raised.
     */
    private var unReadTimeoutSec: Long = 3

    /**
     * Passed as isNotify to the StopState built when submitting a follow fails.
     */
    private var isNotifyTimeout: Boolean = false

    // 收到跟读音量时是否立即结束未读超时
    private var disposeTimeoutOnRead: Boolean = true

    /**
     * Cleared by any FollowOff, including a repeated one. Its value is copied into PrepareState.
     */
    private var isFollowBegun: Boolean = true

    /**
     * False for the first second after startRecord and true after that. Volume samples count as
     * reading only while it is true, so a sound at 0.4 s is ignored and one at 1.2 s counts.
     */
    private var isRecordingPaused: Boolean = false

    private var isLowVolume: Boolean = false

    /**
     * Holds the recorder's wave, volume and upload subscriptions. stopRecord clears it, and the
     * composite stays usable for the next round.
     */
    private val audioDisposables by lazy { CompositeDisposable() }

    /**
     * Holds the page-data subscription made in init.
     */
    private var disposables = CompositeDisposable()

    /**
     * 本地获取的数据维护
     */
    private val readContents = mutableListOf<ReadContent>()

    /**
     * Holds network requests and the unread timeout. clearState clears it, so a hide cancels an
     * in-flight submit or full-record load.
     */
    private var requestDisposables = CompositeDisposable()

    /**
     * 正在进行的全量跟读记录请求
     */
    private val requestingFollowList by lazy { HashSet<String>() }

    /**
     * audio record ring
     */
    private val ring by lazy { AudioRecordRingImpl() }

    /**
     * A FollowOn that arrived before its content was current. handleNewPage replays it once the
     * page's content_id matches. FollowOff and a successful onFollowOn clear it.
     */
    private var pendingFollowData: FollowData? = null

    /**
     * Follow id of the active round. When the next round is accepted it moves into lastFollowId.
     */
    private var currentFollowId = ""

    /**
     * Reset at each startRecord and counted by pushFollowStream. Both counts are reported in the
     * result logs.
     */
    private var pushSuccessCount: Int = 0
    private var pushFailCount: Int = 0

    /**
     * Marks that audioRecorder has been created and not yet released, which makes reading the
     * lateinit field safe. Volatile because the upload chain's doFinally may read it on another
     * thread.
     */
    @Volatile
    private var isRecording = false

    /**
     * Starts at -1, so the first page of any version of 0 or more triggers a full reload.
     */
    private var pageVersion: Int = -1

    private val audioRecorderFactory by lazy { AudioRecorderFactoryImpl() }

    private val followRepo by lazy { AudioFollowRepository() }

    /**
     * Maps contentId to its latest record. It is cleared at the start of each full load, and while
     * the load is parsed the first record per content is kept.
     */
    private var followRecordMap = mutableMapOf<String, UserFollowRecord>()

    /**
     * Created only through createAudioRecorder. Every other access is guarded by isRecording,
     * except startRecord, which reuses it while recording.
     */
    private lateinit var audioRecorder: AudioRecorder

    /**
     * 上一次跟读的followId
     */
    private var lastFollowId: String = ""

    /**
     * Registers for keyed "fsm" messages and for page data. Errors from the page stream are
     * swallowed by the empty handler.
     */
    init {
        messageDispatcher.addKeyedObserver("fsm", fsmObserver)
        disposables.add(pageManager.observePageData().subscribe({ handlePageData(it) }, {}))
    }

    /**
     * Ignores a status equal to the last one. Only a repeated FollowOff has an effect, which is to
     * clear isFollowBegun. Example: FollowOn, FollowOn, FollowOff runs onFollowOn once and then
     * onFollowOff.
     */
    private fun handleFollowFsm(status: FsmField.FieldStatus, followData: FollowData) {
        if (status == lastFieldStatus) {
            when (status) {
                FsmField.FieldStatus.FollowOff -> {
                    isFollowBegun = false
                }
                else -> {
                }
            }
            return
        }
        fieldStatusSubject.onNext(status)
        FollowLog.debug(
            "AudioFollowManager.handleFollowFsm() status=$status " + "lastStatus=$lastFieldStatus"
        )
        // Other statuses are only published and stored; they trigger no transition.
        when (status) {
            FsmField.FieldStatus.FollowOn -> {
                onFollowOn(followData)
            }
            FsmField.FieldStatus.FollowOff -> {
                onFollowOff()
            }
            else -> {
            }
        }
        // Updated after the handlers run, so a hide inside them, which resets it through
        // clearState, is overwritten here.
        lastFieldStatus = status
    }

    /**
     * A newer page version starts a full record reload. pageVersion is advanced even when the
     * reload is skipped because one is already in flight. Example: versions 2, 2, 3 reload on 2
     * and on 3.
     */
    private fun handlePageData(pageData: PageData) {
        if (pageData.version > pageVersion) {
            loadContentAndRecord()
            pageVersion = pageData.version
        }
        currentPageInfo = if (
            pageData.widget_data?.follow != null && pageData.widget_data.follow.size != 0
        ) {
            // An equal widget, compared with ==, returns before handleNewPage, so a resent page
            // does not restart the flow.
            if (pageData.widget_data.follow[0] == currentPageInfo) {
                return
            }
            pageData.widget_data.follow[0]
        } else {
            // A page with no follow widget clears currentPageInfo, and handleNewPage then hides.
            null
        }
        FollowLog.debug(
            "AudioFollowManager.handlePageData() roomId=$roomId" +
                ";pageId=${pageData.page_id}" +
                ";state=${currentStatus.javaClass.simpleName}"
        )
        handleNewPage()
    }

    /**
     * 处理翻页逻辑
     * 获取当前content，不存在则hide
     * 展示当前content，如有暂存的follow数据则重新执行followOn
     * 查询上一次的跟读记录
     */
    private fun handleNewPage() {
        // A null result hides the UI. The lookup itself may start a forced reload, whose
        // completion calls handleNewPage again.
        val content = findCurrentReadContent()
        if (content == null) {
            onHide()
            return
        }
        FollowLog.info("AudioFollowManager.handleNewPage()", Bundle().apply {
            putString("state", currentStatus.javaClass.simpleName)
        })

        // In playback only a matching pending follow is replayed. onFollowOn does the showing, and
        // no last-record query runs.
        if (isPlaybackScene() && isResendEnabled) {
            if (pendingFollowData?.ContentId == currentPageInfo?.content_id) {
                FollowLog.info("AudioFollowManager.handleNewPage() resendFollowOn")
                onFollowOn(pendingFollowData)
            }
            return
        }

        // onShow hides first when the UI is visible, so clearState runs before the new content is
        // shown.
        onShow(ShowState(content.text))

        // Runs after the show, so a pending round moves the new ShowState into PrepareState.
        if (pendingFollowData?.ContentId == currentPageInfo?.content_id) {
            FollowLog.info("AudioFollowManager.handleNewPage() resendFollowOn")
            onFollowOn(pendingFollowData)
        }

        // Runs last, so it sees the state that any replayed follow left behind.
        queryLastFollowRecord(content)
    }

    /**
     * Does nothing when the UI is hidden or already stopped, or when the content has no cached
     * record.
     */
    private fun queryLastFollowRecord(content: ReadContent) {
        FollowLog.info("AudioFollowManager.queryLastFollowRecord=$currentStatus")
        if (currentStatus is HideState ||
                currentStatus is StopState
        ) {
            return
        }
        followRecordMap[content.contentId]?.let { record ->
            // 历史lastFollowId
            if (TextUtils.isEmpty(lastFollowId)) {
                setLastFollowId(record.last_follow_id)
            }
            // 不在start/prepare状态且没有在录音，直接展示上一次的结果
            if (currentStatus !is StartState &&
                    !isRecordingActive() &&
                    currentStatus !is PrepareState
            ) {
                onStop(StopState(record.last_level, 0, currentFollowId))
                return
            }
            // During prepare or recording, the round stops only if the record belongs to the
            // current follow and has a level beyond UnknownLevel. Enum comparison uses declaration
            // order.
            if (record.last_level > FollowLevel.UnknownLevel &&
                record.last_follow_id == currentFollowId
            ) {
                stopRecord()
                onStop(StopState(record.last_level, 0, currentFollowId))
            }
        }
    }

    /**
     * 拉取全量跟读记录
     * 缓存到map中，并生成ReadContent
     * [{content_id:[]}]
     */
    private fun loadContentAndRecord() {
        // Allows one full-record request at a time, tracked by the "full_follow_record" key. It is
        // added on subscribe and removed in doFinally.
        if (hasFullFollowRecordLoading()) {
            return
        }
        FollowLog.debug("AudioFollowManager.loadContentAndRecord")

        // Cleared before the request, so followRecordMap stays empty if the request fails.
        // readContents is replaced only on success.
        followRecordMap.clear()
        // content_id -> []
        followRepo.queryFullFollowRecord(roomId)
            .asyncIo()
            .doOnSubscribe { requestingFollowList.add("full_follow_record") }
            .doFinally(Action { requestingFollowList.remove("full_follow_record") })
            .subscribeSingle(requestDisposables, { response ->
                FollowLog.info("AudioFollowManager.loadAll")
                readContents.clear()
                response.follow_record_map?.entries?.forEach {
                    if (it.key != null && it.value != null) {
                        // A content that has begun but has no user record gets a placeholder
                        // record at UnknownLevel built from its key. This makes
                        // queryLastFollowRecord treat it as known.
                        if (it.value?.follow_state == FollowState.FollowStateBegun &&
                            it.value?.user_follow_record == null
                        ) {
                            cacheFollowRecordIfAbsent(
                                it.key,
                                UserFollowRecord(FollowLevel.UnknownLevel, it.key, FollowLevel.UnknownLevel)
                            )
                        } else {
                            cacheFollowRecordIfAbsent(it.key, it.value?.user_follow_record)
                        }
                        // Each content gets a fresh ReadContent with an empty record list. Entries
                        // with a null key or value are skipped.
                        readContents.add(buildReadContentOf(it.value!!.follow_content))
                    }
                }
                // Re-evaluates the current page against the fresh content list.
                handleNewPage()
            }, {
                FollowLog.error("AudioFollowManager.loadContentAndRecord error", it)
            })
    }

    /**
     * Listeners always see onHide before a new onShow when something was visible. The state is set
     * before the callbacks run.
     */
    private fun onShow(state: ShowState) {
        if (currentStatus !is HideState) {
            onHide()
        }
        FollowLog.info("AudioFollowManager.onShow()", Bundle().apply {
            putString("state", currentStatus.javaClass.simpleName)
        })
        currentStatus = state
        statusListeners.forEach { it.onShow(state) }
    }

    /**
     *  prepare -> 麦克风权限检查
     */
    private fun onPermissionCheck(hasPermission: Boolean) {
        FollowLog.info("AudioFollowManager.onPermissionCheck()", Bundle().apply {
            putString("hasPermission", hasPermission.toString())
            putString("state", currentStatus.javaClass.simpleName)
        })

        // 麦克风权限检查，进入到prepare状态
        currentStatus = PrepareState(isFollowBegun, prepareTimeMs, followStartMs, playProgress)

        if (hasPermission) {
            onPrepare()
        } else {
            sendFollowResult(currentFollowId, currentAudioId, FollowLevel.UnknownLevel, followStartTimeMs, "normal", -1)
            statusListeners.forEach {
                it.onPermissionDenied()
            }
        }
    }

    /**
     * The cast holds only because this runs right after onPermissionCheck sets PrepareState.
     */
    private fun onPrepare() {
        FollowLog.info("AudioFollowManager.onPrepare()", Bundle().apply {
            putString("state", currentStatus.javaClass.simpleName)
            putString("followState", currentStatus.toString())
        })
        statusListeners.forEach {
            it.onPrepare(currentStatus as PrepareState)
        }
    }

    /**
     * Wave data is forwarded only while in StartState.
     */
    private fun notifyVolume(volumes: DoubleArray) {
        if (currentStatus !is StartState) {
            return
        }
        statusListeners.forEach {
            it.onVolume(volumes)
        }
    }

    /**
     * Outside StartState the flag is not updated either, so an earlier true value stays.
     */
    private fun notifyLowVolume(it: Boolean) {
        if (currentStatus !is StartState) {
            return
        }
        isLowVolume = it
        statusListeners.forEach {
            it.onLowVolume(isLowVolume)
        }
    }

    private fun onResultLoading() {
        FollowLog.info("AudioFollowManager - onResultLoading")
        statusListeners.forEach {
            it.onResultLoading(ResultLoadingState)
        }
    }

    /**
     * Accepts a move into StopState from any state. Callers decide whether stopping is valid.
     */
    private fun onStop(state: StopState) {
        FollowLog.info("AudioFollowManager.onStop()", Bundle().apply {
            putString("stopState", state.toString())
            putString("state", currentStatus.javaClass.simpleName)
        })
        currentStatus = state
        statusListeners.forEach {
            it.onStop(state)
        }
    }

    /**
     * Idempotent. Listeners are notified before clearState, so the recorder may still be running
     * during their callbacks.
     */
    private fun onHide() {
        if (currentStatus is HideState) {
            return
        }
        FollowLog.info("AudioFollowManager.onHide()", Bundle().apply {
            putString("state", currentStatus.javaClass.simpleName)
        })
        currentStatus = HideState
        statusListeners.forEach {
            it.onHide()
        }
        clearState()
    }

    /**
     * Ignores null or empty ids. For example, the first round, where currentFollowId is still "",
     * leaves lastFollowId unchanged.
     */
    private fun setLastFollowId(id: String?) {
        if (TextUtils.isEmpty(id)) {
            return
        }
        lastFollowId = id!!
    }

    /**
     *  follow on 逻辑：
     *      - contentId与当前页不一致时暂存followData，翻页后重新执行
     *      - 回放场景只展示跟读结果
     *      - 直播场景检查麦克风权限后进入prepare状态
     */
    private fun onFollowOn(followData: FollowData?) {
        // A null follow is ignored.
        followData ?: return
        FollowLog.info("AudioFollowManager.onFollowOn()", Bundle().apply {
            putString("contentId", followData.ContentId)
            putString("followId", followData.FollowId)
            putString("lastFollowId", lastFollowId)
            putBoolean("isFollowBegun", isFollowBegun)
            putString("state", currentStatus.javaClass.simpleName)
        })

        // 检查
        val readContent = findCurrentReadContent()
        // If the content is not current, the follow is stashed for handleNewPage. If the lookup
        // found nothing, a reload may already have started.
        if (readContent == null ||
            followData.ContentId != readContent.contentId
        ) {
            FollowLog.error(
                "AudioFollowManager.onFollowOn() " +
                    "in null -" +
                    " followData.ContentId - ${followData.ContentId}" +
                    " - readContent.contentId" +
                    " - ${readContent?.contentId}"
            )
            pendingFollowData = followData
            return
        }
        pendingFollowData = null
        // Example: rounds "a" then "b" leave lastFollowId "a" and currentFollowId "b". A resent
        // "a" after "a" makes both equal.
        setLastFollowId(currentFollowId)

        currentFollowId = followData.FollowId
        followStartMs = followData.follow_start_ms
        // 回放场景只展示跟读结果
        if (isPlaybackScene()) {
            if (isResendEnabled) {
                onShow(ShowState(readContent.text))
                readContent.recordList.find { record ->
                    record.last_follow_id == currentFollowId
                }?.let { record ->
                    if (readContent.recordList.size > 0 && record != null) {
                        onStop(StopState(record.last_level, 0, currentFollowId))
                    }
                }
                return
            }
            val readContent = findCurrentReadContent()
            val level = followRecordMap[readContent?.contentId]?.last_level ?: FollowLevel.UnknownLevel
            onStop(StopState(level, 0, currentFollowId))
            return
        }
        // A resent round that already stopped with a known level is not restarted.
        if (currentStatus is StopState) {
            if (lastFollowId == currentFollowId) {
                if ((currentStatus as StopState).level > FollowLevel.UnknownLevel) {
                    return
                }
            }
        }
        // 记录跟读开始时间
        followStartTimeMs = System.currentTimeMillis()

        // The permission result decides whether listeners get onPrepare or onPermissionDenied.
        onPermissionCheck(isPermissionGranted())
    }

    /**
     * Checks RECORD_AUDIO against the context held by ClassroomConfig.
     */
    private fun isPermissionGranted(): Boolean = androidx.core.content.ContextCompat.checkSelfPermission(
        ClassroomConfig.get().context, android.Manifest.permission.RECORD_AUDIO
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Only ends the round when it is in prepare or recording. A prepared round stops with status
     * -2 and no submit, and other states are left as they are.
     */
    private fun onFollowOff() {
        isFollowBegun = false
        pendingFollowData = null
        FollowLog.info("AudioFollowManager.onFollowOff()", Bundle().apply {
            putString("currentFollowId", currentFollowId)
            putString("state", currentStatus.javaClass.simpleName)
            putBoolean("isFollowBegun", isFollowBegun)
        })
        // An empty currentFollowId means no round was accepted, so there is nothing to end.
        if (TextUtils.isEmpty(currentFollowId)) {
            return
        }
        when (currentStatus) {
            is PrepareState -> {
                onStop(StopState(FollowLevel.UnknownLevel, -2, currentFollowId))
                return
            }
            is StartState -> {
            }
            else -> return
        }
        if (TextUtils.isEmpty(currentAudioId)) {
            FollowLog.error("AudioFollowManager.onFollowOff() invalidAudioId=$currentAudioId")
            onStop(StopState(FollowLevel.UnknownLevel, -2, currentFollowId))
            return
        }
        // Recording stops before the submit, which disposes the upload chain so no further chunks
        // are pushed.
        onResultLoading()
        stopRecord()
        followRepo.submitFollow(
            currentFollowId,
            roomId,
            currentAudioId,
            setting.getScene()
        )
            .asyncIo()
            .subscribeSingle(requestDisposables, { result ->
                addRecord(UserFollowRecord(result.level, currentFollowId, result.level))
                // The record is stored even when the UI has already moved on.
                FollowLog.info("AudioFollowManager.onFollowOff() getFollowResult", Bundle().apply {
                    putString("result", result.toString())
                    putString("state", currentStatus.javaClass.simpleName)
                })
                // Skips the UI update when the round already stopped, for example through
                // handlePushStreamResponse, or left StartState.
                if (currentStatus !is StartState) {
                    return@subscribeSingle
                }
                onStop(StopState(result.level, -2, currentFollowId, result.stimulate_content))
                sendFollowResult(currentFollowId, currentAudioId, result.level, followStartTimeMs, "force", 0, result.stimulate_content)
                // Playback hides the result after 2000 ms if it is still stopped. Handler() binds
                // to the calling thread's Looper.
                if (!isPlaybackScene()) {
                    return@subscribeSingle
                }
                Handler().postDelayed({
                    FollowLog.info("AudioFollowManager.onFollowInactive().onHide()")
                    if (currentStatus is StopState) {
                        onHide()
                    }
                }, 2000)
            }, {
                FollowLog.error("AudioFollowManager.onFollowOff() getFollowResult error", it)
                // Error 31008 is only logged differently. Every failure reports status -4 and
                // stops with UnknownLevel.
                if (it is ApiServerException &&
                    it.errNo.toInt() == 31008
                ) {
                    FollowLog.info("follow has not happened")
                } else {
                    FollowLog.error("follow record query error", it)
                }
                sendFollowResult(currentFollowId, currentAudioId, FollowLevel.UnknownLevel, followStartTimeMs, "force", -4)
                onStop(StopState(FollowLevel.UnknownLevel, 0, currentFollowId, isNotify = isNotifyTimeout))
            })
    }

    /**
     * Without force, the load is skipped once contents exist. findCurrentReadContent forces it
     * when the page's content is missing, and loadContentAndRecord still drops duplicates while a
     * load is in flight.
     */
    private fun requestFollowList(force: Boolean) {
        if (readContents.isNotEmpty() && !force) {
            return
        }
        FollowLog.info("AudioFollowManager.requestFollowList()", Bundle().apply {
            putString("force", force.toString())
            putString("state", currentStatus.javaClass.simpleName)
        })
        loadContentAndRecord()
    }

    /**
     * start record
     *
     * 开启录音，分段上传音频并处理跟读结果，
     * 同时开启未读超时检测
     */
    private fun startRecord(audioId: String) {
        // Does nothing outside StartState.
        if (currentStatus !is StartState) {
            return
        }
        FollowLog.info("AudioFollowManager.startRecord()", Bundle().apply {
            putString("audioId", audioId)
            putString("state", currentStatus.javaClass.simpleName)
        })
        isRecordingPaused = false
        // The one-second timer flips the pause flag in doFinally after the delay completes, which
        // opens the volume gate in createAudioRecorder.
        Single.just(0)
            .delay(1000L, TimeUnit.MILLISECONDS)
            .doFinally(Action {
                isRecordingPaused = true
            })
            .subscribe()

        currentAudioId = audioId
        notifyLowVolume(false)

        // A recorder that is still running is reused. Otherwise a new one is created with fresh
        // wave and volume subscriptions.
        if (!isRecording) {
            audioRecorder = createAudioRecorder()
        }

        audioRecorder.start()
        // Chunk numbers start at 1. concatMapSingle pushes chunk n+1 only after the response for
        // chunk n, so numbers arrive in order.
        var uploadCnt = 1
        pushSuccessCount = 0
        pushFailCount = 0

        val observable = audioRecorder
            .getAudioData()
            .delay(500L, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .filter {
                it != null
            }
            .map {
                it
            }
            .concatMapSingle {
                // Push failures come back as responses that ask to continue, so a failed chunk
                // does not end the stream.
                pushFollowStream(roomId, audioId, uploadCnt++, currentFollowId, it, setting.getScene())
            }
            .doFinally(Action {
                // Runs on completion, error or dispose. Clearing audioDisposables in stopRecord
                // reaches this while isRecording is still true, so gc runs.
                releaseAudioRecorder()
            })
            .observeOn(AndroidSchedulers.mainThread())
        // Responses are handled on the main thread. A stream error reports status -2 but leaves
        // the UI state unchanged.
        observable.subscribeBy(audioDisposables, {
            handlePushStreamResponse(it)
        }, {
            FollowLog.error("AudioFollowManager.startRecord error", it)
            sendFollowResult(currentFollowId, audioId, FollowLevel.UnknownLevel, followStartTimeMs, "", -2)
        })
        // Errors if no true value arrives within unReadTimeoutSec of subscribing. Example: with 3
        // s and no sound, the low-volume prompt appears at 3 s. With disposeTimeoutOnRead, the
        // first read disarms the timer for the round.
        unReadSubject = PublishSubject.create()
        val unReadTimeout = unReadSubject!!
            .timeout(unReadTimeoutSec, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { timeoutDisposable = it }
        unReadTimeout.subscribeBy(requestDisposables, {
            if (disposeTimeoutOnRead) {
                timeoutDisposable?.dispose()
            }
        }, {
            // The prompt is raised only if the recorder is still running when the timeout fires.
            if (isRecordingActive()) {
                notifyLowVolume(true)
                if (!disposeTimeoutOnRead) {
                    timeoutDisposable?.dispose()
                }
            }
        })
    }

    /**
     * 创建录音器，订阅波形与音量
     */
    private fun createAudioRecorder(): AudioRecorder {
        // Creating the recorder marks isRecording true before start is called.
        val audioRecorder = audioRecorderFactory.create(1, 16000, 16, 2)
        isRecording = true

        // 波形
        audioRecorder.getAudioWave()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(audioDisposables, {
                // Wave errors are swallowed.
                notifyVolume(it)
            }, {})

        // 音量，用于判断是否在跟读
        audioRecorder.getAudioVolume()
            .filter {
                // Any sample that passes the gate counts as reading; no loudness threshold is
                // applied here. buffer(4) groups samples, so 8 samples produce 2
                // onCaptureFollowRead calls.
                isRecordingPaused
            }
            .map {
                it
            }
            .buffer(4)
            .filter {
                it.isNotEmpty()
            }
            .subscribeBy(audioDisposables, {
                onCaptureFollowRead()
            }, {})
        return audioRecorder
    }

    /**
     * push stream
     *  - 跟读ID
     *  - 音频ID
     *  - 上传序号
     */
    private fun pushFollowStream(
        roomId: String,
        audioId: String,
        count: Int,
        followId: String,
        wave: WaveFile,
        interactiveScene: InteractiveScene
    ): Single<FollowPushStreamResponse> = followRepo.pushFollowStream(
        audioId, roomId, count, followId, wave.toByteArray(), interactiveScene
    ).doOnSuccess {
        // The success and failure counters feed the result logs. The wave is released after either
        // outcome.
        pushSuccessCount++
    }.onErrorReturn {
        pushFailCount++
        FollowPushStreamResponse(
            ErrNo.NOT_FOUND,
            "push_stream_error",
            true,
            FollowLevel.UnknownLevel,
            null
        )
    }.doFinally(Action {
        wave.release("manual_release")
    })

    /**
     * Acts only on a final response, where need_continue is false, while in StartState or
     * recording. It stops the recorder, moves to StopState with status -1, stores the record and
     * reports "normal".
     */
    private fun handlePushStreamResponse(response: FollowPushStreamResponse) {
        FollowLog.debug("AudioFollowManager.handlePushStreamResponse() " + "reponse=$response")
        if (!response.need_continue &&
            (currentStatus is StartState || isRecordingActive())
        ) {
            FollowLog.info("AudioFollowManager.handlePushStreamResponse()", Bundle().apply {
                putString("level", response.level.toString())
                putString("state", currentStatus.javaClass.simpleName)
            })

            FollowLog.info("student_follow_result", Bundle().apply {
                putString("scene", if (isPlaybackScene()) "playback" else "live")
                putInt("push_success_cnt", pushSuccessCount)
                putInt("push_fail_cnt", pushFailCount)
                putInt("level", response.level.value)
            })
            stopRecord()
            onStop(StopState(response.level, -1, currentFollowId, response.stimulate_content))
            addRecord(UserFollowRecord(response.level, currentFollowId, response.level))
            sendFollowResult(currentFollowId, currentAudioId, response.level, followStartTimeMs, "normal", 0, response.stimulate_content)
        }
    }

    /**
     * Checking isRecording first keeps the lateinit recorder from being read before it exists.
     */
    private fun isRecordingActive(): Boolean {
        if (!isRecording) {
            return false
        }
        return audioRecorder.isRecording()
    }

    /**
     * Called from the upload chain's doFinally. After stopRecord has cleared the flag it does
     * nothing.
     */
    private fun releaseAudioRecorder() {
        FollowLog.debug("AudioFollowManager.AudioRecorderGC()")
        if (!isRecording) {
            return
        }
        audioRecorder.gc()
    }

    /**
     * Stops capture, disposes the recorder subscriptions, releases the recorder and then clears
     * the flag, in that order. The flag must still be true while disposing so that
     * releaseAudioRecorder reaches gc.
     */
    private fun stopRecord() {
        FollowLog.debug("AudioFollowManager.stopRecord() " + "state=${currentStatus.javaClass.simpleName}")
        if (!isRecording) {
            return
        }
        audioRecorder.stop()
        audioDisposables.clear()
        audioRecorder.release()
        isRecording = false
    }

    /**
     *  添加跟读记录
     *  根据当前的内容ID
     *  回放时保留多条记录，map中只记录最后一条
     */
    private fun addRecord(record: UserFollowRecord) {
        val content = findCurrentReadContent() ?: return
        putFollowRecord(content.contentId, record)

        if (!isPlaybackScene()) {
            return
        }
        val lastRecord = content.recordList.find {
            it.last_follow_id == record.last_follow_id
        }
        if (lastRecord == null) {
            content.recordList.add(record)
        }
    }

    /**
     * Keeps the first record per content while a full load is parsed. Empty ids and null records
     * are skipped.
     */
    private fun cacheFollowRecordIfAbsent(contentId: String?, record: UserFollowRecord?) {
        if (!TextUtils.isEmpty(contentId) && followRecordMap[contentId] == null) {
            record?.let {
                putFollowRecord(contentId!!, record)
            }
        }
    }

    private fun putFollowRecord(contentId: String?, record: UserFollowRecord?) {
        if (!TextUtils.isEmpty(contentId) && record != null) {
            followRecordMap[contentId!!] = record
        }
    }

    /**
     * Returns null when there is no follow widget. A widget whose content is not loaded returns
     * null and forces a reload as a side effect.
     */
    private fun findCurrentReadContent(): ReadContent? {
        if (currentPageInfo == null) {
            return null
        }
        val content = readContents.find {
            it.contentId == currentPageInfo?.content_id
        }
        if (content == null) {
            requestFollowList(true)
            return null
        }
        return content
    }

    private fun hasFullFollowRecordLoading(): Boolean {
        return requestingFollowList.contains("full_follow_record")
    }

    /**
     * Resets deduplication and lastFollowId, so later fsm messages and results are processed
     * again. It cancels requests and the unread timeout and stops the recorder. currentFollowId,
     * currentAudioId and pendingFollowData are kept.
     */
    private fun clearState() {
        FollowLog.debug("AudioFollowManager.clear() state=${currentStatus.javaClass.simpleName}")
        lastFieldStatus = FsmField.FieldStatus.FollowOff
        lastFollowId = ""
        requestDisposables.clear()
        ring.clear()
        stopRecord()
        isLowVolume = false
    }

    private fun isPlaybackScene(): Boolean =
        setting.getScene() == InteractiveScene.InteractiveScenePlayback

    /**
     * Starts with an empty, mutable record list, which addRecord fills during playback.
     */
    private fun buildReadContentOf(content: FollowContent): ReadContent {
        val list = mutableListOf<UserFollowRecord>()
        return ReadContent(content.content_id, content.content_type, content.text, list)
    }

    /**
     * 检测到跟读声音时，通知未读检测，并取消低音量提示
     */
    fun onCaptureFollowRead() {
        FollowLog.debug("AudioFollowManager.onCaptureFollowRead isLowVolume=$isLowVolume")
        if ((unReadSubject == null || timeoutDisposable == null || timeoutDisposable!!.isDisposed) &&
            !isLowVolume
        ) {
            return
        }
        if (timeoutDisposable != null && !timeoutDisposable!!.isDisposed) {
            unReadSubject!!.onNext(true)
        }
        if (isLowVolume) {
            notifyLowVolume(false)
        }
    }

    /**
     * Skipped when followId equals lastFollowId, so a resent round is not reported twice. The
     * duration is now minus startTs; for example, a start at 1000 and an end at 4500 give 3500 ms.
     */
    private fun sendFollowResult(
        followId: String,
        audioId: String,
        level: FollowLevel = FollowLevel.UnknownLevel,
        startTs: Long = 0L,
        endType: String = "",
        status: Int,
        stimulateContent: String = ""
    ) {
        if (followId == lastFollowId) {
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        // When no content is current this is "". The lookup may also start a forced reload.
        val contentId = findCurrentReadContent()?.contentId ?: ""
        val duration = currentTimeMillis - startTs
        FollowLog.info("follow_result", Bundle().apply {
            putString("follow_id", followId)
            putString("content_id", contentId)
            putString("audio_id", audioId)
            putInt("level", level.value)
            putString("stimulate_content", stimulateContent)
            putLong("duration", duration)
            putString("end_type", endType)
            putInt("push_success_cnt", pushSuccessCount)
            putInt("push_fail_cnt", pushFailCount)
            putInt("status", status)
        })
        // The status code goes under push_result. The round details go into the extra payload of
        // the "classroom_follow_service" event.
        val statusJson = JSONObject().put("push_result", status)
        val extraJson = JSONObject().put("follow_id", followId)
        extraJson.put("content_id", contentId)
        extraJson.put("audio_id", audioId)
        extraJson.put("level", level.value)
        extraJson.put("start_ts", startTs)
        extraJson.put("end_ts", currentTimeMillis)
        extraJson.put("end_type", endType)
        extraJson.put("push_success_cnt", pushSuccessCount)
        extraJson.put("push_fail_cnt", pushFailCount)
        ESDKMonitor.sendEvent("classroom_follow_service", statusJson, null, extraJson)
    }
}
