/*
 * Finds the newest operation that can still be undone and queues an undo request for it, doing
 * nothing while handleCtrlOp runs. It scans the handler's live operations from the end while
 * holding the list's monitor. Undo and redo operations, cancelled ones and draw operations in
 * state 3 are skipped, which matches the rule handleCtrlOp uses to offer undo.
 */
package com.edu.classroom.doodle.controller

import com.edu.classroom.doodle.model.operations.BaseOperation
import com.edu.classroom.doodle.model.operations.DrawOperation
import com.edu.classroom.doodle.model.operations.OperationType
import com.edu.classroom.doodle.model.senderaction.SendUndoAction

class UndoActionRunnable(private val handler: DoodleHandler, private val time: Long) : Runnable {

    override fun run() {
        if (handler.handlingCtrlOp) {
            return
        }
        var undoOperation: BaseOperation? = null
        synchronized(handler.getOperations()) {
            val size = handler.getOperations().size
            for (i in 0..size - 1) {
                val op = handler.getOperations()[size - 1 - i]
                if (op.getType() !== OperationType.UNDO && op.getType() !== OperationType.REDO && !op.isCancelled) {
                    if (op is DrawOperation<*>) {
                        val drawOperation = op
                        if (drawOperation.state != 3) {
                            undoOperation = drawOperation
                            break
                        }
                    } else {
                        undoOperation = op
                        break
                    }
                }
            }
            // When nothing qualifies, no request is sent. Otherwise the request names the chosen
            // operation's operator and timestamp, and touchStartTime restamps the handler's touch
            // time.
            if (undoOperation != null) {
                val action = SendUndoAction(handler.touchStartTime(), handler.getDoodleId(), handler.attachId,
                        time, undoOperation!!.operator, undoOperation!!.timestamp)
                handler.drawBridge.sendManager.addSendAction(action)
            }
        }
    }
}
