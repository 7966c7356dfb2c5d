/*
 * Supplies per-event sampling, per-backend on/off switches and an event-name prefix.
 */
package com.ss.android.ex.event.api

interface TrackerConfig {

    fun isSample(event: String): Boolean

    fun isSlardarEnabled(): Boolean

    fun isTeaEnabled(): Boolean

    fun getPrefix(): String
}
