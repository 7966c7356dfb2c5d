package com.edu.classroom.room.repo

import com.edu.classroom.room.module.EnterRoomInfo
import edu.drariza.common.ClientType
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Enters and leaves a room on the server for the room manager.
 */
interface RoomRepository {
    fun enterRoom(roomId: String, type: ClientType?): Single<EnterRoomInfo>

    fun exitRoom(roomId: String, type: ClientType?): Completable
}
