package com.edu.classroom.wschannel.model;

import com.edu.classroom.wschannel.event.ConnectionState;

import org.json.JSONObject;

/**
 * State of one channel's connection as reported by the connection, with the raw report kept for
 * the listeners.
 */
public class SocketState {
    private final int channelId;
    private final ConnectionState connectionState;
    private final JSONObject json;

    public SocketState(int channelId, ConnectionState connectionState, JSONObject json) {
        this.channelId = channelId;
        this.connectionState = connectionState;
        this.json = json;
    }

    /**
     * Reads channel_id and state (a ConnectionState code) from a connection report.
     */
    public static SocketState fromJson(JSONObject json) {
        return new SocketState(json.optInt("channel_id"),
                ConnectionState.fromCode(json.optInt("state", ConnectionState.CONNECT_CLOSED.getCode())), json);
    }

    public int getChannelId() {
        return channelId;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public String toString() {
        return "SocketState{channelId=" + channelId + ", connectionState=" + connectionState + '}';
    }
}
