/*
 * Shared base for student room view models: it enters the room during construction, listens on the
 * message dispatcher for room state, kick-out and ring messages, and exposes the results as
 * LiveData for the UI. Subclasses implement enterRoom and report its progress through
 * loadingSignal and errorSignal. Registered as a lifecycle observer, it tells the room manager
 * when the app moves to the background or foreground. exitRoom logs the exit and then leaves the
 * room.
 */
package com.edu.classroom.teach.viewmodel

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.edu.classroom.IApertureController
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.RoomManager
import com.edu.npy.room.live.monitor.model.MonitorDataManager
import com.edu.npy.room.log.NpyClassroomLog
import edu.drariza.common.Fsm
import edu.drariza.common.KickOutInfo
import edu.drariza.common.RoomInfo
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

abstract class StudentBaseRoomViewModel(val roomManager: RoomManager,
                                        val messageDispatcher: MessageDispatcher,
                                        val apertureController: IApertureController) :
        DisposableViewModel(), LifecycleObserver {

    /**
     * Each signal is written here or by subclasses; its paired property is the same object, typed
     * as read-only LiveData for observers.
     */
    val loadingSignal: MutableLiveData<Boolean> = MutableLiveData()
    val loadingData : LiveData<Boolean> = loadingSignal

    val ringSignal: MutableLiveData<Boolean> = MutableLiveData()
    val ringData: LiveData<Boolean> = ringSignal

    val errorSignal = MutableLiveData<Throwable>()
    val errorData: LiveData<Throwable> = errorSignal

    val roomStatusSignal = MutableLiveData<Fsm.RoomStatus>()
    val roomStatusData: LiveData<Fsm.RoomStatus> = roomStatusSignal

    val roomInfo: LiveData<RoomInfo> = roomManager.roomInfo

    val kickOutSignal = MutableLiveData<Boolean>()
    /**
     * Taken once at construction from MonitorDataManager, so this property and that manager refer
     * to one LiveData.
     */
    val uidLiveData: MutableLiveData<Pair<String, String>> = MonitorDataManager.uidLiveData

    init {
        // enter Room
        enterRoom()

        messageDispatcher.addKeyedObserver("fsm", object : MessageObserver<Fsm?> {
            override fun onMessage(message: Fsm?) {
                handleFsm(message)
            }
        })

        messageDispatcher.addKeyedObserver("kick_out", object : MessageObserver<KickOutInfo?> {
            override fun onMessage(message: KickOutInfo?) {
                handleKickOut(message)
            }
        })

        messageDispatcher.addKeyedObserver("ring", object : MessageObserver<ByteArray?> {
            override fun onMessage(message: ByteArray?) {
                handleRing(message)
            }
        })
    }

    /**
     * 进入房间
     */
    abstract fun enterRoom()

    /** Enters the room again after a failed entry (the error page's reload). */
    fun retryEnterRoom() = enterRoom()

    /**
     * 离开房间
     */
    open fun exitRoom(isLive: Boolean, block: (() -> Unit)?, scene:String = "finish") {
        NpyClassroomLog.instance.logExitRoomEvent(isLive)
        // For live rooms block runs only after leaving completes successfully. It is skipped on
        // error, and also when leaveRoom returns null, because nothing is subscribed then.
        if (isLive) {
            // errors while leaving the room are ignored
            roomManager.leaveRoom()?.subscribe(Action { block?.invoke() }, Consumer<Throwable> { })
        } else {
            // The returned value is not subscribed here, and block runs right away without waiting
            // for the leave.
            roomManager.leaveRoom()
            block?.invoke()
        }
    }

    /**
     * Uptime in milliseconds of the last non-null fsm message; uptimeMillis is unaffected by
     * wall-clock changes.
     */
    var fsmTimestamp = 0L

    private fun handleFsm(fsm: Fsm?){
        if (fsm == null){
            return
        }
        // The timestamp is stored before the status is posted, so an observer of roomStatusData
        // already finds the matching time.
        fsmTimestamp = SystemClock.uptimeMillis()
        roomStatusSignal.value = fsm.room_status
    }

    private fun handleKickOut(kickOutInfo:KickOutInfo?){
        if (kickOutInfo == null){
            return
        }
        val config = ClassroomConfig.instance

        val currentDeviceId = config.deviceInfo.deviceId()
        val currentUserId = config.accountInfo.userId()
        // Both ids must match this client; for example, the same user kicked on another device
        // leaves the signal unset.
        if (kickOutInfo.device_id == currentDeviceId) {
            if (kickOutInfo.user_id == currentUserId) {
                kickOutSignal.value = true
            }
        }

    }

    private fun handleRing(ringInfo:ByteArray?){
        if (ringInfo == null){
            return
        }

        // The payload bytes are never read; any non-null ring message only sets the signal to
        // true.
        ringSignal.value = true
    }

    /**
     * These handlers fire only while the view model is added as an observer of a lifecycle:
     * ON_STOP marks background and ON_START marks foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        roomManager.enterBackground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        roomManager.enterForeground()
    }

    companion object
}
