package com.edu.classroom.rtc.api;

/**
 * A user's device state as the room's fsm gives it: open, enabled for pushing, authorised, and
 * the room the user publishes to.
 */
public class UserFsmStatus {
    private final Boolean open;
    private final Boolean enable;
    private final Boolean hasAuth;
    private final String targetRoomId;

    public UserFsmStatus(Boolean open, Boolean enable, Boolean hasAuth, String targetRoomId) {
        this.open = open;
        this.enable = enable;
        this.hasAuth = hasAuth;
        this.targetRoomId = targetRoomId;
    }

    public Boolean isOpen() {
        return open;
    }

    public Boolean isEnable() {
        return enable;
    }

    public Boolean isHasAuth() {
        return hasAuth;
    }

    public String getTargetRoomId() {
        return targetRoomId;
    }
}
