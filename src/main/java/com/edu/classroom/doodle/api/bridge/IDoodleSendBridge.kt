package com.edu.classroom.doodle.api.bridge

import com.edu.classroom.doodle.controller.DoodleActionController
import com.edu.classroom.doodle.model.actions.BaseAction
import edu.drariza.board.ActionType

interface IDoodleSendBridge : IBaseDoodleBridge {

    /**
     * Returns an Int result from the send.
     */
    fun sendPacket(roomId: String, sessionId: Boolean): Int

    fun sendActions(actions: List<BaseAction>)

    /**
     * A local undo, redo or clear on the shown board; other types are ignored.
     */
    fun sendAction(actionType: ActionType)

    /** The action controller bound to this bridge. */
    fun controller(): DoodleActionController
}
