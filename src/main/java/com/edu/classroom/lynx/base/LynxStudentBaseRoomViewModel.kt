/*
 * Base view model for a student classroom screen. Its init block calls the subclass's
 * initViewModel and then registers two keyed observers on the message dispatcher. The "fsm"
 * observer turns messages into room-status LiveData and records when each one arrived. The
 * "kick_out" observer sets a kicked flag only when the message names this device and user. Leaving
 * the room, and background and foreground transitions once the instance is added as a lifecycle
 * observer, are forwarded to RoomManager. Each method first asks PatchProxy with the shared
 * quickRedirect and its own id, and returns early when the redirect reports the call as supported.
 */
package com.edu.classroom.lynx.base

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.edu.classroom.IApertureController
import com.edu.classroom.IApertureProvider
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rxjava.rxSchedule
import com.edu.classroom.card.api.IRoomCardManager
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.RoomManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import edu.drariza.common.Fsm
import edu.drariza.common.KickOutInfo
import edu.drariza.common.RoomInfo
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

abstract class LynxStudentBaseRoomViewModel(
    private val roomManager: RoomManager,
    private val messageDispatcher: MessageDispatcher,
    private val apertureController: IApertureController,
    private val apertureProvider: IApertureProvider) : DisposableViewModel(), LifecycleObserver {
    companion object {
        /**
         * Shared by every PatchProxy check in this class, including the ones inside the anonymous
         * message observers.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Uptime in ms of the latest non-null fsm message, or whatever setLastStatusTime last stored;
     * starts at 0.
     */
    private var lastStatusTime: Long = 0

    val flagData = MutableLiveData<Boolean>()
    val flagLiveData: LiveData<Boolean> = flagData

    val errorData = MutableLiveData<Throwable>()
    val errorLiveData: LiveData<Throwable> = errorData

    /**
     * Must be assigned before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardManager: IRoomCardManager

    val roomStatusData = MutableLiveData<Fsm.RoomStatus>()
    val roomStatusLiveData: LiveData<Fsm.RoomStatus> = roomStatusData

    /**
     * Read straight from RoomManager, so it reflects whatever that manager posts rather than state
     * held here.
     */
    val roomInfoLiveData: LiveData<RoomInfo> = roomManager.roomInfo

    /**
     * Runs inside this superclass's init, before any subclass property initializers or constructor
     * body have run, so subclass fields are still unset when it executes.
     */
    abstract fun initViewModel()
    /**
     * Initialized before the init block because it is declared above it. It is set to true only by
     * a matching kick-out and is never reset here.
     */
    val kickedData = MutableLiveData<Boolean>()
    init {

        initViewModel()

        messageDispatcher.addKeyedObserver(
            "fsm",
            object : MessageObserver<Fsm?> {
                // Yields the redirect's Boolean when supported, otherwise MessageObserver's
                // default.
                override val isRawData: Boolean get() {
                    val proxy: PatchProxyResult = PatchProxy.proxy(
                        arrayOf(),
                        this,
                        LynxStudentBaseRoomViewModel.quickRedirect,
                        false,
                        7068
                    )
                    return if (proxy.isSupported) {
                        proxy.result as Boolean
                    } else super.isRawData
                }

                override fun onMessage(msg: Fsm?) {
                    handleFsm(msg)
                }

                fun handleFsm(fsm: Fsm?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(fsm),
                            this,
                            LynxStudentBaseRoomViewModel.quickRedirect,
                            false,
                            7067
                        ).isSupported
                    ) {
                        return
                    }
                    if (fsm == null) {
                        return
                    }
                    // uptimeMillis excludes deep sleep, so compare this only with other
                    // uptime-based values.
                    lastStatusTime = SystemClock.uptimeMillis()
                    // Assigning value requires the main thread, so the dispatcher must deliver fsm
                    // messages there.
                    roomStatusData.value = fsm.room_status
                }
            })

        messageDispatcher.addKeyedObserver(
            "kick_out",
            object : MessageObserver<KickOutInfo?> {
                override val isRawData: Boolean get() {
                    val proxy: PatchProxyResult = PatchProxy.proxy(
                        arrayOf(),
                        this,
                        LynxStudentBaseRoomViewModel.quickRedirect,
                        false,
                        7070
                    )
                    return if (proxy.isSupported) {
                        proxy.result as Boolean
                    } else super.isRawData
                }

                override fun onMessage(msg: KickOutInfo?) {
                    handleKickOut(msg)
                }

                fun handleKickOut(msg: KickOutInfo?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(msg),
                            this,
                            LynxStudentBaseRoomViewModel.quickRedirect,
                            false,
                            7069
                        ).isSupported
                    ) {
                        return
                    }
                    if (msg == null) {
                        return
                    }
                    val config = ClassroomConfig.get()
                    // Both ids come from invoking the config's providers and may be null; a null
                    // id matches only a null field in the message.
                    val deviceId = config.deviceInfo.deviceId.invoke() as String?
                    val userId = config.accountInfo.userId.invoke() as String?
                    // only a kick-out aimed at this device and user applies
                    if (msg.device_id == deviceId && msg.user_id == userId) {
                        kickedData.value = true
                    }
                }
            })
    }

    fun getRoomManager(): RoomManager {
        return roomManager
    }

    fun getApertureProvider(): IApertureProvider {
        return apertureProvider
    }

    /**
     * Overwrites the fsm timestamp as given, with no conversion, so callers should pass an
     * uptime-based value.
     */
    fun setLastStatusTime(time: Long) {
        lastStatusTime = time
    }

    /**
     * With useRx, action runs only after the leave stream completes, and errors are swallowed, so
     * action does not run on failure. Without it, action runs right after leaveRoom returns.
     */
    open fun exitRoom(useRx: Boolean, action: (() -> Unit)?) {
        if (PatchProxy.proxy(
                arrayOf(useRx, action),
                this,
                LynxStudentBaseRoomViewModel.quickRedirect,
                false,
                7060
            ).isSupported
        ) {
            return
        }
        // The !! throws if leaveRoom returns null.
        if (useRx) rxSchedule(roomManager.leaveRoom()!!).subscribe(object : Action {
            override fun run() {
                if (PatchProxy.proxy(
                        arrayOf(),
                        this,
                        LynxStudentBaseRoomViewModel.quickRedirect,
                        false,
                        7071
                    ).isSupported
                ) {
                    return
                }
                action?.let { it() }
            }
        }, Consumer<Throwable> {
            // errors while leaving the room are ignored
        })
        else {
            roomManager.leaveRoom(); action?.let { it() }
        }

    }

    /**
     * Fires on ON_STOP of whichever lifecycle this instance is registered with; onForeground pairs
     * with ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                LynxStudentBaseRoomViewModel.quickRedirect,
                false,
                7061
            ).isSupported
        ) {
            return
        }
        roomManager.enterBackground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                LynxStudentBaseRoomViewModel.quickRedirect,
                false,
                7062
            ).isSupported
        ) {
            return
        }
        roomManager.enterForeground()
    }
}
