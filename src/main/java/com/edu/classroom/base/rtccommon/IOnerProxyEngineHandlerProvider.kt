package com.edu.classroom.base.rtccommon

import com.edu.classroom.compat.IClassroomOnerEngineHandler

/**
 * Receives the handler that engine callbacks are routed to.
 */
interface IOnerProxyEngineHandlerProvider {
    fun setEngineHandler(handler: IClassroomOnerEngineHandler?)

    /** The handler an engine's own callbacks go to (the RTC engines set theirs here). */
    fun setDelegate(handler: IClassroomOnerEngineHandler?)
}
