/*
 * Fixes the type of a line action to SEND_ACTION_UP and adds a finished flag, which starts false
 * and changes only through setFinished.
 */
package com.edu.classroom.doodle.model.senderaction;

public class SendUpAction extends SendLineAction {
    private boolean finished = false; // 为true，表示此次手势结束

    public SendUpAction(
            long actionId, String shapeId, String sessionId, String doodleId, long timeStamp, float x, float y, float pressure) {
        super(SendActionType.SEND_ACTION_UP, actionId, shapeId, sessionId, doodleId, timeStamp, x, y, pressure);
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
