package com.edu.classroom.rtc.api;

/**
 * Local stream state as the RTC event log records it: capturing, pushing, authorised, and the
 * room the stream goes to. Null means not known yet.
 */
public class StreamStatus {
    private Boolean capture;
    private Boolean push;
    private Boolean hasAuth;
    private String roomId;

    public StreamStatus(Boolean capture, Boolean push, Boolean hasAuth, String roomId) {
        this.capture = capture;
        this.push = push;
        this.hasAuth = hasAuth;
        this.roomId = roomId;
    }

    public Boolean isCapture() {
        return capture;
    }

    public void setCapture(Boolean capture) {
        this.capture = capture;
    }

    public Boolean isPush() {
        return push;
    }

    public void setPush(Boolean push) {
        this.push = push;
    }

    public Boolean isHasAuth() {
        return hasAuth;
    }

    public void setHasAuth(Boolean hasAuth) {
        this.hasAuth = hasAuth;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
