/*
 * Lifecycle hooks: entering returns a Completable, exit's Completable may be null, and the
 * foreground and background callbacks default to no-ops.
 */
package com.edu.classroom.room

import com.edu.classroom.room.module.EnterRoomInfo
import io.reactivex.Completable

interface RoomLifecycleListener {
    /**
     * 进入教室
     */
    fun onEnterRoom(info: EnterRoomInfo): Completable

    /**
     * 应用切到前台
     */
    fun onAppForeground() {}
    /**
     * 应用切到后台
     */
    fun onAppBackground() {}

    /**
     * 退出教室
     */
    fun onExitRoom(): Completable?
}
