package com.edu.classroom.board

import com.edu.classroom.doodle.api.IDoodleIdentityViewProvider
import com.edu.classroom.room.RoomLifecycleListener

/**
 * The classroom's boards: the main board that follows the courseware pages and the black board
 * that follows the fsm. Both are handed to their observers as views once they exist.
 */
interface BoardManager : RoomLifecycleListener {

    /** The main board's view goes to [observer]; [provider] builds the identity views drawn on it. */
    fun registerBoardObserver(observer: IBoardChangeObserver, provider: IDoodleIdentityViewProvider? = null)

    /** The black board's view goes to [observer]; [stateObserver] hears it turn on and off. */
    fun registerBoardObserver(
        observer: IBoardChangeObserver,
        stateObserver: IBlackBoardStateObserver?,
        provider: IDoodleIdentityViewProvider? = null
    )
}
