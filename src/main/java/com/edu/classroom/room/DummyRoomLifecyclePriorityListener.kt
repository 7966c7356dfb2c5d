/*
 * Implements the priority lifecycle callbacks as no-ops: entering does nothing, exit returns an
 * already-completed Completable, and the background and foreground calls defer to the interface
 * defaults.
 */
package com.edu.classroom.room

import com.edu.classroom.room.module.EnterRoomInfo
import io.reactivex.Completable

class DummyRoomLifecyclePriorityListener : RoomLifecyclePriorityListener {
    override fun onEnterRoom(result: EnterRoomInfo) {
    }

    override fun onExitRoom(): Completable {
        return Completable.complete()
    }

    override fun onAppBackground() {
        super.onAppBackground()
    }

    override fun onAppForeground() {
        super.onAppForeground()
    }
}
