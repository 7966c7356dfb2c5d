/*
 * Exposes student lists (online, away, offline), status codes and the selected uid as LiveData
 * mapped from the shared MonitorDataManager, and lets the UI pick which student to supervise.
 * After a successful room entry it fetches user statistics, chooses a target and sends it through
 * switchToUser. Request subscriptions collect in one CompositeDisposable, which onCleared disposes
 * while also unregistering the room listener. onUserIdChanged moves the valid stream from one user
 * to another.
 */
package com.edu.npy.room.live.monitor.viewmodel

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.bytedance.common.utility.Logger
import com.edu.classroom.IValidStreamManager
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rxjava.async
import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.room.AbsRoomManager
import com.edu.classroom.room.RoomEventListener
import com.edu.classroom.room.RoomManager
import com.edu.classroom.room.module.ClassroomStatus
import com.edu.classroom.rtc.api.UserStream
import com.edu.npy.room.live.monitor.model.MonitorDataManager
import edu.drariza.student.list.UserRoomInfo
import edu.drariza.student.list.UserStatistic
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class MonitorChangeStudentViewModel(private val roomManager: RoomManager, private var validStreamManager: IValidStreamManager) :
        DisposableViewModel(), LifecycleObserver {

    /**
     * The identity map forwards MonitorDataManager.userOnline unchanged; the setter only swaps in
     * another LiveData.
     */
    var userOnline: LiveData<List<Pair<UserStatistic, UserRoomInfo>>> = Transformations.map(MonitorDataManager.userOnline) { list -> list }
        set(value) {
            field = value
        }

    var userGoaway: LiveData<List<Pair<UserStatistic, UserRoomInfo>>> = Transformations.map(MonitorDataManager.userGoaway) { list -> list }
        set(value) {
            field = value
        }

    var userOffline: LiveData<List<Pair<UserStatistic, UserRoomInfo>>> = Transformations.map(MonitorDataManager.userOffline) { list -> list }
        set(value) {
            field = value
        }

    // Always reads the uid currently held by MonitorDataManager; the stored value is never returned
    var currSelectedUser: String = ""
        get() = MonitorDataManager.currUid
        set(value) {
            field = value
        }

    var changeStudentStatus: LiveData<Int> = Transformations.map(MonitorDataManager.changeStudentStatus) { status -> status }
        set(value) {
            field = value
        }

    var userListStatus: LiveData<Int> = Transformations.map(MonitorDataManager.userListStatus) { status -> status }
        set(value) {
            field = value
        }

    /**
     * Holds the uid of the latest switch request, whether or not it succeeded, so redoSwitchUser
     * can resend it.
     */
    var lastSwitchUid = ""
        set(value) {
            field = value
        }

    val userIdLiveData = MonitorDataManager.uidLiveData

    private val requestDisposables = CompositeDisposable()
    private var roomEventListener: RoomEventListener? = null

    init {
        roomManager.addRoomEventListener(object : RoomEventListener {
            override fun onEnterRoom(result: Any) {
                // The cast expects a Kotlin Result and throws ClassCastException for any other
                // type; a failed entry leaves the selection alone.
                if ((result as Result<*>).isSuccess) {
                    // initSwitchUid is only a preference: initSetSuperviseUser replaces it when it
                    // is not in any list.
                    initSetSuperviseUser(MonitorDataManager.initSwitchUid)
                }
            }

            override fun onExitRoom(result: Any) {
            }

            override fun onRoomStatusChanged(status: ClassroomStatus) {

            }
        }.also { roomEventListener = it })
    }

    fun switchToUser(uid: String) {
        val roomID = ClassroomConfig.getInstance().roomId
        // Stored before the request is made, so a failed request can still be retried.
        lastSwitchUid = uid
        // Unlike the statistics calls, this stream gets no async() scheduling here.
        requestDisposables.add(MonitorDataManager.setSuperviceUser(roomID, uid).subscribe(
                Consumer {
                    Logger.i("xingkong", "it")
                },
                Consumer {
                    Logger.i("xingkong", "it")
                }
        ))
    }

    override fun onCleared() {
        requestDisposables.dispose()
        // The listener is removed only when roomManager is an AbsRoomManager; otherwise it stays
        // registered.
        roomEventListener?.let { (roomManager as? AbsRoomManager)?.roomEventListeners?.remove(it) }
        super.onCleared()
    }

    fun onUserIdChanged(uidPair: Pair<String, String>) {
        // For ("a", "b"), a loses its valid stream and b gains one with both UserStream flags set
        // to true.
        validStreamManager.removeValidStream(uidPair.first)
        validStreamManager.addValidStream(UserStream(uidPair.second, true, true))
    }

    fun redoSwitchUser() {
        // Before any switch has happened, this sends an empty uid.
        switchToUser(lastSwitchUid)
    }

    fun refreshUserList() {
        val roomID = ClassroomConfig.getInstance().roomId
        // The result is only logged here; this method touches no field of its own.
        requestDisposables.add(MonitorDataManager.getUserStatistic(roomID).async().subscribe(Consumer {
            Logger.i("xingkong", "getzip:" + it)
        }, Consumer {
            Logger.e("xingkong", "getzip:" + it)
        }))
    }

    fun initSetSuperviseUser(userId: String = "") {
        val roomID = ClassroomConfig.getInstance().roomId
        // The fetched value is ignored; the handler reads whatever lists MonitorDataManager holds
        // when it runs. Errors are swallowed, so no switch happens.
        requestDisposables.add(MonitorDataManager.getUserStatistic(roomID).async().subscribe(Consumer {
            var initSwitchUserId = ""
            // Example: userId "u7" found in no list makes checkUid false, so pickOneUserFromList
            // decides, and an empty pick means no switch at all.
            if (userId.isNotEmpty() && checkUid(userId)) {
                initSwitchUserId = userId
            }
            if (initSwitchUserId.isEmpty()) {
                initSwitchUserId = pickOneUserFromList()
            }
            if (initSwitchUserId.isNotEmpty()) {
                switchToUser(initSwitchUserId)
            }
        }, Consumer {
        }))
    }

    fun checkUid(uid: String): Boolean {
        // These lists are read straight from MonitorDataManager, since a Transformations.map result
        // only follows its source while it is observed. A null list
        // counts as no match.
        val checkOnline = MonitorDataManager.userOnline.value?.find { it.second.user_id == uid } != null
        val checkGoaway = MonitorDataManager.userGoaway.value?.find { it.second.user_id == uid } != null
        val checkOffline = MonitorDataManager.userOffline.value?.find { it.second.user_id == uid } != null
        return checkOnline || checkGoaway || checkOffline
    }

    fun pickOneUserFromList(): String {
        // Priority is online, then away, then offline, taking the first entry of the first
        // non-empty list; "" when all are null or empty. The !! assumes the value does not change
        // between the size check and the read.
        if ((MonitorDataManager.userOnline.value?.size ?: 0) > 0) {
            return MonitorDataManager.userOnline.value!!.get(0).second.user_id
        } else if ((MonitorDataManager.userGoaway.value?.size ?: 0) > 0) {
            return MonitorDataManager.userGoaway.value!!.get(0).second.user_id
        } else if ((MonitorDataManager.userOffline.value?.size ?: 0) > 0) {
            return MonitorDataManager.userOffline.value!!.get(0).second.user_id
        }
        return ""
    }
}
