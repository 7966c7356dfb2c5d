/*
 * Measures the time from entering a room to the next courseware display and logs it, doing nothing
 * when tracing is off in the classroom config.
 */
package com.edu.classroom.courseware.api

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.courseware.api.provider.CoursewareLog

object TraceUtil {
    /**
     * Read once when the object is first used, so the trace switch cannot change afterwards.
     */
    private val enableTrace = ClassroomConfig.get().traceConfig().isEnabled()
    private var startTime = 0L

    fun trace(block: () -> Unit) {
        if (enableTrace) {
            block()
        }
    }

    fun enterRoom() = trace {
        startTime = System.currentTimeMillis()
    }

    fun onCoursewareShow() = trace {
        if (startTime != 0L) {
            val duration = System.currentTimeMillis() - startTime
            CoursewareLog.error(
                "TraceUtil#onCoursewareShow，duration:$duration startTime:$startTime"
            )
        }
        // Reset after each log, so only the first show after enterRoom is measured and later shows
        // see zero and skip logging.
        startTime = 0L
    }
}
