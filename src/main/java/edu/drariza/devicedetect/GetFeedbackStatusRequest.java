/*
 * Holds the three inputs of a feedback-status query (a room id, a target user id and a feedback
 * type) as an immutable protobuf message that can also be sent through Android parcels. The
 * constructors store their arguments as given, null included. The Builder starts from the DEFAULT_
 * values, and decode fills one in. ADAPTER does all the wire work: encode and encodedSize write
 * tags 1 to 3 and then any retained unknown bytes, while decode fills a Builder and keeps whatever
 * it cannot map. CREATOR reuses ADAPTER for parcelling, and equals, hashCode and newBuilder all
 * include the unknown bytes.
 */
package edu.drariza.devicedetect;

import android.os.Parcelable;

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

public final class GetFeedbackStatusRequest extends AndroidMessage<GetFeedbackStatusRequest, GetFeedbackStatusRequest.Builder> {
    /**
     * Declared before CREATOR because newCreator receives this adapter during class
     * initialisation, and every constructor hands it to the superclass.
     */
    public static final ProtoAdapter<GetFeedbackStatusRequest> ADAPTER = new ProtoAdapter_GetFeedbackStatusRequest();

    public static final Parcelable.Creator<GetFeedbackStatusRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0;

    /**
     * These constants match what the Builder starts from, so a decoded request with no tag for a
     * field carries these values rather than null.
     */
    public static final String DEFAULT_ROOM_ID = "";

    public static final String DEFAULT_TARGET_UID = "";

    public static final FeedbackType DEFAULT_FEEDBACK_TYPE = FeedbackType.FeedbackTypeInRoom;

    /**
     * 房间ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OPTIONAL
    )
    public final String room_id;

    /**
     * 需要查询的人
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OPTIONAL
    )
    public final String target_uid;

    /**
     * 反馈行为类型
     */
    @WireField(
            tag = 3,
            adapter = "edu.drariza.devicedetect.FeedbackType#ADAPTER",
            label = WireField.Label.OPTIONAL
    )
    public final FeedbackType feedback_type;

    /**
     * Keeps no unknown bytes. Unlike the Builder, a null argument stays null here instead of
     * becoming a default.
     */
    public GetFeedbackStatusRequest(String room_id, String target_uid, FeedbackType feedback_type) {
        this(room_id, target_uid, feedback_type, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class did not recognise, so they are written
     * back out when the message is re-encoded.
     */
    public GetFeedbackStatusRequest(String room_id, String target_uid, FeedbackType feedback_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room_id = room_id;
        this.target_uid = target_uid;
        this.feedback_type = feedback_type;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so calling build() on an unchanged builder
        // yields a message equal to this one.
        GetFeedbackStatusRequest.Builder builder = new GetFeedbackStatusRequest.Builder();
        builder.room_id = room_id;
        builder.target_uid = target_uid;
        builder.feedback_type = feedback_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetFeedbackStatusRequest)) return false;
        GetFeedbackStatusRequest o = (GetFeedbackStatusRequest) other;
        // Unknown bytes count toward equality: two requests with the same three fields differ if
        // only one of them carried an unrecognised tag.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(room_id, o.room_id) && Internal.equals(target_uid, o.target_uid) && Internal.equals(feedback_type, o.feedback_type);
    }

    @Override
    public int hashCode() {
        // hashCode is an inherited cache in which 0 means not yet computed, so a hash that really
        // works out to 0 is recomputed on every call. Each field is folded in by multiplying by
        // 37, and a null field adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
            result = result * 37 + (target_uid != null ? target_uid.hashCode() : 0);
            result = result * 37 + (feedback_type != null ? feedback_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (room_id != null) builder.append(", room_id=").append(room_id);
        if (target_uid != null) builder.append(", target_uid=").append(target_uid);
        if (feedback_type != null) builder.append(", feedback_type=").append(feedback_type);
        // Every present field is prefixed with ", ", and replace(0, 2, ...) swaps the first prefix
        // for the class name. With all fields null the buffer is empty, replace clamps its end to
        // 0, and the result is GetFeedbackStatusRequest{}.
        return builder.replace(0, 2, "GetFeedbackStatusRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetFeedbackStatusRequest, GetFeedbackStatusRequest.Builder> {
        public String room_id;

        public String target_uid;

        public FeedbackType feedback_type;

        public Builder() {
            // A message decoded without tag 1, 2 or 3 keeps these starting values: "", "" and
            // FeedbackTypeInRoom.
            room_id = "";
            target_uid = "";
            feedback_type = FeedbackType.FeedbackTypeInRoom;
        }

        /**
         * 房间ID
         */
        public Builder room_id(String room_id) {
            this.room_id = room_id;
            return this;
        }

        /**
         * 需要查询的人
         */
        public Builder target_uid(String target_uid) {
            this.target_uid = target_uid;
            return this;
        }

        /**
         * 反馈行为类型
         */
        public Builder feedback_type(FeedbackType feedback_type) {
            this.feedback_type = feedback_type;
            return this;
        }

        @Override
        public GetFeedbackStatusRequest build() {
            // buildUnknownFields returns the bytes gathered through addUnknownField and
            // addUnknownFields.
            return new GetFeedbackStatusRequest(room_id, target_uid, feedback_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetFeedbackStatusRequest extends ProtoAdapter<GetFeedbackStatusRequest> {
        public ProtoAdapter_GetFeedbackStatusRequest() {
            // A nested message is written as a length prefix followed by its bytes, hence
            // LENGTH_DELIMITED.
            super(FieldEncoding.LENGTH_DELIMITED, GetFeedbackStatusRequest.class);
        }

        @Override
        public int encodedSize(GetFeedbackStatusRequest value) {
            // Must add up the same adapters and tags that encode writes, because the size becomes
            // the length prefix and any mismatch corrupts the framing. For example, a room_id of
            // "abc" under tag 3 costs one key byte, one length byte and three content bytes, which
            // is 5 bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.target_uid) + FeedbackType.ADAPTER.encodedSizeWithTag(3, value.feedback_type) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetFeedbackStatusRequest value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.target_uid);
            FeedbackType.ADAPTER.encodeWithTag(writer, 3, value.feedback_type);
            // Unknown bytes go last, after the known tags, in the form decode captured them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetFeedbackStatusRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bounds. If a tag appears twice, the
            // second value replaces the first through the setter.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.target_uid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: {
                        try {
                            builder.feedback_type(FeedbackType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // The reader skips and buffers tags this class does not know. They are
                        // collected after the loop.
                        reader.readUnknownField(tag);
                    }
                }
            }
            // Must come after the loop, because the token from beginMessage closes this message's
            // scope and yields the buffered unknown tags.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public GetFeedbackStatusRequest redact(GetFeedbackStatusRequest value) {
            // Drops only the unknown bytes. The three named fields are copied unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
