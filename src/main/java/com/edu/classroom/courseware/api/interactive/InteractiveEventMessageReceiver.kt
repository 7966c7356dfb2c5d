/*
 * Declares a callback that receives courseware messages tagged by type, where the message may be
 * null.
 */
package com.edu.classroom.courseware.api.interactive

interface InteractiveEventMessageReceiver {
    /**
     * 课件事件上报接收
     */
    fun onEventMessage(type: InteractiveEventMessageType, message: Any?)
}
