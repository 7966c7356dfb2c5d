package com.edu.classroom.doodle.api.bridge

import com.edu.classroom.doodle.model.actions.BaseAction

interface IDoodleSendBridge : IBaseDoodleBridge {

    /**
     * Returns an Int result from the send.
     */
    fun sendPacket(roomId: String, sessionId: Boolean): Int

    fun sendActions(actions: List<BaseAction>)
}
