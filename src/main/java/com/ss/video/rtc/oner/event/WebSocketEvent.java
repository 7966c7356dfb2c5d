package com.ss.video.rtc.oner.event;

/**
 * A state change of the signaling socket (connecting, connect, connect_error, disconnect,
 * reconnecting, reconnect, error) with what the socket said about it.
 */
public class WebSocketEvent {
    public final String type;
    public final String message;

    public WebSocketEvent(String type, String message) {
        this.type = type;
        this.message = message;
    }

    @Override
    public String toString() {
        return "WebSocketEvent{type=" + type + ", message=" + message + "}";
    }
}
