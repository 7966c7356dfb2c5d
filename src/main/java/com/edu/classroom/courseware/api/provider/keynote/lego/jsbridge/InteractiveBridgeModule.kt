package com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge

/**
 * Implementations report availability through isAvailable and shut down through close2.
 */
interface InteractiveBridgeModule {
    fun close2()

    fun isAvailable(): Boolean
}
