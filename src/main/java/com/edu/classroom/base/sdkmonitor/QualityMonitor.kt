package com.edu.classroom.base.sdkmonitor

import java.util.UUID

/**
 * Quality monitoring of the classroom. Every log and monitor event of one app run carries the
 * same session id, so the events of that run can be put together.
 */
object QualityMonitor {
    private val sessionId: String = UUID.randomUUID().toString()

    fun getSessionId(): String = sessionId
}
