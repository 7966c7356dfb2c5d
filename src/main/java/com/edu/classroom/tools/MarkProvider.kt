package com.edu.classroom.tools

import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.module.EnterRoomInfo
import io.reactivex.Completable

/**
 * Holds the room the student is in for the class's mark (screenshot) tools; the live component
 * registers it as a room lifecycle listener.
 */
@ClassroomScope
class MarkProvider : RoomLifecycleListener {

    /** The room entered last; null before entering and after leaving. */
    var enterRoomInfo: EnterRoomInfo? = null
        private set

    override fun onEnterRoom(info: EnterRoomInfo): Completable {
        return Completable.fromAction { enterRoomInfo = info }
    }

    override fun onExitRoom(): Completable? {
        return Completable.fromAction { enterRoomInfo = null }
    }
}
