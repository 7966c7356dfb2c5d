/*
 * Describes an outgoing clean action with only the base fields; the public constructor fixes the
 * type to SEND_ACTION_CLEAN, while the protected one leaves everything null or zero.
 */
package com.edu.classroom.doodle.model.senderaction;

public class SendCleanAction extends SendBaseAction {
    protected SendCleanAction() {
        super(null, 0, null, null, 0);
    }

    public SendCleanAction(long actionId, String doodleId, String attachId, long timestamp) {
        super(SendActionType.SEND_ACTION_CLEAN, actionId, doodleId, attachId, timestamp);
    }
}
