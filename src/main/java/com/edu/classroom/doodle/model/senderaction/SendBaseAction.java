package com.edu.classroom.doodle.model.senderaction;

/**
 * One user action on a board, queued in DoodleSendManager before it is turned into board
 * actions. Every field is fixed at construction.
 */
public class SendBaseAction {
    private SendActionType actionType;
    private long actionId; // 点击的标识
    private String doodleId; // 画板id
    private String attachId; // 画板所在页
    private long timestamp;

    public SendBaseAction(SendActionType actionType, long actionId, String doodleId, String attachId, long timestamp) {
        this.actionType = actionType;
        this.actionId = actionId;
        this.doodleId = doodleId;
        this.attachId = attachId;
        this.timestamp = timestamp;
    }

    public SendActionType getActionType() {
        return actionType;
    }

    public SendActionType getType() {
        return actionType;
    }

    public long getActionId() {
        return actionId;
    }

    public String getDoodleId() {
        return doodleId;
    }

    public String getAttachId() {
        return attachId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
