/*
 * Defines the request for a feedback-status query as an immutable Wire protobuf message with three
 * fields: a room id (tag 1), a target uid (tag 2) and a FeedbackType (tag 3). Messages are made
 * through the constructors or the nested Builder. The nested adapter turns them into bytes and
 * back, and ADAPTER also backs Parcelable support through CREATOR. Tags the adapter does not
 * recognise, and enum numbers FeedbackType cannot map, are kept as unknown fields, so re-encoding
 * writes them out again. Each overridden method first asks PatchProxy for a substituted result and
 * runs its own body only when none is supplied.
 */
package com.edu.npy.room.help.bean;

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

import edu.drariza.feedback.FeedbackType;

import java.io.IOException;

import okio.ByteString;

public final class GetFeedbackStatusRequest extends AndroidMessage<GetFeedbackStatusRequest, GetFeedbackStatusRequest.Builder> {
    /**
     * This is the one codec shared by the whole class; both CREATOR and the constructor pass it
     * on. It is declared above CREATOR, so static initialisation creates it before CREATOR reads
     * it.
     */
    public static final ProtoAdapter<GetFeedbackStatusRequest> ADAPTER = new ProtoAdapter_GetFeedbackStatusRequest();
    public static final Parcelable.Creator<GetFeedbackStatusRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);
    private static final long serialVersionUID = 0;
    /**
     * The Builder starts from these same values, so decoding bytes that lack a tag yields the
     * matching default rather than null.
     */
    public static final FeedbackType DEFAULT_FEEDBACK_TYPE = FeedbackType.FeedbackTypeInRoom;
    public static final String DEFAULT_ROOM_ID = "";
    public static final String DEFAULT_TARGET_UID = "";
    /**
     * Fields are declared in a different order from their tags, but the byte layout follows
     * encode, which writes in tag order 1, 2, 3.
     */
    @WireField(adapter = "edu.drariza.feedback.FeedbackType#ADAPTER", tag = 3)
    public final FeedbackType feedback_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String room_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String target_uid;

    /**
     * Converts between GetFeedbackStatusRequest and protobuf bytes. encodedSize and encode must
     * agree field for field, because the size is used to frame the message wherever it is nested.
     */
    private static final class ProtoAdapter_GetFeedbackStatusRequest extends ProtoAdapter<GetFeedbackStatusRequest> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetFeedbackStatusRequest() {
            // LENGTH_DELIMITED means that, when this message is embedded in another, it is written
            // as a length-prefixed block.
            super(FieldEncoding.LENGTH_DELIMITED, GetFeedbackStatusRequest.class);
        }

        @Override
        public int encodedSize(GetFeedbackStatusRequest getFeedbackStatusRequest) {
            // When PatchProxy reports the call as supported, its result replaces everything below;
            // the same guard opens every other override here.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{getFeedbackStatusRequest}, this, changeQuickRedirect, false, 14003);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // The sum must equal the bytes encode writes. A null field adds 0, and the
            // unknown-field bytes are copied verbatim, so their raw length is added as is.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, getFeedbackStatusRequest.room_id) + ProtoAdapter.STRING.encodedSizeWithTag(2, getFeedbackStatusRequest.target_uid) + FeedbackType.ADAPTER.encodedSizeWithTag(3, getFeedbackStatusRequest.feedback_type) + getFeedbackStatusRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, GetFeedbackStatusRequest getFeedbackStatusRequest) throws IOException {
            if (PatchProxy.proxy(new Object[]{protoWriter, getFeedbackStatusRequest}, this, changeQuickRedirect, false, 14004).isSupported) {
                return;
            }

            // Writes tags 1, 2, 3 in order and then appends the preserved unknown bytes;
            // encodeWithTag writes nothing for a null value.
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, getFeedbackStatusRequest.room_id);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, getFeedbackStatusRequest.target_uid);
            FeedbackType.ADAPTER.encodeWithTag(protoWriter, 3, getFeedbackStatusRequest.feedback_type);
            protoWriter.writeBytes(getFeedbackStatusRequest.unknownFields());
        }

        @Override
        public GetFeedbackStatusRequest decode(ProtoReader protoReader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 14005);
            if (proxy.isSupported) {
                return (GetFeedbackStatusRequest) proxy.result;
            }
            Builder builder = new Builder();
            // The token returned here must be handed to endMessageAndGetUnknownFields to close
            // this same message.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // -1 marks the end of this message. If a tag repeats, the builder setter
                // overwrites the earlier value, so the last occurrence wins.
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            if (nextTag != 3) {
                                // The reader buffers each unrecognised field and returns the whole
                                // set at message end, which keeps those fields for re-encoding.
                                protoReader.readUnknownField(nextTag);
                            } else {
                                try {
                                    builder.feedback_type(FeedbackType.ADAPTER.decode(protoReader));
                                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                    // A number with no FeedbackType constant is stored as a varint
                                    // unknown field under tag 3, so it survives a decode-encode
                                    // round trip; feedback_type itself keeps the builder default
                                    // FeedbackTypeInRoom.
                                    builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                }
                            }
                        } else {
                            builder.target_uid(ProtoAdapter.STRING.decode(protoReader));
                        }
                    } else {
                        builder.room_id(ProtoAdapter.STRING.decode(protoReader));
                    }
                } else {
                    // Unknown fields are attached only after the loop ends, so build() sees every
                    // one gathered during the read.
                    builder.addUnknownFields(protoReader.endMessageAndGetUnknownFields(beginMessage));
                    return builder.build();
                }
            }
        }

        @Override
        public GetFeedbackStatusRequest redact(GetFeedbackStatusRequest getFeedbackStatusRequest) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{getFeedbackStatusRequest}, this, changeQuickRedirect, false, 14006);
            if (proxy.isSupported) {
                return (GetFeedbackStatusRequest) proxy.result;
            }

            // None of the fields is marked redacted, so the copy keeps room_id, target_uid and
            // feedback_type unchanged and drops only the unknown fields.
            Builder newBuilder = getFeedbackStatusRequest.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Builds a message with no unknown fields.
     */
    public GetFeedbackStatusRequest(String roomId, String targetUid, FeedbackType feedbackType) {
        this(roomId, targetUid, feedbackType, ByteString.EMPTY);
    }

    public GetFeedbackStatusRequest(String roomId, String targetUid, FeedbackType feedbackType, ByteString byteString) {
        // The superclass keeps the adapter and the unknown bytes returned by unknownFields(). No
        // argument is null-checked, so a null field is accepted and is later skipped by encoding
        // and toString.
        super(ADAPTER, byteString);
        this.room_id = roomId;
        this.target_uid = targetUid;
        this.feedback_type = feedbackType;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13999);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The comparison includes the unknown bytes, so two messages with identical known fields
        // but different unknown fields are not equal; Internal.equals treats two nulls as equal.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetFeedbackStatusRequest)) {
            return false;
        }
        GetFeedbackStatusRequest getFeedbackStatusRequest = (GetFeedbackStatusRequest) obj;
        if (unknownFields().equals(getFeedbackStatusRequest.unknownFields()) && Internal.equals(this.room_id, getFeedbackStatusRequest.room_id) && Internal.equals(this.target_uid, getFeedbackStatusRequest.target_uid) && Internal.equals(this.feedback_type, getFeedbackStatusRequest.feedback_type)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14000);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Uses the inherited hashCode field as a cache, with 0 meaning not yet computed; a hash
        // that really comes out as 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds the fields in with factor 37. With all three fields null, for example, the result
        // is unknownFields().hashCode() × 37 × 37 × 37 = × 50653.
        int hashCode = (((((unknownFields().hashCode() * 37) + (this.room_id != null ? this.room_id.hashCode() : 0)) * 37) + (this.target_uid != null ? this.target_uid.hashCode() : 0)) * 37) + (this.feedback_type != null ? this.feedback_type.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14001);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Each present field is appended with a leading ", ". For example, room_id "r1" alone
        // gives ", room_id=r1", which the replace below turns into
        // "GetFeedbackStatusRequest{room_id=r1}".
        StringBuilder sb = new StringBuilder();
        if (this.room_id != null) {
            sb.append(", room_id=");
            sb.append(this.room_id);
        }
        if (this.target_uid != null) {
            sb.append(", target_uid=");
            sb.append(this.target_uid);
        }
        if (this.feedback_type != null) {
            sb.append(", feedback_type=");
            sb.append(this.feedback_type);
        }
        // Swaps the first two characters (the leading ", ") for the class prefix. When every field
        // is null the buffer is empty; replace still accepts start 0, giving
        // "GetFeedbackStatusRequest{}".
        StringBuilder replace = sb.replace(0, 2, "GetFeedbackStatusRequest{");
        replace.append('}');
        return replace.toString();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A mutable staging object whose starting values equal the DEFAULT_ constants; decode relies
     * on this for tags that are absent.
     */
    public static final class Builder extends Message.Builder<GetFeedbackStatusRequest, Builder> {
        public FeedbackType feedback_type = FeedbackType.FeedbackTypeInRoom;
        public String room_id = "";
        public String target_uid = "";

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The setters store any value, null included, without checks and return this, so calls can
         * be chained.
         */
        public Builder room_id(String roomId) {
            this.room_id = roomId;
            return this;
        }

        public Builder target_uid(String targetUid) {
            this.target_uid = targetUid;
            return this;
        }

        public Builder feedback_type(FeedbackType feedbackType) {
            this.feedback_type = feedbackType;
            return this;
        }

        @Override
        public GetFeedbackStatusRequest build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14002);
            if (proxy.isSupported) {
                return (GetFeedbackStatusRequest) proxy.result;
            }
            String str = this.room_id;
            String str2 = this.target_uid;
            FeedbackType feedbackType = this.feedback_type;
            // Collects whatever addUnknownField or addUnknownFields added. Each build() call
            // creates a new message, so the builder can be reused.
            ByteString buildUnknownFields = super.buildUnknownFields();
            return new GetFeedbackStatusRequest(str, str2, feedbackType, buildUnknownFields);
        }
    }

    @Override
    public Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13998);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }

        Builder builder = new Builder();
        builder.room_id = this.room_id;
        builder.target_uid = this.target_uid;
        builder.feedback_type = this.feedback_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

}
