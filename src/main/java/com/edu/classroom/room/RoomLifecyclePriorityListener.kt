package com.edu.classroom.room

import com.edu.classroom.room.module.EnterRoomInfo
import io.reactivex.Completable

/**
 * Like RoomLifecycleListener, except onEnterRoom returns Unit instead of Completable.
 */
interface RoomLifecyclePriorityListener {
    /**
     * 退出教室
     */
    fun onExitRoom(): Completable?

    /**
     * 进入教室
     */
    fun onEnterRoom(info: EnterRoomInfo)

    /**
     * 应用切到前台
     */
    fun onAppForeground() {}

    /**
     * 应用切到后台
     */
    fun onAppBackground() {}
}
