/*
 * Callback pair that reports an integer state and each incoming ClassroomMessage.
 */
package com.edu.classroom.channel.channel.websocket

import com.edu.classroom.channel.api.model.ClassroomMessage

interface IWsServiceChannelListener {
    fun onWsStatus(state: Int)

    fun onWsMessage(message: ClassroomMessage)
}
