package com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge

/**
 * Implementations report availability through isAvailable and shut down through reset.
 */
interface InteractiveBridgeModule {
    fun reset()

    fun isAvailable(): Boolean
}
