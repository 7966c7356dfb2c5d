/*
 * Runs a timed tap-to-open treasure-box game in a live room, driven by envelope state messages
 * handled through the base view model. When a message arrives, handleEnvelopeFsm either ends the
 * running game or, if the user has not closed this envelope before, starts it with startEnvelope.
 * Starting the game loads the config into timeDesc, resets every LiveData, and launches one
 * coroutine that posts each stage in turn. handleClick counts taps, derives the progress bar and
 * stage, and reports the count through receiveEnvelope. A room lifecycle listener pauses or stops
 * audio and uploads the count if the user leaves mid-game, and a SharedPreferences flag per
 * envelope id blocks re-entry after the user exits.
 */
package com.edu.npy.room.live.envelope.viewmodel

import android.content.SharedPreferences
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.bytedance.apm.core.SharedPreferencesHelper
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.card.api.IRoomCardManager
import com.edu.classroom.envelope.api.EnvelopeData
import com.edu.classroom.envelope.api.EnvelopeManager
import com.edu.classroom.envelope.api.EnvelopeState
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.RoomManager
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.npy.room.live.envelope.log.EnvelopeAppLog
import com.edu.npy.room.live.envelope.log.EnvelopeLog
import com.edu.npy.room.live.envelope.model.MediaPlayerManager
import com.edu.npy.room.live.envelope.model.SoundPoolManager
import com.edu.npy.room.live.envelope.model.StageTimeDesc
import com.edu.npy.room.live.stimulate.api.StimulateProvider
import com.edu.room.base.anim.FluentModeHelper

import edu.drariza.envelope.BatterEnvelopeConfig
import edu.drariza.envelope.BatterEnvelopeStageReward

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements CoroutineScope through MainScope, so launch in startGlobalTimer runs on the main
 * thread; only timerJob is cancelled on end or room exit.
 */
