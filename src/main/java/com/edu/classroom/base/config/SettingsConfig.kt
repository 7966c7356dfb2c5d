package com.edu.classroom.base.config

/**
 * Debug switches of the host's settings: whether the lynx cards run in debug mode (the debug
 * build's default).
 */
class SettingsConfig(private val lynxCardDebug: () -> Boolean) {

    fun isLynxCardDebug(): Boolean = lynxCardDebug()
}
