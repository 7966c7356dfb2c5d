package com.edu.classroom.rtc.manager.engine

/**
 * engine must be assigned before invoking. A null or unknown roomId does nothing.
 */
class AbsClassroomRTCEngineLeaveChannel1 : () -> Unit {

    lateinit var engine: AbsClassroomRTCEngine
    var roomId: String? = null

    // clears the stream records kept for the room
    override fun invoke() {
        engine.userStreams[roomId]?.clear()
    }
}
