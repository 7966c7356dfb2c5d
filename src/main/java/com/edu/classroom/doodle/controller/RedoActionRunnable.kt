/*
 * Queues a redo for the newest pending undo: unless handleCtrlOp is running, it removes
 * undoOperations[0] and sends a SendRedoAction naming that undo's operator and timestamp.
 */
package com.edu.classroom.doodle.controller

import com.edu.classroom.doodle.model.senderaction.SendRedoAction

class RedoActionRunnable(private val handler: DoodleHandler, private val time: Long) : Runnable {

    override fun run() {
        if (handler.handlingCtrlOp) {
            return
        }
        if (handler.undoOperations.size > 0) {
            val op = handler.undoOperations[0]
            handler.undoOperations.removeAt(0)
            val action = SendRedoAction(handler.touchStartTime(), handler.getDoodleId(), handler.attachId,
                    time, op.operator, op.timestamp)
            handler.drawBridge.sendManager.addSendAction(action)
        }
    }
}
