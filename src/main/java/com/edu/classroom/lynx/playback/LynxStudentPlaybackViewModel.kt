package com.edu.classroom.lynx.playback

import androidx.core.os.bundleOf
import com.edu.classroom.IApertureController
import com.edu.classroom.IApertureProvider
import com.edu.classroom.base.applog.IAppLog
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.rxjava.rxSchedule
import com.edu.classroom.lynx.base.LynxStudentBaseRoomViewModel
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.playback.SyncPlayerController
import com.edu.classroom.room.RoomManager
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * The Lynx playback classroom's room: entering it starts the recorded lesson's player; leaving the
 * screen (onCleared) releases the player and reports how long the student watched.
 */
class LynxStudentPlaybackViewModel(
    roomManager: RoomManager,
    messageDispatcher: MessageDispatcher,
    private val appLog: IAppLog,
    private val syncPlayerController: SyncPlayerController,
    private val roomId: String,
    apertureController: IApertureController,
    apertureProvider: IApertureProvider
) : LynxStudentBaseRoomViewModel(roomManager, messageDispatcher, apertureController, apertureProvider) {

    /**
     * Set when the view model is made (initViewModel runs from the base constructor, before the
     * fields here are set, so it uses only what the base holds until the room answers).
     */
    private val enterTime = RealTime.currentTimeMillis()

    override fun initViewModel() {
        getDisposables().add(rxSchedule(getRoomManager().enterRoom()).subscribe(Action {
            setLastStatusTime(android.os.SystemClock.uptimeMillis())
            appLog.onEvent("sdkclass_enter_playback", bundleOf("room_id" to roomId, "result" to "success"))
            syncPlayerController.start()
        }, Consumer<Throwable> {
            errorData.value = it
            appLog.onEvent("sdkclass_enter_playback", bundleOf("room_id" to roomId, "result" to "fail"))
        }))
    }

    override fun onCleared() {
        val stayTime = RealTime.currentTimeMillis() - enterTime
        appLog.onEvent("sdkclass_exit_playback", bundleOf("stay_time" to stayTime))
        syncPlayerController.release()
        super.onCleared()
    }
}
