package com.edu.classroom.base.config

/**
 * Facts of the room being attended that the room's logs carry: the host (teacher) id, set once
 * the room info arrives ("" before), and the device score.
 */
class RoomInfo(val scoreProvider: () -> Double) {
    var hostId: String = ""
}
