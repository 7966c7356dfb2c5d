/*
 * Fixes the type of a line action to SEND_ACTION_DOWN; the point fields and accessors all come
 * from SendLineAction.
 */
package com.edu.classroom.doodle.model.senderaction;

public class SendDownAction extends SendLineAction {

    public SendDownAction(
            long actionId, String shapeId, String sessionId, String doodleId, long timeStamp, float x, float y, float pressure) {
        super(SendActionType.SEND_ACTION_DOWN, actionId, shapeId, sessionId, doodleId, timeStamp, x, y, pressure);
    }
}
