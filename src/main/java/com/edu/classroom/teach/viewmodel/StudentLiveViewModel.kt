/*
 * Student live-classroom ViewModel that turns room signals, hand-up events, page data and
 * stopwatch updates into LiveData for the UI. The init block registers dispatcher observers for
 * the teacher pyp, refresh, screenshot and user-state signals, and subscribes to the hand-up
 * subject and page data through the inherited disposables. Stopwatch updates are collected in
 * viewModelScope. Hand-up state moves between HANDUP, HANDDOWN and DISABLE: observeApertureInfo
 * sets and lifts DISABLE, and setHandStatus never overrides it. exitRoom calls the base exit, then
 * asks the server to put the hand down and may release the aperture controller.
 */
package com.edu.classroom.teach.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.edu.classroom.IApertureController
import com.edu.classroom.IApertureProvider
import com.edu.classroom.base.applog.IAppLog
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.rxjava.subscribeComplete
import com.edu.classroom.base.rxjava.subscribeNext
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.card.api.IRoomCardManager
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.page.api.PageManager
import com.edu.classroom.room.RoomManager
import com.edu.classroom.tools.handup.manager.HandUpManager
import com.edu.classroom.tools.stopwatch.IStopwatchManager
import com.edu.classroom.tools.stopwatch.StopwatchData
import com.edu.classroom.tools.stopwatch.StopwatchState
import com.edu.classroom.user.api.IUserInfoManager
import com.edu.npy.answer.ui.manager.ITextAnswerManager
import com.edu.npy.room.bean.PypType
import com.edu.npy.room.bean.SignalDataPyp
import com.edu.npy.room.help.log.NpyRefreshLog
import com.edu.npy.room.help.model.HelpStateManager
import com.edu.npy.room.live.monitor.devicedata.api.DeviceDataProvider
import com.edu.npy.room.log.NpyBoardLog
import com.edu.npy.room.log.NpyHandupLog
import com.dalridex.live.settings_api.NpySettingsDelegate

import edu.drariza.common.FsmField
import edu.drariza.common.ScreenshotUsageType
import edu.drariza.common.TakeScreenshotMessage
import edu.drariza.common.UserPerformanceMode
import edu.drariza.common.UserStageStatus
import edu.drariza.common.UserState
import edu.drariza.feedback.RefreshMessage
import edu.drariza.page.PageData

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.launch

/**
 * Takes the room, dispatcher and aperture controller for the base class and keeps the rest as
 * properties. pageManager and stopWatchManager are used only inside init to start their
 * subscriptions.
 */
