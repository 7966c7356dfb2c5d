/*
 * Callbacks for entering, leaving and room status changes. Entry and exit results are passed
 * untyped as Any.
 */
package com.edu.classroom.room

import com.edu.classroom.room.module.ClassroomStatus

interface RoomEventListener {
    /**
     * 进入教室
     */
    fun onEnterRoom(result: Any)

    /**
     * 退出教室
     */
    fun onExitRoom(result: Any)

    /**
     * 教室状态发生变化
     */
    fun onRoomStatusChanged(status: ClassroomStatus)
}
