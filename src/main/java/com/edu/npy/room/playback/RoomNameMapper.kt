/*
 * Reads room_name from a RoomInfo as an androidx Function, so it can be passed as a mapper. A null
 * name passes through.
 */
package com.edu.npy.room.playback

import androidx.arch.core.util.Function
import edu.drariza.common.RoomInfo

object RoomNameMapper : Function<RoomInfo, String?> {
    override fun apply(input: RoomInfo): String? = getRoomName(input)

    fun getRoomName(input: RoomInfo): String? {
        return input.room_name;
    }
}