open class StudentLiveViewModel(
    roomManager: RoomManager,
    private val handUpManager: HandUpManager,
    val userInfoManager: IUserInfoManager,
    val apertureProvider: IApertureProvider,
    private val appLog: IAppLog,
    private val source: String,
    messageDispatcher: MessageDispatcher,
    apertureController: IApertureController,
    val roomCardManager: IRoomCardManager,
    private val textAnswerManager: ITextAnswerManager,
    pageManager: PageManager,
    stopWatchManager: IStopwatchManager
) : StudentBaseRoomViewModel(roomManager, messageDispatcher, apertureController) {

    /**
     * Called when a refresh signal arrives and no help session is active. The default does
     * nothing, so a refresh has no effect until a caller assigns this.
     */
    var refrshFunc: () -> Unit = {}

    //服务器下发的用户状态版本号
    private var performanceVersion = -1
    //老师截屏帧的ID
    val screenshotId = MutableLiveData<String>()
    //用户状态
    val performanceMode = MutableLiveData<UserPerformanceMode>()
    //举手结果
    val handUpResult = MutableLiveData<Boolean>()
    //手放下结果
    val handDownResult = MutableLiveData<Boolean>()
    //举手状态
    val handupStatus = MutableLiveData<NpyHandupStatus>(NpyHandupStatus.STASTUS_HANDDOWN)
    //举手状态的订阅
    private var subscription: Disposable? = null
    //填空题状态
    val fieldStatus: LiveData<FsmField.FieldStatus> = textAnswerManager.observeFsmStatus()

    /**
     * Written only by updateStopwatch, and only when the id or state changes; the UI reads it
     * through stopwatchLiveData.
     */
    private val stopwatchData = MutableLiveData<StopwatchData?>()

    //秒表数据
    val stopwatchLiveData: LiveData<StopwatchData?> = stopwatchData

    /**
     * Holds the pyp_type decoded from the latest teacher_pyp signal; it can be null if the decoded
     * field is null.
     */
    private val pypData = MutableLiveData<PypType?>()

    val pypLiveData: LiveData<PypType?> = pypData

    //保存之前的秒表 id
    private var stopwatchId: String = ""

    //保存之前的秒表状态
    private var stopwatchState: StopwatchState = StopwatchState.STOPWATCH_STATE_OFF

    //保存之前的pageId
    private var pageId = ""
    //保存之前的boardId
    private var boardId = ""

    init {
        //监听老师的 pyp 信令
        messageDispatcher.registerObserver("teacher_pyp", object :
            MessageObserver<ByteArray?> {
            override fun onMessage(message: ByteArray?) {
                if (message != null) {
                    val data = SignalDataPyp.ADAPTER.decode(message)
                    pypData.value = data.pyp_type
                }
            }
        })
        //监听刷新信令
        if (ClassroomSettingsManager.getCoreSettings().classCardSettings()?.disableRefresh() != true) {
            messageDispatcher.registerObserver("refresh", object : MessageObserver<ByteArray?> {
                override fun onMessage(message: ByteArray?) {
                    if (message == null) return
                    val refreshMessage = RefreshMessage.ADAPTER.decode(message)
                    // A refresh that arrives during help is dropped, not queued, and is not
                    // logged.
                    val state = HelpStateManager.isHelping()
                    if (!state) {
                        val ext = Bundle()
                        ext.putString("refresh_type", refreshMessage.refresh_type.toString())
                        NpyRefreshLog.logRefreshMessage(ext)
                        refrshFunc.invoke()
                    }
                }
            })
        }
        //监听举手状态
        subscription = handUpManager.getHandUpAttrSubject().subscribe { event ->
            val isHandUp = event.is_hand_up
            setHandStatus(isHandUp)

            val ext = Bundle()
            ext.putString("handupState", event.is_hand_up.toString())
            ext.putString("handupVersion", event.version.toString())
            NpyHandupLog.logHandupMessage(ext)
        }
        // Adding the subscription to disposables ties it to the ViewModel's lifetime.
        subscription?.let { disposables.add(it) }

        pageManager.observePageData().subscribeNext(disposables) { pageData ->
            updateBoardInfo(pageData)
        }

        // The loop takes stopwatch data until the stream ends or viewModelScope is cancelled;
        // updateStopwatch drops repeats.
        viewModelScope.launch {
            for (data in stopWatchManager.observeStopwatch()) {
                updateStopwatch(data)
            }
        }

        //监听老师截屏帧
        messageDispatcher.registerObserver("take_screenshot", object : MessageObserver<ByteArray?> {
            override fun onMessage(message: ByteArray?) {
                if (message == null) return
                val event = TakeScreenshotMessage.ADAPTER.decode(message)

                // Only mark screenshots update screenshotId; other usage types are ignored.
                when (event.usage_type) {
                    ScreenshotUsageType.ScreenshotUsageTypeMark -> {
                        screenshotId.value = event.uniq_id
                    }
                    else -> {}
                }
            }
        })

        //用户状态
        messageDispatcher.registerObserver("user_state", object : MessageObserver<UserState?> {
            override fun onMessage(message: UserState?) {
                if (message == null) return
                // With stored version 3, a message with version 3 is ignored and version 4 stores
                // 4 and publishes the mode. A null version always publishes and keeps 3.
                var version = message.user_performance_state.version
                if (version == null || (version != performanceVersion)) {
                    performanceVersion = version ?: performanceVersion
                    performanceMode.value = message.user_performance_state.user_performance_mode
                }
            }
        })

        stopwatchId = ""
        stopwatchState = StopwatchState.STOPWATCH_STATE_OFF
        pageId = ""
        boardId = ""
    }

    /**
     * Seeding the version makes a later user_state with the same version skip its mode update.
     */
    fun setPerformanceVersion(version: Int) {
        this.performanceVersion = version
    }

    fun getPerformanceVersion() = this.performanceVersion

    fun getTextAnswerId(): String? {
        return textAnswerManager.getAnswerId()
    }

    fun getTextAnswerTime(): Long {
        return textAnswerManager.getAnswerTime()
    }

    /**
     * Publishes only when the id or the state changes, e.g. (a, ON) then (a, ON) publishes once,
     * while (a, ON) then (a, OFF) publishes twice.
     */
    fun updateStopwatch(data: StopwatchData) {
        //秒表 id 与状态都未变化时不再更新
        if (stopwatchId != data.id || stopwatchState != data.state) {
            stopwatchId = data.id
            stopwatchState = data.state
            stopwatchData.value = data
        }
    }

    /**
     * loadingSignal is true from subscription until the call completes or fails. On success
     * fsmTimestamp records uptime, and join time is the current time in seconds minus
     * scheduled_begin_ts, e.g. 1000 − 940 = 60. It is null when roomInfo is not loaded yet. On
     * failure the error goes to errorSignal and a fail event is logged.
     */
    @SuppressLint("LogUsage")
    override fun enterRoom() {
        roomManager
            .enterRoom()
            .doOnSubscribe { loadingSignal.value = true }
            .doFinally { loadingSignal.value = false }
            .subscribeComplete(disposables, {
                fsmTimestamp = SystemClock.uptimeMillis()
                val joinTime = (this@StudentLiveViewModel)
                    .roomInfo
                    .value?.let {
                        RealTime.currentTimeMillis() / 1000 - it.scheduled_begin_ts
                    }
                appLog.onEvent(
                    "sdkclass_enter_class",
                    bundleOf(
                        "enter_from" to "课程卡片",
                        "enter_time" to joinTime
                    )
                )
            }, {
                errorSignal.value = it
                appLog.onEvent(
                    "sdkclass_enter_class",
                    bundleOf(
                        "enter_from" to "课程卡片",
                        "result" to "fail"
                    )
                )
            })
    }

    /**
     * The base exit runs first, then monitoring stops and a put-down request is sent. The aperture
     * controller is released only for the "finish" scene when RTC reuse on leave is disabled.
     */
    override fun exitRoom(immediately: Boolean, stackTraceFunc: (() -> Unit)?, scene: String) {
        super.exitRoom(immediately, stackTraceFunc, scene)
        DeviceDataProvider.stopMonitor()
        handDown()
        if (scene == "finish" && !NpySettingsDelegate.roomSettings.enable_reuse_rtc_for_leave) {
            apertureController.release()
        }
    }

    //页面或板书切换时记录 pageId、boardId，方便排查问题
    private fun updateBoardInfo(data: PageData){
        // Pages without board data are skipped. A switch is logged only when the page id or board
        // id changes, e.g. the same page with a new board logs once.
        if (data.board_data != null){
            val pageId = data.page_id
            val boardId = data.board_data!!.board_id
            if (pageId != this.pageId || boardId != this.boardId){
                val ext = Bundle()
                ext.putString("pageId", data.page_id)
                ext.putString("boardId", data.board_data!!.board_id)
                NpyBoardLog.logBoardSwitch(ext)
                this.pageId = pageId
                this.boardId = boardId
            }
        }
    }

    /**
     * Does nothing while the status is DISABLE or unset.
     */
    fun toggleHandUp() {
        when (handupStatus.value) {
            NpyHandupStatus.STASTUS_HANDUP -> handDown()
            NpyHandupStatus.STASTUS_HANDDOWN -> handUp()
            else -> {}
        }
    }

    /**
     * Success sets HANDUP through setHandStatus (still blocked by DISABLE) and posts true. Failure
     * posts false, logs the error and leaves the status unchanged. postValue lets the callbacks
     * run off the main thread.
     */
    fun handUp() {
        val roomId = ClassroomConfig.get().roomId
        val userId = ClassroomConfig.get().accountInfo.userIdProvider.invoke()

        handUpManager.handUp(roomId, userId,
            {
                setHandStatus(true)
                handUpResult.postValue(true)
                val ext = Bundle()
                ext.putString("result", "success")
                NpyHandupLog.logHandupRequest(ext)
            }, {
                handUpResult.postValue(false)
                val ext = Bundle()
                ext.putString("result", "fail")
                ext.putString("error", it?.message ?: it.toString())
                NpyHandupLog.logHandupRequest(ext)
            })
    }

    /**
     * Mirrors handUp: success sets HANDDOWN and posts true; failure only posts false and logs.
     */
    fun handDown() {
        val roomId = ClassroomConfig.get().roomId

        handUpManager.putDown(roomId,
            {
                setHandStatus(false)
                handDownResult.postValue(true)
                val ext = Bundle()
                ext.putString("result", "success")
                NpyHandupLog.logHanddownRequest(ext)
            }, {
                handDownResult.postValue(false)
                val ext = Bundle()
                ext.putString("result", "fail")
                ext.putString("error", it?.message ?: it.toString())
                NpyHandupLog.logHanddownRequest(ext)
            })
    }

    /**
     * DISABLE is sticky here; only observeApertureInfo lifts it. The check reads the current
     * value, which may not yet show a post still pending.
     */
    fun setHandStatus(handup: Boolean) {
        val status = if (handup) {
            NpyHandupStatus.STASTUS_HANDUP
        } else {
            NpyHandupStatus.STASTUS_HANDDOWN
        }
        if (handupStatus.value != NpyHandupStatus.STASTUS_DISABLE) {
            handupStatus.postValue(status)
        }
    }

    /**
     * Must be called with a lifecycle owner; it watches the current user's rotate info. Hand-up is
     * disabled while the user is on a bottom stage or has audio push enabled, the microphone open
     * and auth granted. All three microphone flags must be true.
     */
    fun observeApertureInfo(owner: LifecycleOwner) {
        val userId = ClassroomConfig.get().accountInfo.userIdProvider.invoke()
        userInfoManager.getUserInfo(userId)
            .getRotateInfoLiveData()
            .observe(owner, Observer {
                var userStageCondition = false
                val userStage = it.stageStatus
                when (userStage) {
                    UserStageStatus.UserStageStatusOnBottomPositionStage,
                    UserStageStatus.UserStageStatusOnBottomDefaultStage -> userStageCondition = true
                    else -> {}
                }

                var microStatusCondition = false
                val microState = it.microphoneState
                if (microState?.enable_push_audio == true &&
                    microState.microphone_open == true &&
                    microState.has_auth == true
                ) {
                    microStatusCondition = true
                }
                //开麦或在台上时禁用举手
                val condition = microStatusCondition || userStageCondition

                // DISABLE goes to HANDDOWN once the condition clears, and any other status goes to
                // DISABLE while it holds. A raised hand is therefore lowered locally, not
                // restored, after being disabled.
                val status = handupStatus.value
                if (status == NpyHandupStatus.STASTUS_DISABLE) {
                    if (!condition) {
                        handupStatus.postValue(NpyHandupStatus.STASTUS_HANDDOWN)
                    }
                } else {
                    if (condition) {
                        handupStatus.postValue(NpyHandupStatus.STASTUS_DISABLE)
                    }
                }
            })
    }
}