class EnvelopeViewModel(
    messageDispatcher: MessageDispatcher,
    cardManager: IRoomCardManager,
    envelopeManager: EnvelopeManager,
    val roomManager: RoomManager
) : BaseEnvelopeViewModel(messageDispatcher, cardManager, envelopeManager),
    CoroutineScope by MainScope() {

    /**
     * STATE_UNKNOWN means no game is running: startEnvelope acts only in that state, and
     * endEnvelope tears down only outside it.
     */
    private var envelopeState: MutableLiveData<EnvelopeStageState> = MutableLiveData(EnvelopeStageState.STATE_UNKNOWN)
    /**
     * Tap stage from 0 to 3, posted when the count reaches hitNum1, hitNum2 and hitNum3.
     */
    private var envelopeClickStage: MutableLiveData<Int> = MutableLiveData(0)
    private var envelopeClickNum: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Progress bar value from 0 to 100, as computed in handleClick.
     */
    private var envelopeClickProcess: MutableLiveData<Float> = MutableLiveData(0.0f)
    private var envelopeBoxState: MutableLiveData<EnvelopeBoxState> = MutableLiveData(EnvelopeBoxState.STATE_CLOSE)

    /**
     * Opened on first use; it holds the "isClosed:<id>" flags that exitGame writes and
     * checkCloseState reads.
     */
    private val envelopeStore: Lazy<SharedPreferences> = lazy {
        SharedPreferencesHelper.getSharedPreferences(ClassroomConfig.getInstance().context, "envelope")
    }
    private var starNum: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Server send time of the envelope (sendTsMs); teaEndEvent measures its durations from it.
     */
    private var startTime: Long = 0
    /**
     * Set when the CLICK stage begins; refreshGameTimer measures elapsed tap time from it.
     */
    private var gameStartTime: Long = 0
    private var envelopeIndex: Int = 0
    /**
     * Countdown length in seconds; fetchEnvelopeConfig overwrites the default of 3 before the
     * timer reads it.
     */
    private var countDownTime: Int = 3
    /**
     * Running tap count, capped at hitNum3 and zeroed by refreshState.
     */
    private var currentClickNum: Int = 0
    private var lastClickTime: Long = 0
    private var isInBackground: Boolean = false
    private val appLog: EnvelopeAppLog = EnvelopeAppLog()
    private var envelopeConfig: BatterEnvelopeConfig? = null
    private var stageReward: List<BatterEnvelopeStageReward>? = null
    private var envelopeDisposables: CompositeDisposable? = null
    private var receiveTimer: Disposable? = null
    private var timerJob: Job? = null
    private var timeDesc: StageTimeDesc = StageTimeDesc()

    companion object {
        // Period in milliseconds of the upload timer in startRecieveTimer.
        var RECEIVE_INTERVAL = 1000L
            private set
    }

    init {
        // Registered at construction, so exit and background events are handled even before any
        // game starts.
        registerRoomLifecycleListener()
    }

    fun registerRoomLifecycleListener() {
        roomManager.addRoomLifecycleListener(object : RoomLifecycleListener {
            override fun onEnterRoom(result: EnterRoomInfo): Completable {
                return Completable.complete()
            }

            override fun onExitRoom(): Completable {
                // The timer is cancelled first so that no later stage is posted after the room is
                // gone.
                timerJob?.cancel()
                stopAllSounds()
                if (getEnvelopeState().value === EnvelopeStageState.STATE_CLICK
                ) {//可能是game点击过程退出
                    // Uploads the taps made so far when the user leaves in the middle of the tap
                    // stage.
                    uploadCurrentClickNum()
                }
                return Completable.complete()
            }

            override fun onAppBackground() {
                isInBackground = true
                // Stops only the introduction, box-open and countdown effects; the background
                // track is paused separately below.
                pauseAllSounds()
                MediaPlayerManager.pause() //暂停背景音频
            }

            override fun onAppForeground() {
                isInBackground = false
                // Background audio resumes only during the tap stage; in any other stage it stays
                // paused.
                if (getEnvelopeState().value === EnvelopeStageState.STATE_CLICK) {
                    MediaPlayerManager.resume() //恢复播放
                }
            }
        })
    }

    override fun handleEnvelopeFsm(data: EnvelopeData, stageState: EnvelopeState) {
        // envelopeId is assigned before the branches, so endEnvelope and exitGame use the id of
        // the latest message.
        super.handleEnvelopeFsm(data, stageState)
        envelopeId = data.envelopeId
        val now = RealTime.currentTimeMillis()
        if (stageState == EnvelopeState.OFF) {
            // If no game is running or it has already reached the last score stage, the close
            // counts as natural; otherwise the teacher ended it early. When no game is running,
            // endEnvelope only calls StimulateProvider.
            if (getEnvelopeState().value === EnvelopeStageState.STATE_UNKNOWN || getEnvelopeState().value === EnvelopeStageState.STATE_SCORE_OTHER) {
                endEnvelope("nature")
            } else {
                endEnvelope("tea_end")//主动结束
            }
        } else {
            if (checkCloseState(data.envelopeId)) {//用户主动退出过不允许再进
                //用户已经退出了
            } else {//记录游戏开始参数，某些条件直接开游戏
                envelopeId = data.envelopeId
                startTime = data.sendTsMs
                envelopeIndex = data.envelopeIndex
                // The game starts only if the message is fresh. For example, with sendTsMs 10000
                // and now 11200 the gap is 1200 and the game starts; with now 12000 it does not,
                // and an idle view is marked NOT_JOIN instead.
                if (now - data.sendTsMs < 1500) {//发送后1.5秒内才直接开始游戏
                    startEnvelope()
                } else if (getEnvelopeState().value === EnvelopeStageState.STATE_UNKNOWN) {
                    getEnvelopeState().postValue(EnvelopeStageState.STATE_NOT_JOIN)
                }
            }
        }
        // Logged for every message, including ones ignored because the user closed this envelope.
        EnvelopeLog.onLiveFsm(Bundle().apply {
            putString("envelopeId", data.envelopeId)
            putString("state", stageState.toString())
            putString("startTime", data.sendTsMs.toString())
            putString("closeByUser", checkCloseState(data.envelopeId).toString())
        })

    }

    fun getEnvelopeState(): MutableLiveData<EnvelopeStageState> {
        return envelopeState
    }

    /**
     * Swapping in a new LiveData leaves observers of the old instance without further updates; the
     * same holds for the other LiveData setters.
     */
    fun setEnvelopeState(
        envelopeState: MutableLiveData<EnvelopeStageState>
    ) {
        this.envelopeState = envelopeState
    }

    fun getEnvelopeClickStage(): MutableLiveData<Int> {
        return envelopeClickStage
    }

    fun setEnvelopeClickStage(envelopeClickStage: MutableLiveData<Int>) {
        this.envelopeClickStage = envelopeClickStage
    }

    fun getEnvelopeClickNum(): MutableLiveData<Int> {
        return envelopeClickNum
    }

    fun setEnvelopeClickNum(envelopeClickNum: MutableLiveData<Int>) {
        this.envelopeClickNum = envelopeClickNum
    }

    fun getEnvelopeClickProcess(): MutableLiveData<Float> {
        return envelopeClickProcess
    }

    fun setEnvelopeClickProcess(envelopeClickProcess: MutableLiveData<Float>) {
        this.envelopeClickProcess = envelopeClickProcess
    }

    fun getEnvelopeBoxState(): MutableLiveData<EnvelopeBoxState> {
        return envelopeBoxState
    }

    fun setEnvelopeBoxState(envelopeBoxState: MutableLiveData<EnvelopeBoxState>) {
        this.envelopeBoxState = envelopeBoxState
    }

    fun getStarNum(): MutableLiveData<Int> {
        return starNum
    }

    fun setStarNum(starNum: MutableLiveData<Int>) {
        this.starNum = starNum
    }

    fun getTimeDesc(): StageTimeDesc {
        return timeDesc
    }

    fun setTimeDesc(timeDesc: StageTimeDesc) {
        this.timeDesc = timeDesc
    }

    fun getEnvelopeIndex(): Int {
        return envelopeIndex
    }

    fun setEnvelopeIndex(envelopeIndex: Int) {
        this.envelopeIndex = envelopeIndex
    }

    fun getStartTime(): Long {
        return startTime
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun getCountDownTime(): Int {
        return countDownTime
    }

    fun setCountDownTime(countDownTime: Int) {
        this.countDownTime = countDownTime
    }

    fun getCurrentClickNum(): Int {
        return currentClickNum
    }

    fun setCurrentClickNum(currentClickNum: Int) {
        this.currentClickNum = currentClickNum
    }

    fun isInBackground(): Boolean {
        return isInBackground
    }

    fun setInBackground(isInBackground: Boolean) {
        this.isInBackground = isInBackground
    }

    override fun getCurrentStage(): String {
        // Gives the enum name of the current stage, or "null" when the LiveData holds no value.
        return envelopeState.value.toString()
    }

    fun getAppLog(): EnvelopeAppLog {
        return appLog
    }

    fun getEnvelopeConfig(): BatterEnvelopeConfig? {
        return envelopeConfig
    }

    fun setEnvelopeConfig(envelopeConfig: BatterEnvelopeConfig?) {
        this.envelopeConfig = envelopeConfig
    }

    fun getStageReward(): List<BatterEnvelopeStageReward>? {
        return stageReward
    }

    fun setStageReward(stageReward: List<BatterEnvelopeStageReward>?) {
        this.stageReward = stageReward
    }

    fun getEnvelopeDisposables(): CompositeDisposable? {
        return envelopeDisposables
    }

    fun setEnvelopeDisposables(envelopeDisposables: CompositeDisposable?) {
        this.envelopeDisposables = envelopeDisposables
    }

    fun getGameStartTime(): Long {
        return gameStartTime
    }

    fun setGameStartTime(gameStartTime: Long) {
        this.gameStartTime = gameStartTime
    }

    fun getLastClickTime(): Long {
        return lastClickTime
    }

    fun setLastClickTime(lastClickTime: Long) {
        this.lastClickTime = lastClickTime
    }

    fun getTimerJob(): Job? {
        return timerJob
    }

    fun setTimerJob(timerJob: Job?) {
        this.timerJob = timerJob
    }

    fun getReceiveTimer(): Disposable? {
        return receiveTimer
    }

    fun setReceiveTimer(receiveTimer: Disposable?) {
        this.receiveTimer = receiveTimer
    }

    val enableLowLevelAnim: Boolean
        get() = FluentModeHelper.shouldShowFluentEntry()

    val hitNum1: Int
        get() = stageReward?.getOrNull(0)?.least_batter_cnt ?: 10
    val hitNum2: Int
        get() = stageReward?.getOrNull(1)?.least_batter_cnt ?: 25
    val hitNum3: Int
        get() = stageReward?.getOrNull(2)?.least_batter_cnt ?: 40
    val starNum1: Int
        get() = stageReward?.getOrNull(0)?.currency_cnt ?: 3
    val starNum2: Int
        get() = stageReward?.getOrNull(1)?.currency_cnt ?: 8
    val starNum3: Int
        get() = stageReward?.getOrNull(2)?.currency_cnt ?: 18
    val prepareTime: Int
        get() = envelopeConfig?.prepare_second_cnt ?: 10
    val gameTime: Int
        get() = envelopeConfig?.batter_second_cnt ?: 10

    fun checkCloseState(envelopeId: String): Boolean {
        // Defaults to false, so an envelope counts as closed only after exitGame has stored the
        // flag.
        return getEnvelopeStore().getBoolean("isClosed:$envelopeId", false)
    }

    // 开始红包游戏
    fun startEnvelope() {
        // The steps run in this order: fetchEnvelopeConfig fills timeDesc and countDownTime before
        // startGlobalTimer reads them, and refreshState posts UNKNOWN before the timer posts its
        // first stage.
        if (getEnvelopeState().value === EnvelopeStageState.STATE_UNKNOWN) {
            //1.初始化disposable
            envelopeDisposables = CompositeDisposable()
            fetchEnvelopeConfig()
            refreshState()
            startGlobalTimer()
            appLog.onEvent(
                "sdkclass_start_treasure_box_game", Bundle().apply {
                    putString("room_id", ClassroomConfig.getInstance().roomId)
                    putInt("serial_number", envelopeIndex)
                }
            )
        }
    }

    // 结束红包游戏
    fun endEnvelope(cause: String) {
        // Teardown runs only while a game is active, so repeated end calls do not log a second
        // close event.
        if (getEnvelopeState().value !== EnvelopeStageState.STATE_UNKNOWN) {
            envelopeDisposables?.dispose()
            timerJob?.cancel()
            // teaEndEvent runs before refreshState because it reads currentClickNum, which
            // refreshState sets to zero.
            teaEndEvent(cause)
            refreshState()
        }
        StimulateProvider.getGineusStar()
    }


    fun exitGame() {
        // The upload must come before endEnvelope, since refreshState inside it zeroes
        // currentClickNum.
        uploadCurrentClickNum()//先上传点击数
        endEnvelope("stu_end")
        // Persisting the flag makes handleEnvelopeFsm ignore later messages for this envelope id.
        getEnvelopeStore().edit().putBoolean("isClosed:" + envelopeId, true).apply()
    }

    fun refreshState() {
        // Returns every observable value to its idle state and stops the upload timer; the values
        // are posted, so observers see them on a later main-thread pass.
        envelopeState.postValue(EnvelopeStageState.STATE_UNKNOWN)
        envelopeClickStage.postValue(0)
        envelopeClickNum.postValue(0)
        envelopeClickProcess.postValue(0f)
        starNum.postValue(0)
        envelopeBoxState.postValue(EnvelopeBoxState.STATE_CLOSE)
        currentClickNum = 0
        stopReceiveTimer()
    }

    fun refreshGameTimer(timeout: Int) {
        // Extends the tap stage so that at least timeout milliseconds remain. For example, with
        // gameTotalTime 10 and 7000 ms elapsed, surplus is 3000; a timeout of 5000 sets
        // gameAddTime to 2000.
        if (getEnvelopeState().value !== EnvelopeStageState.STATE_CLICK) return
        val now = RealTime.currentTimeMillis()
        val surplus = timeDesc.gameTotalTime * 1000 - (now - gameStartTime)
        if (surplus < timeout) {
            // This takes effect only if it is set before the coroutine reaches
            // delay(timeDesc.gameAddTime), which reads the value once.
            timeDesc.gameAddTime = timeout - surplus
        }
    }

    fun startGlobalTimer() {
        timeDesc.cleanTmp()
        //按阶段依次切换状态
        timerJob = launch(Dispatchers.Main) {
            envelopeState.postValue(EnvelopeStageState.STATE_DISCRIPT)
            delay(timeDesc.discriptTime * 1000)
            envelopeState.postValue(EnvelopeStageState.STATE_COUNTDOWN)
            // Uses the countDownTime field, which fetchEnvelopeConfig sets to the same value as
            // timeDesc.countDownTime.
            delay(countDownTime * 1000L)
            envelopeState.postValue(EnvelopeStageState.STATE_CLICK)
            gameStartTime = RealTime.currentTimeMillis()
            delay(timeDesc.gameTotalTime * 1000)
            delay(timeDesc.gameAddTime)
            envelopeState.postValue(EnvelopeStageState.STATE_SCORE_SELF)
            delay(timeDesc.selfScoreTime * 1000)
            envelopeState.postValue(EnvelopeStageState.STATE_SCORE_OTHER)
            delay(timeDesc.otherScoreTime * 1000)
            if (getEnvelopeState().value !== EnvelopeStageState.STATE_UNKNOWN) {//红包超时后结束
                endEnvelope("nature")
            }
        }

    }

    fun handleClick() {
        // The click time is recorded even when the cap is reached, so teaEndEvent's last-click
        // duration reflects taps after the box opened.
        lastClickTime = RealTime.currentTimeMillis()
        if (currentClickNum >= hitNum3) return
        currentClickNum += 1
        envelopeClickNum.postValue(currentClickNum)
        //进度条更新,x是点击次数，y是进度条
        val process: Float
        // The bar has three equal thirds, one per threshold span. With 10/25/40: 5 taps give
        // 5*33.33/10 = 16.67, 30 taps give 66.66 + 5*33.33/15 = 77.77, and 40 taps give 100.
        process = if (currentClickNum == hitNum3) {
            100f
        } else if (currentClickNum >= hitNum2) {
            66.66f + (currentClickNum - hitNum2) * 33.33f / (hitNum3 - hitNum2)
        } else if (currentClickNum >= hitNum1) {
            (currentClickNum - hitNum1) * 33.33f / (hitNum2 - hitNum1) + 33.33f
        } else {
            currentClickNum * 33.33f / hitNum1
        }
        envelopeClickProcess.postValue(process)
        //音频播放逻辑
        if (currentClickNum == hitNum1) {
            envelopeClickStage.postValue(1)

        } else if (currentClickNum == hitNum2) {
            envelopeClickStage.postValue(2)

        } else if (currentClickNum == hitNum3) {
            envelopeClickStage.postValue(3)
            handleBoxOpenSuccess()
            openBoxRequest()
        } else {
            SoundPoolManager.playSystemSoundPool(
                com.edu.npy.room.live.stimulate.R.raw.envelope_click,
                false
            )
        }
    }

    fun startRecieveTimer() {
        // Disposes any earlier timer so that only one upload stream runs at a time.
        receiveTimer?.let {
            if (!it.isDisposed) receiveTimer?.dispose()
        }
        // Ticks every RECEIVE_INTERVAL ms and uploads only while in the tap stage, so the ticks
        // are ignored in every other stage.
        receiveTimer = Flowable.interval(RECEIVE_INTERVAL, TimeUnit.MILLISECONDS)
            .applySchedulers()
            .subscribe {
                //定时器，定时上报
                if (getEnvelopeState().value === EnvelopeStageState.STATE_CLICK) {
                    uploadCurrentClickNum()
                }
            }
    }

    fun stopReceiveTimer() {
        receiveTimer?.dispose()
    }

    //获取配置表
    fun fetchEnvelopeConfig() {
        val roomId = ClassroomConfig.getInstance().roomId
        envelopeConfig = envelopeManager.getBatterEnvelopeConfig(roomId)
        // A missing config is logged but not fatal; every value below falls back to its default.
        if (envelopeConfig == null) {
            EnvelopeLog.onGetConfig(Bundle().apply {
                putString("success", "false")
            })
        }
        // 过滤次数为0的阶段
        stageReward = envelopeConfig?.stage_reward?.filter { it.least_batter_cnt > 0 }
        val prepareTime = envelopeConfig?.prepare_second_cnt ?: 10
        timeDesc.discriptTime = 6L
        // The countdown is whatever preparation time is left after the fixed 6 s description. For
        // example, prepare 10 gives 4, and prepare 5 gives -1, which is raised to 1.
        var countDown = prepareTime - timeDesc.discriptTime
        if (countDown < 1) countDown = 1 //至少有1秒倒计时
        timeDesc.countDownTime = countDown
        countDownTime = countDown.toInt()
        //点击时间
        timeDesc.gameTotalTime = (envelopeConfig?.batter_second_cnt ?: 10).toLong()
        // A configured tap time of 3 becomes 4.
        if (timeDesc.gameTotalTime < 4) timeDesc.gameTotalTime = 4 //至少要4秒点击
        val scoreTime = envelopeConfig?.calculate_second_cnt ?: 6
        timeDesc.selfScoreTime = 2
        // The score time is split into a fixed 2 s own-score stage and the rest for others'
        // scores, with at least 2 s. For example, 6 gives 4 and 3 gives 2.
        timeDesc.otherScoreTime = scoreTime - timeDesc.selfScoreTime
        if (timeDesc.otherScoreTime < 2) timeDesc.otherScoreTime = 2
        EnvelopeLog.onGetConfig(Bundle().apply {
            putString("prepare_time", "${envelopeConfig?.prepare_second_cnt}")
            putString("game_time", "${envelopeConfig?.batter_second_cnt}")
            putString("score_time", "${envelopeConfig?.calculate_second_cnt}")
            putInt("click_stage_num", stageReward?.size ?: 0)
        })
    }

    fun stopAllSounds() {
        SoundPoolManager.stopAllSound()
        // Also turns off the SoundPool enable flag, beyond stopping what is playing.
        SoundPoolManager.enable = false
        MediaPlayerManager.stop()
    }

    fun pauseAllSounds() {
        SoundPoolManager.stopSound(com.edu.npy.room.live.stimulate.R.raw.envelope_introduce_game)
        SoundPoolManager.stopSound(com.edu.npy.room.live.stimulate.R.raw.envelope_box_open)
        SoundPoolManager.stopSound(com.edu.npy.room.live.stimulate.R.raw.envelope_countdown)
    }

    //上报点击数量
    fun uploadCurrentClickNum() {
        // Sends the cumulative count with no success or failure handling; only openBoxRequest
        // reacts to the result.
        receiveEnvelope(currentClickNum)
        EnvelopeLog.d("receive_$currentClickNum")
    }

    //领取宝箱
    fun openBoxRequest(onSuccess: () -> Unit = {}) {
        // Only a full count may claim the box.
        if (currentClickNum < hitNum3) return
        receiveEnvelope(currentClickNum, {
            onSuccess()
            EnvelopeLog.d("receive_$currentClickNum")
        }, {
            // handleClick already posted STATE_OPEN before this request, so a failure changes the
            // shown box from open to OPEN_ERROR.
            envelopeBoxState.postValue(EnvelopeBoxState.STATE_OPEN_ERROR)
        })
    }

    /**
     * 处理宝箱开启成功
     */
    fun handleBoxOpenSuccess() {
        // When called from handleClick, this posts stage 3 a second time, right after
        // handleClick's own post.
        envelopeClickStage.postValue(3)
        envelopeBoxState.postValue(EnvelopeBoxState.STATE_OPEN)
    }

    fun registerDisposable(d: Disposable) {
        // Adds to the base class's disposables, not envelopeDisposables, so endEnvelope does not
        // dispose it.
        disposables.add(d)
    }

    fun getEnvelopeStore(): SharedPreferences = envelopeStore.value

    fun teaEndEvent(cause: String) {
        EnvelopeLog.onClose(Bundle().apply {
            putString("closeBy", cause)
        })
        val now: Long = RealTime.currentTimeMillis()
        // Seconds from the server send time to now, truncated to an int when logged.
        val duration = (now - startTime).toFloat() / 1000
        val time = if (currentClickNum > 0) {
            (lastClickTime - startTime - prepareTime * 1000) / 1000
        } else {
            0L
        }
        appLog.onEvent(
            "sdkclass_end_treasure_box_game",
            Bundle().apply {
                putString("room_id", ClassroomConfig.getInstance().roomId)
                putInt("serial_number", envelopeIndex)
                putString("end_type", cause)
                putInt("click_cnt", currentClickNum)
                putInt("last_click_duration", time.toInt())
                putInt("duration", duration.toInt())
            }
        )
    }

    override fun getScene(): String {
        // Identifies this view model to the base class as the live-room variant.
        return "live"
    }

}
