/*
 * Describes an outgoing undo action with the type fixed to SEND_ACTION_UNDO, plus the targeted
 * shape id and a sequence number, both set once in the constructor.
 */
package com.edu.classroom.doodle.model.senderaction;

public class SendUndoAction extends SendBaseAction {
    private String shapeId;
    private long sequence;

    public SendUndoAction(long actionId, String sessionId, String doodleId, long timeStamp, String shapeId, long sequence) {
        super(SendActionType.SEND_ACTION_UNDO, actionId, sessionId, doodleId, timeStamp);
        this.shapeId = shapeId;
        this.sequence = sequence;
    }

    public String getShapeId() {
        return shapeId;
    }

    public long getSequence() {
        return sequence;
    }
}
