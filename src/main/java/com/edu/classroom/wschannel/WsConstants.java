/*
 * Process-wide map from channel id to its last SocketState, backed by a ConcurrentHashMap so any
 * thread may read and write. setSocketState keys each state by its own channel id.
 * markDisconnecting stores a CONNECT_CLOSED state, while markDisconnected removes the entry, after
 * which getSocketState returns null.
 */
package com.edu.classroom.wschannel;

import com.edu.classroom.wschannel.event.ConnectionState;
import com.edu.classroom.wschannel.model.SocketState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Last known socket state of every channel, shared by the manager, the processor and the agent.
 */
public final class WsConstants {
    private static final Map<Integer, SocketState> STATES = new ConcurrentHashMap<>();

    private WsConstants() {
    }

    /**
     * Returns the live map, not a copy, so writes through it change what every other method here
     * sees.
     */
    public static Map<Integer, SocketState> states() {
        return STATES;
    }

    public static SocketState getSocketState(int channelId) {
        return STATES.get(channelId);
    }

    public static void setSocketState(SocketState state) {
        STATES.put(state.getChannelId(), state);
    }

    public static boolean isChannelConnected(int channelId) {
        SocketState state = STATES.get(channelId);
        // Only CONNECTED counts. A missing entry, for example after markDisconnected, gives false.
        return state != null && state.getConnectionState() == ConnectionState.CONNECTED;
    }

    public static void markDisconnecting(int channelId) {
        STATES.put(channelId, new SocketState(channelId, ConnectionState.CONNECT_CLOSED, null));
    }

    public static void markDisconnected(int channelId) {
        STATES.remove(channelId);
    }
}
