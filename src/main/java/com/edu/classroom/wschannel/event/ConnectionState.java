package com.edu.classroom.wschannel.event;

/**
 * Connection state of one websocket channel. The code is what listeners of the priority channel
 * receive through onWsStatus.
 */
public enum ConnectionState {
    CONNECTING(0),
    CONNECT_FAILED(1),
    CONNECT_CLOSED(2),
    CONNECTED(3);

    private final int code;

    ConnectionState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ConnectionState fromCode(int code) {
        for (ConnectionState state : values()) {
            if (state.code == code) {
                return state;
            }
        }
        return CONNECT_CLOSED;
    }
}
