/*
 * Enters the classroom when initViewModel is called, and logs an enter-class analytics event
 * whether entry succeeds or fails. Construction stores the collaborators, derives teacherId from
 * the room info, and enables the aperture for every classroom type except Large. It also stops
 * aperture rotation and releases the teacher state manager. Each overridden method first lets
 * PatchProxy intercept the call, then does its own work.
 */
package com.edu.classroom.lynx.live

import android.annotation.SuppressLint
import android.os.SystemClock
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.edu.classroom.IApertureController
import com.edu.classroom.IApertureProvider
import com.edu.classroom.IRotateApertureFsmManager
import com.edu.classroom.ITeacherFsmManager
import com.edu.classroom.IValidStreamManager
import com.edu.classroom.base.applog.IAppLog
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.rxjava.subscribeBy
import com.edu.classroom.lynx.base.ClassroomType
import com.edu.classroom.lynx.base.LynxStudentBaseRoomViewModel
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.room.RoomManager
import com.edu.classroom.rtc.api.IRtcManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class LynxStudentLiveViewModel(roomManager: RoomManager, appLog: IAppLog, source: String, classroomType: ClassroomType, messageDispatcher: MessageDispatcher, apertureController: IApertureController, rotateApertureManager: IRotateApertureFsmManager, apertureProvider: IApertureProvider, teacherFsmManager: ITeacherFsmManager, validStreamManager: IValidStreamManager, rtcManager: IRtcManager) : LynxStudentBaseRoomViewModel(roomManager, messageDispatcher, apertureController, apertureProvider) {
    /**
     * Kept from the constructor but not read again in this class.
     */
    private var rotateApertureManager: IRotateApertureFsmManager
    var validStreamManager: IValidStreamManager
        private set
    val rtcManager: IRtcManager
    val teacherId: LiveData<String>
    private val appLog: IAppLog
    private val source: String
    private val classroomType: ClassroomType

    @SuppressLint("LogUsage")
    override fun initViewModel() {
        // When the patch proxy reports the call as handled, the method returns without entering
        // the room.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7148).isSupported) {
            return
        }
        // flagData is true from subscription until success or error, so observers can show a
        // loading state.
        val enterRoom = getRoomManager().enterRoom()
                .doOnSubscribe { flagData.value = true }
                .doFinally { flagData.value = false }
        enterRoom.subscribeBy(getDisposables(), {
            // Marks the time of the successful entry on the monotonic uptime clock, which is not
            // affected by wall-clock changes.
            setLastStatusTime(SystemClock.uptimeMillis())
            // seconds elapsed since the scheduled class start
            val enterTime: Long? = roomInfoLiveData.value?.let { RealTime.currentTimeMillis() / 1000 - it.scheduled_begin_ts }
            // enter_time is null if room info has not loaded yet. For example, a current time of
            // 1,700,000,060,000 ms gives 1,700,000,060 s, and a scheduled begin of 1,700,000,000
            // gives 60.
            appLog.onEvent("sdkclass_enter_class", bundleOf(
                    Pair("enter_from", "课程卡片"),
                    Pair("enter_time", enterTime))
            )
        }) { e: Throwable -> errorData.value = e
            // A failure sets errorData and logs the same event with result "fail" and no
            // enter_time.
            appLog.onEvent("sdkclass_enter_class", bundleOf(
                    Pair("enter_from", "课程卡片"),
                    Pair("result", "fail"))
            ) }
    }

    override fun exitRoom(useRx: Boolean, action: (() -> Unit)?) {
        // The Boolean is passed to the proxy as byte 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any?>(if (useRx) 1.toByte() else 0.toByte(), action), this, changeQuickRedirect, false, 7149).isSupported) {
            return
        }
        super.exitRoom(useRx, action)
    }

    companion object {
        /**
         * Null unless set from outside. PatchProxy reads it to decide whether to intercept a call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.appLog = appLog
        this.source = source
        this.classroomType = classroomType
        this.rotateApertureManager = rotateApertureManager
        this.validStreamManager = validStreamManager
        this.rtcManager = rtcManager
        // Maps each roomInfo emission to its teacher_id.
        teacherId = Transformations.map(roomManager.roomInfo) { it.teacher_id }
        apertureProvider.setApertureEnabled(!(this.classroomType == ClassroomType.Large))
        // Called at construction, so every new instance starts with rotation stopped and the
        // teacher state manager released.
        rotateApertureManager.stopRotate()
        teacherFsmManager.release()
    }
}
