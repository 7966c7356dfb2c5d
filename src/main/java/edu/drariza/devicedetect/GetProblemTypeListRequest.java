/*
 * Describes a request for a problem-type list: an INT32 app id, a FeedbackScene and a room id,
 * held as an immutable protobuf message that can also be passed through Android parcels. The
 * constructors store values as given, while the Builder starts from the DEFAULT_ values and is
 * what decode fills. ADAPTER writes tags 1 to 3 and then any unknown bytes. It reads them back
 * into a Builder, diverting FeedbackScene numbers it cannot map and unrecognised tags into those
 * unknown bytes. CREATOR reuses ADAPTER for parcels, and equals, hashCode and newBuilder include
 * the unknown bytes.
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

public final class GetProblemTypeListRequest extends AndroidMessage<GetProblemTypeListRequest, GetProblemTypeListRequest.Builder> {
    /**
     * Initialised before CREATOR, which is made from it, and passed by every constructor to the
     * superclass.
     */
    public static final ProtoAdapter<GetProblemTypeListRequest> ADAPTER = new ProtoAdapter_GetProblemTypeListRequest();

    public static final Parcelable.Creator<GetProblemTypeListRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0;

    /**
     * Like the other defaults, this matches the Builder's starting value, so a decoded request
     * without tag 1 has app_id 0, not null.
     */
    public static final Integer DEFAULT_APP_ID = 0;

    public static final FeedbackScene DEFAULT_FEEDBACK_SCENE = FeedbackScene.FeedbackSceneUnknown;

    public static final String DEFAULT_ROOM_ID = "";

    /**
     * 产品线 ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.OPTIONAL
    )
    public final Integer app_id;

    @WireField(
            tag = 2,
            adapter = "edu.drariza.devicedetect.FeedbackScene#ADAPTER",
            label = WireField.Label.OPTIONAL
    )
    public final FeedbackScene feedback_scene;

    /**
     * 房间 ID
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OPTIONAL
    )
    public final String room_id;

    /**
     * No unknown bytes are kept. A null argument, such as a null app_id, is stored as null rather
     * than as its default.
     */
    public GetProblemTypeListRequest(Integer app_id, FeedbackScene feedback_scene, String room_id) {
        this(app_id, feedback_scene, room_id, ByteString.EMPTY);
    }

    /**
     * unknownFields carries raw bytes of unrecognised tags so that re-encoding reproduces them.
     */
    public GetProblemTypeListRequest(Integer app_id, FeedbackScene feedback_scene, String room_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.app_id = app_id;
        this.feedback_scene = feedback_scene;
        this.room_id = room_id;
    }

    @Override
    public Builder newBuilder() {
        // Copies the three fields and the unknown bytes, so an unchanged builder rebuilds an equal
        // request.
        GetProblemTypeListRequest.Builder builder = new GetProblemTypeListRequest.Builder();
        builder.app_id = app_id;
        builder.feedback_scene = feedback_scene;
        builder.room_id = room_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetProblemTypeListRequest)) return false;
        GetProblemTypeListRequest o = (GetProblemTypeListRequest) other;
        // Unknown bytes are part of equality, so requests with the same app_id, feedback_scene and
        // room_id still differ if their unrecognised tags differ.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(app_id, o.app_id) && Internal.equals(feedback_scene, o.feedback_scene) && Internal.equals(room_id, o.room_id);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the hash, with 0 meaning not computed, so a real
        // hash of 0 is recomputed on each call. Fields are folded in with a multiplier of 37, and
        // null adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
            result = result * 37 + (feedback_scene != null ? feedback_scene.hashCode() : 0);
            result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (app_id != null) builder.append(", app_id=").append(app_id);
        if (feedback_scene != null) builder.append(", feedback_scene=").append(feedback_scene);
        if (room_id != null) builder.append(", room_id=").append(room_id);
        // Each present field adds a ", " prefix, and replace(0, 2, ...) turns the first one into
        // the class name. With no fields present, the empty buffer yields
        // GetProblemTypeListRequest{}.
        return builder.replace(0, 2, "GetProblemTypeListRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetProblemTypeListRequest, GetProblemTypeListRequest.Builder> {
        public Integer app_id;

        public FeedbackScene feedback_scene;

        public String room_id;

        public Builder() {
            // Decoding starts from these values, so any absent tag leaves 0, FeedbackSceneUnknown
            // or "".
            app_id = 0;
            feedback_scene = FeedbackScene.FeedbackSceneUnknown;
            room_id = "";
        }

        /**
         * 产品线 ID
         */
        public Builder app_id(Integer app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder feedback_scene(FeedbackScene feedback_scene) {
            this.feedback_scene = feedback_scene;
            return this;
        }

        /**
         * 房间 ID
         */
        public Builder room_id(String room_id) {
            this.room_id = room_id;
            return this;
        }

        @Override
        public GetProblemTypeListRequest build() {
            // buildUnknownFields returns the bytes gathered by addUnknownField and
            // addUnknownFields.
            return new GetProblemTypeListRequest(app_id, feedback_scene, room_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetProblemTypeListRequest extends ProtoAdapter<GetProblemTypeListRequest> {
        public ProtoAdapter_GetProblemTypeListRequest() {
            // LENGTH_DELIMITED because the message is written as a byte length followed by its
            // fields.
            super(FieldEncoding.LENGTH_DELIMITED, GetProblemTypeListRequest.class);
        }

        @Override
        public int encodedSize(GetProblemTypeListRequest value) {
            // Has to mirror encode tag for tag, because this total becomes the length prefix. For
            // example, app_id 5 under tag 1 takes one key byte and one value byte, which is 2
            // bytes, while a negative app_id takes 11 bytes because int32 encodes it as a 10-byte
            // varint.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.app_id) + FeedbackScene.ADAPTER.encodedSizeWithTag(2, value.feedback_scene) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.room_id) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetProblemTypeListRequest value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.app_id);
            FeedbackScene.ADAPTER.encodeWithTag(writer, 2, value.feedback_scene);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_id);
            // Unknown bytes follow the three known tags, as decode kept them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetProblemTypeListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 when this message's bytes are exhausted. A repeated tag
            // overwrites the previous value through the setter.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.app_id(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: {
                        try {
                            builder.feedback_scene(FeedbackScene.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A FeedbackScene number the enum does not define is kept as a varint
                            // unknown field under tag 2. feedback_scene keeps
                            // FeedbackSceneUnknown, and the number survives re-encoding.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // The reader skips and buffers tags this class does not know, so they can
                        // be handed back after the loop.
                        reader.readUnknownField(tag);
                    }
                }
            }
            // Must follow the loop, because the token from beginMessage closes this message and
            // returns the buffered unknown tags.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public GetProblemTypeListRequest redact(GetProblemTypeListRequest value) {
            // Only the unknown bytes are cleared. app_id, feedback_scene and room_id are kept
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
