/*
 * A mutable holder for one websocket channel frame: routing numbers (channel, sequence, log,
 * service, method), an ordered header list, and the raw payload bytes with their encoding and type
 * strings. The Builder fills one instance through chained setters, and build() hands back that
 * same instance, so calling a Builder setter after build() still changes the returned message. The
 * message's own setters let a receiver overwrite fields after decoding, as the processor does with
 * the channel id. The header list is final and handed out directly, so headers are added through
 * the getter or the Builder.
 */
package com.edu.classroom.wschannel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One frame of the websocket channel: routing fields, headers and the payload bytes.
 */
public class WsChannelMsg {
    private int channelId;
    private long seqId;
    private long logId;
    private int service;
    private int method;
    /**
     * Created with the object, so getHeaders never returns null. The same key added twice stays as
     * two entries, kept in the order they were added.
     */
    private final List<MsgHeader> headers = new ArrayList<>();
    private String payloadEncoding;
    private String payloadType;
    private byte[] payload;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public long getSeqId() {
        return seqId;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    /**
     * Returns the live list, not a copy, so changes made through it change this message.
     */
    public List<MsgHeader> getHeaders() {
        return headers;
    }

    public String getPayloadEncoding() {
        return payloadEncoding;
    }

    public void setPayloadEncoding(String payloadEncoding) {
        this.payloadEncoding = payloadEncoding;
    }

    public String getPayloadType() {
        return payloadType;
    }

    public void setPayloadType(String payloadType) {
        this.payloadType = payloadType;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    /**
     * A null payload counts as length 0, so toString and callers need no separate null check; a
     * 12-byte payload gives 12.
     */
    public int getPayloadSize() {
        return payload == null ? 0 : payload.length;
    }

    @Override
    public String toString() {
        // Prints the payload size instead of the bytes, so logging a large frame stays short.
        return "WsChannelMsg{channelId=" + channelId + ", seqId=" + seqId + ", logId=" + logId
                + ", service=" + service + ", method=" + method + ", headers=" + headers
                + ", payloadEncoding=" + payloadEncoding + ", payloadType=" + payloadType
                + ", payloadSize=" + getPayloadSize() + '}';
    }

    public static class MsgHeader {
        private final String key;
        private final String value;

        public MsgHeader(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    public static class Builder {
        /**
         * Each Builder owns exactly one message, and build() returns it without copying.
         */
        private final WsChannelMsg msg = new WsChannelMsg();

        /**
         * Private: the channel id is fixed when create() makes the builder.
         */
        private Builder(int channelId) {
            msg.channelId = channelId;
        }

        public static Builder create(int channelId) {
            return new Builder(channelId);
        }

        public Builder setSeqId(long seqId) {
            msg.seqId = seqId;
            return this;
        }

        public Builder setLogId(long logId) {
            msg.logId = logId;
            return this;
        }

        public Builder setService(int service) {
            msg.service = service;
            return this;
        }

        public Builder setMethod(int method) {
            msg.method = method;
            return this;
        }

        public Builder addHeader(String key, String value) {
            msg.headers.add(new MsgHeader(key, value));
            return this;
        }

        public Builder setPayloadEncoding(String payloadEncoding) {
            msg.payloadEncoding = payloadEncoding;
            return this;
        }

        public Builder setPayloadType(String payloadType) {
            msg.payloadType = payloadType;
            return this;
        }

        public Builder setPayload(byte[] payload) {
            msg.payload = payload;
            return this;
        }

        public WsChannelMsg build() {
            return msg;
        }
    }
}
