/*
 * Drives a classroom's enter and leave flow over RxJava. enterRoom asks the repository to enter,
 * notifies priority listeners, caches room and user info in LiveData, tells event listeners,
 * starts statistics heartbeats, and then merges every lifecycle listener's enter Completable.
 * leaveRoom tears down reporting and the coroutine scope, then merges lifecycle exits with a
 * server exit call chosen from classroomStatus. Subclasses supply uploadType and roleType, and
 * callers must assign the lateinit sets, repo, statisticsManager and reporter before use.
 */
package com.edu.classroom.room

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rxjava.transformCompletable
import com.edu.classroom.base.rxjava.transformSingle
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.room.module.ClassroomStatus
import com.edu.classroom.room.module.CloseType
import com.edu.classroom.room.module.LiveRoomInfo
import com.edu.classroom.room.repo.RoomRepository
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager
import com.edu.classroom.room.statistics.RoomQualityReporter
import edu.drariza.common.ClientType
import edu.drariza.common.RoomInfo
import edu.drariza.common.RoomUserBaseInfo
import edu.drariza.room.RoomDataEventType
import edu.drariza.room.RoomDataRoleType
import edu.drariza.room.RoomDataUploadType
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableEmpty
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class AbsRoomManager(private val roomId: String, val clientType: ClientType) : RoomManager, CoroutineScope {
    /**
     * MainScope runs coroutines on the main dispatcher under a supervisor job; leaveRoom cancels
     * it.
     */
    private val scope = MainScope()

    // 缓存的房间信息
    private val roomInfoLiveData = MutableLiveData<RoomInfo>()
    private val roomUserBaseInfoLiveData = MutableLiveData<RoomUserBaseInfo>()

    /**
     * leaveRoom reads this to decide whether the server exit request is sent; the setter only
     * stores the value.
     */
    var classroomStatus: ClassroomStatus = ClassroomStatus.Unknown
        set(value) {
            field = value
        }

    override val roomInfo: LiveData<RoomInfo> = roomInfoLiveData
    override val roomUserBaseInfo: LiveData<RoomUserBaseInfo> = roomUserBaseInfoLiveData

    // 调用方传入值
    lateinit var roomLifecycleListener: Set<RoomLifecycleListener>
    lateinit var roomLifecyclePriorityListener: Set<RoomLifecyclePriorityListener>
    val roomEventListeners: MutableSet<RoomEventListener> = mutableSetOf()
    lateinit var repo: RoomRepository
    lateinit var statisticsManager: IRoomEnvStatisticsManager
    lateinit var reporter: RoomQualityReporter

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    // 进房
    @SuppressLint("LogUsage")
    override fun enterRoom(): Completable {
        ClassroomConfig.get().setRoomId(roomId)
        reporter.start()
        statisticsManager.setUploadType(uploadType)
        statisticsManager.setRoleType(roleType)
        statisticsManager.setClientType(clientType)
        val requestEnter = repo.enterRoom(roomId, clientType)
            .doOnSuccess {
                // Priority listeners get the raw result before transformSingle and before the
                // LiveData and event listeners are updated.
                for (lifecyclePriorityListener in roomLifecyclePriorityListener) {
                    lifecyclePriorityListener.onEnterRoom(it)
                }
            }
            .transformSingle()
            .doOnSuccess {
                roomInfoLiveData.value = it.roomInfo
                roomUserBaseInfoLiveData.value = it.userInfo
                for (roomEventListener in roomEventListeners) {
                    roomEventListener.onEnterRoom(Result.success(it.roomInfo))
                }
                statisticsManager.setEventType(RoomDataEventType.RoomDataEventTypeEnterRoom)
                statisticsManager.startHeartbeat()
                // Only LiveRoomInfo carries a heartbeat timeout, so other room info types leave
                // the interval as it was.
                if (it is LiveRoomInfo) {
                    statisticsManager.setHeartbeatIntervalSeconds(it.heartbeatTimeoutSecond)
                }
            }
            .doOnError {
                // This only sees failures of the enter request itself; errors from lifecycle
                // listeners in flatMapCompletable arise downstream and never reach event
                // listeners.
                for (roomEventListener in roomEventListeners) {
                    roomEventListener.onEnterRoom(Result.failure<Any>(it))
                }
            }
            .flatMapCompletable { info ->
                Completable.mergeDelayError(roomLifecycleListeners.map { roomLifecycleListener ->
                    roomLifecycleListener.onEnterRoom(info)
                })
            }
        // Completes once every lifecycle listener's enter Completable completes; with
        // mergeDelayError a failing listener does not stop the others, and its error is reported
        // after all have finished.
        return requestEnter
    }

    // 退房
    override fun leaveRoom(): Completable {
        // These steps run as soon as leaveRoom is called, not on subscription, so statistics and
        // the scope are torn down even if the result is never subscribed.
        reporter.stop()
        statisticsManager.setEventType(RoomDataEventType.RoomDataEventTypeLeaveRoom)
        statisticsManager.destroy()
        scope.cancel()
        QualityMonitor.onExitRoom()
        // A null exit result is replaced by an already-completed Completable; the fold only
        // rebuilds the list.
        val roomLifecycleListenersExitRoom =
            roomLifecycleListeners.map { roomLifecycleListener ->
                roomLifecycleListener.onExitRoom() ?: Completable.complete()
            }.fold(emptyList<Completable>()) { accumulator, completable ->
                accumulator.plus(completable)
            }
        val destroyNetCall = roomLifecycleListenersExitRoom
            .plus(getLeaveRoomCompletable(classroomStatus))
        val roomLifecyclePriorityListenersExitRoom =
            roomLifecyclePriorityListener.map { roomLifecycleListener ->
                roomLifecycleListener.onExitRoom() ?: Completable.complete()
            }.fold(emptyList<Completable>()) { accumulator, completable ->
                accumulator.plus(completable)
            }
        // Regular exits, the server exit call and priority exits run together; event listeners get
        // one success after all complete, or one failure once all have finished.
        return Completable.mergeDelayError(
            destroyNetCall.plus(roomLifecyclePriorityListenersExitRoom)
        ).doOnError { t ->
            for (roomEventListener in roomEventListeners) {
                roomEventListener.onExitRoom(Result.failure<Unit>(t))
            }
        }.doOnComplete {
            for (roomEventListener in roomEventListeners) {
                roomEventListener.onExitRoom(Result.success(Unit))
            }
        }
    }

    private fun getLeaveRoomCompletable(classroomStatus: ClassroomStatus): Completable {
        // Example: Close with reason KickOut gives an empty Completable and no request; Close for
        // any other reason, or a non-Close status such as Unknown, calls repo.exitRoom.
        val leaveRoom = if (classroomStatus is ClassroomStatus.Close) {
            if (classroomStatus.reason == CloseType.KickOut) {
                CompletableEmpty.INSTANCE
            } else {
                repo.exitRoom(roomId, clientType).transformCompletable()
            }
        } else {
            repo.exitRoom(roomId, clientType).transformCompletable()
        }
        return leaveRoom
    }

    override fun enterBackground() {
        RoomLog.logEnterBackground()
        reporter.enterBackground()
        statisticsManager.onAppBackground()
        // map is used only to iterate; priority listeners are told before regular ones, and the
        // results are dropped.
        roomLifecyclePriorityListener.map { roomLifecycleListener ->
            roomLifecycleListener.onAppBackground()
        }
        roomLifecycleListeners.map { roomLifecycleListener ->
            roomLifecycleListener.onAppBackground()
        }
    }

    override fun enterForeground() {
        RoomLog.logEnterForeground()
        reporter.enterForeground()
        statisticsManager.onAppForeground()
        roomLifecyclePriorityListener.map { roomLifecycleListener ->
            roomLifecycleListener.onAppForeground()
        }
        roomLifecycleListeners.map { roomLifecycleListener ->
            roomLifecycleListener.onAppForeground()
        }
    }

    override fun addRoomEventListener(listener: RoomEventListener) {
        if (!roomEventListeners.contains(listener)) {
            roomEventListeners.add(listener)
        }
    }

    override fun addRoomLifecycleListener(listener: RoomLifecycleListener) {
        if (!roomLifecycleListeners.contains(listener)) {
            roomLifecycleListeners.add(listener)
        }
    }

    /**
     * Removes only from the lazily built copy; the injected roomLifecycleListener set stays
     * unchanged.
     */
    fun removeRoomLifecycleListener(listener: RoomLifecycleListener) {
        roomLifecycleListeners.remove(listener)
    }

    // 上报埋点类型 & 角色
    abstract val uploadType: RoomDataUploadType

    abstract val roleType: RoomDataRoleType

    // 惰性初始化，包含 roomLifecycleListener 中的监听器，并可继续添加
    private val roomLifecycleListeners by lazy {
        // Built on first access from the injected set, so roomLifecycleListener must be assigned
        // before anything touches this; later adds and removes affect only this copy.
        mutableSetOf<RoomLifecycleListener>().apply {
            addAll(roomLifecycleListener)
        }
    }
}
