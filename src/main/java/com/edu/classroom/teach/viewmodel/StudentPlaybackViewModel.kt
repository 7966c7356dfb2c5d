/*
 * Playback version of the student room view model. Entering the room shows loading, logs entry
 * analytics and starts the synced player on success, or posts the error and logs a failure. It
 * also exposes remote text-answer state from the text answer manager and serves as a coroutine
 * scope on the main dispatcher. When the view model is cleared it logs how long the user stayed
 * and releases the player.
 */
package com.edu.classroom.teach.viewmodel

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import com.edu.classroom.IApertureController
import com.edu.classroom.base.applog.IAppLog
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.rxjava.subscribeBy
import com.edu.classroom.card.api.IRoomCardManager
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.playback.SyncPlayerController
import com.edu.classroom.room.RoomManager
import com.edu.npy.answer.ui.manager.ITextAnswerManager
import edu.drariza.common.FsmField
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class StudentPlaybackViewModel(roomManager: RoomManager,
                               messageDispatcher: MessageDispatcher,
                               private val appLog: IAppLog,
                               private val player: SyncPlayerController,
                               private val source: String,
                               apertureController: IApertureController,
                               val cardManager: IRoomCardManager,
                               private val textAnswerManager: ITextAnswerManager
) : StudentBaseRoomViewModel(roomManager, messageDispatcher, apertureController), CoroutineScope {
    /**
     * Wall-clock time from RealTime at the latest enterRoom call; onCleared subtracts it to get
     * the stay time.
     */
    private var enterTime = 0L
    private val coroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get()  = coroutineScope.coroutineContext

    // 远程答卷状态
    val fieldStatusData: LiveData<FsmField.FieldStatus> = textAnswerManager.observeFsmStatus()
    val textAnswerData: LiveData<Boolean> = textAnswerManager.observeSubmitEnabled()

    var sceneTag: String = ""
        set(value) {
            field = value
        }

    fun getAnswerText(): String {
        return textAnswerManager.getRoomId()
    }

    fun getAnswerTime(): Long {
        return textAnswerManager.getStartTime()
    }
    override fun enterRoom() {
        // Reset on every call, including a retry, so stay time counts from the latest attempt.
        enterTime = RealTime.currentTimeMillis()
        roomManager.enterRoom()
                .doOnSubscribe {
                    loadingSignal.value = true
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    loadingSignal.value = false
                }
                .subscribeBy(disposables,{
                    // Whole seconds, truncated; for example, 12345 ms gives 12.
                    val enterTimeSecond = RealTime.currentTimeMillis().div(1000L)
                    appLog.onEvent("sdkclass_enter_playback", bundleOf(
                            "enter_from" to source,
                            "result" to "success"))
                    appLog.onEvent("sdkclass_enter_class", bundleOf(
                            "enter_from" to "课程卡片",
                            "enter_time" to enterTimeSecond))
                    player?.start()
                }, {
                    errorSignal.value = it
                    appLog.onEvent("sdkclass_enter_playback", bundleOf(
                            "enter_from" to source,
                            "result" to "fail"))
                })


    }

    override fun onCleared() {
        // Milliseconds since the last entry attempt; for example, 95500 ms logs stay_time 95500
        // and duration 95.
        val stayTime = RealTime.currentTimeMillis() - enterTime
        appLog.onEvent("sdkclass_exit_playback", bundleOf("stay_time" to stayTime))
        appLog.onEvent("sdkclass_student_watch_replay", bundleOf("duration" to stayTime / 1000))
        player?.release()
        // The base cleanup runs last, after the analytics events are sent and the player is
        // released.
        super.onCleared()
    }
}
