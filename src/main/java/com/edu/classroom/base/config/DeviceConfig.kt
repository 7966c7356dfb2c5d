package com.edu.classroom.base.config

/**
 * What the host knows of the device: its performance score (reported with the device test, RTC
 * and room logs) and whether the RTC may encode video in hardware. Both are asked when needed.
 */
class DeviceConfig @JvmOverloads constructor(
    val deviceScoreProvider: () -> Double = { 0.0 },
    val hardwareEncodingProvider: () -> Boolean = { true }
) {
    /** The score provider, as the room and help screens read it. */
    val deviceScore: () -> Double
        get() = deviceScoreProvider

    fun score(): Double = deviceScoreProvider()
}
