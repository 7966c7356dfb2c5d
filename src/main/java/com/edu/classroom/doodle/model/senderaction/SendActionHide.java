/*
 * Describes an outgoing hide action for one stroke: it fixes the type to SEND_ACTION_HIDE and adds
 * the target shape id and a sequence number to the shared base fields.
 */
package com.edu.classroom.doodle.model.senderaction;

public class SendActionHide extends SendBaseAction {
    private String shapeId;
    private long sequence;

    public SendActionHide(
            long actionId,
            String sessionId,
            String doodleId,
            long timeStamp,
            String shapeId,
            long sequence) {
        super(SendActionType.SEND_ACTION_HIDE, actionId, sessionId, doodleId, timeStamp);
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
