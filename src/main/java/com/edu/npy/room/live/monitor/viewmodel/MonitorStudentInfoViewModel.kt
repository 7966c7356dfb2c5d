/*
 * Exposes the selected student's data and status from MonitorDataManager as LiveData for the UI.
 * It also records the room id and scheduled class end time when the room is entered, and sets
 * MonitorDataManager.geniusStarLocked when a "stimulate_to_one" message arrives. init registers a
 * room listener and a keyed message observer and keeps references to both. onCleared uses those
 * references to unregister them, but the room listener is removed only when roomManager is an
 * AbsRoomManager.
 */
package com.edu.npy.room.live.monitor.viewmodel

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.AbsRoomManager
import com.edu.classroom.room.RoomEventListener
import com.edu.classroom.room.RoomManager
import com.edu.classroom.room.module.ClassroomStatus
import com.edu.npy.room.live.monitor.model.MonitorDataManager
import edu.drariza.common.RoomInfo
import edu.drariza.common.UserLocalInfo
import edu.drariza.student.list.UserStatistic
import edu.drariza.stimulate.StimulateMessageToOne
import java.text.SimpleDateFormat

/**
 * 房间内学生信息监控.[ViewModel]
 */
class MonitorStudentInfoViewModel constructor(
        private val roomManager: RoomManager,
        val messageDispatcher: MessageDispatcher
) : DisposableViewModel(), LifecycleObserver {
    /**
     * The getter always returns MonitorDataManager.currUid. A value assigned here is stored in the
     * backing field, but the getter never reads it.
     */
    var currSelectedUser: String = ""
        get() {
            return MonitorDataManager.currUid
        }
        set(value) {
            field = value
        }
    /**
     * The identity map mirrors the MonitorDataManager source, so its updates reach observers of
     * this property. The same pattern holds for the three LiveData properties below.
     */
    var userLocalInfoLiveData: LiveData<UserLocalInfo> = Transformations.map(MonitorDataManager.userLocalInfoLiveData) {
            it
        }
        set(value) {
            field = value
        }
    var userStatisticLiveData: LiveData<UserStatistic> = Transformations.map(MonitorDataManager.currUserStatisticLiveData) {
            it
        }
        set(value) {
            field = value
        }
    var userInfoStatus: LiveData<Int> = Transformations.map(MonitorDataManager.userInfoStatus) {
            it
        }
        set(value) {
            field = value
        }
    var userInteractiveInfoStatus: LiveData<Int> = Transformations.map(MonitorDataManager.userInteractiveInfoStatus) {
            it
        }
        set(value) {
            field = value
        }

    /**
     * Both values keep this placeholder until onEnterRoom supplies room info.
     */
    var paramRoomId: String = "无法获取"
    var paramClassEndTime: String = "无法获取"

    private var roomEventListener: RoomEventListener? = null
    private var stimulateObserver: MessageObserver<StimulateMessageToOne?>? = null

    fun refreshUserInfo() {

    }

    init {
        val listener = object : RoomEventListener {
            override fun onRoomStatusChanged(status: ClassroomStatus) {}
            override fun onEnterRoom(result: Any) {
                // Throws ClassCastException if result is not a Result. A failed Result yields
                // null, which resets the room id to the placeholder.
                val roomInfo = (result as Result<*>).getOrNull() as RoomInfo?
                paramRoomId = roomInfo?.room_id ?: "无法获取"
                // The timestamp is multiplied by 1000, treating it as seconds and converting to
                // milliseconds; for example, 90 becomes 90000 ms. The value is formatted in the
                // device's default time zone. A null end time leaves the previous value in place.
                roomInfo?.scheduled_end_ts?.times(1000)?.let { res ->
                    paramClassEndTime = SimpleDateFormat("yyyy.MM.dd HH:mm").format(res)
                }
            }
            override fun onExitRoom(result: Any) {}
        }
        // Kept so onCleared can remove this exact listener instance.
        roomEventListener = listener
        roomManager.addRoomEventListener(listener)
        bindStimulateFsm()
    }

    // 绑定消息监听.[锁定 GeniusStar]
    private fun bindStimulateFsm() {
        val observer = object : MessageObserver<StimulateMessageToOne?> {
                override fun onMessage(message: StimulateMessageToOne?) {
                    // Null messages are ignored. Any non-null message sets the flag, and nothing
                    // in this class sets it back to false.
                    if (message == null) {
                        return
                    }
                    MonitorDataManager.geniusStarLocked = true
                }
            }
        // Kept so onCleared can pass the same instance to removeKeyedObserver.
        stimulateObserver = observer
        messageDispatcher.addKeyedObserver("stimulate_to_one", observer)
    }

    override fun onCleared() {
        super.onCleared()
        // RoomManager has no remove method; the room managers keep their listeners in
        // AbsRoomManager.roomEventListeners.
        roomEventListener?.let { (roomManager as? AbsRoomManager)?.roomEventListeners?.remove(it) }
        // The key must match the one used in bindStimulateFsm for the observer to be removed.
        stimulateObserver?.let { messageDispatcher.removeKeyedObserver("stimulate_to_one", it) }
    }
}
