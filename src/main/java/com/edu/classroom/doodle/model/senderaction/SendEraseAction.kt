/*
 * Trace send action fixed to SEND_ACTION_TRACE and TraceType.Eraser. All other values pass through
 * unchanged.
 */
package com.edu.classroom.doodle.model.senderaction

import edu.drariza.board.TraceType

class SendEraseAction(
        position: Int,
        seq: Long,
        doodleId: String,
        attachId: String,
        timeStamp: Long,
        x: Float,
        y: Float
) : SendTraceAction(SendActionType.SEND_ACTION_TRACE, TraceType.Eraser, position, seq, doodleId, attachId, timeStamp, x, y) {

}
