/*
 * Describes an outgoing redo action with the type fixed to SEND_ACTION_REDO, adding the shape id
 * it targets and a sequence number; both are set once and only read afterwards.
 */
package com.edu.classroom.doodle.model.senderaction;

public class SendRedoAction extends SendBaseAction {
    private String shapeId;
    private long sequence;

    public SendRedoAction(
            long actionId,
            String sessionId,
            String doodleId,
            long timeStamp,
            String shapeId,
            long sequence) {
        super(SendActionType.SEND_ACTION_REDO, actionId, sessionId, doodleId, timeStamp);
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
