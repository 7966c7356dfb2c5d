/*
 * Fixes the type of a line action to SEND_ACTION_MOVE; the point data and accessors come from
 * SendLineAction.
 */
package com.edu.classroom.doodle.model.senderaction;

public class SendMoveAction extends SendLineAction {

    public SendMoveAction(long actionId, String shapeId, String sessionId, String doodleId, long timeStamp, float x, float y, float pressure) {
        super(SendActionType.SEND_ACTION_MOVE, actionId, shapeId, sessionId, doodleId, timeStamp, x, y, pressure);
    }

}
