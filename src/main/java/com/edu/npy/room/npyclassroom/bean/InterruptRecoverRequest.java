/*
 * Wire protobuf request holding a room id (tag 1) and a RecoverType (tag 2), with unknown fields
 * kept alongside. The nested adapter decodes into a Builder, which starts from an empty room id
 * and RecoverTypeUnknown, and build() produces the message. encode writes tag 1, then tag 2, then
 * the unknown bytes, and encodedSize sums the same parts. toBuilder and redact both round-trip
 * through the same Builder. Every method runs a PatchProxy hot patch instead of its body when one
 * reports itself supported.
 */
package com.edu.npy.room.npyclassroom.bean;

import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class InterruptRecoverRequest extends AndroidMessage<InterruptRecoverRequest, InterruptRecoverRequest.Builder> {
    public static final ProtoAdapter<InterruptRecoverRequest> ADAPTER = new ProtoAdapter_InterruptRecoverRequest();
    public static final Parcelable.Creator<InterruptRecoverRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);
    /**
     * Set in the static block to RecoverTypeUnknown; Builder starts with it, and since encoding
     * only skips null values, an unset recovery type is still written as that constant.
     */
    public static final RecoverType DEFAULT_RECOVER_TYPE;
    public static final String DEFAULT_ROOM_ID = "";
    private static final long serialVersionUID = 0L;
    /**
     * Declared before room_id but encoded after it; wire order here follows tag numbers, not
     * declaration order.
     */
    @WireField(
        adapter = "com.edu.npy.room.npyclassroom.bean.RecoverType#ADAPTER",
        tag = 2
    )
    public final RecoverType recover_type;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String room_id;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Arguments come as room_id then recover_type, the same order Builder.build passes them.
     */
    public InterruptRecoverRequest(String room_id, RecoverType recover_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room_id = room_id;
        this.recover_type = recover_type;
    }

    public Builder newBuilder() {
        return this.toBuilder();
    }

    public InterruptRecoverRequest.Builder toBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15714);
        if (proxy.isSupported) {
            return (InterruptRecoverRequest.Builder) proxy.result;
        } else {
            InterruptRecoverRequest.Builder builder = new InterruptRecoverRequest.Builder();
            builder.room_id = this.room_id;
            // Carries every field plus the unknown bytes, so build() on the result gives an equal
            // message.
            builder.recover_type = this.recover_type;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 15715);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof InterruptRecoverRequest)) {
            return false;
        } else {
            InterruptRecoverRequest o = (InterruptRecoverRequest) other;
            // Unknown bytes are compared before room_id and recover_type; Internal.equals treats
            // two nulls as equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.room_id, o.room_id) && Internal.equals(this.recover_type, o.recover_type);
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15716);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        } else {
            // Cached in the inherited hashCode field with 0 meaning unset; for example, unknown
            // hash h with both fields null gives h*37*37.
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.room_id != null ? this.room_id.hashCode() : 0);
                result = result * 37 + (this.recover_type != null ? this.recover_type.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15717);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            StringBuilder builder = new StringBuilder();
            // Null fields are skipped, but the empty default room id is non-null and prints as
            // "room_id=".
            if (this.room_id != null) {
                builder.append(", room_id=").append(this.room_id);
            }

            if (this.recover_type != null) {
                builder.append(", recover_type=").append(this.recover_type);
            }

            // replace removes the first field's leading ", "; if both fields are null the buffer
            // is empty and the result is "InterruptRecoverRequest{}".
            builder.replace(0, 2, "InterruptRecoverRequest{");
            builder.append('}');
            return builder.toString();
        }
    }

    static {
        DEFAULT_RECOVER_TYPE = RecoverType.RecoverTypeUnknown;
    }

    private static final class ProtoAdapter_InterruptRecoverRequest extends ProtoAdapter<InterruptRecoverRequest> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_InterruptRecoverRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, InterruptRecoverRequest.class);
        }

        public int encodedSize(InterruptRecoverRequest value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15719);
            // Must match encode: sizes tag 1 and tag 2 with the same adapters, then adds the
            // retained unknown bytes.
            return proxy.isSupported ? (Integer) proxy.result : ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id) + RecoverType.ADAPTER.encodedSizeWithTag(2, value.recover_type) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, InterruptRecoverRequest value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 15720).isSupported) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
                RecoverType.ADAPTER.encodeWithTag(writer, 2, value.recover_type);
                writer.writeBytes(value.unknownFields());
            }
        }

        public InterruptRecoverRequest decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 15721);
            if (proxy.isSupported) {
                return (InterruptRecoverRequest) proxy.result;
            } else {
                InterruptRecoverRequest.Builder builder = new InterruptRecoverRequest.Builder();
                // The token bounds this message's body and must be handed to
                // endMessageAndGetUnknownFields once nextTag returns -1.
                long token = reader.beginMessage();

                while (true) {
                    int tag;
                    while ((tag = reader.nextTag()) != -1) {
                        switch (tag) {
                            case 1:
                                // A repeated tag 1 overwrites the earlier room id, so the last
                                // value wins.
                                builder.setRoomId(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 2:
                                try {
                                    builder.setRecoverType(RecoverType.ADAPTER.decode(reader));
                                } catch (EnumConstantNotFoundException e) {
                                    // An undefined RecoverType number is stored as a tag-2 varint
                                    // unknown field while recover_type stays at its default, so
                                    // the unrecognized number still reaches the encoded output.
                                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                }
                                break;
                            default:
                                // Any other tag is skipped over but retained in the unknown-field
                                // bytes.
                                reader.readUnknownField(tag);
                        }
                    }

                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
            }
        }

        public InterruptRecoverRequest redact(InterruptRecoverRequest value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15722);
            if (proxy.isSupported) {
                return (InterruptRecoverRequest) proxy.result;
            } else {
                InterruptRecoverRequest.Builder builder = value.toBuilder();
                // Neither field is redacted, so only the unknown bytes are removed.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<InterruptRecoverRequest, InterruptRecoverRequest.Builder> {
        public RecoverType recover_type;
        public String room_id;
        public static ChangeQuickRedirect changeQuickRedirect;

        public Builder() {
            // These defaults keep a request decoded without tag 1 or 2 from holding nulls.
            this.room_id = "";
            this.recover_type = InterruptRecoverRequest.DEFAULT_RECOVER_TYPE;
        }

        public InterruptRecoverRequest.Builder setRoomId(String room_id) {
            this.room_id = room_id;
            return this;
        }

        public InterruptRecoverRequest.Builder setRecoverType(RecoverType recover_type) {
            this.recover_type = recover_type;
            return this;
        }

        public InterruptRecoverRequest build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15718);
            // Unknown fields added to the builder, such as those gathered by decode, are folded
            // into the new message.
            return proxy.isSupported ? (InterruptRecoverRequest) proxy.result : new InterruptRecoverRequest(this.room_id, this.recover_type, super.buildUnknownFields());
        }
    }
}
