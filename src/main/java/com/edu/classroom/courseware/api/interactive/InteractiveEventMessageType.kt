/*
 * Enumerates three kinds of interactive message: event report, status sync and authority.
 */
package com.edu.classroom.courseware.api.interactive

enum class InteractiveEventMessageType {
    /**
     * 课件事件上报
     */
    EVENT,
    /**
     * 课件状态同步
     */
    STATUS,
    AUTHORITY
}
