/*
 * Immutable signaling request made through its nested Builder: the setters fill in the signaling
 * name, room id, message body and ack callback, and build() copies them into final fields. The
 * time is stamped in epoch milliseconds at build, not at send, so a request held back before
 * sending ages from the moment it was built.
 */
package com.ss.video.rtc.oner.event;

import org.json.JSONObject;

import io.socket.client.Ack;

/**
 * One request to the signaling server, posted through {@link OnerEventDispatcher}: the signaling
 * name, its room, the message body, when it was made (buffered requests expire) and the answer's
 * callback.
 */
public class SignalingRequest {
    public final String signaling;
    public final String roomId;
    public final JSONObject message;
    public final long time;
    public final Ack ack;

    private SignalingRequest(Builder builder) {
        this.signaling = builder.signaling;
        this.roomId = builder.roomId;
        this.message = builder.message;
        this.ack = builder.ack;
        // Set in the constructor, so each build() call gets its own wall-clock time, even when
        // several requests come from one builder.
        this.time = System.currentTimeMillis();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        // Leaves out time and ack; the message prints as its JSON text, or as null.
        return "SignalingRequest{signaling=" + signaling + ", roomId=" + roomId + ", message=" + message + "}";
    }

    public static class Builder {
        private String signaling;
        private String roomId;
        /**
         * Defaults to an empty object, so a request built without setMessage still has a body;
         * setMessage(null) replaces it with null.
         */
        private JSONObject message = new JSONObject();
        private Ack ack;

        public Builder setSignaling(String signaling) {
            this.signaling = signaling;
            return this;
        }

        public Builder setRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setMessage(JSONObject message) {
            this.message = message;
            return this;
        }

        public Builder setAck(Ack ack) {
            this.ack = ack;
            return this;
        }

        public SignalingRequest build() {
            return new SignalingRequest(this);
        }
    }
}
