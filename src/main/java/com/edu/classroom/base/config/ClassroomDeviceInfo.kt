package com.edu.classroom.base.config

/**
 * The device's ids as the host gives them (read on each call): the server device id and the
 * install id. Callers name the device id provider differently, so it is offered under each name.
 */
class ClassroomDeviceInfo(
    val deviceIdProvider: () -> String,
    val installIdProvider: () -> String
) {
    val deviceId: () -> String
        get() = deviceIdProvider

    val deviceIdGetter: () -> String
        get() = deviceIdProvider

    val installIdGetter: () -> String
        get() = installIdProvider

    fun deviceIdProvider(): () -> String = deviceIdProvider
}
