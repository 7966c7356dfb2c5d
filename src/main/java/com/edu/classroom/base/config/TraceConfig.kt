package com.edu.classroom.base.config

/**
 * Whether the classroom traces timings of its steps (enter room to first courseware) in its logs.
 */
class TraceConfig(private val enabled: Boolean) {

    fun isEnabled(): Boolean = enabled
}
