/*
 * Minimal room-entry contract: room info plus optional user base info.
 */
package com.edu.classroom.room.module

import edu.drariza.common.RoomInfo
import edu.drariza.common.RoomUserBaseInfo

interface EnterRoomInfo {

    val roomInfo: RoomInfo

    val userInfo: RoomUserBaseInfo?
}
