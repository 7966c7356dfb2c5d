package com.edu.classroom.base.rtccommon

import com.edu.classroom.compat.IClassroomOnerEngineHandler

/**
 * Receives the handler that engine callbacks are routed to.
 */
interface IOnerProxyEngineHandlerProvider {
    fun setEngineHandler(handler: IClassroomOnerEngineHandler?)
}
