/*
 * Send action for one trace point. The base class keeps the action type, seq, ids and timestamp,
 * and this class adds trace type, position and x/y coordinates.
 */
package com.edu.classroom.doodle.model.senderaction

import edu.drariza.board.TraceType

open class SendTraceAction(
        actionType: SendActionType,
        traceType: TraceType,
        position: Int,
        seq: Long,
        doodleId: String,
        attachId: String,
        timeStamp: Long,
        x: Float,
        y: Float
) : SendBaseAction(actionType, seq, doodleId, attachId, timeStamp) {
    val traceType: TraceType = traceType
    val pointX: Float = x
    val pointY: Float = y
    val position: Int = position
}
