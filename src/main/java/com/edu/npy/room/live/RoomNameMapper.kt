/*
 * Extracts room_name from a RoomInfo as an androidx Function.
 */
package com.edu.npy.room.live

import androidx.arch.core.util.Function

import edu.drariza.common.RoomInfo

object RoomNameMapper : Function<RoomInfo, String> {
    override fun apply(input: RoomInfo): String = input.room_name
}
